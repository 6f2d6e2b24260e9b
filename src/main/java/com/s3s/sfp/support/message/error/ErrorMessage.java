/*
 * Loads a sheet of message templates and turns a row key, a language column and an optional
 * parameter string into a finished message. The constructor builds the sheet through SheetFactory
 * and registers the instance with ErrorMessageAccessor, which is the static entry point callers
 * use. make looks up the row and the language cell. When parameters are given, parmasToJSONObject
 * parses them and binding puts them into the template's {name} placeholders.
 */
package com.s3s.sfp.support.message.error;

import com.s3s.sfp.support.sheet.CellNotFoundException;
import com.s3s.sfp.support.sheet.RowNotFoundException;
import com.s3s.sfp.support.sheet.Sheet;
import com.s3s.sfp.support.sheet.SheetFactory;
import com.s3s.sfp.support.sheet.SheetWrapperIF;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorMessage implements SheetWrapperIF {
    private static final Logger logger = LoggerFactory.getLogger(ErrorMessage.class);

    private String sheetLocation;
    private Sheet sheet;

    /**
     * Any Exception during the build is printed and rethrown, so no object is left without its
     * sheet.
     */
    public ErrorMessage(String sheetLocation)  throws Exception {
        try {
            logger.debug("sheetLocation => " + sheetLocation);
            // SheetFactory receives the column list from resolvePrimaryKey as the table key for
            // building the sheet.
            String tableKey = resolvePrimaryKey();
            this.sheet = SheetFactory.build(sheetLocation, tableKey);
            // Because the constructor registers the instance, the most recently constructed
            // instance is the one the static accessor uses.
            ErrorMessageAccessor.setErrorMessage(this);
        }catch(Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    public String resolvePrimaryKey() {
        return "domain, key";
    }

    @Override
    public Sheet getSheet() {
        return sheet;
    }

    public void setSheetLocation(String sheetLocation) {
        this.sheetLocation = sheetLocation;
        logger.debug("sheetLocation => " + this.sheetLocation);
    }

    public String make(String rowKey, String language, String param) throws RowNotFoundException, CellNotFoundException, Exception{
        Map<String, String> rowMap = this.sheet.getRecord(rowKey);
        // A missing row raises RowNotFoundException and a missing language column raises
        // CellNotFoundException, so this method never returns null for either case.
        if(rowMap==null){
            throw new RowNotFoundException(rowKey+" 해당하는 Row를 찾을 수 없습니다. ");
        }
        String cellKey = language;
        if(!rowMap.containsKey(cellKey)){
            throw new CellNotFoundException(rowKey + " Row에서 " + cellKey + " 해당하는 값을 찾을 수 없습니다. ");
        }
        String message = rowMap.get(cellKey);
        // With a null param the template comes back unchanged, placeholders included.
        if(param != null){
            JSONObject json = parmasToJSONObject(param);
            message = binding(message, json);
        }
        return message;
    }

    /**
     * Parses a string like "name: value, other: x" into a JSONObject by splitting on commas, then
     * on colons, and trimming each part. A piece with no colon throws
     * ArrayIndexOutOfBoundsException and is skipped without notice. A value holding a colon keeps
     * only the text before that colon ("a:b:c" gives a=b). A repeated name keeps its last value.
     */
    public JSONObject parmasToJSONObject(String param){
        JSONObject json = new JSONObject();
        if(param != null){
            param = param.trim();
            String [] paramArray = param.split("\\,");
            String [] textArray;
            for(String text : paramArray){
                try {
                    text = text.trim();
                    textArray = text.split("\\:");
                    json.put(textArray[0].trim(), textArray[1].trim());
                }catch(Exception e){
                }
            }
        }
        return json;
    }

    /*
     * Replaces each {name} placeholder in text with the matching value from params.
     */
    public String binding(String text, JSONObject params) throws Exception {
        StringBuffer sb = new StringBuffer();

        try {
            String regexp = "\\{\\w+\\}";
            Pattern pattern = Pattern.compile(regexp);
            Matcher matcher = pattern.matcher(text);
            // For the template "Limit {max} exceeded" and params {"max":"10"}, the loop matches
            // "{max}", strips the braces to "max" and appends "Limit 10"; appendTail then adds "
            // exceeded".
            while (matcher.find()) {
                String propertyName = matcher.group();
                String key = propertyName.replaceAll("\\{","").replaceAll("\\}","");
                // isNull is true both for an absent name and for a JSON null value. Either one
                // logs the name and aborts the whole binding with a bare Exception.
                if(params.isNull(key)){
                    logger.error("params 에서 "+key+"에 해당하는 바인딩 값을 찾을 수 없습니다.");
                    throw new Exception();
                }
                String bindStr = params.optString(key);
                // quoteReplacement keeps $ and backslashes in values literal instead of treating
                // them as group references.
                matcher.appendReplacement(sb, Matcher.quoteReplacement(bindStr));
            }
            matcher.appendTail(sb);

        } catch(ArrayIndexOutOfBoundsException e) {
            throw e;
        }catch(Exception e) {
            throw e;
        }
        return sb.toString();
    }
}
