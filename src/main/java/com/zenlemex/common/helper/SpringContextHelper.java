/*
 * Spring calls setApplicationContext once this bean is created and the context is stored in a
 * static field, so code outside Spring can then look beans up by name.
 */
package com.zenlemex.common.helper;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 持有Spring上下文, 供非Spring管理的类按名称获取bean
 */
@Component
public class SpringContextHelper implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        context = applicationContext;
    }

    /**
     * Fails with a NullPointerException if called before Spring has set the context, and an
     * unknown name raises Spring's BeansException.
     */
    public static Object getBean(String name) {
        return context.getBean(name);
    }
}
