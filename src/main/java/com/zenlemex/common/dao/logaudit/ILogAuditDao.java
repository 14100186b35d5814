/*
 * DAO for LogAudit records with String keys, adding one paged search driven by an example
 * LogAudit.
 */
package com.zenlemex.common.dao.logaudit;

import com.zenlemex.common.dao.IBaseDao;
import com.zenlemex.common.entity.EasyUiPage;
import com.zenlemex.common.entity.LogAudit;

public interface ILogAuditDao extends IBaseDao<LogAudit, String> {
	public EasyUiPage getLogAuditEasyUiBySQL(LogAudit log, EasyUiPage easyUiPage, Class otherclass);
}
