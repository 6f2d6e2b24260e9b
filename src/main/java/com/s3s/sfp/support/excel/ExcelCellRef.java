package com.s3s.sfp.support.excel;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.util.CellReference;

/**
 * 셀의 열 이름 (A, B, ... AA), 값 (문자열), comment
 */
public class ExcelCellRef {

    public static String getName(Cell cell, int cellIndex) {
        return CellReference.convertNumToColString(cellIndex);
    }

    /**
     * 셀에 보이는 값 그대로의 문자열 (수식은 계산 결과, 빈 셀은 "")
     */
    public static String getValue(Cell cell) {
        if (cell == null) {
            return "";
        }
        return new DataFormatter().formatCellValue(cell, cell.getSheet().getWorkbook().getCreationHelper().createFormulaEvaluator());
    }

    public static Comment getComment(Cell cell) {
        return cell.getCellComment();
    }
}
