/*
 * Exposes the most recently registered Phrase through static methods, so callers can look up a
 * message without holding the instance. Every make overload ends in the four-argument form. That
 * form fills in the language from the current Spring locale when none is given, joins a non-blank
 * domain to the key with a dot, and asks the Phrase for that row and language column.
 * getTableJSONObject returns the whole sheet as JSON, or null before any Phrase is registered.
 */
package com.s3s.sfp.support.message.phrase;

import com.s3s.sfp.support.sheet.CellNotFoundException;
import com.s3s.sfp.support.sheet.RowNotFoundException;
import com.s3s.sfp.support.sheet.Sheet;

import java.util.Locale;

import org.json.JSONObject;
import org.springframework.context.i18n.LocaleContextHolder;

public class PhraseAccessor {
	/**
	 * Shared static state: each setPhrase call replaces the previous instance, and every lookup
	 * reads this field.
	 */
	private static Phrase phrase;
	
	public static void setPhrase(Phrase phrase) {
		PhraseAccessor.phrase = phrase;
	}
	
	public static String make(String key) throws Exception {
		return make(key, null, null);
	}
	
	
	public static String make(String key, String params) throws Exception {
		return make(key, null, params);
	}
	
	
	public static String make(String key, String language, String params) throws Exception {
		// An empty domain leaves the key alone as the row key, because the domain check below
		// ignores blank text.
		return make("", key, language, params);
	}
	
	
	
	/**
	 * @param domain
	 * @param key
	 * @param language
	 * @param param
	 * @return
	 * @throws RowNotFoundException, CellNotFoundException, Exception
	 */
	public static String make(String domain, String key, String language, String param) 
			throws RowNotFoundException, CellNotFoundException, Exception {
		String searchWord = key;
		String result = "";
		
		try {
			if(phrase == null) {
				throw new Exception("messageMaker is Null");
			}
			
			// For example, a Korean locale gives "ko", which must match a column header in the
			// sheet.
			if(language == null || language.length() == 0) {
				Locale locale = LocaleContextHolder.getLocale();
				language = locale.getLanguage();
			}
			
			// With domain " common " and key "save", the row key becomes "common.save"; a null or
			// blank domain keeps just "save".
			if(domain != null) {
				domain = domain.trim();
				if(domain.length() > 0)
					searchWord = domain + "." + key;
			}
			
			// Phrase.make returns null when the row or the language column is absent, so the
			// result can be null.
			result = phrase.make(searchWord, language, param);
		} catch (RowNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (CellNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
		
		return result;
		
	}
	
	
	public static JSONObject getTableJSONObject() {
		Phrase messageMaker = PhraseAccessor.phrase;
		
		if(messageMaker == null) {
			return null;
		}

		Sheet sheet = messageMaker.getSheet();
		if(sheet == null) {
			return null;
		}
		
		return sheet.toJSONObject();
	}
	
	public static Locale getLocale() {
		return LocaleContextHolder.getLocale();
	}
	
}
