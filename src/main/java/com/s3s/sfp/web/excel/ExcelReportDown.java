/*
 * Writes a list of ExcelDataVO blocks stacked down one sheet of an .xlsx workbook and streams it
 * as a file download. Blocks are added with addExcelDataVo or setExcelDataVoList. The down
 * overloads store the file and sheet names and call down(request, response), which runs
 * writeExcel, sets the download headers and writes the workbook. Each block takes a title row, a
 * header row, one row per JSON record and one blank row.
 */
package com.s3s.sfp.web.excel;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONObject;

public class ExcelReportDown {
    /** content type 설정 */
    private static final String CONTENT_TYPE = "application/vnd.ms-excel";

    /** 엑셀 파일명 */
    private String excelName;

    /** 시트명 */
    private String sheetName;

    private List<ExcelDataVO> excelDataVoList;

    public ExcelReportDown() {

    }
    
    public ExcelReportDown(String excelName, String sheetName) {
        this.excelName = excelName;
        this.sheetName = sheetName;
    }
    
    public ExcelReportDown(String excelName) {
        this.excelName = excelName;
        this.sheetName = excelName;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }

    public List<ExcelDataVO> getExcelDataVoList() {
        return excelDataVoList;
    }

    public void setExcelDataVoList(List<ExcelDataVO> excelDataVoList) {
        this.excelDataVoList = excelDataVoList;
    }

    public void addExcelDataVo(ExcelDataVO excelDataVo) {
        // The list is created on the first add, so callers need not set it beforehand.
        if (excelDataVoList == null) {
            excelDataVoList = new ArrayList<>();
        }

        this.excelDataVoList.add(excelDataVo);
    }

    public void down(HttpServletRequest request, HttpServletResponse response, String excelName, String sheetName) throws Exception {
        this.excelName = excelName;
        this.sheetName = sheetName;

        down(request, response);
    }

    public void down(HttpServletRequest request, HttpServletResponse response, String excelName) throws Exception {
        this.excelName = excelName;
        this.sheetName = excelName;

        down(request, response);
    }

    public void down(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Workbook workbook = null;

        try (OutputStream os = response.getOutputStream()) {
            workbook = new XSSFWorkbook();

            // The header carries the URL-encoded name, while the sheet uses sheetName unchanged.
            excelName = URLEncoder.encode(excelName, "UTF-8");
            Sheet worksheet = workbook.createSheet(sheetName);

            writeExcel(worksheet);

            // Headers go before workbook.write, since writing may commit the response.
            response.setContentType(CONTENT_TYPE);
            response.setHeader("Content-Disposition", "attachment; filename=" + excelName + ".xlsx");

            workbook.write(os);
        } catch (Exception e) {
            throw e;
        } finally {
            if (workbook != null) {
                workbook.close();
            }
        }
    }

    public void writeExcel(Sheet worksheet) {
        // With no blocks the sheet stays empty but is still sent.
        if (excelDataVoList != null && excelDataVoList.size() > 0) {
            int index = 0;
            Row row = null;

            // Example: a block with two headers and three records fills row 0 (title), row 1
            // (headers) and rows 2 to 4 (data); row 5 is left blank and the next block starts at
            // row 6.
            for (ExcelDataVO dataVo : excelDataVoList) {
                row = worksheet.createRow(index);
                // A null title is written as the text "null".
                row.createCell(0).setCellValue(String.valueOf(dataVo.getTitle()));

                index++;
                row = worksheet.createRow(index);
                // Header i sits above the column filled from key i; the two lists are sized
                // independently.
                for(int i=0; i < dataVo.getHeaders().size();i++) {
                    String header = dataVo.getHeaders().get(i);
                    row.createCell(i).setCellValue(String.valueOf(header));
                }

                index++;
                for(int k=0; k < dataVo.getValues().length();k++) {
                    // Each element of values must be a JSON object, since getJSONObject throws
                    // otherwise.
                    JSONObject obj = dataVo.getValues().getJSONObject(k);
                    row = worksheet.createRow(index);
                    for(int i = 0; i < dataVo.getKeys().size(); i++) {
                        String key = dataVo.getKeys().get(i);
                        // A key missing from the record (or null) gives an empty cell.
                        Object value = obj.optString(key);
                        row.createCell(i).setCellValue(String.valueOf(value));
                    }
                    index++;
                }

                // Skips one row to leave a blank line between blocks.
                index++;
            }
        }
    }
}
