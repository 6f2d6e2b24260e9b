/*
 * Builds the Phrase bean from the spreadsheet at the configured classpath location. It then writes
 * the same table as a JavaScript file under the web application's real path, so client scripts can
 * read it as a global Phrase variable. phrase() resolves that output path through servletContext,
 * so setServletContext must have run first. When the spreadsheet resource does not exist, a Phrase
 * with an empty path is returned early and no script is written. The configuration is not loaded
 * while the junit profile is active.
 */
package com.s3s.sfp.support.message.phrase;

import com.s3s.sfp.settings.accessor.ConfigPropertiesAccessor;

import java.io.File;

import javax.annotation.PostConstruct;
import javax.servlet.ServletContext;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.core.io.ClassPathResource;
import org.springframework.web.context.ServletContextAware;

@Profile("!junit")
@Configuration
public class PhraseBeanConfiguration implements ServletContextAware {
	/** logger */
	private static final Logger logger = LoggerFactory.getLogger(PhraseBeanConfiguration.class);
	
	/** ServletContext */
	public ServletContext servletContext;
	
	/**
	 * {@inheritDoc}
	 * @see org.springframework.web.context.ServletContextAware#setServletContext(javax.servlet.ServletContext)
	 */
	@Override
	public void setServletContext(final ServletContext servletContext) {
		logger.info("setServletContext");
		
		this.servletContext = servletContext;
	}
	
	@PostConstruct
	public void postConstruct() throws Exception{
		try {		
			logger.info("postConstruct");
			
			
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw e;
		}
	}
	
	@Bean
	public Phrase phrase() throws Exception{
		try {
			//만약 해당 경로에 파일 없으면 빈 Phrase 객체 리턴
			ClassPathResource xlsFile = new ClassPathResource(ConfigPropertiesAccessor.getPhraseExcelFilePath());
			// Early return: nothing below runs, so any existing script file is left as it is.
			if(!xlsFile.exists()) {
				return new Phrase("");
			}
			
			
			// getFile resolves the classpath resource to a file on disk, so the spreadsheet must
			// be a plain file rather than an entry inside an archive.
			Phrase phrase = new Phrase(new ClassPathResource(ConfigPropertiesAccessor.getPhraseExcelFilePath()).getFile().getAbsolutePath());
			
			// Registered again (the constructor registers it too) so the accessor holds this instance.
			PhraseAccessor.setPhrase(phrase);
			
			File file = new File(servletContext.getRealPath(ConfigPropertiesAccessor.getPhraseJsFilePath()));
			
			File dir= new File(file.getParent());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			
			if (!file.exists()) {
				//createNewFile() : 주어진 이름으로 새로운 빈 파일을 작성.
				file.createNewFile();
			}
			
			// The script is a single assignment, for example "var Phrase = {...}". It is built
			// from the instance registered just above.
			String js = "var Phrase = " + PhraseAccessor.getTableJSONObject().toString();
			
			// Replaces the file's whole content with UTF-8 text on every startup.
			FileUtils.writeStringToFile(file, js, "UTF-8");
			
			return phrase;
		} catch (Exception e) {
			logger.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
}
