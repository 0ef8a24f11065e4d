/*
 * Checks with ApplicationContextRunner that enabling auto-configuration supplies a
 * DefaultDocumentConverter when the application defines none, and backs off when the application
 * registers its own converter bean.
 */
package com.weldanex.spi.config;

import static org.assertj.core.api.Assertions.assertThat;

import com.weldanex.spi.converter.DefaultDocumentConverter;
import com.weldanex.spi.converter.DocumentConverter;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

class AutoConfigurationRegistrationTest {

    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withUserConfiguration(AutoConfigurationOn.class);

    @Test
    void applicationGetsDefaultConverter() {
        runner.run(context -> assertThat(context.getBean(DocumentConverter.class))
                .isInstanceOf(DefaultDocumentConverter.class));
    }

    @Test
    void applicationKeepsItsOwnConverter() {
        runner.withUserConfiguration(OwnConverter.class).run(context -> {
            assertThat(context).hasSingleBean(DocumentConverter.class);
            // ownConverter is itself a DefaultDocumentConverter, so the type alone cannot tell the
            // beans apart; comparing with the bean fetched by name proves the application's
            // instance won, and hasSingleBean proves no second one was added.
            assertThat(context.getBean(DocumentConverter.class)).isSameAs(context.getBean("ownConverter"));
        });
    }

    @Configuration
    @EnableAutoConfiguration
    static class AutoConfigurationOn {
    }

    @Configuration
    static class OwnConverter {

        @Bean
        DocumentConverter ownConverter() {
            return new DefaultDocumentConverter();
        }
    }
}
