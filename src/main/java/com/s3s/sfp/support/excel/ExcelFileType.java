/*
 * Opens Apache POI workbooks in two ways. The path variant picks HSSF or XSSF from the extension,
 * ignoring case. The stream variant lets WorkbookFactory detect the format from the content.
 * IOException is rethrown as UncheckedIOException, so callers need no checked handling.
 */
package com.s3s.sfp.support.excel;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 확장자 (.xls, .xlsx) 또는 스트림 내용으로 Workbook 을 연다.
 */
public class ExcelFileType {

    public static Workbook getWorkbook(String filePath) {
        // Both workbook constructors read the whole stream, so the workbook stays usable after
        // try-with-resources closes the file.
        try (InputStream in = new FileInputStream(filePath)) {
            if (filePath.toLowerCase().endsWith(".xls")) {
                return new HSSFWorkbook(in);
            }
            if (filePath.toLowerCase().endsWith(".xlsx")) {
                return new XSSFWorkbook(in);
            }
            // Not an IOException, so it leaves the method as is. A missing file still comes out as
            // UncheckedIOException, because FileInputStream throws FileNotFoundException.
            throw new IllegalArgumentException("not an excel file : " + filePath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Workbook getWorkbook(InputStream in) {
        try {
            // The format is detected from the stream's leading bytes, so a misnamed file is still
            // opened correctly.
            return WorkbookFactory.create(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
