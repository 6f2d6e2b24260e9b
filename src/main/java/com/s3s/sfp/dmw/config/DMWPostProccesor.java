/*
 * Declares a BeanPostProcessor that sees every bean after Spring initializes it and calls
 * initialize() on any DMWManager or MessageManager instance. The two checks run independently on
 * the same bean, and each catches its own exceptions. A failed initialization is therefore only
 * logged; it does not stop context startup or keep the bean from being returned.
 */
package com.s3s.sfp.dmw.config;

import com.s3s.sfp.dmw.DMWManager;
import com.s3s.sfp.dmw.message.MessageManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class DMWPostProccesor {
    private static final Logger log = LoggerFactory.getLogger(DMWPostProccesor.class);

    @Bean
    public BeanPostProcessor dmwBeanPostProcessor() {
        // Only the after-initialization hook is overridden; the before hook keeps the interface
        // default, which returns the bean unchanged.
        return new BeanPostProcessor() {

            @Override
            public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
                // Returns the same instance it received, not a replacement, so injection and later
                // processors see the original bean.
                initializeDMWManager(bean);
                initializeMessageManager(bean);
                return bean;
            }

            private void initializeDMWManager(Object bean) {
                if (bean instanceof DMWManager) {
                    log.info("DMW Manager Initialize");
                    // Only initializes: the manager starts its handlers itself once the context is
                    // refreshed. Any failure is logged and swallowed, so the context still finishes
                    // starting with no handlers added.
                    try {
                        DMWManager manager = DMWManager.class.cast(bean);
                        manager.initialize();
                    } catch (Exception e) {
                        log.error("DMW Manager Initialize fail", e);
                    }
                }
            }

            private void initializeMessageManager(Object bean) {
                if (bean instanceof MessageManager) {
                    log.info("MessageManager Initialize");
                    // A failure here is logged and swallowed, which leaves the message manager
                    // registered but possibly not initialized.
                    try {
                        MessageManager manager = MessageManager.class.cast(bean);
                        manager.initialize();
                    } catch (Exception e) {
                        log.error("MessageManager Initialize fail", e);
                    }
                }
            }
        };
    }
}
