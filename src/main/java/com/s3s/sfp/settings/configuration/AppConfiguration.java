/*
 * Sets up application-wide Spring infrastructure: a thread pool for @Async methods, a separate
 * scheduler pool for @Scheduled methods, JSON mapping, password hashing, a session-based locale,
 * JPA auditing and several application beans. The scheduler built in configureTasks is kept in a
 * field so that stop can shut it down when the context closes, while the async pool is shut down
 * through its bean destroy method. The nested DMW configuration is loaded only when its property
 * is set to Y.
 */
package com.s3s.sfp.settings.configuration;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateSerializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.s3s.sfp.dmw.config.EnableDMW;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.settings.AuditorAwareImpl;
import com.s3s.sfp.settings.SfpBeanNameGenerator;
import com.s3s.sfp.settings.accessor.PropertiesPreAccessor;
import com.s3s.sfp.settings.dmw.DBConfiguration;

import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;
import org.springframework.scheduling.annotation.AsyncConfigurer;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.i18n.SessionLocaleResolver;

/**
 * sfp 설정클래스
 */
@Configuration
@EnableScheduling
@EnableAsync
@EnableJpaAuditing
public class AppConfiguration implements AsyncConfigurer, SchedulingConfigurer {

	private static final Logger log = LoggerFactory.getLogger(AppConfiguration.class);

	/**
	 * Used by the Jackson customizer: the date pattern for LocalDate, and the date-time pattern
	 * for LocalDateTime and java.util.Date.
	 */
	private static final String dateFormat = "yyyy-MM-dd";
	private static final String datetimeFormat = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Assigned only in configureTasks and read by stop, so stop depends on configureTasks having
	 * run earlier.
	 */
	private ThreadPoolTaskScheduler threadPoolTaskScheduler;

	/**
	 * Runs when the context closes and shuts down the scheduler pool, which configureTasks creates
	 * with new rather than as a bean.
	 */
	@EventListener
	public void stop(ContextClosedEvent e) {
		log.info("thread destory");
		threadPoolTaskScheduler.destroy();
	}

	/**
	 * annotation Async task용 pool 기본값 configuration
	 * 
	 * @return Executor
	 */
	@Bean(name = "sfp-task-pool", destroyMethod = "destroy")
	public Executor getAsyncExecutor() {

		// Tasks beyond the 20 core threads wait in the queue first, and extra threads up to 50
		// start only once the 30-slot queue is full. With 50 busy threads and 30 queued tasks, the
		// 81st concurrent task is rejected by the default abort policy.
		ThreadPoolTaskExecutor taskExecutor = new ThreadPoolTaskExecutor();
		taskExecutor.setCorePoolSize(20);// 코어 스레드 갯수
		taskExecutor.setMaxPoolSize(50);// 최대 스레드 갯수
		taskExecutor.setQueueCapacity(30);// 작업큐 크기
		taskExecutor.setThreadNamePrefix("sfp-task-pool-");
		taskExecutor.initialize();

		return taskExecutor;
	}

	/**
	 * annotation schedule 용 pool configuration
	 */
	@Override
	public void configureTasks(ScheduledTaskRegistrar taskRegistrar) {
		ThreadPoolTaskScheduler threadPoolTaskScheduler = new ThreadPoolTaskScheduler();
		// Ten threads run all @Scheduled methods, so one slow job delays the others only once all
		// ten threads are busy.
		threadPoolTaskScheduler.setPoolSize(10);
		threadPoolTaskScheduler.setThreadNamePrefix("sfp-schduler-pool-");
		threadPoolTaskScheduler.initialize();
		taskRegistrar.setTaskScheduler(threadPoolTaskScheduler);
		this.threadPoolTaskScheduler = threadPoolTaskScheduler;
	}

	/**
	 * spring jackson config customizing
	 * 
	 * @return Jackson2ObjectMapperBuilderCustomizer 
	 */
    @Bean
    public Jackson2ObjectMapperBuilderCustomizer jackson2ObjectMapperBuilderCustomizer() {
        // Applies only to mappers built through Spring's Jackson2ObjectMapperBuilder:
        // java.util.Date is formatted in UTC with the date-time pattern, and LocalDate and
        // LocalDateTime use the patterns above. The objectMapper bean below is built with new, so
        // these settings do not reach it.
        return jacksonObjectMapperBuilder -> {
            jacksonObjectMapperBuilder.timeZone(TimeZone.getTimeZone("UTC"));
            jacksonObjectMapperBuilder.simpleDateFormat(datetimeFormat);
            jacksonObjectMapperBuilder.serializers(new LocalDateSerializer(DateTimeFormatter.ofPattern(dateFormat)));
            jacksonObjectMapperBuilder.serializers(new LocalDateTimeSerializer(DateTimeFormatter.ofPattern(datetimeFormat)));
        };
    }

	@Bean
	public ObjectMapper objectMapper() { 
	     // Reads JSON with case-insensitive property names, skips unknown properties instead of
	     // failing, and turns unknown enum constants into null. It writes java.time values as
	     // ISO-8601 text rather than numeric timestamps.
	     return new ObjectMapper()
	     .configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
	     .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
	     .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
	     .registerModule(new JavaTimeModule())
	     .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
	}

	/**
	 * password encoder
	 * 
	 * @return BCryptPasswordEncoder
	 */
	@Bean("encoder")
	public BCryptPasswordEncoder passwordEncoder() {
		return new BCryptPasswordEncoder();
	}

	/**
	 * locale resolver: 로그인 시 선택한 locale 을 session 에 보관 (없으면 server.properties.locale)
	 *
	 * @return SessionLocaleResolver
	 */
	@Bean("localeResolver")
	public LocaleResolver sessionLocaleResolver(@Value("${server.properties.locale}") String locale) {
		SessionLocaleResolver localeResolver = new SessionLocaleResolver();
		// The whole property value becomes the language part of the default locale, which is used
		// when the session holds no locale.
		localeResolver.setDefaultLocale(new Locale(locale));
		return localeResolver;
	}

	/**
	 * jpa auditing 등록자/수정자
	 *
	 * @return AuditorAwareImpl
	 */
	@Bean
	public AuditorAwareImpl auditorAware() {
		return new AuditorAwareImpl();
	}

	/**
	 * property mapper name generator
	 * 
	 * @return SfpBeanNameGenerator
	 */
	@Bean("mapperNameGenerator")
	public SfpBeanNameGenerator mapperNameGenerator() {
		return new SfpBeanNameGenerator();
	}
	 
	/**
	 * sfp memory manager
	 * 
	 * @return MemoryManager
	 */
	@Profile({ "!junit" })
	@Bean(initMethod = "init")
	public MemoryManager memoryManager(DataSource dataSource, PropertiesPreAccessor propertiesPreAccessor) {
		return new MemoryManager(dataSource,propertiesPreAccessor);
	}

	/**
	 * DMW(DMWManager 와 핸들러)는 server.properties.dmw-yn 이 Y 일 때만 띄운다
	 */
	@Configuration
	@ConditionalOnProperty(prefix = "server.properties", name = "dmw-yn", havingValue = "Y")
	@EnableDMW(configuration = DBConfiguration.class)
	static class DMWConfiguration {
	}

}
