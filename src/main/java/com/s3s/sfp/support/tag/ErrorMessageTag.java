/*
 * Custom JSP tag that prints an error message looked up by key through ErrorMessageAccessor, with
 * an optional parameter. The container calls the setters with the tag's attributes before doTag
 * runs. doTag settles the language, asks the accessor to build the text, writes it to the page,
 * and wraps any failure in a JspException.
 */
package com.s3s.sfp.support.tag;

import com.s3s.sfp.support.message.error.ErrorMessageAccessor;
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

public class ErrorMessageTag extends SimpleTagSupport {
	private static final Logger logger = LoggerFactory.getLogger(ErrorMessageTag.class);

	private String key;
	private String param;
	private String language;
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public void setLanguage(String language) {
		this.language = language;
	}
	
	public void setParam(String param) {
		this.param = param;
	}
	
	/**
	 * Returns Spring's thread-bound locale; doTag does not use it and resolves the language from
	 * the request instead.
	 */
	public Locale getLocale() {
		return LocaleContextHolder.getLocale();
	}
	
	@Override
	public void doTag() throws JspException, IOException {
		try {
			PageContext pageContext = (PageContext) getJspContext();
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			
			// Only a null or empty language attribute triggers resolution, so a given value such
			// as "ko" passes through unchanged. Otherwise the locale comes from Spring's request
			// resolver, falling back to the accessor's default. Only the language code is kept, so
			// Locale en_US becomes "en".
			if(this.language == null || language.length() < 1) {
				Locale locale = RequestContextUtils.getLocale(request);
				if( locale == null) {
					locale = ErrorMessageAccessor.getLocale();
				}
			
				language = locale.getLanguage();
			}
			
			String result = ErrorMessageAccessor.make(key, language, param);
			
			getJspContext().getOut().print(result);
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
