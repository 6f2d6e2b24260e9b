/*
 * Spring service behind ExcelUploadDownloadIF. Uploads are turned into JSON objects keyed by the
 * comment text of the header row, and from there into beans. The service also resolves template
 * keys and file paths, reads comment JSON through ExcelRead and writes interpreter values into a
 * template's first row straight to the HTTP response. It copies uploads into temp files and looks
 * up column lists in a classpath table.json. Callers are expected to pass paths from
 * resolveTemplateFilePath into readHeaderExcelFile and writeHeaderExcelFile.
 */
package com.s3s.sfp.support.excel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.s3s.sfp.settings.accessor.ServerPropertiesAccessor;
import com.s3s.sfp.support.HttpServletRequestTools;
import com.s3s.sfp.tools.BeanTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Service
public class ExcelUploadDownload implements ExcelUploadDownloadIF{
	private static final Logger logger = LoggerFactory.getLogger(ExcelUploadDownload.class);
	private static final String FILE_KEY = "fileKey";

	public <T> List<T> uploadExcel(HttpServletRequest request, HttpServletResponse response, Class<T> classOfT) throws Exception {
		JSONArray excelParsingData = excelReader(request);
		return BeanTools.JSONArrayToBeanList(excelParsingData, classOfT);
	}
		
	public JSONArray excelReader(HttpServletRequest request) throws IOException {
		MultipartHttpServletRequest mRequest = (MultipartHttpServletRequest) request;
		Iterator<String> itr = mRequest.getFileNames();
		// Only the first uploaded file is read. With no file at all, itr.next() throws
		// NoSuchElementException.
		MultipartFile mpf = mRequest.getFile(itr.next());
		
		
		XSSFWorkbook workbook = new XSSFWorkbook(mpf.getInputStream());
		XSSFSheet worksheet = workbook.getSheetAt(0);
		int rowSize = worksheet.getLastRowNum() + 1;
		JSONObject jsonObject = null;
		JSONArray jsonArray = new JSONArray();
		List<String> headList = new ArrayList<>();
		for (int rowIndex = 0; rowIndex < rowSize; rowIndex++) {
			
			XSSFRow row = worksheet.getRow(rowIndex);
			if (row != null) {
				jsonObject = new JSONObject();
				// Exceptions from any cell are swallowed, so a failing cell only drops that one
				// key.
				for(int cellIndex = 0 ; cellIndex < row.getLastCellNum() ; cellIndex++) {
					try {						
						XSSFCell cell = row.getCell(cellIndex);
						//첫줄은 헤더로...
						if(rowIndex == 0) {
							// An empty header cell or one without a comment adds a null key, so its
							// column is left out and the next header keeps its index in headList.
							headList.add(cell == null || ExcelCellRef.getComment(cell) == null ? null : ExcelCellRef.getComment(cell).getString().toString());	
						}else {
							// Header comments "code" and "name", with cells 100 and Bolt in row 1,
							// give {"code":"100","name":"Bolt"}. A data cell beyond the last
							// header makes headList.get throw, and the catch drops that cell.
							jsonObject.put(headList.get(cellIndex), ExcelCellRef.getValue(cell));	
						}
						
					}catch (Exception e) {
					}					
				}							

				// Row 0 only fills headList; each later non-null row adds an object, even one with
				// no keys.
				if(rowIndex>=1) {
					jsonArray.put(jsonObject);	
				}

			}
		}
		workbook.close();
		return jsonArray;
	}
	
	
	@Override
	public String resolveTemplateKey(HttpServletRequest request)
			throws Exception {
		JSONObject req = HttpServletRequestTools.toJSONObjectFromParameter(request);
		// Returns an empty string when the parameter is absent, which the controller treats as no
		// template.
		return req.optString(FILE_KEY, "");
	}
	
	@Override
	public String resolveTemplateKey(MultipartHttpServletRequest request)
			throws Exception {
		Iterator<String> itr = request.getFileNames();
		MultipartFile mpf = null;

		String docFile = null;
		if (itr.hasNext()) {
			mpf = request.getFile(itr.next());
			docFile = mpf.getOriginalFilename(); // 파일명
		}
		
		// Null when the request carries no file; otherwise it is the client's original file name.
		return docFile;
	}
	
	@Override
	public String resolveTemplateFilePath(String templateKey) throws Exception {
		// 템플릿 폴더 (server.properties.file-jxls-template-path) 의 <templateKey>.xlsx
		return new File(ServerPropertiesAccessor.getFileJxlsTemplatePath(), templateKey + ".xlsx").getAbsolutePath();
	}


	@Override
	public JSONArray readHeaderExcelFile(String filePath, int readRowNum) throws IOException {
		ExcelReadOption ro = new ExcelReadOption();
		ro.setFilePath(filePath);
		// readRowNum is one-based, so 1 reads from the first row.
		ro.setStartRow(readRowNum);

		return ExcelRead.readJSONArray(ro);
	}


	@Override
	public void writeHeaderExcelFile(HttpServletResponse response, File file, JSONArray jsonArray) throws IOException  {
		XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(file));
		Cell cell = null;
		// If the sheet has no row 0, getRow returns null, so every createCell below throws inside
		// the try and the workbook is sent unchanged.
		XSSFRow row = wb.getSheetAt(0).getRow(0);

		for(int k = 0 ; k < jsonArray.length() ; k++) {
			try {
				JSONObject input = jsonArray.getJSONObject(k);
				// Element k goes to column k, replacing any cell there.
				// [{"interpreter":"Date"},{"interpreter":"Name"}] sets A1 to Date and B1 to Name.
				// An element without interpreter writes an empty string, and a non-object element
				// leaves its column alone.
				cell = row.createCell(k);
				cell.setCellValue(input.optString("interpreter"));
			} catch (Exception e) {
			}					
		}							

		response.setContentType("application/octet-stream");
		// The download is always named temp.xlsx, whatever template was used.
		response.setHeader("Content-Disposition", "attachment; filename=temp.xlsx");

		OutputStream os = response.getOutputStream();
		wb.write(os);
		// Closing the workbook also closes the file stream it was read from, so the caller can delete the file.
		wb.close();
	}


	@Override
	public OutputStream readWriteHeaderTemplateFileOutputStream(String templateFileKey) throws Exception {
		return null;
	}


	@Override
	public FileInputStream readUploadTemplateFileInputStream(MultipartHttpServletRequest request) throws Exception {
		return null;
	}

	@Override
	public FileInputStream getFileInputStream(MultipartHttpServletRequest mRequest) throws IOException {		
		Iterator<String> itr = mRequest.getFileNames();			
		MultipartFile mpf = null;
		if (itr.hasNext()) {
			mpf = mRequest.getFile(itr.next());
		}

		// The copy is deleted at JVM exit, and the returned stream is left open for the caller.
		// With no uploaded file, mpf stays null and mpf.getInputStream() throws
		// NullPointerException.
		File tempFile = File.createTempFile("stream2file", ".tmp");
		tempFile.deleteOnExit();
		try (InputStream in = mpf.getInputStream(); FileOutputStream out = new FileOutputStream(tempFile)) {
			IOUtils.copy(in, out);
		}
		return new FileInputStream(tempFile);
	}

	public List<String> readTableJSONObjectToListString(String key) throws Exception {
		JSONObject json = readTableJSONObject(key);
		
		// The value under columns must be a JSON array of strings for Gson to build the list.
		JSONArray array = json.optJSONArray("columns");
				
		Gson gson = new Gson();
		return gson.fromJson(array.toString(), new TypeToken<ArrayList<String>>() {
		}.getType());
	}
	
	public JSONObject readTableJSONObject(String key) throws UnsupportedEncodingException {
		JSONObject result = null;
		
		// A relative resource name resolves against the controller's package, so this is
		// table.json in com/s3s/sfp/support/excel on the classpath.
		InputStream is = ExcelUploadAndDownloadController.class.getResourceAsStream("table.json");
		
		BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		try {		
			StringBuffer buffer = new StringBuffer();
			
			String line = br.readLine();
			while (line != null) {
				buffer.append(line);
				line = br.readLine();
			}
			br.close();
			String contents = buffer.toString();		
			JSONObject json = new JSONObject(contents);		
			// The whole file is read and parsed on each call. The result is null when the key is
			// missing, its value is not an object, or parsing or reading fails, since those errors
			// are only printed.
			result = json.optJSONObject(key);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
		return result;
	}
}
