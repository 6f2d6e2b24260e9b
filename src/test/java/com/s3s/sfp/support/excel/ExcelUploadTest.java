/*
 * Checks the Excel upload twice: once as a real multipart post to a running server under the
 * no-auth profile, and once by calling ExcelUploadDownload.excelReader directly. holidayWorkbook
 * builds the same sheet for both, a header row and two data rows with a blank row between them,
 * and adds optional header comments as column keys. The server test checks the console output
 * captured by OutputCaptureExtension, while the direct test checks the returned JSONArray.
 */
package com.s3s.sfp.support.excel;

import static org.assertj.core.api.Assertions.assertThat;

import com.s3s.sfp.support.SheetRows;

import java.io.ByteArrayOutputStream;

import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpStatus;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.mock.web.MockMultipartHttpServletRequest;
import org.springframework.util.LinkedMultiValueMap;

/**
 * The upload goes through a real server: only there is the request wrapped as a multipart request.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "spring.profiles.active=no-auth")
@ExtendWith(OutputCaptureExtension.class)
class ExcelUploadTest {

    @Autowired
    TestRestTemplate rest;

    @Autowired
    ExcelUploadDownload excelUploadDownload;

    /**
     * Sheet "holiday": a header row, then two data rows with row 2 left blank between them; with keys, each header
     * cell carries its key in a comment.
     */
    private byte[] holidayWorkbook(String... keys) throws Exception {
        // The workbook is written into memory and returned as bytes, so it never touches the file
        // system.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try (XSSFWorkbook wb = new XSSFWorkbook()) {
            XSSFSheet sheet = wb.createSheet("holiday");
            String[][] rows = {{"일자", "이름", "설명", "무시"}, {"2024-01-01", "신정", "새해", "x"}, null, {"2024-03-01", "삼일절", "국경일", "y"}};
            SheetRows.write(sheet, rows);
            XSSFDrawing drawing = sheet.createDrawingPatriarch();
            for (int c = 0; c < keys.length; c++) {
                // The anchor only places the comment box, from column c to c+2 across rows 0 to 3;
                // the key is the comment text alone.
                Comment comment = drawing.createCellComment(drawing.createAnchor(0, 0, 0, 0, c, 0, c + 2, 3));
                comment.setString(new XSSFRichTextString(keys[c]));
                sheet.getRow(0).getCell(c).setCellComment(comment);
            }
            wb.write(os);
        }
        return os.toByteArray();
    }

    @Test
    void uploadReadsRowsOfTheColumnsNamedBySheet(CapturedOutput output) throws Exception {
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // ByteArrayResource has no file name of its own; the override gives the multipart part the
        // file name holiday.xlsx.
        form.add("file", new ByteArrayResource(holidayWorkbook()) {
            @Override
            public String getFilename() {
                return "holiday.xlsx";
            }
        });

        // The workbook has no comments here, so the server reads the columns by letter and prints
        // each row as a map.
        assertThat(rest.postForEntity("/common/excel-list@uploadExcel.json", form, String.class).getStatusCode()).isEqualTo(HttpStatus.OK);
        // table.json gives the holiday sheet three columns, so D is dropped; the header row is skipped
        assertThat(output.getOut()).contains("map : {A=2024-01-01, B=신정, C=새해}", "map : {A=2024-03-01, B=삼일절, C=국경일}")
                                   .doesNotContain("D=x", "A=일자");
    }

    @Test
    void excelReaderKeysEachRowByTheHeaderComments() throws Exception {
        // MockMultipartHttpServletRequest lets excelReader run without a server, with the workbook
        // whose header comments name four keys.
        MockMultipartHttpServletRequest request = new MockMultipartHttpServletRequest();
        request.addFile(new MockMultipartFile("file", "holiday.xlsx", null, holidayWorkbook("holidayYmd", "holidayName", "description", "note")));

        JSONArray rows = excelUploadDownload.excelReader(request);
        // The header row and the blank row yield nothing, which leaves 2 rows; index 1 is the
        // 2024-03-01 row, keyed by its header comments.
        assertThat(rows.length()).isEqualTo(2);
        assertThat(rows.getJSONObject(1).toMap()).containsEntry("holidayYmd", "2024-03-01").containsEntry("holidayName", "삼일절");
    }
}
