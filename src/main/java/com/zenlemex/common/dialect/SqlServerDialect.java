/*
 * Extends Hibernate's SQL Server 2008 dialect: native-query columns of the listed JDBC types are
 * read as dates, strings or doubles, and paging SQL is produced by a custom limit handler.
 */
package com.zenlemex.common.dialect;

import com.zenlemex.common.dialect.handler.MySQLServer2005LimitHandler;

import org.hibernate.dialect.SQLServer2008Dialect;
import org.hibernate.dialect.pagination.LimitHandler;
import org.hibernate.engine.spi.RowSelection;
import org.hibernate.type.DateType;
import org.hibernate.type.DoubleType;
import org.hibernate.type.StringType;

public class SqlServerDialect extends SQLServer2008Dialect{
	
	public SqlServerDialect() {
		super();
		this.registerHibernateType(java.sql.Types.DATE,DateType.INSTANCE.getName());
		this.registerHibernateType(java.sql.Types.CHAR,StringType.INSTANCE.getName());
		this.registerHibernateType(java.sql.Types.NVARCHAR,StringType.INSTANCE.getName());
		this.registerHibernateType(java.sql.Types.LONGNVARCHAR,StringType.INSTANCE.getName());
		// DECIMAL columns come back as Double, not BigDecimal, so digits beyond double precision
		// are rounded.
		this.registerHibernateType(java.sql.Types.DECIMAL,DoubleType.INSTANCE.getName());
		this.registerHibernateType(java.sql.Types.NCHAR,StringType.INSTANCE.getName());
	}
	
	@Override
	public LimitHandler buildLimitHandler(String sql, RowSelection selection) {
        // A new handler is built for each query from its SQL and row selection.
        return new MySQLServer2005LimitHandler(sql, selection);
    }

	
}
