/*
 * Reads an .xlsx workbook with Apache POI into a Sheet. The first row gives column headers, an
 * optional second row gives types, and each later non-empty row becomes a map from header to cell
 * text. Rows are also indexed by a row key: the values of one or more comma-separated columns,
 * joined with dots. build returns an empty Sheet when the file does not exist; read errors are
 * printed and the Sheet is still returned, left unfilled if reading stopped before the setters.
 * buildForInitData reads the first sheet up to a fixed row limit, keeps only keyed rows and lets
 * exceptions propagate.
 */
package com.s3s.sfp.support.sheet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SheetFactory {

	/** Logger */
	private static final Logger logger = LoggerFactory.getLogger(SheetFactory.class);
	  
	/**
	 * Turns a location relative to the web application into a filesystem path through the servlet
	 * context, then delegates.
	 */
	public static Sheet build(ServletContext sc, String sheetLocation, String sheetKey)
	    throws FileNotFoundException, IOException, HeaderRowNullException, HeaderCellNullException, Exception {
	  
		String sheetRealPath = sc.getRealPath(sheetLocation);
		return SheetFactory.build(sheetRealPath, sheetKey);
	}  
	  
	public static Sheet build(String sheetRealPath, String columnForRowKey)
		    throws FileNotFoundException, IOException, HeaderRowNullException, HeaderCellNullException, Exception {
		// Reads the first worksheet and treats row two as data, not types.
		return SheetFactory.build(sheetRealPath, columnForRowKey, "", false);
	}
	
	
	/**
	 * @param sheetRealPath
	 * @param columnForRowKey 로우키가 될 컬럼이름들
	 * @param sheetName 엑셀시트 이름
	 * @param useType 2행에 타입 유무
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws HeaderRowNullException
	 * @throws HeaderCellNullException
	 * @throws Exception
	 */
	public static Sheet build(String sheetRealPath, String columnForRowKey, String sheetName, boolean useType)
		    throws FileNotFoundException, IOException, HeaderRowNullException, HeaderCellNullException, Exception {
		
		
		Sheet sheet = new Sheet();
		// sheetRealPath 경로에 파일이 없으면 빈 Sheet 객체 리턴
		File file = new File(sheetRealPath);

		// A missing file is not an error here: the caller gets a Sheet with none of its setters
		// called.
		if (file.exists() == false) {
			return sheet;
		}
		
		XSSFWorkbook workbook = null;
		
		try {	
			workbook = new XSSFWorkbook(new FileInputStream(file));
			XSSFSheet xssfSheet = null;
			
			// A null or empty sheetName selects the first worksheet. Otherwise the sheet is looked
			// up by name, and POI gives null for an unknown name.
			if(StringUtils.isEmpty(sheetName)) {
				xssfSheet = workbook.getSheetAt(0);
				readExcelSheet(file, sheet, workbook, xssfSheet, columnForRowKey, useType);
			}
			
			else {
				xssfSheet = workbook.getSheet(sheetName);
				readExcelSheet(file, sheet, workbook, xssfSheet, columnForRowKey, useType);
			}
		} catch (Exception e) {
			// Any exception from opening or reading, header exceptions included, is only printed
			// and not rethrown, so build returns the Sheet either way.
			e.printStackTrace();
		}
		
	    return sheet;
	  }
	
	/**
	 * @param file
	 * @param sheet
	 * @param workbook
	 * @param xssfSheet
	 * @param columnForRowKey
	 * @param useType
	 * @throws IOException
	 * @throws HeaderRowNullException
	 * @throws HeaderCellNullException
	 */
	public static void readExcelSheet(File file, Sheet sheet, XSSFWorkbook workbook, XSSFSheet xssfSheet, String columnForRowKey, boolean useType)
			throws IOException, HeaderRowNullException, HeaderCellNullException {
		List<String> headerList = new ArrayList<>();
		
		List<String> typeList = new ArrayList<>();
		
		// dataMap => recordMap
		// File에 존재하는 KEY 값을 바탕으로 Row(Key:header, Value : cellvalue) 검색
		Map<String, Map<String, String>> dataMap = new HashMap<>();
	
		
		// 위와 같은 dataMap (KEY 값 필요 X)
		List<Map<String, String>> dataList = new ArrayList<>();

		// An unknown sheet name arrives here as null; the workbook is closed and the Sheet keeps
		// its initial state.
		if(xssfSheet == null) {
			workbook.close();
			return;
		}

		// Every index up to the last row is visited; blank rows between are skipped below.
		int rowSize = xssfSheet.getLastRowNum() + 1; // 엑셀 파일row 수

		// getRow returns null for rows never written. Index 0 always goes to buildHeaderList, so a
		// missing first row throws HeaderRowNullException.
		for (int rowIndex = 0; rowIndex < rowSize; rowIndex++) {
			XSSFRow row = xssfSheet.getRow(rowIndex);

			// 컬럼 정보 생성
			if (rowIndex == 0) {
				headerList = buildHeaderList(row);
				logger.debug("header List : " + headerList.toString());
			}
			// 2행이 타입인 경우
			else if (row != null) {
				// With useType, row index 1 is read by the header rules as the type list. If that
				// row is null it is skipped, and the next non-null row is treated as data.
				if(useType && rowIndex == 1) { // 타입이 들어감.
					typeList = buildHeaderList(row);
					logger.debug("header List : " + typeList.toString());
				}
				// 데이터 행: HEADER 에 해당하는 name 과 value 저장
				else {
					Map<String, String> rowMap = buildRowMap(row, headerList);

					// With columnForRowKey "domain, key" and a row whose domain is "common" and
					// key "save", the map key is "common.save". A later row with the same key
					// replaces the earlier one in dataMap, while both stay in dataList.
					if (StringUtils.isNotEmpty(columnForRowKey)) {
						// ROW 가 문자열로 변환(KEY)
						String rowValueOfKey = makeValueOfKey(columnForRowKey, rowMap);
						
						// 키가 존재하는 경우에만 취하겠다는...
						if (rowValueOfKey.length() > 0) {
							dataMap.put(rowValueOfKey, rowMap);
						}
					}
					
					// 키 따른 상관없이 전체 로우 객체 배열에 담는다.
					dataList.add(rowMap);
				}
			}
		}

		// Closed before the setters, because every value has already been copied into string maps.
		workbook.close();
		
		sheet.setFileName(file.getName());
		sheet.setHeaderList(headerList);
		sheet.setTypeList(typeList);
		sheet.setRecordMap(dataMap);
		sheet.setRecordList(dataList);
	}

	
	
	/**
	 * Unlike build, a missing file throws from FileInputStream and nothing is caught. Rows whose
	 * key is empty are left out of both the map and the list.
	 */
	public static Sheet buildForInitData(String sheetRealPath, String columnForRowKey)
		    throws FileNotFoundException, IOException, HeaderRowNullException, HeaderCellNullException, Exception {
		Sheet sheet = new Sheet();
		List<String> headerList = new ArrayList<>();

		Map<String, Map<String, String>> dataMap = new HashMap<>();
		List<Map<String, String>> dataList = new ArrayList<>();

		File file = new File(sheetRealPath);
		XSSFWorkbook workbook = new XSSFWorkbook(new FileInputStream(file));

		XSSFSheet xssfSheet = workbook.getSheetAt(0);

		// Scans a fixed 100000 indexes, however many rows the sheet has; indexes past the last row
		// come back null and are skipped.
		int rowSize = 100000;
		for (int rowIndex = 0; rowIndex < rowSize; rowIndex++) {
			XSSFRow row = xssfSheet.getRow(rowIndex);
			if (rowIndex == 0) {
				headerList = buildHeaderList(row);
			} else if (row != null) {
				Map<String, String> rowMap = buildRowMapForInitData(row, headerList);

				// columnForRowKey is split directly, so it must not be null here.
				String rowValueOfKey = makeValueOfKey(columnForRowKey, rowMap);
				if (rowValueOfKey.length() > 0) {
					dataMap.put(rowValueOfKey, rowMap);
					dataList.add(rowMap);
				}
			}
		}

		workbook.close();

		sheet.setFileName(file.getName());
		sheet.setHeaderList(headerList);
		sheet.setRecordMap(dataMap);
		sheet.setRecordList(dataList);

		return sheet;
	}

	/**
	 * Joins the trimmed, non-empty values of the listed columns with dots and skips absent or
	 * blank columns. For "domain, key" with a blank domain and key "save" the result is "save";
	 * with domain "common" it is "common.save". An empty result means the row has no key.
	 */
	public static String makeValueOfKey(String columnForRowKey, Map<String, String> rowMap) {
		String v = "";
		String[] columnForRowKeyArray = columnForRowKey.split("\\,");
		for (int c = 0; c < columnForRowKeyArray.length; c++) {
			String d = rowMap.get(columnForRowKeyArray[c].trim());

			if (d != null) {
				d = d.trim();
				if (d.equals("") == false) {
					// A dot goes only between two kept values, so a skipped first column leaves no
					// leading dot.
					if (c > 0 && v.length() > 0) {
						v += ".";
					}
					v += d;
				}
			}
		}
		return v;
	}

	/**
	 * Reads each header cell as text, in column order. The list index is the column index used
	 * later by buildRowMap.
	 */
	public static List<String> buildHeaderList(XSSFRow row) throws HeaderRowNullException, HeaderCellNullException {
		List<String> headerList = new ArrayList<>();

		if (row == null) {
			throw new HeaderRowNullException();
		} else {
			// Counts only cells that exist, so header cells must start at column A with no gaps. A
			// header row starting at column B makes index 0 null and throws
			// HeaderCellNullException.
			int cellSize = row.getPhysicalNumberOfCells(); // 행에 열 수
			for (int c = 0; c < cellSize; c++) {
				XSSFCell cell = row.getCell(c);
				if (cell == null) {
					throw new HeaderCellNullException();
				} else {
					String header = cell.getStringCellValue();
					headerList.add(header);
				}
			}
		}
		return headerList;
	}

	/**
	 * Puts one entry per header, reading the cell at the same column index; a missing or blank
	 * cell maps to "". Cells to the right of the last header are ignored, and a repeated header
	 * name keeps the value of its rightmost column.
	 */
	public static Map<String, String> buildRowMap(XSSFRow row, List<String> headerList) {
		Map<String, String> map = new HashMap<>();
		if (row != null) {
			for (int k = 0; k < headerList.size(); k++) {

				// 특정 행의 특정 셀(칸) 얻어옴
				XSSFCell cell = row.getCell(k);
				String key = headerList.get(k);
				String value = "";
				
				if(cell != null) {
					switch (cell.getCellType()) {
						case BLANK:
							value = "";
							break;
						case STRING:
							value = cell.getRichStringCellValue().getString();
							break;
						case NUMERIC:
							// getRawValue gives the number as stored in the file, so a date comes
							// back as its day serial number rather than formatted text.
							value = cell.getRawValue();
							break;
						case FORMULA:
							// The formula's cached result: its text, or the stored text of a number.
							value = cell.getCachedFormulaResultType() == CellType.NUMERIC ? cell.getRawValue() : cell.getRichStringCellValue().getString();
							break;
						case ERROR:
							// Error cells become their numeric error code as text.
							value = String.valueOf(cell.getErrorCellValue());
							break;
						default:
							break;
					}
				}
				map.put(key, value);
			}
		}

		return map;
	}

	/**
	 * Same cell conversion as buildRowMap; used by buildForInitData.
	 */
	public static Map<String, String> buildRowMapForInitData(XSSFRow row, List<String> headerList) {
		Map<String, String> map = new HashMap<>();
		if (row != null) {
			for (int k = 0; k < headerList.size(); k++) {
				XSSFCell cell = row.getCell(k);
				String key = headerList.get(k);
				String value = "";
				if(cell != null) {
					switch (cell.getCellType()) {
						case BLANK: value = ""; break;
						case STRING: value = cell.getRichStringCellValue().getString(); break;
						case NUMERIC:value = cell.getRawValue(); break;
						case FORMULA: value = cell.getCachedFormulaResultType() == CellType.NUMERIC ? cell.getRawValue() : cell.getRichStringCellValue().getString(); break;
						case ERROR: value = String.valueOf(cell.getErrorCellValue()); break;
						default: break;
				}
				}
				map.put(key, value);
			}
		}
		return map;
	}
}
