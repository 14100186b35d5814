package com.zenlemex.common.dao.logaudit;

import com.zenlemex.common.CONSTANT;
import com.zenlemex.common.Context;
import com.zenlemex.common.annotations.DSESessionFactoryMapping;
import com.zenlemex.common.dao.BaseDao;
import com.zenlemex.common.entity.EasyUiPage;
import com.zenlemex.common.entity.LogAudit;
import com.zenlemex.common.enums.IDescription;
import com.zenlemex.common.util.ConfigurationInfoUtil;
import com.zenlemex.common.util.ReflectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("logAuditDao")
@DSESessionFactoryMapping(name="dse_log_sessionFactory")
public class LogAuditDaoImpl extends BaseDao<LogAudit, String> implements ILogAuditDao{

	@Override
	public EasyUiPage getLogAuditEasyUiBySQL(LogAudit log, EasyUiPage easyUiPage,Class otherclass)  {
		String sql = "select t.system_id as systemId,t.create_time as createTime,t.module_id as moduleId,t.type,t.content,rs.type as rtype, r.name as mname,r2.name as sname,u.user_name as oname ";	
		sql+=" from t_sys_logaudit t left join t_sys_resource r on t. module_id = r.id left join t_sys_resource r2 on t.system_id = r2.id " ; 
		sql+=" left join t_sys_user u on u.id = t.operator ";
		sql+=" left join t_sys_user_role_r ur on ur.user_id = u.id left join t_sys_role rs on rs.id = ur.role_id";
		// "1=1" lets every later condition start with "and".
		sql+=" where 1=1 ";
		ArrayList<Object> param = new ArrayList<Object>();
		//按权限进行过滤 begin
		Object userVO = Context.getUser();	
		// Module and operator filter by name substring, e.g. "abc" binds "%abc%".
		if(log.getModuleId() != null && !"".equals(log.getModuleId())){
			sql+=" and r.name like ? ";
			param.add("%"+log.getModuleId()+"%");
		}
		if(log.getOperator() != null && !"".equals(log.getOperator())){
			sql+=" and u.user_name like ? ";
			param.add("%"+log.getOperator()+"%");
		}
		if(log.getType() != null && log.getType().getIndex() != CONSTANT.KEY_ENUM_NULL_VALUE){
			sql+=" and t.type = ? ";
			param.add(log.getType().getIndex());
		}
        String id=(String) ReflectionUtil.invokeGetterMethod(userVO, "id");
        // Any user whose id is found in the super_admin_ids setting gets no permission clause.
        if(ConfigurationInfoUtil.getString("super_admin_ids").indexOf(id)>-1){
        	sql+=" and 1 = 1";
        }else{
        	@SuppressWarnings("unchecked")
			List<String> allPermisedUser=(List<String>) ReflectionUtil.invokeGetterMethod(userVO, "allPermisedUser");
        	String userId=new String("");
        	if(allPermisedUser!=null&&allPermisedUser.size()>0){
                // The current user's own id is added so their own entries stay visible.
                allPermisedUser.add(id);
        		for(int i=0;i<allPermisedUser.size();i++){
        			// Builds a quoted list, e.g. ids a and b give 'a','b'.
        			userId+="'"+allPermisedUser.get(i)+"'";
    				if(i!=allPermisedUser.size()-1) userId+=",";
        		}
				sql += " and u.id in ("+userId+")";

				IDescription userRoleType = (IDescription) ReflectionUtil.invokeGetterMethod(userVO, "userRoleType");
				if (userRoleType.getIndex() == 3) {
					sql += " and rs.type <> 4";
				} else if (userRoleType.getIndex() == 2){
					sql+=" and t.module_id = '"+ ConfigurationInfoUtil.getString("default_baseplatform_user_manage_id") +"'";
				} else {
					// Any other role type yields an always-false condition, so an empty page.
					sql +=" and 1 = 0";
				}
				
        	}else{
        		// With no permitted users, "1 = 0" returns an empty page.
        		sql+=" and 1 = 0";
        	}
        }
		//按权限进行过滤 end
        sql+= " order by t.create_time desc "; // 根据时间降序排列
		easyUiPage = findEasyUiPageBySql(sql, easyUiPage, otherclass, param.toArray());
		return easyUiPage;
	}
	
}
