/*
 * Spring configuration, inactive under the junit profile, that creates the Interpreter bean from
 * the workbook at the configured classpath path. After registering the bean with
 * InterpreterAccessor, it writes the sheet's JSON as a script that assigns a global Interpreter
 * variable. The script goes to the configured JS path under the web application's real directory.
 * The servlet context needed for that path comes in through ServletContextAware.
 */
package com.s3s.sfp.support.message.interpreter;

import com.s3s.sfp.settings.accessor.ConfigPropertiesAccessor;

import java.io.File;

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
public class InterpreterBeanConfiguration implements ServletContextAware{
	private static final Logger logger = LoggerFactory.getLogger(InterpreterBeanConfiguration.class);

	/**
	 * Spring sets this through setServletContext, and it is used only to map the JS path onto the
	 * file system.
	 */
	public ServletContext servletContext;
	
	@Override
	public void setServletContext(ServletContext servletContext) {
		logger.info("setServletContext");
		this.servletContext = servletContext;
	}

	@Bean
	public Interpreter interpreter() throws Exception {
		try {
			// A workbook missing from the classpath gives an empty-location interpreter and no JS
			// file. getFile below throws when the resource is not a plain file; the exception is
			// logged and rethrown.
			ClassPathResource xlsFile = new ClassPathResource(ConfigPropertiesAccessor.getInterpreterExcelFilePath());
			if(xlsFile.exists()==false) return new Interpreter("");

			Interpreter interpreter = new Interpreter(new ClassPathResource(ConfigPropertiesAccessor.getInterpreterExcelFilePath()).getFile().getAbsolutePath());
			InterpreterAccessor.setInterpreter(interpreter);

			// Parent directories and the file are created first so the write below has a target.
			File file = new File(servletContext.getRealPath(ConfigPropertiesAccessor.getInterpreterJsFilePath()));
			File dir = new File(file.getParent());
			if(!dir.exists()) dir.mkdirs();
			if(!file.exists()) file.createNewFile();

			// getTableJSONObject reads the interpreter registered just above. The script has the
			// form var Interpreter = {...} and is rewritten on every startup.
			String js = "var Interpreter = " + InterpreterAccessor.getTableJSONObject().toString();

			FileUtils.writeStringToFile(file, js, "UTF-8");

			return interpreter;
		}catch(Exception e) {
			logger.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

}
