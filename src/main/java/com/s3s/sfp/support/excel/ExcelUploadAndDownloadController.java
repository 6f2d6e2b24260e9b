/*
 * Spreadsheet endpoints under /common, working through the injected ExcelUploadDownload service
 * and ExcelRead. Two endpoints fill a stored template's first row with the "interpreter" values
 * taken from the JSON in its cell comments and stream the result as a download. Another builds a
 * one-row template from the request parameters. The upload endpoint reads the first sheet from row
 * 2 onward and keeps only as many columns as the table.json entry named after that sheet lists.
 */
package com.s3s.sfp.support.excel;

import com.s3s.sfp.support.HttpServletRequestTools;
import com.s3s.sfp.web.excel.ExcelAndDown;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFComment;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
@RequestMapping("/common")
public class ExcelUploadAndDownloadController{
	private static final Logger logger = LoggerFactory.getLogger(ExcelUploadAndDownloadController.class);
	
	@Autowired
	private ExcelUploadDownload excelUploadDownload;
	
	@RequestMapping(value = "/excel-list@downloadExcel.json", method = { RequestMethod.POST, RequestMethod.GET })
	public @ResponseBody
	void downExcel(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String fileKey = excelUploadDownload.resolveTemplateKey(request);
		// A missing or empty fileKey parameter ends the request without writing any body.
		if(StringUtils.isEmpty(fileKey)) {
			return;
		}
		
		// The template's header comments give the "interpreter" values written into its header row.
		String filePath = excelUploadDownload.resolveTemplateFilePath(fileKey);
		// Start row 1 means zero-based row 0, and readJSONArray reads on to the sheet's last row.
		// Every cell comment on the sheet that parses as JSON therefore adds an element, in row
		// then column order.
		JSONArray array = excelUploadDownload.readHeaderExcelFile(filePath, 1);
		// The workbook is changed only in memory and then streamed to the response; the template
		// file itself is only read.
		excelUploadDownload.writeHeaderExcelFile(response, new File(filePath), array);
	}
	
	//Excel Template => Code로 작성해서 Download
	@RequestMapping(value = "/getExcelTemplateDown", method = { RequestMethod.POST, RequestMethod.GET })
	public @ResponseBody
	void downTemplateExcel(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Every request parameter becomes a key, including title, which is skipped in the header.
		JSONObject json = HttpServletRequestTools.toJSONObjectFromParameter(request);		
		ExcelAndDown<Object> excelAndDown = new ExcelAndDown<Object>() {
			
			@Override
			public void makeHeader(Sheet worksheet) throws Exception {
				int k = 0;
				Row row = worksheet.createRow(0);
				// Columns follow the order that json.keys() yields. For example, parameters title,
				// date and name give two header cells, one for date and one for name, and each
				// shows its parameter value.
				Iterator<String> keys = json.keys();
				 while (keys.hasNext()) {
					 String key = keys.next() ;
					 if(StringUtils.equals(key, "title"))	  continue;
					 
					XSSFDrawing drawing = (XSSFDrawing) worksheet.createDrawingPatriarch();
					// In POI's argument order, every comment box is anchored from column 5, row 10
					// to column 15, row 15, with zero offsets.
					ClientAnchor anchor = drawing.createAnchor(0, 0, 0, 0, 5, 10, 15, 15);
					XSSFComment comment = drawing.createCellComment(anchor);
					comment.setVisible(false);
					RichTextString textString = new XSSFRichTextString(key);
					comment.setString(textString);
					row.createCell(k).setCellComment(comment);
					row.createCell(k).setCellValue(json.optString(key));
					k++;
				 }				
				
			}
			
			// The sheet gets only the header row; no data rows are written.
			@Override
			public void makeBody(Sheet worksheet) throws Exception {
			}
		};
		// The title parameter goes to down instead of to a header cell, with null as the last
		// argument.
		excelAndDown.down(request, response, json.optString("title") , null);
		
	}	
	
	
	@RequestMapping(value = "/excel-list@downloadExcel2.json", method = { RequestMethod.POST, RequestMethod.GET })
	public @ResponseBody
	void downExcel222(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String filePath = excelUploadDownload.resolveTemplateFilePath("휴일");
		JSONArray array =excelUploadDownload.readHeaderExcelFile(filePath, 1);
		
		File file = new File(filePath);
		// Output comes from a temporary copy of the template, and that copy is deleted once
		// writeHeaderExcelFile has written and closed the workbook.
		File newFile = File.createTempFile("temp", ".xlsx");
		FileUtils.copyFile(file, newFile);
		excelUploadDownload.writeHeaderExcelFile(response, newFile, array);
		newFile.delete();
		
	}
	
	@RequestMapping(value = "/excel-list@uploadExcel.json", method = { RequestMethod.POST, RequestMethod.GET })
	public @ResponseBody
	void uploadExcel(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ExcelReadOption ro = new ExcelReadOption();
		ro.setFileInputStream(excelUploadDownload.getFileInputStream((MultipartHttpServletRequest) request));
		// Start row 2 skips the header row, since read treats startRow as one-based.
		ro.setStartRow(2);
		
		// The first sheet's name is the key looked up in table.json.
		String sheetName = ExcelRead.getSheetName(ro);
		
		List<String> list = excelUploadDownload.readTableJSONObjectToListString(sheetName);
		List<String> outputColumns = new ArrayList<String>();
		
		// 컬럼 수만큼 열 이름 A, B, C ... 생성
		for(int i = 0 ; i < list.size() ; i++) {
			// Index 2 gives "C", index 26 gives "AA".
			outputColumns.add(CellReference.convertNumToColString(i));	
		}	
		// For example, three listed columns give A, B and C, so only cells whose
		// ExcelCellRef.getName result is one of these are kept. An empty columns list leaves
		// outputColumns empty, and read then keeps every cell.
		ro.setOutputColumns(outputColumns);
		
		List<Map<String, String>> result = ExcelRead.read(ro);
		// Parsed rows are only printed; nothing is written to the response.
		System.out.println("result : " +result.toString());
		for(Map<String, String> map : result) {
			System.out.println("map : " +map.toString());
		}
		
	}
}
