/*
 * Builds a one-sheet .xlsx workbook in memory and streams it to the servlet response as a file
 * download. The name, sheet name and model come from a constructor or from the down overloads,
 * which store them and then call down(request, response). That method creates the sheet, calls
 * makeHeader then makeBody, sets the download headers and writes the workbook. makeHeader and
 * makeBody fill fixed placeholder cells and do not read the model; both are public and can be
 * overridden.
 */
package com.s3s.sfp.web.excel;

import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelAndDown<T> {
    /** content type 설정 */
    private static final String CONTENT_TYPE = "application/vnd.ms-excel";

    /** 엑셀 파일명 */
    private String excelName;

    /** 시트명 */
    private String sheetName;

    /** 엑셀에 출력될 데이터 */
    private T model;

    public ExcelAndDown() {

    }
    
    public ExcelAndDown(String excelName, String sheetName, T model) {
        this.excelName = excelName;
        this.sheetName = sheetName;
        this.model = model;
    }
    
    /**
     * The sheet takes the same name as the file.
     */
    public ExcelAndDown(String excelName, T model) {
        this.excelName = excelName;
        this.sheetName = excelName;
        this.model = model;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }

    public void setModel(T model) {
        this.model = model;
    }

    public T getModel() {
        return this.model;
    }

    public void down(HttpServletRequest request, HttpServletResponse response, String excelName, String sheetName, T model) throws Exception {
        this.excelName = excelName;
        this.sheetName = sheetName;
        this.model = model;

        down(request, response);
    }

    public void down(HttpServletRequest request, HttpServletResponse response, String excelName, T model) throws Exception {
        this.excelName = excelName;
        this.sheetName = excelName;
        this.model = model;

        down(request, response);
    }

    public void down(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Workbook workbook = null;

        try (OutputStream os = response.getOutputStream()) {
            workbook = new XSSFWorkbook();

            // URLEncoder turns spaces into "+", so "sales list" downloads as "sales+list.xlsx";
            // the field keeps the encoded value.
            excelName = URLEncoder.encode(excelName, "UTF-8");
            Sheet worksheet = workbook.createSheet(sheetName);

            makeHeader(worksheet);
            makeBody(worksheet);

            // Headers are set before workbook.write, since writing the body may commit the
            // response.
            response.setContentType(CONTENT_TYPE);
            response.setHeader("Content-Disposition", "attachment; filename=" + excelName + ".xlsx");

            workbook.write(os);
        } catch (Exception e) {
           throw e;
        } finally {
            // The workbook is closed here, while the output stream is closed by
            // try-with-resources.
            if (workbook != null) {
                workbook.close();
            }
        }
    }

    public void makeHeader(Sheet worksheet) throws Exception {
        Row row = null;

        row = worksheet.createRow(0);

        // Row 0 gets four cells in columns 0 to 3, each holding fixed text plus its index;
        // makeBody puts "0" to "3" in row 1.
        for (int i = 0; i < 4; i++) {
            row.createCell(i).setCellValue("헤더" + String.valueOf(i));
        }
    }

    public void makeBody(Sheet worksheet) throws Exception {
        Row row = null;

        row = worksheet.createRow(1);

        for (int i = 0; i < 4; i++) {
            row.createCell(i).setCellValue(String.valueOf(i));
        }
    }
}
