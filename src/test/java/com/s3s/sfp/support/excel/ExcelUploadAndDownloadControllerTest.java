/*
 * Checks the Excel download endpoints through MockMvc, with a mock user standing in for a login.
 * The template download builds a sheet named by the title parameter, with one header column per
 * other parameter: the header text is the parameter value and the key is in the cell comment. The
 * file downloads fill the header from interpreter values. The test then checks that no .xlsx file
 * is left open by the process.
 */
package com.s3s.sfp.support.excel;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
class ExcelUploadAndDownloadControllerTest {

    @Autowired
    MockMvc mvc;

    private XSSFSheet firstSheet(byte[] body) throws Exception {
        // Parses the response bytes as a workbook and returns its first sheet.
        return new XSSFWorkbook(new ByteArrayInputStream(body)).getSheetAt(0);
    }

    @Test
    void templateDownHasOneColumnPerParameterWithKeyInComment() throws Exception {
        byte[] body = mvc.perform(get("/common/getExcelTemplateDown").param("title", "holiday")
                .param("holidayYmd", "휴일일자").param("holidayName", "휴일명"))
            .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();

        XSSFSheet sheet = firstSheet(body);
        Map<String, String> columns = new HashMap<>();
        // Maps each header comment (the parameter key) to the cell text (its label), so the check
        // does not depend on the order of the columns.
        for (Cell cell : sheet.getRow(0)) {
            columns.put(cell.getCellComment().getString().getString(), cell.getStringCellValue());
        }
        assertThat(sheet.getSheetName()).isEqualTo("holiday");
        assertThat(columns).containsOnly(Map.entry("holidayYmd", "휴일일자"), Map.entry("holidayName", "휴일명"));
    }

    @Test
    void templateFileDownWritesInterpreterValuesIntoHeader() throws Exception {
        // Both file-download URLs, one with a fileKey parameter and one without, must give a
        // template whose columns 0 and 2 hold the interpreted header texts.
        for (String url : new String[] {"/common/excel-list@downloadExcel.json?fileKey=휴일", "/common/excel-list@downloadExcel2.json"}) {
            byte[] body = mvc.perform(get(url)).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
            Row header = firstSheet(body).getRow(0);
            assertThat(header.getCell(0).getStringCellValue()).isEqualTo("휴일일자");
            assertThat(header.getCell(2).getStringCellValue()).isEqualTo("설명");
        }
        // the template and its copy are no longer open (Linux lists a process's open files under /proc/self/fd)
        List<String> openFiles = new ArrayList<>();
        // Each entry under /proc/self/fd is a symbolic link to what that descriptor has open;
        // readSymbolicLink gives that path.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                openFiles.add(Files.readSymbolicLink(fd.toPath()).toString());
            } catch (IOException e) {
                // closed meanwhile
            }
        }
        // No descriptor may still point at an .xlsx file once both downloads have returned.
        assertThat(openFiles).noneMatch(path -> path.contains(".xlsx"));
    }
}
