/*
 * Builds and runs one paged native query over audit log rows joined to their module and system
 * resources, operator user and that user's roles. Non-empty module and operator values on the
 * example LogAudit become substring LIKE filters, and a set type becomes an equality filter. The
 * current user from Context then decides visibility: configured super-admin ids see every row, and
 * other users see only logs by users in their allPermisedUser list plus themselves, further
 * limited by role type. Users with no such list match nothing. Rows are ordered newest first and
 * paged by findSQLByEasyUiPageVO.
 */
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
@DSESessionFactoryMapping(name = "dse_log_sessionFactory")
public class LogAuditDaoImpl extends BaseDao<LogAudit, String> implements ILogAuditDao {

    @Override
    public EasyUiPage getLogAuditEasyUiBySQL(LogAudit log, EasyUiPage easyUiPage, Class otherclass) {
        String sql = "select t.system_id as systemId,t.create_time as createTime,t.module_id as " + "moduleId,t.type,t" +
                ".content,rs.type as rtype, r.name as mname,r2" +
                ".name as sname,u" +
                ".user_name as oname  " +
                "from t_sys_logaudit t " +
                "left join t_sys_resource r on t. module_id = r.id " +
                "left join t_sys_resource r2 on t.system_id = r2.id  " +
                "left join t_sys_user u on u.id = t.operator  " +
                "left join t_sys_user_role_r_xtt ur on ur.user_id = u.id " +
                "left join t_sys_role_xtt rs on rs.id = ur.role_id " +
                "where 1=1 ";
        // Bind values must be added in the same order as their ? markers are appended to sql,
        // because binding is positional.
        List<Object> param = new ArrayList<Object>();
        Object userVO = Context.getUser();

        // The moduleId value is matched against the joined module resource name, not an id column,
        // so "log" becomes "%log%".
        if (null != log.getModuleId() && !"".equals(log.getModuleId())) {
            sql += " and r.name like ? ";
            param.add("%" + log.getModuleId() + "%");
        }
        if (null != log.getOperator() && !"".equals(log.getOperator())) {
            sql += " and u.user_name like ? ";
            param.add("%" + log.getOperator() + "%");
        }
        // A type whose index equals KEY_ENUM_NULL_VALUE adds no type filter.
        if (null != log.getType() && log.getType().getIndex() != CONSTANT.KEY_ENUM_NULL_VALUE) {
            sql += " and t.type = ? ";
            param.add(log.getType().getIndex());
        }
        //判断是否为超级管理员
        String id = (String) ReflectionUtil.invokeGetterMethod(userVO, "id");
        // An id that is one of the comma-separated super_admin_ids gets no user restriction.
        if (ConfigurationInfoUtil.getList(CONSTANT.KEY_SUPER_ADMIN_IDS).contains(id)) {
            sql += " and 1 = 1";
        } else {
            List<String> allPermisedUser = (List<String>) ReflectionUtil.invokeGetterMethod(userVO,
                    "allPermisedUser");
            String userId = "";
            if (allPermisedUser != null && allPermisedUser.size() > 0) {
                //将自己的id加进去
                allPermisedUser.add(id);
                // Builds one placeholder per id: for [a, b] plus own id c, userId becomes "?,?,?"
                // and a, b, c are appended after any filter values.
                for (int i = 0; i < allPermisedUser.size(); i++) {
                    userId += "?";
                    param.add(allPermisedUser.get(i));
                    if (i != allPermisedUser.size() - 1)
                        userId += ",";
                }
                sql += " and u.id in (" + userId + ")";
                IDescription userRoleType = (IDescription) ReflectionUtil.invokeGetterMethod(userVO, "userRoleType");
                if (userRoleType.getIndex() == 3) {//运维管理员查询非超级管理员的业务管理员日志
                    sql += " and rs.type <> 4";
                } else if (userRoleType.getIndex() == 2) {//业务管理员查询基础功能用户管理日志

                    // The configured module id is concatenated into the SQL text rather than
                    // bound, so it adds no entry to param.
                    sql += " and t.module_id = '" + ConfigurationInfoUtil.getString(
                            CONSTANT.KEY_DEFAULT_BASEPLATFORM_USER_MANAGE_ID) + "'";
                } else {//安全管理员没有日志权限
                    sql += " and 1 = 0";
                }
            } else { //没有被授权的用户 一条日志也看不到。
                // Both "1 = 0" branches keep the query valid while producing an empty page.
                sql += " and 1 = 0";
            }
        }

        sql += " order by t.create_time desc ";
        EasyUiPage page = findSQLByEasyUiPageVO(sql, easyUiPage, otherclass, param.toArray());
        return page;
    }
}
