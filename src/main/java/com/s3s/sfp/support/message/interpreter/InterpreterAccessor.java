/*
 * Static front for the registered Interpreter. The overloads fill in an empty domain. The
 * four-argument interpret resolves the language, prefixes the domain onto the word and delegates
 * to the instance set by the Interpreter constructor or the bean configuration. The suffix getters
 * and getTableJSONObject read the same shared instance.
 */
package com.s3s.sfp.support.message.interpreter;

import com.s3s.sfp.settings.accessor.ServerPropertiesAccessor;
import com.s3s.sfp.support.sheet.CellNotFoundException;
import com.s3s.sfp.support.sheet.RowNotFoundException;
import com.s3s.sfp.support.sheet.Sheet;

import java.util.Locale;

import org.json.JSONObject;
import org.springframework.context.i18n.LocaleContextHolder;

public class InterpreterAccessor {
    private static Interpreter interpreter;

    public static void setInterpreter(Interpreter interpreter) {
        InterpreterAccessor.interpreter = interpreter;
    }

    public static String interpret(String word) throws Exception {
        return interpret(word, null, null);
    }

    /**
     * The second argument is the suffix type (full or short), not the language.
     */
    public static String interpret(String word, String suffixType) throws Exception{
        return interpret(word, null, suffixType);
    }

    public static String interpret(String word, String language, String suffixType) throws RowNotFoundException, CellNotFoundException{
        return interpret("", word, language, suffixType);
    }

    public static String interpret(String domain, String word, String language, String suffixType) throws RowNotFoundException, CellNotFoundException{
        String searchWord = word;
        // When no language is passed, the value from ServerPropertiesAccessor.getLocale() is
        // assigned last, so it decides the column name.
        if (language == null || language.length() == 0) {
            Locale locale = LocaleContextHolder.getLocale();
            language = locale.getLanguage();
            language = ServerPropertiesAccessor.getLocale();
        }

        // Domain "menu" and word "save" give the row key "menu.save"; a domain that is blank after
        // trimming is ignored.
        if (domain != null) {
            domain = domain.trim();
            if (domain.length() > 0) {
                searchWord = domain + "."  + word;
            }
        }
        return interpreter.interpret(searchWord, language, suffixType);
    }

    public static Locale getLocale() {
        return LocaleContextHolder.getLocale();
    }


    /**
     * These read the registered interpreter, so one must have been set first.
     */
    public static String getSuffixFull() {
        return interpreter.getSuffixFull();
    }

    public static String getSuffixShort() {
        return interpreter.getSuffixShort();
    }

    /**
     * Returns null when nothing is registered (a failed build throws).
     */
    public static JSONObject getTableJSONObject() {
        Interpreter interpreter = InterpreterAccessor.interpreter;
        if(interpreter==null) return null;
        Sheet sheet = interpreter.getSheet();
        if(sheet==null) return null;

        return sheet.toJSONObject();
    }

}
