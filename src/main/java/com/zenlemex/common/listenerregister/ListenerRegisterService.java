/*
 * Spring service that, once its listener beans are injected, finds the Hibernate SessionFactory
 * bean and appends two listeners to its event registry. PropertyModifyListener handles pre-insert
 * and pre-update, and LogAuditListener handles post-insert, post-delete and post-update. It runs
 * through @PostConstruct once per instance of this bean.
 */
package com.zenlemex.common.listenerregister;

import com.zenlemex.common.CONSTANT;
import com.zenlemex.common.helper.SpringContextHelper;
import com.zenlemex.common.logaudit.listener.LogAuditListener;
import com.zenlemex.common.logaudit.listener.PropertyModifyListener;
import com.zenlemex.common.util.ConfigurationInfoUtil;

import javax.annotation.PostConstruct;

import org.hibernate.SessionFactory;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.EventType;
import org.hibernate.internal.SessionFactoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 描述：注册事件监听器
 */
@Service("listenerRegisterService")
public class ListenerRegisterService {

    @Autowired
    private LogAuditListener logAuditListener;

    @Autowired
    private PropertyModifyListener propertyModifyListener;

    @PostConstruct
    public void registerListeners(){
        System.out.println("开始注册事件监听........");
        // The bean name comes from configuration and falls back to a constant when the key yields
        // null.
        String name = ConfigurationInfoUtil.getString(CONSTANT.KEY_DEFAULT_SESSION_FACTORY);
        if(null == name) {
            name = CONSTANT.KEY_FIELD_SESSION_FACTORY;
        }
        // Relies on SpringContextHelper already holding the application context, and the named
        // bean must be a SessionFactory.
        SessionFactory sessionFactory = (SessionFactory) SpringContextHelper.getBean(name);
        // The cast needs the SessionFactoryImpl implementation; any other SessionFactory throws
        // ClassCastException here.
        EventListenerRegistry registry=((SessionFactoryImpl)sessionFactory).getServiceRegistry().getService(EventListenerRegistry.class);
        // appendListener adds after any listeners already in the group, so these run after the
        // existing ones.
        registry.getEventListenerGroup(EventType.PRE_INSERT).appendListener(propertyModifyListener);
        registry.getEventListenerGroup(EventType.PRE_UPDATE).appendListener(propertyModifyListener);

        // Only insert, delete and update groups are wired here, so onPostLoad is not reached
        // through this registration.
        registry.getEventListenerGroup(EventType.POST_INSERT).appendListener(logAuditListener);
        registry.getEventListenerGroup(EventType.POST_DELETE).appendListener(logAuditListener);
        registry.getEventListenerGroup(EventType.POST_UPDATE).appendListener(logAuditListener);
        System.out.println("结束注册事件监听........");
    }
}
