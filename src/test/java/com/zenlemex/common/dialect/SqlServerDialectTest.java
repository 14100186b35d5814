/*
 * Checks the SQL Server dialect's paging rewrite and its native type mapping, which
 * MySqlServerDialect shares. The limit handler wraps the query in a ROW_NUMBER CTE, aliases each
 * selected column, and binds TOP and the row bounds as parameters.
 */
package com.zenlemex.common.dialect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Types;

import org.hibernate.dialect.Dialect;
import org.hibernate.engine.spi.RowSelection;
import org.junit.Test;

public class SqlServerDialectTest {

    @Test
    public void limitHandlerWritesRowNumberPaging() {
        RowSelection selection = new RowSelection();
        // First row 20 and 10 rows. These values are bound later, so only placeholders appear in
        // the SQL.
        selection.setFirstRow(20);
        selection.setMaxRows(10);
        String sql = new SqlServerDialect().buildLimitHandler("select id, name from t_person order by id", selection)
                .getProcessedSql();
        assertTrue(sql, sql.startsWith("WITH query AS (SELECT inner_query.*, ROW_NUMBER() OVER (ORDER BY CURRENT_TIMESTAMP)"));
        assertTrue(sql, sql.contains("select TOP(?) id as page0_, name as page1_ from t_person order by id"));
        assertTrue(sql, sql.endsWith("WHERE __hibernate_row_nr__ >= ? AND __hibernate_row_nr__ < ?"));
    }

    @Test
    public void nativeTypesAreReadAsStringAndDouble() {
        for (Dialect dialect : new Dialect[] {new SqlServerDialect(), new MySqlServerDialect()}) {
            // In both dialects NVARCHAR reads as Hibernate's string type and DECIMAL as double.
            assertEquals("string", dialect.getHibernateTypeName(Types.NVARCHAR));
            assertEquals("double", dialect.getHibernateTypeName(Types.DECIMAL));
        }
    }
}
