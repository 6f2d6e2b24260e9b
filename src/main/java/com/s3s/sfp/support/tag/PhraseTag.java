/*
 * Custom JSP tag that prints a phrase looked up by key through PhraseAccessor, with an optional
 * parameter. The language comes from the tag attribute or, failing that, from the request locale's
 * language. Unlike the error message tag, it prints the key itself when the lookup yields nothing.
 * Failures are rethrown inside a JspException.
 */
package com.s3s.sfp.support.tag;

import com.s3s.sfp.support.message.phrase.PhraseAccessor;
import com.s3s.sfp.support.sheet.CellNotFoundException;
import com.s3s.sfp.support.sheet.RowNotFoundException;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.servlet.support.RequestContextUtils;

public class PhraseTag extends SimpleTagSupport {  
	private static final Logger logger = LoggerFactory.getLogger(PhraseTag.class);
	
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
	
	public Locale getLocale() {
		return LocaleContextHolder.getLocale();
	}
	
	@Override
	public void doTag() throws JspException, IOException {
		try {
			PageContext pageContext = (PageContext) getJspContext();
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			
			// A null or empty attribute resolves to the request locale's language, or the
			// accessor's default, so en_US gives "en".
			if(this.language == null || language.length() < 1) {
				Locale locale = RequestContextUtils.getLocale(request);
				if( locale == null) {
					locale = PhraseAccessor.getLocale();
				}
			
				language = locale.getLanguage();
			}
			
			String result = PhraseAccessor.make(key, language, param);
			
			// A null or empty phrase makes the raw key visible instead; a missing "btn.save" entry
			// prints "btn.save".
			if(StringUtils.isNotEmpty(result)) {
				getJspContext().getOut().print(result);
			} else {
				getJspContext().getOut().print(key);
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
