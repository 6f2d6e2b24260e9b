/*
 * Custom JSP tag that translates a word within a domain into the page language through
 * InterpreterAccessor, choosing between the accessor's full and short suffix forms. doTag first
 * settles the language, then derives the suffix type from the abbr attribute, and then calls
 * interpret. It prints the translation, or the word unchanged when there is none. Every exception
 * is rethrown inside a JspException.
 */
package com.s3s.sfp.support.tag;

import com.s3s.sfp.support.message.interpreter.InterpreterAccessor;
import com.s3s.sfp.support.sheet.CellNotFoundException;
import com.s3s.sfp.support.sheet.RowNotFoundException;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.servlet.support.RequestContextUtils;

public class InterpreterTag extends SimpleTagSupport {
	private static final Logger logger = LoggerFactory.getLogger(InterpreterTag.class);

	private String domain;
	private String word;
	private String language;
	private String abbr;
	
	public void setDomain(String domain) {
		this.domain = domain;
	}
	
	public void setWord(String word) {
		this.word = word;
	}
	
	public void setLanguage(String language) {
		this.language = language;
	}
	
	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}
	
	public Locale getLocale() {
		return LocaleContextHolder.getLocale();
	}
	
	@Override
	public void doTag() throws JspException, IOException {
		try {

			PageContext pageContext = (PageContext) getJspContext();
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			
			// An empty or missing language attribute is replaced by the request locale's language
			// code, falling back to the accessor's default locale, so en_US gives "en".
			if(this.language == null || language.length() < 1) {
				Locale locale = RequestContextUtils.getLocale(request);
				if( locale == null) {
					locale = InterpreterAccessor.getLocale();
				}
			
				language = locale.getLanguage();
			}
							
			// The full form is the default; only the abbr checks below switch to the short form.
			String suffixType = InterpreterAccessor.getSuffixFull();
			
			
			// abbr is trimmed before the second length test, so a whitespace-only value such as "
			// " leaves the full form in place. "*" selects the short form for every language. Any
			// other value is a comma-separated list matched case-insensitively against the
			// resolved language. For example, abbr "en, JA" gives the short form for "ja" and the
			// full form for "ko".
			if(abbr != null && abbr.length() > 0) {
				
				abbr = abbr.trim();
				if(abbr.length() > 0 ) {

					// 약어처리 제한언어 
					if(abbr.equals("*")) {
						suffixType = InterpreterAccessor.getSuffixShort();
					} else {
						String[] abbrArray = abbr.split(",");
						if(abbrArray != null && abbrArray.length > 0) {
							for(String value : abbrArray) {
								value = value.trim();
								if(value.equalsIgnoreCase(language)) {
									suffixType = InterpreterAccessor.getSuffixShort();
									break;
								}
							}
						}
					}

				}
				
			}
			
			
			String result = InterpreterAccessor.interpret(domain, word, language, suffixType);
			
			if(result == null) {
				// 용어집에 없는 단어가 나오면 원래 단어로 출력
				getJspContext().getOut().print(word);
			} else {
				getJspContext().getOut().print(result);
			}
			
		} catch (RowNotFoundException e) {
			e.printStackTrace();
			throw new JspException(e);
		} catch (CellNotFoundException e) {
			e.printStackTrace();
			throw new JspException(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new JspException(e);
		}
	}
}
