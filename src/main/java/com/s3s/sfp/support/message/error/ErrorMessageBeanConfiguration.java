/*
 * Spring configuration, inactive under the junit profile, that builds the ErrorMessage bean from
 * the workbook path given in the configuration properties. After creating and registering the
 * instance, it writes the sheet's JSON as a script that assigns a global ErrorMessage variable.
 * The script goes to the configured JS path, resolved under the web application's directory
 * through the servlet context, which arrives through the ServletContextAware callback.
 */
package com.s3s.sfp.support.message.error;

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
public class ErrorMessageBeanConfiguration implements ServletContextAware{
	private static final Logger logger = LoggerFactory.getLogger(ErrorMessageBeanConfiguration.class);

	/**
	 * errorMessage() needs this to turn the JS output path into a real file system location.
	 */
	public ServletContext servletContext;
	
	@Override
	public void setServletContext(ServletContext servletContext) {
		logger.info("setServletContext");
		this.servletContext = servletContext;
	}

	@PostConstruct
	public void postConstruct() throws Exception{
		try{
			logger.info("postConstruct");
		}catch(Exception e){
			logger.error(e.getMessage());
			throw e;
		}
	}

	@Bean
	public ErrorMessage errorMessage() throws Exception {
		try {
			// A workbook missing from the classpath yields an instance with an empty location, and no
			// JS file is written. getFile below throws when the resource is not a plain file; the
			// exception is logged and rethrown, failing bean creation.
			ClassPathResource xlsFile = new ClassPathResource(ConfigPropertiesAccessor.getErrorMessageExcelFilePath());
			if(xlsFile.exists()==false) return new ErrorMessage("");

			ErrorMessage errorMessage = new ErrorMessage(new ClassPathResource(ConfigPropertiesAccessor.getErrorMessageExcelFilePath()).getFile().getAbsolutePath());
			ErrorMessageAccessor.setErrorMessage(errorMessage);

			// getRealPath maps the configured web path to a file system path; missing parent
			// directories and the file itself are created before writing.
			File file = new File(servletContext.getRealPath(ConfigPropertiesAccessor.getErrorMessageJsFilePath()));
			File dir = new File(file.getParent());
			if(!dir.exists()) dir.mkdirs();
			if(!file.exists()) file.createNewFile();

			// The output has the form var ErrorMessage = {...} and is read from the instance
			// registered just above.
			String js = "var ErrorMessage = " + ErrorMessageAccessor.getTableJSONObject().toString();

			// writeStringToFile replaces any previous content, so each startup regenerates the
			// script from the current workbook.
			FileUtils.writeStringToFile(file, js, "UTF-8");

			return errorMessage;
		}catch(Exception e) {
			logger.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

}
