/*
 * Hibernate pre-insert and pre-update listener that stamps audit columns by writing into the
 * event's state array, which holds the values Hibernate is about to persist. Properties are
 * matched by name, ignoring case. Insert sets createTime and creator, and update sets
 * lastUpdateTime and lastUpdator. The user comes from Context.getUserId, and "-1" is used when
 * none is set.
 */
package com.zenlemex.common.logaudit.listener;

import com.zenlemex.common.Context;
import com.zenlemex.common.util.DateUtil;

import java.util.Date;

import org.hibernate.event.spi.PreInsertEvent;
import org.hibernate.event.spi.PreInsertEventListener;
import org.hibernate.event.spi.PreUpdateEvent;
import org.hibernate.event.spi.PreUpdateEventListener;
import org.springframework.stereotype.Component;

/**
 * 描述：属性修改监听器
 */
@Component
public class PropertyModifyListener implements PreUpdateEventListener,PreInsertEventListener{


    private static final long serialVersionUID = 2376664178917612749L;

    @Override
    public boolean onPreInsert(PreInsertEvent event) {
        String[] names = event.getPersister().getPropertyNames();
        // 遍历实体中的每个属性名称
        for(int i = 0; i < names.length; i++) {
            // 获取属性名称
            String propertyName = names[i];
            // Any property named createTime in any letter case matches, whatever its declared
            // type.
            if("createTime".equalsIgnoreCase(propertyName)){
                Date createTime = DateUtil.getDate(new Date(),0);
                // Writing into the state array changes the values written to the row; the entity
                // object's own field is not set here.
                event.getState()[i] = createTime;
            }

            if("creator".equalsIgnoreCase(propertyName)){
                String loginUserId = Context.getUserId();
                event.getState()[i] =loginUserId==null?"-1":loginUserId;
            }
        }
        // Returning false tells Hibernate not to veto the insert; the same holds for the update
        // below.
        return false;
    }

    @Override
    public boolean onPreUpdate(PreUpdateEvent event) {
        String[] names = event.getPersister().getPropertyNames();
        // 遍历实体中的每个属性名称
        for(int i = 0; i < names.length; i++) {
            // 获取属性名称
            String propertyName = names[i];
            if("lastUpdateTime".equalsIgnoreCase(propertyName)){
                // Unlike createTime, this uses the plain current time without going through
                // DateUtil.
                event.getState()[i] =new Date();
            }
            if("lastUpdator".equalsIgnoreCase(propertyName)){
                String loginUserId = Context.getUserId();
                event.getState()[i] = loginUserId==null?"-1":loginUserId;
            }
        }
        return false;
    }

}
