/*
 * Fills an Excel template with Jxls and streams the result as a file download. Callers set the
 * template file path and the download name, and put values into the model map. execute opens the
 * template and builds the areas defined by its cell comments. It hands these, with a Context built
 * from the model, to the subclass's process, then sets the headers and writes the output.
 */
package com.s3s.sfp.web.excel;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jxls.area.Area;
import org.jxls.builder.AreaBuilder;
import org.jxls.builder.xls.XlsCommentAreaBuilder;
import org.jxls.common.Context;
import org.jxls.transform.Transformer;
import org.jxls.util.TransformerFactory;

public abstract class Jxls2View {
    /** content type 설정 */
	private static final String CONTENT_TYPE = "application/vnd.ms-excel";

    /** 엑셀 템플릿 파일 경로 */
    protected String templateExcelPath;

    /** 엑셀 파일명 */
    protected String excelName;

    /**
     * Keys become the names the template's expressions refer to.
     */
    protected Map<String, Object> model = new HashMap<>();
    
    public Jxls2View() {
    }

    /**
     * 엑셀 템플릿 파일 경로를 설정한다.
     *
     * @param templateExcelPath 엑셀 템플릿 파일 경로
     */
    public void setTemplateExcelPath(String templateExcelPath) {
        this.templateExcelPath = templateExcelPath;
    }

    /**
     * 엑셀 파일명을 설정한다.
     *
     * @param excelName 엑셀 파일명
     */
    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }
    
    public void addModel(String key, Object value) {
    	this.model.put(key, value);
    }
    public Object getModel(String key) {
    	return this.model.get(key);
    }

    private Context buildContext() {
    	return new Context(model);
    }
 
    public void execute(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The template path is read as a filesystem path, not from the classpath; both streams are
        // closed when execute ends.
        try (InputStream is = new BufferedInputStream(new FileInputStream(templateExcelPath));
             OutputStream os = response.getOutputStream()) {
        	Transformer transformer = TransformerFactory.createTransformer(is, os);
   	    	AreaBuilder areaBuilder = new XlsCommentAreaBuilder(transformer);
   	    	List<Area> xlsAreaList = areaBuilder.build();
   	    	
    	    Context context = buildContext();
    	    process(xlsAreaList,context);
    	    
    	    // Headers are set before transformer.write, since writing may commit the response.
    	    excelName = URLEncoder.encode(excelName, "UTF-8");
            response.setContentType(CONTENT_TYPE);
            response.setHeader("Content-Disposition", "attachment; filename=" + excelName + ".xlsx");
    	    
            transformer.write();
    	    
        } catch (Exception e) {
            throw e;
        }
    }
    
    /**
     * Receives the areas read from the template and the model context; whatever it applies to the
     * transformer is what transformer.write sends.
     */
    public abstract void process(List<Area> xlsAreaList,Context context) throws Exception;
}
