/*
 * Lets @PropertySource load a YAML file by flattening it with YamlPropertiesFactoryBean into a
 * PropertiesPropertySource. Nested keys become dotted names, so a server block holding task-yn is
 * read as server.task-yn.
 */
package com.s3s.sfp.settings;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;

/**
 * @PropertySource 로 yml 파일을 읽는다. 없는 파일은 FileNotFoundException (ignoreResourceNotFound 가 넘긴다).
 */
public class YamlPropertySourceFactory implements PropertySourceFactory {

    @Override
    public PropertySource<?> createPropertySource(String name, EncodedResource resource) throws IOException {
        if (!resource.getResource().exists()) {
            // The resource description goes into the exception message, so a log names the missing
            // file.
            throw new FileNotFoundException(resource.getResource().getDescription());
        }
        YamlPropertiesFactoryBean factory = new YamlPropertiesFactoryBean();
        factory.setResources(resource.getResource());
        // All YAML documents in the file are merged into one Properties, and a key repeated in a
        // later document overrides the earlier value.
        Properties properties = factory.getObject();
        // @PropertySource passes a null name when none is declared, so the file name serves as the
        // property source name.
        return new PropertiesPropertySource(name != null ? name : resource.getResource().getFilename(), properties);
    }
}
