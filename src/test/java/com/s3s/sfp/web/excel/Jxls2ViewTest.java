/*
 * Unit tests of two spreadsheet download paths that write into a MockHttpServletResponse and are
 * read back with Apache POI. The first builds an xlsx template on disk with a ${title} cell marked
 * by a jx:area comment, then runs Jxls2View with a model value. The second feeds ExcelReportDown a
 * JSON array and checks the rows it writes.
 */
package com.s3s.sfp.web.excel;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.jxls.area.Area;
import org.jxls.common.CellRef;
import org.jxls.common.Context;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class Jxls2ViewTest {

    @Test
    void modelValueReachesTemplate(@TempDir Path dir) throws Exception {
        File template = dir.resolve("template.xlsx").toFile();
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream os = new FileOutputStream(template)) {
            XSSFSheet sheet = wb.createSheet("Template");
            sheet.createRow(0).createCell(0).setCellValue("${title}");
            XSSFDrawing drawing = sheet.createDrawingPatriarch();
            // The comment attached to A1 carries the jx:area command that Jxls reads, and with
            // lastCell A1 the area is that single cell.
            Comment comment = drawing.createCellComment(drawing.createAnchor(0, 0, 0, 0, 1, 1, 3, 3));
            comment.setString(new XSSFRichTextString("jx:area(lastCell=\"A1\")"));
            sheet.getRow(0).getCell(0).setCellComment(comment);
            wb.write(os);
        }

        // The override applies only the first area, back at Template!A1, so the filled value lands
        // in the same cell that held ${title}.
        Jxls2View view = new Jxls2View() {
            @Override
            public void process(List<Area> xlsAreaList, Context context) {
                xlsAreaList.get(0).applyAt(new CellRef("Template!A1"), context);
            }
        };
        view.setTemplateExcelPath(template.getPath());
        view.setExcelName("report");
        // The model value replaces ${title}, and the Korean text also shows that non-ASCII strings
        // come back unchanged.
        view.addModel("title", "월간 보고");
        MockHttpServletResponse response = new MockHttpServletResponse();
        view.execute(new MockHttpServletRequest(), response);

        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()))) {
            assertThat(wb.getSheet("Template").getRow(0).getCell(0).getStringCellValue()).isEqualTo("월간 보고");
        }
        // The download name is the one given to setExcelName with .xlsx appended.
        assertThat(response.getHeader("Content-Disposition")).isEqualTo("attachment; filename=report.xlsx");
    }

    @Test
    void reportDownWritesAnEmptyCellForAKeyTheRecordLacks() throws Exception {
        ExcelReportDown report = new ExcelReportDown("report");
        report.addExcelDataVo(new ExcelDataVO("휴일", List.of("일자", "이름"), List.of("holidayYmd", "holidayName"),
                new JSONArray("[{\"holidayYmd\":\"2024-01-01\",\"holidayName\":\"신정\"},{\"holidayYmd\":\"2024-03-01\"}]")));
        MockHttpServletResponse response = new MockHttpServletResponse();
        report.down(new MockHttpServletRequest(), response);

        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()))) {
            // title, header, then one row per record
            assertThat(wb.getSheetAt(0).getRow(2).getCell(1).getStringCellValue()).isEqualTo("신정");
            assertThat(wb.getSheetAt(0).getRow(3).getCell(0).getStringCellValue()).isEqualTo("2024-03-01");
            // The missing key still yields a cell, holding an empty string rather than being
            // absent.
            assertThat(wb.getSheetAt(0).getRow(3).getCell(1).getStringCellValue()).isEmpty();
        }
    }
}
