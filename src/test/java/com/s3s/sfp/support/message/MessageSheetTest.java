/*
 * Checks how SheetFactory reads the message workbooks. The first test writes a small phrase
 * workbook into a temporary directory and checks the records and their combined keys. The second
 * points the phrase path at a missing workbook and expects an empty Phrase sheet, then restores
 * the path and registers the shipped phrases again, since later tests in the same JVM read them.
 */
package com.s3s.sfp.support.message;

import static org.assertj.core.api.Assertions.assertThat;

import com.s3s.sfp.settings.accessor.ConfigPropertiesAccessor;
import com.s3s.sfp.support.SheetRows;
import com.s3s.sfp.support.message.phrase.Phrase;
import com.s3s.sfp.support.message.phrase.PhraseBeanConfiguration;
import com.s3s.sfp.support.sheet.Sheet;
import com.s3s.sfp.support.sheet.SheetFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.core.io.ClassPathResource;

/**
 * The message workbooks (phrase, interpreter, error message) as SheetFactory reads them.
 */
class MessageSheetTest {

    @Test
    void sheetKeepsTheRowsAfterABlankRow(@TempDir Path dir) throws Exception {
        // JUnit deletes the @TempDir directory after the test, so the written workbook is not left
        // behind.
        File file = dir.resolve("phrase.xlsx").toFile();
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream os = new FileOutputStream(file)) {
            XSSFSheet sheet = wb.createSheet("phrase");
            // row 2 is left blank
            String[][] rows = {{"domain", "key", "ko"}, {"common", "save", "저장"}, null, {"common", "delete", "삭제"}};
            SheetRows.write(sheet, rows);
            wb.write(os);
        }

        // The key columns "domain, key" are joined with a dot, so the row common/delete is found
        // as "common.delete".
        Sheet sheet = SheetFactory.build(file.getPath(), "domain, key");
        // The blank row between the data rows neither ends the reading nor becomes a record: both
        // data rows are kept, 2 in all.
        assertThat(sheet.getRecordList()).hasSize(2);
        assertThat(sheet.getRecord("common.delete")).containsEntry("ko", "삭제");
    }

    @Test
    void phraseWithoutItsWorkbookIsAnEmptyPhrase() throws Exception {
        // The current path is saved so that the finally block can put it back after the test.
        String path = ConfigPropertiesAccessor.getPhraseExcelFilePath();
        new ConfigPropertiesAccessor().setPhraseExcelFilePath("message/none.xlsx");
        try {
            // With no workbook at the path, the phrase bean is still built, holding a sheet with
            // no records.
            assertThat(new PhraseBeanConfiguration().phrase().getSheet().getRecordList()).isEmpty();
        } finally {
            new ConfigPropertiesAccessor().setPhraseExcelFilePath(path);
            // registers the shipped phrases again for the tests that follow
            new Phrase(new ClassPathResource("message/phrase.xlsx").getFile().getPath());
        }
    }
}
