/*
 * Around advice that wraps the return value of matched controller methods in a ResultDTO, but only
 * when the method is declared to return Object.
 */
package com.s3s.sfp.support.aop;

import com.s3s.sfp.service.common.ResultDTO;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SfpResponse {
	private static final Logger logger = LoggerFactory.getLogger(SfpResponse.class);
	
	
	@Around("@annotation(org.springframework.web.bind.annotation.ResponseBody) && "
			+ "(execution(* com.yudo.sfp.**.controller.*Controller.*(..)) || execution(* com.yudo.sfp.apps.solution.*Controller.*(..)))")
	public Object loggingAdvice(ProceedingJoinPoint proceed) throws Throwable {
		Signature signature = proceed.getSignature();
		Class<?> returnType = ((MethodSignature) signature).getReturnType();
		// The declared return type decides this: a method declared String passes its value through
		// unchanged, while one declared Object that returns a list yields a ResultDTO whose data
		// is that list.
		if(!returnType.equals(Object.class)) {
			return proceed.proceed();
		}
		
		ResultDTO result = new ResultDTO();
		result.setData(proceed.proceed());
		
		return result;
	}
}
