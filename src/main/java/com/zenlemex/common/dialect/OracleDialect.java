/*
 * Extends Hibernate's Oracle 10g dialect so that native-query columns of the listed JDBC types
 * read back as timestamps or strings instead of the dialect's default types.
 */
package com.zenlemex.common.dialect;

import org.hibernate.dialect.Oracle10gDialect;
import org.hibernate.type.StringType;
import org.hibernate.type.TimestampType;

public class OracleDialect extends Oracle10gDialect {
	public OracleDialect() {
		// Oracle DATE also holds a time of day, so reading it as a timestamp keeps that part.
		this.registerHibernateType(java.sql.Types.DATE,TimestampType.INSTANCE.getName());
		this.registerHibernateType(java.sql.Types.CHAR,StringType.INSTANCE.getName());
		this.registerHibernateType(java.sql.Types.CLOB,StringType.INSTANCE.getName());
		this.registerHibernateType(java.sql.Types.NVARCHAR,StringType.INSTANCE.getName());
		this.registerHibernateType(java.sql.Types.NCHAR,StringType.INSTANCE.getName());
	}

}
