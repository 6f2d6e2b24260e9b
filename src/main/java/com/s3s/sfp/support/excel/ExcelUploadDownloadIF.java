package com.s3s.sfp.support.excel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * Contract used by the Excel controller for template download and upload.
 */
public interface ExcelUploadDownloadIF {
	
	/**
	 * FormData 데이터에 출력대상 템플릿 파일키가 있어야 함
	 * @param request
	 * @return 템플릿 파일키 (templateKey)
	 * @throws Exception
	 */
	String resolveTemplateKey(HttpServletRequest request) throws Exception;

	/**
	 * FormData 데이터에 엑셀 파일이 있어야한다
	 * @param request
	 * @return 엑셀 파일명
	 * @throws Exception
	 */
	String resolveTemplateKey(MultipartHttpServletRequest request) throws Exception;
	
	/**
	 * 
	 * @param templateKey 파일키
	 * @return 디스크상 실제파일 경로
	 * @throws Exception
	 */
	String resolveTemplateFilePath(String templateKey) throws Exception;
	
	/**
	 * 파일 경로 지정한 엑셀 파일의 헤더정보 읽기
	 * @param filePath 엑셀 파일 경로
	 * @param readRowNum 읽기 시작할 row
	 * @return 셀 comment 를 JSON 객체로 읽은 JSONArray
	 * @throws IOException
	 */
	JSONArray readHeaderExcelFile(String filePath, int readRowNum) throws IOException;
	
	/**
	 * comment 정보를 가진 파일에 데이터 쓰기
	 * @param response
	 * @param file
	 * @param jsonArray
	 * @throws IOException
	 */
	void writeHeaderExcelFile(HttpServletResponse response, File file, JSONArray jsonArray) throws IOException;

	/**
	 * templateFileKey - formData에서 파일키 읽기
	 * @param templateFileKey
	 */
	OutputStream readWriteHeaderTemplateFileOutputStream(String templateFileKey) throws Exception;
	
	/**
	 * formData에서 엑셀 데이터 읽기 
	 * @param request
	 */
	FileInputStream readUploadTemplateFileInputStream(MultipartHttpServletRequest request) throws Exception;
	
	/**
	 * Returns a stream over a temporary copy of the first uploaded file; the caller is responsible
	 * for closing it.
	 */
	FileInputStream getFileInputStream(MultipartHttpServletRequest mRequest) throws IOException;
}
