/*
 * Registers a default DocumentConverter bean backed by DefaultDocumentConverter. Because of
 * @ConditionalOnMissingBean, any other DocumentConverter bean in the Spring context replaces it.
 */
package com.weldanex.spi.config;

import com.weldanex.spi.converter.DefaultDocumentConverter;
import com.weldanex.spi.converter.DocumentConverter;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * SPI自动配置类
 * 默认装配的SPI实现
 */
@Configuration
public class SpiAutoConfiguration {
    
    /**
     * 默认文档转换器实现
     * 可被业务层自定义实现覆盖
     */
    @Bean
    @ConditionalOnMissingBean
    public DocumentConverter documentConverter() {
        return new DefaultDocumentConverter();
    }
}
