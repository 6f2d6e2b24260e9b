/*
 * Holds a sheet of translated words and returns the text for a row key in one language and one
 * length variant. The constructor builds the sheet via SheetFactory with the column list from
 * resolvePrimaryKey and registers itself with InterpreterAccessor. interpret picks the column by
 * joining the language, the separator and a suffix. The separator and the full and short suffixes
 * held here therefore decide which column names are read.
 */
package com.s3s.sfp.support.message.interpreter;

import com.s3s.sfp.support.sheet.CellNotFoundException;
import com.s3s.sfp.support.sheet.RowNotFoundException;
import com.s3s.sfp.support.sheet.Sheet;
import com.s3s.sfp.support.sheet.SheetFactory;
import com.s3s.sfp.support.sheet.SheetWrapperIF;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Interpreter implements SheetWrapperIF {
    private static final Logger logger = LoggerFactory.getLogger(Interpreter.class);

    private String sheetLocation;
    /**
     * The separator and suffixes form column names like "en.full" and "en.short"; changing them
     * affects every later lookup.
     */
    private String seperator = ".";
    private String suffixFull = "full";
    private String suffixShort = "short";
    private Sheet sheet;

    /**
     * A failed build is printed and rethrown, so no interpreter is left without its sheet.
     */
    public Interpreter(String sheetLocation)  throws Exception {
        try {
            String tableKey = resolvePrimaryKey();
            logger.info("sheetLocation => " + sheetLocation);
            this.sheet = SheetFactory.build(sheetLocation, tableKey);
            // The latest constructed interpreter becomes the one InterpreterAccessor uses.
            InterpreterAccessor.setInterpreter(this);
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public Sheet getSheet() {
        return sheet;
    }

    public void setSheetLocation(String sheetLocation) {
        this.sheetLocation = sheetLocation;
        logger.info("sheetLocation => " + this.sheetLocation);
    }

    public String getSeperator() {
        return seperator;
    }

    public void setSeperator(String seperator) {
        this.seperator = seperator;
    }

    public String getSuffixFull() {
        return suffixFull;
    }

    public void setSuffixFull(String suffixFull) {
        this.suffixFull = suffixFull;
    }

    public String getSuffixShort() {
        return suffixShort;
    }

    public void setSuffixShort(String suffixShort) {
        this.suffixShort = suffixShort;
    }

    public String resolvePrimaryKey() {
        return "domain, key";
    }


    /**
     * Unlike ErrorMessage.make, a missing row or missing column yields null instead of an
     * exception.
     */
    public String interpret(String rowKey, String language, String suffixType) throws RowNotFoundException, CellNotFoundException{
        // A null or empty suffix falls back to the full form.
        if(suffixType == null || suffixType.length() == 0) suffixType = suffixFull;
        Map<String, String> rowMap = sheet.getRecord(rowKey);
        if(rowMap == null) return null;
        // Language "ko" with the default separator and suffix gives the cell key "ko.full".
        String cellKey = language + seperator + suffixType;
        if(!rowMap.containsKey(cellKey)) return null;
        return rowMap.get(cellKey);
    }

}
