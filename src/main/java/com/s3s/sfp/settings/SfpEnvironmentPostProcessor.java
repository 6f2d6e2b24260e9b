/*
 * Adds spring.primary.profile, set to an active profile that is not in list, as the
 * highest-precedence property source; ConfigPropertiesAccessor uses it to pick its profile YAML
 * file.
 */
package com.s3s.sfp.settings;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.PropertiesPropertySource;

/**
 * 활성 프로파일 중 list 에 없는 프로파일을 spring.primary.profile 속성으로 등록한다.
 */
public class SfpEnvironmentPostProcessor implements EnvironmentPostProcessor {

    public List<String> list = Arrays.asList("swagger", "no-auth", "dev");
    @Override
    public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
        String[] profiles = environment.getActiveProfiles();
        Properties props = new Properties();
        for (String profile : profiles) {
            // Each unlisted profile overwrites the same key, so the last one wins: active dev,
            // prod, qa gives qa. If every active profile is listed, no source is added.
            if (!list.contains(profile))
                props.put("spring.primary.profile", profile);
        }
        if (!props.isEmpty()) {
            environment.getPropertySources().addFirst(new PropertiesPropertySource("sfpProperties", props));
        }
    }
}
