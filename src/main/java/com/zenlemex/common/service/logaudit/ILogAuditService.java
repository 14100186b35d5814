/*
 * Audit-log contract: add saves an entry, query and update work on stored entries, and
 * getLogAuditEasyUiBySQL returns a page.
 */
package com.zenlemex.common.service.logaudit;

import com.zenlemex.common.entity.EasyUiPage;
import com.zenlemex.common.entity.LogAudit;

/**
 * 系统审计日志接口
 *
 */
public interface ILogAuditService {
	/**
	 * 添加审计日志
	 * @param log
	 */
	LogAudit add( LogAudit log);
	void query();
	void update(String id);
	
	EasyUiPage getLogAuditEasyUiBySQL(LogAudit log,EasyUiPage easyUiPage,Class otherclass);
}
