package com.s3s.sfp.support.excel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExcelRead {
	
	private static String KEY = "key";
	private static String VALUE = "value";
	private static String COMMENT = "comment";
		
	/**
	 * Opens the workbook from the file path, or from the input stream when no path is set, and
	 * returns the first sheet's name.
	 */
	public static String getSheetName(ExcelReadOption readOption) {
		Workbook wb = StringUtils.isEmpty(readOption.getFilePath()) ? ExcelFileType.getWorkbook(readOption.getFileInputStream())
				: ExcelFileType.getWorkbook(readOption.getFilePath());
		Sheet sheet = wb.getSheetAt(0);
		return sheet.getSheetName();
	}
		
	/**
	 * Reads the first sheet into one map per existing row, keyed by the names from
	 * ExcelCellRef.getName. startRow is one-based.
	 */
	public static List<Map<String, String>> read(ExcelReadOption readOption) {

		Workbook wb = null;
		// An empty path means the caller supplied an input stream instead.
		if (StringUtils.isEmpty(readOption.getFilePath())) {
			wb = ExcelFileType.getWorkbook(readOption.getFileInputStream());
		} else {
			wb = ExcelFileType.getWorkbook(readOption.getFilePath());
		}
		Sheet sheet = wb.getSheetAt(0);

		int numOfRows = sheet.getLastRowNum() + 1;
		// endRow applies only when it exceeds startRow and is inclusive one-based: startRow 2,
		// endRow 5 reads zero-based rows 1 to 4. Otherwise the last row is the bound.
		if (readOption.getEndRow() > readOption.getStartRow()) {
			numOfRows = readOption.getEndRow();
		}
		int numOfCells = 0;

		Row row = null;
		Cell cell = null;
		String cellName = "";
		Map<String, String> map = null;

		List<Map<String, String>> result = new ArrayList<>();

		for (int rowIndex = readOption.getStartRow() - 1; rowIndex < numOfRows; rowIndex++) {
			row = sheet.getRow(rowIndex);
			if (row != null) {
				// getLastCellNum is one past the last cell index, or -1 for a row without cells,
				// which skips the loop.
				numOfCells = row.getLastCellNum();
				map = new HashMap<>();
				for (int cellIndex = 0; cellIndex < numOfCells; cellIndex++) {
					cell = row.getCell(cellIndex);
					if (cell != null) {
						cellName = ExcelCellRef.getName(cell, cellIndex);
						// An empty outputColumns list keeps every column.
						if (readOption.getOutputColumns().size() <= 0
								|| readOption.getOutputColumns().contains(cellName)) {
							map.put(cellName, ExcelCellRef.getValue(cell));
						}
					}
				}
				// A row whose cells are all filtered out still adds an empty map.
				result.add(map);
			}
		}

		return result;
	}

	/**
	 * 시작 행부터 각 셀의 comment 를 JSON 객체로 읽어 JSONArray 로 반환한다.
	 * comment 가 없거나 JSON 이 아닌 셀은 건너뛴다.
	 * @param readOption
	 * @return
	 */
	public static JSONArray readJSONArray(ExcelReadOption readOption) {

		Workbook wb = null;
		if (StringUtils.isEmpty(readOption.getFilePath())) {
			wb = ExcelFileType.getWorkbook(readOption.getFileInputStream());
		} else {
			wb = ExcelFileType.getWorkbook(readOption.getFilePath());
		}
		
		Sheet sheet = null;
		// An empty sheet name selects the first sheet.
		if(StringUtils.isEmpty(readOption.getSheetName())) {
			sheet = wb.getSheetAt(0);
		}else {
			sheet = wb.getSheet(readOption.getSheetName());
		}

		int numOfRows = sheet.getLastRowNum() + 1;
		
		int numOfCells = 0;

		Row row = null;
		Cell cell = null;
		String cellName = "";
		JSONObject jsonObject = null;
		JSONArray jsonArray = new JSONArray();

		for (int rowIndex = readOption.getStartRow() - 1; rowIndex < numOfRows; rowIndex++) {
			row = sheet.getRow(rowIndex);
			if (row != null) {
				numOfCells = row.getLastCellNum();
				for (int cellIndex = 0; cellIndex < numOfCells; cellIndex++) {
					jsonObject = new JSONObject();
					cell = row.getCell(cellIndex);
					if (cell != null) {
						// A cell without a comment, or with comment text that is not JSON, throws
						// here and is skipped silently.
						try {
							jsonObject =  new JSONObject(ExcelCellRef.getComment(cell).getString().toString());
							jsonArray.put(jsonObject);							
						} catch (Exception e) {
						}
					}
				}
			}
		}

		return jsonArray;
	}
}
