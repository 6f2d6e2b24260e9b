/*
 * Composed annotation that puts Spring Retry's @Retryable on a method or type: any Exception
 * except SFPException is retried, for five attempts in total, with a fixed 1000 ms delay between
 * them.
 */
package com.s3s.sfp.support.annotation;

import com.s3s.sfp.exception.SFPException;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.retry.annotation.Backoff;
import org.springframework.retry.annotation.Retryable;

@Target({ ElementType.METHOD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Retryable(value = {Exception.class }, exclude = SFPException.class, maxAttempts = 5, backoff = @Backoff(delay = 1000))
public @interface SfpRetryable {
}
