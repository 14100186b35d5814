/*
 * Hibernate post-event listener that turns entity inserts, updates and deletes into LogAudit
 * records. The static isLogAudit switch decides the scope. When it is on, every entity is audited
 * except LogAudit itself on insert. When it is off, only entities that implement LogAuditable or
 * carry @LogAudit are audited. Each handler builds "ClassName-" followed by one JSON-like entry
 * per property via addStr, then log() fills operator, system and module from Context and saves the
 * record through the logAuditService bean.
 */
package com.zenlemex.common.logaudit.listener;

import com.zenlemex.common.CONSTANT;
import com.zenlemex.common.Context;
import com.zenlemex.common.annotations.LogAudit;
import com.zenlemex.common.entity.base.LogAuditable;
import com.zenlemex.common.enums.Operation;
import com.zenlemex.common.helper.SpringContextHelper;
import com.zenlemex.common.service.logaudit.ILogAuditService;
import com.zenlemex.common.util.ConfigurationInfoUtil;
import com.zenlemex.common.util.StringUtil;

import org.hibernate.event.spi.PostDeleteEvent;
import org.hibernate.event.spi.PostDeleteEventListener;
import org.hibernate.event.spi.PostInsertEvent;
import org.hibernate.event.spi.PostInsertEventListener;
import org.hibernate.event.spi.PostLoadEvent;
import org.hibernate.event.spi.PostLoadEventListener;
import org.hibernate.event.spi.PostUpdateEvent;
import org.hibernate.event.spi.PostUpdateEventListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 描述：操作日志监听器
 */

@Component
public class LogAuditListener implements PostInsertEventListener,PostDeleteEventListener,PostLoadEventListener,PostUpdateEventListener {

    private static final long serialVersionUID = 3982197590379645366L;

    private static Logger log= LoggerFactory.getLogger(LogAuditListener.class);

    /**
     * Read once when the class loads, so later changes to the configuration value are not seen
     * until a restart.
     */
    private static boolean isLogAudit=StringUtil.isTrue(ConfigurationInfoUtil.getString(CONSTANT.IS_LOG_AUDIT));

    /**
     * Pairs old and new state by position with the persister's property names, recording only the
     * properties that changed.
     */
    @Override
    public void onPostUpdate(PostUpdateEvent event) {
        System.out.println("更新监听");
        if(isLogAudit) {
            Object entity = event.getEntity();
            Object[] oldState = event.getOldState();
            Object[] newState = event.getState();
            String[] fields = event.getPersister().getPropertyNames();
            //记录更新日志
            StringBuffer content = new StringBuffer(entity.getClass().getName() + "-");
            // If any array is null or the lengths differ, no entries are added, but the bare
            // "ClassName-" prefix is still logged.
            if(oldState != null && newState != null && fields != null && oldState.length == newState.length && oldState.length == fields.length) {
                for(int i = 0; i < fields.length; i++) {
                    // Example: old "a" with new "b" is logged, and old "a" with new null is
                    // logged. Old null with new null, or "a" with "a", is skipped; changes are
                    // judged by equals.
                    if((newState[i] == null && oldState[i] != null) || (newState[i] != null && !newState[i].equals(oldState[i]))) {
                        addStr(oldState,newState,fields,content,i);
                    }
                }
            }

            System.out.println("修改内容："+content.toString());
            // content always holds at least the prefix, so log() always writes a record here.
            log(content,Operation.UPDATE);

        }else{
            Object entity=event.getEntity();
            // Same work as above, limited to entities that opt in by interface or annotation.
            if (entity instanceof LogAuditable || entity.getClass().isAnnotationPresent(LogAudit.class)) {
                Object[] oldState = event.getOldState();
                Object[] newState = event.getState();
                String[] fields = event.getPersister().getPropertyNames();
                //记录更新日志
                StringBuffer content = new StringBuffer(entity.getClass().getName() + "-");
                if(oldState != null && newState != null && fields != null && oldState.length == newState.length && oldState.length == fields.length) {
                    for(int i = 0; i < fields.length; i++) {
                        if((newState[i] == null && oldState[i] != null) || (newState[i] != null && !newState[i].equals(oldState[i]))) {
                            addStr(oldState,newState,fields,content,i);
                        }
                    }
                }

                System.out.println("修改内容："+content.toString());
                log(content,Operation.UPDATE);
            }
        }
    }

    @Override
    public void onPostDelete(PostDeleteEvent event) {
        System.out.println("删除监听");
        if(isLogAudit){
            Object entity = event.getEntity();
            // Deleted values go in as newValue with an empty oldValue, because addStr receives
            // null for oldState.
            Object[] state = event.getDeletedState();
            String[] fields = event.getPersister().getPropertyNames();

            //记录删除日志
            StringBuffer content = new StringBuffer(entity.getClass().getName() + "-");
            if(state != null && fields != null && state.length == fields.length) {
                for(int i = 0; i < fields.length; i++) {
                    addStr(null,state,fields,content,i);
                }
            }
            log(content,Operation.DELETE);
        }else{
            Object entity=event.getEntity();
            if (entity instanceof LogAuditable || entity.getClass().isAnnotationPresent(LogAudit.class)) {
                Object[] state = event.getDeletedState();
                String[] fields = event.getPersister().getPropertyNames();

                //记录删除日志
                StringBuffer content = new StringBuffer(entity.getClass().getName() + "-");
                if(state != null && fields != null && state.length == fields.length) {
                    for(int i = 0; i < fields.length; i++) {
                        addStr(null,state,fields,content,i);
                    }
                }
                log(content,Operation.DELETE);
            }
        }

    }

    @Override
    public void onPostLoad(PostLoadEvent event) {
        System.out.println("加载监听");

        if(!isLogAudit){
            Object entity=event.getEntity();
            // The body is empty, so loading an entity has no effect beyond the print above.
            if (!(entity instanceof LogAuditable) && entity.getClass().isAnnotationPresent(LogAudit.class)) {
            }
        }
    }

    @Override
    public void onPostInsert(PostInsertEvent event)
    {
        System.out.println("插入监听");
        // With the switch on, a LogAudit insert still falls into the else branch.
        if(isLogAudit && !(event.getEntity() instanceof com.zenlemex.common.entity.LogAudit)){
            Object entity = event.getEntity();
            Object[] state = event.getState();
            String[] fields = event.getPersister().getPropertyNames();
            //记录插入日志
            StringBuffer content = new StringBuffer(entity.getClass().getName() + "-");
            if(state != null && fields != null && state.length == fields.length) {
                for(int i = 0; i < fields.length; i++) {
                    addStr(null,state,fields,content,i);
                }

            }
            log(content,Operation.ADD);
        }else{
            Object entity=event.getEntity();
            // Inserting a LogAudit record comes here whatever isLogAudit says and is not audited,
            // so saving a log entry does not trigger another one.
            if(!(entity instanceof com.zenlemex.common.entity.LogAudit)){
                if (entity instanceof LogAuditable || entity.getClass().isAnnotationPresent(LogAudit.class)) {
                    Object[] state = event.getState();
                    String[] fields = event.getPersister().getPropertyNames();
                    //记录插入日志
                    StringBuffer content = new StringBuffer(entity.getClass().getName() + "-");
                    if(state != null && fields != null && state.length == fields.length) {
                        for(int i = 0; i < fields.length; i++) {
                            addStr(null,state,fields,content,i);
                        }

                    }
                    System.out.println(content.toString());
                    log(content,Operation.ADD);
                }
            }



        }
    }

    /**
     * Appends one property entry unless content has already reached 1000 characters. The check
     * comes before appending, so the last entry can push past 1000. content is never empty,
     * because every handler adds the prefix first, so a comma always follows it. Example:
     * "com.x.User-,{columnName:"name",oldValue:"a",newValue:"b"}".
     */
    private void addStr(Object[] oldState,Object[] newState,String[] fields,StringBuffer content,int i) {
        if(content.length() < 1000) {
            if(content.length() > 0) {
                content.append(",");
            }

            // A null value prints as "null" through String.valueOf, while an absent oldState
            // prints as "".
            content.append("{columnName:\""+ fields[i] + "\",oldValue:\"" + (oldState == null ? "" : String.valueOf(oldState[i])) + "\",newValue:\"" + String.valueOf(newState[i])+"\"}");
        }
    }


    private void log(StringBuffer content,Operation operation){
        // Only prints the thread name and the "aaaa" context entry; it has no effect on the
        // record.
        System.out.println(Thread.currentThread().getName()+">"+ Context.get("aaaa"));
        if(null != content && content.length()>0) {
            com.zenlemex.common.entity.LogAudit logAudit = new com.zenlemex.common.entity.LogAudit();

            logAudit.setContent(content.toString());
            logAudit.setType(operation);
            // An unknown user is recorded as "未登录"; a missing systemId becomes "-1" and a missing
            // moduleId an empty string.
            logAudit.setOperator(Context.getUserId() == null ? "未登录" : Context.getUserId());
            Object moduleId=Context.get("moduleId");
            Object systemId=Context.get("systemId");
            logAudit.setSystemId(systemId==null?"-1":systemId.toString());
            logAudit.setModuleId(moduleId==null?"":moduleId.toString());

            // The service is looked up by bean name on each call, not injected.
            ILogAuditService iLogAuditService = (ILogAuditService) SpringContextHelper.getBean("logAuditService");
            iLogAuditService.add(logAudit);
            System.out.println("日志记录成功");
        }
    }
}
