/*
 * Active only under the swagger profile, it publishes Swagger 2 documentation for the request
 * handlers in one base package. The package is read from server.swagger.scan and falls back to
 * com.s3s.sfp.apps, and every path inside it is included.
 */
package com.s3s.sfp.settings.configuration;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * swagger 설정
 */
@Configuration
@EnableSwagger2
@Profile("swagger")
public class SwaggerConfiguration {

	/**
	 * swagger 스캔패키지 설정 properties 키 server.swagger.scan
	 */
	@Bean
	public Docket api(@Value("#{'${server.swagger.scan:com.s3s.sfp.apps}'}") String scan) {
		// basePackage matches handlers whose class lies in the given package or in any package
		// below it.
		return new Docket(DocumentationType.SWAGGER_2).select().apis(RequestHandlerSelectors.basePackage(scan))
				.paths(PathSelectors.any()).build();
	}
}
