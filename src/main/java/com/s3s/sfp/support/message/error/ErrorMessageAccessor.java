/*
 * Static front for the registered ErrorMessage. Callers pass a key and an optional domain,
 * language and parameters. The four-argument make fills in the language from the current locale,
 * prefixes the domain and delegates to ErrorMessage.make. The shared instance is set by the
 * ErrorMessage constructor and again by the bean configuration; getTableJSONObject exposes the
 * same instance's sheet as JSON.
 */
package com.s3s.sfp.support.message.error;

import com.s3s.sfp.support.sheet.CellNotFoundException;
import com.s3s.sfp.support.sheet.RowNotFoundException;
import com.s3s.sfp.support.sheet.Sheet;

import java.util.Locale;

import org.json.JSONObject;
import org.springframework.context.i18n.LocaleContextHolder;

public class ErrorMessageAccessor {
    private static ErrorMessage errorMessage;

    public static void setErrorMessage(ErrorMessage errorMessage) {
        ErrorMessageAccessor.errorMessage = errorMessage;
    }

    public static String make(String key) throws Exception{
        return make(key, null, null);
    }

    /**
     * The second argument is the parameter string, not a language; the language falls back to the
     * current locale.
     */
    public static String make(String key, String params) throws Exception{
        return make(key, null, params);
    }
    public static String make(String key, String language, String params) throws Exception{
        // An empty domain means the key is looked up on its own.
        return make("", key, language, params);
    }

    public static String make(String domain, String key, String language, String param) throws RowNotFoundException, CellNotFoundException, Exception{
        String searchWord = key;
        try {
            if (errorMessage == null) {
                throw new Exception("ErrorMessageMaker is Null");
            }
            // With no language given, the locale's language code (for example "ko" or "en")
            // selects the column.
            if (language == null || language.length() == 0) {
                Locale locale = LocaleContextHolder.getLocale();
                language = locale.getLanguage();
            }

            // Domain "user" and key "E001" become the row key "user.E001"; a blank or
            // whitespace-only domain leaves the key as is.
            if (domain != null) {
                domain = domain.trim();
                if (domain.length() > 0) {
                    searchWord = domain + "." + key;
                }
            }
            return errorMessage.make(searchWord, language, param);
        }catch(RowNotFoundException e){
            e.printStackTrace();
            throw e;
        }catch(CellNotFoundException e){
            e.printStackTrace();
            throw e;
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Returns null when nothing is registered (a failed build throws).
     */
    public static JSONObject getTableJSONObject() {
        ErrorMessage messageMaker = errorMessage;
        if(messageMaker==null) return null;
        Sheet sheet = messageMaker.getSheet();
        if(sheet==null) return null;

        return sheet.toJSONObject();
    }


    public static Locale getLocale() {
        return LocaleContextHolder.getLocale();
    }
}
