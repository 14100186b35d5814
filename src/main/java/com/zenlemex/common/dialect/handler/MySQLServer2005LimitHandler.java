/*
 * Builds SQL Server paging SQL for a query and a row selection by passing both unchanged to
 * Hibernate's SQLServer2005LimitHandler, adding no behaviour of its own.
 */
package com.zenlemex.common.dialect.handler;

import org.hibernate.dialect.pagination.SQLServer2005LimitHandler;
import org.hibernate.engine.spi.RowSelection;

/**
 * SqlServerDialect的分页处理, 由Hibernate的SQLServer2005LimitHandler生成分页SQL
 */
public class MySQLServer2005LimitHandler extends SQLServer2005LimitHandler {

	public MySQLServer2005LimitHandler(String sql, RowSelection selection) {
		super(sql, selection);
	}
}
