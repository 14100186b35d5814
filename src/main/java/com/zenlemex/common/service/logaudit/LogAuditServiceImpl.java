/*
 * Implements the audit-log service by delegating persistence to the logAuditDao bean. The
 * class-level REQUIRES_NEW makes every public method run in a new transaction, suspending any
 * caller's, so a saved entry commits apart from the caller's work.
 */
package com.zenlemex.common.service.logaudit;

import com.zenlemex.common.dao.BaseDao;
import com.zenlemex.common.dao.logaudit.ILogAuditDao;
import com.zenlemex.common.entity.EasyUiPage;
import com.zenlemex.common.entity.LogAudit;
import com.zenlemex.common.enums.Operation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统审计日志实现
 *
 */
@Service(value="logAuditService")
@Transactional(propagation =Propagation.REQUIRES_NEW)
public class LogAuditServiceImpl implements ILogAuditService{
	
	@Resource(name="logAuditDao")
	private ILogAuditDao iLogAuditDao;

	@Override
	public LogAudit add( LogAudit log) {
		// A null argument is replaced by a default entry with fixed type, operator, content and
		// system id before saving.
		if(null==log){
			log = new LogAudit();
			log.setType(Operation.ADD);
			log.setOperator("demo");
			log.setContent("fffffff");
			log.setSystemId("self");
		}
		iLogAuditDao.save(log);
		System.out.println(((BaseDao)iLogAuditDao).getSessionFactory().getAllCollectionMetadata());
		return log;
	}

	@Override
	public void query() {
		// Runs raw SQL over the whole table and prints each entry's type description.
		List<LogAudit> logs = iLogAuditDao.findBySql("select * from t_sys_logaudit");
		for(LogAudit log:logs){
			System.out.println(log.getType().getDescription());
		}
	}

	@Override
	public void update(String id) {
		// Only sets the system id on the loaded entity; no save call follows here.
		LogAudit log = iLogAuditDao.get(id);
		log.setSystemId("ccc");
		System.out.println(log.getOperator()+"<>"+log.getType().getDescription());
	}
	
	@Override
	public EasyUiPage getLogAuditEasyUiBySQL(LogAudit log,EasyUiPage easyUiPage,Class otherclass){
		return iLogAuditDao.getLogAuditEasyUiBySQL(log, easyUiPage, otherclass);
	}

}
