package com.s3s.sfp.support.message.phrase;

import com.s3s.sfp.support.sheet.CellNotFoundException;
import com.s3s.sfp.support.sheet.RowNotFoundException;
import com.s3s.sfp.support.sheet.Sheet;
import com.s3s.sfp.support.sheet.SheetFactory;
import com.s3s.sfp.support.sheet.SheetWrapperIF;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds one message sheet. Rows are keyed by the "domain" and "key" columns, and the other header
 * names are language codes that make() uses as cell names.
 */
public class Phrase implements SheetWrapperIF{
	/** Logger */
	private static final Logger logger = LoggerFactory.getLogger(Phrase.class);
	
	/** sheet 경로 */
	private String sheetLocation;
	
	/** sheet */
	private Sheet sheet;
	
	/**
	 * Constructor
	 *
	 * @param sheetLocation
	 * @throws Exception
	 * Initialize this object specified parameters.
	 */
	public Phrase(String sheetLocation) throws Exception {
		try {
			logger.debug("sheetLocation => " + sheetLocation);
			
			// The key columns must be known before the sheet is built, because SheetFactory
			// indexes rows by them while reading.
			String tableKey = resolvePrimaryKey();
			
			//엑셀에서 기준이 되는 컬럼
			this.sheet = SheetFactory.build(sheetLocation, tableKey);
			
			// Reached only when the build did not throw. The last Phrase registered here is the
			// one PhraseAccessor uses.
			PhraseAccessor.setPhrase(this);
		} catch (Exception e) {
			// Rethrown, so no Phrase is left without its sheet.
			e.printStackTrace();
			throw e;
		}
	}
	
	
	/**
	 * 키(key)값이 될 열 이름.
	 * @return
	 */
	public String resolvePrimaryKey(){
		// 엑셀에서 기준이 되는 컬럼
		// A comma-separated column list. With domain "common" and key "save", the row key becomes
		// "common.save".
		return "domain, key";
	}
	
	
	@Override
	public Sheet getSheet() {
		return this.sheet;
	}
	
	public void setSheetLocation(String sheetLocation) {
		this.sheetLocation = sheetLocation;
		logger.debug("sheetLocation => " + this.sheetLocation);
	}
	
	
	
	/**
	 * @param rowKey
	 * @param language the name of the cell
	 * @param param
	 * @return
	 * @throws RowNotFoundException,
	 * CellNotFoundException,
	 * Exception
	 */
	public String make(String rowKey, String language, String param)
			throws RowNotFoundException, CellNotFoundException, Exception {
		Map<String, String> rowMap = this.sheet.getRecord(rowKey);
		
		// A missing record or a missing language column gives null here, not an exception.
		if(rowMap == null) {
			return null;
		}
		
		//컬럼(테이블의 쎌)이름
		String cellKey = language; 
				
		if(rowMap.containsKey(cellKey) == false) {
			return null;
		}
		
		String message = rowMap.get(cellKey);
		
		// Without params, placeholders such as {no} stay in the text as written.
		if(param != null) {
			JSONObject json = parmasToJSONObject(param);
			message = binding(message, json);
		}
		return message;
	}
	
	
	
	/**
	 * params 를 JSON 으로 변환
	 * */
	public JSONObject parmasToJSONObject(String param) {
		JSONObject json = new JSONObject();
		
		if(param != null) {
			param = param.trim();
			// Expects "name:value, name:value". For example, "no: 3, count: 2" gives
			// {"no":"3","count":"2"}. An entry without a colon is skipped, and any text after a second
			// colon is dropped.
			String[] paramArray = param.split("\\,");
			
			for(String text : paramArray) {
				text = text.trim();
				String[] textArray = text.split("\\:");
				try {
					// For a repeated name, the later value replaces the earlier one.
					json.put(textArray[0].trim(), textArray[1].trim());
				} catch (JSONException | ArrayIndexOutOfBoundsException e) {	}
			}
		}
		return json;
	}
	
	

	/**
	 * binding text with params
	 * */
	public String binding(String text, JSONObject params) throws Exception {
		StringBuffer sb = new StringBuffer();

		try {
			// \w matches only letters, digits and underscore, so "{user-id}" is not treated as a
			// placeholder.
			String regexp = "\\{\\w+\\}";
			Pattern pattern = Pattern.compile(regexp);
			Matcher matcher = pattern.matcher(text);
			
			//텍스트(schedule-notification-no {no})에서 {no}을 찾아 취해짐
			//pattern 이 일치하면 true
			while (matcher.find()) {
				String propertyName = matcher.group();
				
				String key = propertyName.replaceAll("\\{", "").replaceAll("\\}", "");
				
				// This is true for an absent name or a JSON null. One unbound placeholder fails
				// the whole message.
				if (params.isNull(key)) {
					logger.error("params 에서 " + key +  "에 해당하는 바인딩 값을 찾을 수 없습니다." );
					throw new Exception();
				}
				
				else {
					String bindStr = params.optString(key);
					
					//appendReplacement() 는 match 된 string 을 replace 인자 값으로 대체 후
					//지정한 StringBuffer 객체(sb)에 추가
					matcher.appendReplacement(sb, Matcher.quoteReplacement(bindStr));
				}
			}
			
			//이 메소드는 주어진 위치부터 남아 있는 입력 값을 주어진 문자열(StringBuffer sb)에 추가
			matcher.appendTail(sb);
			
		}catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}catch (Exception e) {
			throw e;
		}
		
		return sb.toString();
	}
}
