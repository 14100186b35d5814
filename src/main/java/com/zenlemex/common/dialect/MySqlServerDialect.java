/*
 * SQL Server Hibernate dialect that maps CHAR, NCHAR, NVARCHAR and LONGNVARCHAR JDBC types to
 * Hibernate's string type, and DECIMAL to double, when native query results are read.
 */
package com.zenlemex.common.dialect;

import java.sql.Types;

import org.hibernate.dialect.SQLServerDialect;
import org.hibernate.type.DoubleType;
import org.hibernate.type.StringType;

public class MySqlServerDialect extends SQLServerDialect{

    public MySqlServerDialect() {
        registerHibernateType(Types.CHAR, StringType.INSTANCE.getName());
        registerHibernateType(Types.NVARCHAR, StringType.INSTANCE.getName());
        registerHibernateType(Types.LONGNVARCHAR, StringType.INSTANCE.getName());
        // DECIMAL columns therefore come back as Double rather than BigDecimal.
        registerHibernateType(Types.DECIMAL, DoubleType.INSTANCE.getName());
        registerHibernateType(Types.NCHAR, StringType.INSTANCE.getName());
    }
}
