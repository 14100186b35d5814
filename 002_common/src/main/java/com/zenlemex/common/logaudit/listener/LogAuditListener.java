package com.zenlemex.common.logaudit.listener;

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

/**
 * Writes one audit record per insert, update or delete. With isLogAudit on, every entity is
 * audited; otherwise only LogAuditable entities or classes annotated with
 * com.zenlemex.common.annotations.LogAudit.
 */
public class LogAuditListener implements PostInsertEventListener, PostDeleteEventListener, PostLoadEventListener, PostUpdateEventListener {
	private static final long serialVersionUID = 3982197590379645366L;
	private static Logger log = LoggerFactory.getLogger(LogAuditListener.class);
	/**
	 * Read once when the class loads, so later configuration changes are not seen by running
	 * listeners.
	 */
	private static boolean isLogAudit=StringUtil.isTrue(ConfigurationInfoUtil.getString("isLogAudit"));
	@Override
	public void onPostUpdate(PostUpdateEvent event) {
		System.out.println("更新监听");
		if(isLogAudit){
	        Object entity = event.getEntity();
	        Object[] oldState = event.getOldState();//先前状态
	        Object[] newState = event.getState();//修改后状态
	        String[] fields = event.getPersister().getPropertyNames();//字段名称
	        StringBuffer content=new StringBuffer(entity.getClass().getName()+"-");
	        // Diffs only when all three arrays line up. Otherwise content holds just the
	        // class-name prefix, which is non-empty and so is still logged.
	        if(oldState!=null&&newState!=null&&fields!=null&&oldState.length==newState.length&&oldState.length==fields.length){
	        	for(int i=0;i<fields.length;i++){
	        		// A field counts as changed if it became null, or if its new value is non-null
	        		// and not equal to the old one. Null to null is skipped. This relies on equals
	        		// of each property type.
	        		if(newState[i]==null&&oldState[i]!=null || newState[i]!=null&&!newState[i].equals(oldState[i])){//修改则记录日志
	        			addStr(oldState, newState, fields, content, i);
	        		}
	        	}
	        }
	        System.out.println("修改内容："+content.toString());
    		log(content,Operation.UPDATE);
		}else{
			 // Same diff as above, limited to audited entity types.
			 Object entity = event.getEntity();
			 if((entity instanceof LogAuditable || entity.getClass().isAnnotationPresent(LogAudit.class))){
			        Object[] oldState = event.getOldState();//先前状态
			        Object[] newState = event.getState();//修改后状态
			        String[] fields = event.getPersister().getPropertyNames();//字段名称
			        StringBuffer content=new StringBuffer(entity.getClass().getName()+"-");
			        if(oldState!=null&&newState!=null&&fields!=null&&oldState.length==newState.length&&oldState.length==fields.length){
			        	for(int i=0;i<fields.length;i++){
			        		if(newState[i]==null&&oldState[i]!=null || newState[i]!=null&&!newState[i].equals(oldState[i])){//修改则记录日志
			        			addStr(oldState, newState, fields, content, i);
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
	        Object[] state = event.getDeletedState();
	        String[] fields = event.getPersister().getPropertyNames();//字段名称
	        StringBuffer content=new StringBuffer(entity.getClass().getName()+"-");
	        if(state!=null&&fields!=null&&state.length==fields.length){
	        	for(int i=0;i<fields.length;i++){
	        		// A null oldState gives each field an empty oldValue, and the deleted value
	        		// goes into newValue.
	        		addStr(null, state, fields, content, i);
	        	}
	        }
      		log(content,Operation.DELETE);
		}else{
			Object entity = event.getEntity();
			 if((entity instanceof LogAuditable || entity.getClass().isAnnotationPresent(LogAudit.class))){
			        Object[] state = event.getDeletedState();
			        String[] fields = event.getPersister().getPropertyNames();//字段名称
			        StringBuffer content=new StringBuffer(entity.getClass().getName()+"-");
			        if(state!=null&&fields!=null&&state.length==fields.length){
			        	for(int i=0;i<fields.length;i++){
			        		addStr(null, state, fields, content, i);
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
			Object entity = event.getEntity();
			if(!(entity instanceof LogAuditable) && entity.getClass().isAnnotationPresent(LogAudit.class)){
			}
		}
	}
	@Override
	public void onPostInsert(PostInsertEvent event) {
		System.out.println("插入监听");
		if(isLogAudit){
		
	        Object entity = event.getEntity();
	        Object[] state = event.getState();
	        String[] fields = event.getPersister().getPropertyNames();//字段名称
	        StringBuffer content=new StringBuffer(entity.getClass().getName()+"-");
	        if(state!=null&&fields!=null&&state.length==fields.length){
	        	for(int i=0;i<fields.length;i++){
	        		addStr(null, state, fields, content, i);
	        	}
	        }
      		log(content,Operation.ADD);
		}else{
			Object entity = event.getEntity();
			// Excludes the audit record entity itself, so persisting a record does not trigger
			// another insert record.
			if(!(entity instanceof com.zenlemex.common.entity.LogAudit)&&(entity instanceof LogAuditable || entity.getClass().isAnnotationPresent(LogAudit.class))){
		        Object[] state = event.getState();
		        String[] fields = event.getPersister().getPropertyNames();//字段名称
		        StringBuffer content=new StringBuffer(entity.getClass().getName()+"-");
		        if(state!=null&&fields!=null&&state.length==fields.length){
		        	for(int i=0;i<fields.length;i++){
		        		addStr(null, state, fields, content, i);
		        	}
		        }
		        System.out.println(content.toString());
	      		log(content,Operation.ADD);
			}
		}
		
	}
	/**
	 * Appends one entry per field, for example {columnName:"name",oldValue:"a",newValue:"b"}. The
	 * length check runs before appending, so content can pass 1000 characters by one entry, and
	 * later fields are then dropped. The comma is always added because content starts with the
	 * class-name prefix.
	 */
	private void addStr(Object[] oldState, Object[] newState, String[] fields, StringBuffer content, int i) {
		if(content.length()<1000){
			if(content.length()>0){
				content.append(",");
			}
			// A null new value is written as empty, but a null element in a non-null oldState is
			// written as the text null.
			content.append("{columnName:\""+fields[i]+"\",oldValue:\""+String.valueOf(oldState==null?"":oldState[i])+"\",newValue:\""+String.valueOf(newState[i]==null?"":newState[i])+"\"}");
		}
	}
	private void log(StringBuffer content,Operation operation){
		System.out.println(Thread.currentThread().getName()+">"+Context.get("aaaa"));
		// Only null or empty content is skipped. Callers always pass the class-name prefix, so
		// every call gets past this check.
		if(null!=content&&content.length()>0){
			com.zenlemex.common.entity.LogAudit logAudit=new com.zenlemex.common.entity.LogAudit();
			logAudit.setContent(content.toString());
			logAudit.setType(operation);
			// Falls back to 未登录 when there is no user, systemId to -1 and moduleId to empty when
			// Context lacks them.
			logAudit.setOperator(Context.getUserId()==null?"未登录":Context.getUserId());
			Object moduleId = Context.get("moduleId");
			Object systemId = Context.get("systemId");
			logAudit.setSystemId(systemId==null?"-1":systemId.toString());
			logAudit.setModuleId(moduleId==null?"":moduleId.toString());
			// Fetched by bean name on every call, not held in a field.
			ILogAuditService iLogAuditService = (ILogAuditService) SpringContextHelper.getBean("logAuditService");
			iLogAuditService.add(logAudit);
				System.out.println("日志记录成功");
		}
	}

}
