package com.s3s.sfp.web.excel;

import java.net.URLEncoder;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.servlet.view.document.AbstractXlsxView;

/**
 * <pre>
 * 보통 컨트롤러에서 엑셀을 호출할 떄 ModelAndView 객체를 생성하고
 * excel 파일명과 출력할 data를 생성해서 객체에 담고 return 한다.
 *
 * public ModelAndView excelDown() {
 *   ModelAndView mav = new ModelAndView("TempOrderSampleExcelView");
 *   Map<String, Object> map = ExcelViewHelper.generateMap(new HashMap<>(), "TempOrder샘플", aa);
 *   mav.addAllObjects(map);
 *   return mav;
 * }
 * aa : data
 * TempOrderSampleExcelView : Excel 클래스 package 포함하여 명시
 * </pre>
 */
public abstract class AbstractExcelView extends AbstractXlsxView {
    @Override
    protected void buildExcelDocument(Map<String, Object> map, Workbook workbook, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String excelName = ExcelViewHelper.getExcelFileName(map);
        Sheet worksheet = null;

        excelName = URLEncoder.encode(excelName, "UTF-8");

        // The sheet takes the plain name; only the download header carries the encoded one.
        worksheet = workbook.createSheet(ExcelViewHelper.getExcelFileName(map) +"WorkSheet");
        generateSheet(map, worksheet);

        response.setContentType(getContentType());
        response.setHeader("Content-Disposition", "attachment; filename=" + excelName + ".xlsx");
    }

    /*
        객체를 실제로 엑셀을 작성하는 부분에 접근시켜
        구현한다.
     */
    public abstract void generateSheet(Map<String, Object> map, Sheet worksheet) throws Exception;
}
