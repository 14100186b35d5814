/*
 * Tests stored-procedure calls against one H2 database running in Oracle mode. The static methods
 * twice and dayRows are registered as the SQL functions TWICE and DAY_ROWS, and each test calls
 * them by a different route: BaseDao inside a Hibernate transaction, MicrosoftSQLServerSpecial on
 * a bare connection, ProcedureWork.execute on a proxied connection, and
 * ResultHandler4ProcedureUtil on a result set built directly. The aliases are created once before
 * any test runs. Before every test, the static product-name cache in JdbcAdapter is reset, so each
 * data source's product name decides the code path.
 */
package com.zenlemex.common.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlemex.common.dao.BaseDao;
import com.zenlemex.common.dialect.MyDialect;
import com.zenlemex.common.entity.Param;
import com.zenlemex.common.entity.ParamType;
import com.zenlemex.common.entity.ProcedureWork;
import com.zenlemex.common.enums.InOut;
import com.zenlemex.common.jdbc.microsoftsqlserver.MicrosoftSQLServerSpecial;
import com.zenlemex.common.util.ResultHandler4ProcedureUtil;
import com.zenlemex.stubs.ProductNameDataSource;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.h2.tools.SimpleResultSet;
import org.hibernate.SessionFactory;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate4.LocalSessionFactoryBuilder;

public class ProcedureTest {

    /**
     * A named in-memory database with DB_CLOSE_DELAY=-1 stays alive after its last connection
     * closes, so the aliases created in functions stay visible to every later connection to this
     * URL.
     */
    private static final String URL = "jdbc:h2:mem:proc;MODE=Oracle;DB_CLOSE_DELAY=-1";

    /** Called by H2 as the function TWICE. */
    public static int twice(int value) {
        // The calls below expect 21 to give 42 and 5 to give 10.
        return value * 2;
    }

    /** Called by H2 as the function DAY_ROWS: one row for the day it is given. */
    public static ResultSet dayRows(java.sql.Date day) {
        // Builds a one-row in-memory result set: DAY holds day.toString() and N holds 1. The tests
        // build their expected value the same way, so the date format does not matter.
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("DAY", Types.VARCHAR, 10, 0);
        rs.addColumn("N", Types.INTEGER, 10, 0);
        rs.addRow(day.toString(), 1);
        return rs;
    }

    /**
     * Target bean for getBeans4Cursor; its properties day and n match the DAY and N columns that
     * dayRows produces.
     */
    public static class Row {
        private String day;
        private Integer n;

        public String getDay() { return day; }
        public void setDay(String day) { this.day = day; }
        public Integer getN() { return n; }
        public void setN(Integer n) { this.n = n; }
    }

    @BeforeClass
    public static void functions() throws Exception {
        Connection c = new ProductNameDataSource(URL, "H2").getConnection();
        Statement s = c.createStatement();
        // The alias points at the class's own qualified name. "if not exists" makes the statement
        // harmless when the kept database already has the alias.
        s.execute("create alias if not exists TWICE for \"" + ProcedureTest.class.getName() + ".twice\"");
        s.execute("create alias if not exists DAY_ROWS for \"" + ProcedureTest.class.getName() + ".dayRows\"");
        c.close();
    }

    /** JdbcAdapter keeps the first product name it reads; each test starts without one. */
    @Before
    public void forgetProductName() throws Exception {
        // dbMetaData is static, so set(null, null) clears it without an instance.
        // everyCallClosesItsStatement also calls this before each product it tries.
        Field metaData = JdbcAdapter.class.getDeclaredField("dbMetaData");
        metaData.setAccessible(true);
        metaData.set(null, null);
    }

    /**
     * Only OUT parameters need a JDBC type; the tests pass null for IN parameters.
     */
    private static Param param(InOut type, Object value, Integer dbType) {
        Param param = new Param();
        param.setType(type);
        param.setValue(value);
        param.setParamType(new ParamType(dbType, null));
        return param;
    }

    @Test
    public void callProcedureOnOracleReturnsOutValuesByPosition() {
        callReturnsOutValuesByPosition(new ProductNameDataSource(URL, "Oracle"));
    }

    @Test
    public void callProcedureOnADatabaseWithNoSpecialClassRunsThePlainCall() {
        // Spring's plain DriverManagerDataSource reports the H2 driver's own product name instead
        // of a given one. The shared helper accepts it because it takes the base type.
        callReturnsOutValuesByPosition(new DriverManagerDataSource(URL));
    }

    private void callReturnsOutValuesByPosition(DriverManagerDataSource dataSource) {
        // The "thread" session context makes every getCurrentSession call below return the same
        // thread-bound session, so the begin, the call and the commit share one transaction.
        SessionFactory sf = new LocalSessionFactoryBuilder(dataSource)
                .setProperty("hibernate.dialect", MyDialect.class.getName())
                .setProperty("hibernate.current_session_context_class", "thread")
                .buildSessionFactory();
        try {
            BaseDao<String, String> dao = new BaseDao<String, String>(sf);
            Param in = param(InOut.IN, 21, null);
            Param out = param(InOut.OUT, null, Types.INTEGER);
            sf.getCurrentSession().beginTransaction();
            // The list order matches the placeholders: out is first and in is second. The result
            // map is keyed by that position, so key 1 holds TWICE(21) = 42, and the parameters are
            // given indexes 1 and 2.
            Map<Integer, Object> results = dao.callProcedure(new ProcedureWork("{? = call TWICE(?)}", Arrays.asList(out, in)));
            sf.getCurrentSession().getTransaction().commit();
            assertEquals(42, ((Number) results.get(1)).intValue());
            assertEquals(1, out.getIndex());
            assertEquals(2, in.getIndex());
        } finally {
            // Closing the factory in finally keeps a failed assertion from leaving it open for the
            // next test.
            sf.close();
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void sqlServerCallsGiveOutValuesAndReturnedRows() throws Exception {
        Connection c = new ProductNameDataSource(URL, "Microsoft SQL Server").getConnection();
        try {
            ProcedureWork work = new ProcedureWork("{? = call TWICE(?)}",
                    Arrays.asList(param(InOut.OUT, null, Types.INTEGER), param(InOut.IN, 5, null)));
            // The OUT value lands under its position, 1: TWICE(5) = 10.
            new MicrosoftSQLServerSpecial().executeProcedure(work, c);
            assertEquals(10, ((Number) work.getResults().get(1)).intValue());

            // A java.util.Date of 0 is passed as the IN value. The rows returned by DAY_ROWS are
            // read from key 2 as a list of maps keyed by column name.
            work = new ProcedureWork("{call DAY_ROWS(?)}", Arrays.asList(param(InOut.IN, new Date(0), null)));
            new MicrosoftSQLServerSpecial().executeProcedure(work, c);
            List<Map<String, Object>> rows = (List<Map<String, Object>>) work.getResults().get(2);
            assertEquals(new java.sql.Date(0).toString(), rows.get(0).get("DAY"));
        } finally {
            c.close();
        }
    }

    @Test
    public void everyCallClosesItsStatement() throws Exception {
        // Each product name sends ProcedureWork down a different path, so the closing rule is
        // checked for each of them.
        for (String product : new String[] {"H2", "Oracle", "Microsoft SQL Server"}) {
            forgetProductName();
            final Connection c = new ProductNameDataSource(URL, product).getConnection();
            final List<Statement> calls = new ArrayList<Statement>();
            // The proxy forwards every call to the real connection and records each statement that
            // prepareCall returns.
            Connection recording = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {Connection.class}, new InvocationHandler() {
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            Object value = method.invoke(c, args);
                            if (method.getName().equals("prepareCall")) {
                                calls.add((Statement) value);
                            }
                            return value;
                        }
                    });
            try {
                new ProcedureWork("{? = call TWICE(?)}", Arrays.asList(param(InOut.OUT, null, Types.INTEGER),
                        param(InOut.IN, 1, null))).execute(recording);
                // If no prepareCall happened, get(0) throws and the test fails. The product name
                // is the failure message, so it tells which path broke.
                assertTrue(product, calls.get(0).isClosed());
            } finally {
                c.close();
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void resultSetsBecomeBeansOrMaps() throws Exception {
        // Each call gets a fresh result set from dayRows because the first one is read to its end.
        // Passing Row.class fills beans; passing null yields maps keyed by column name.
        List<Row> beans = (List<Row>) ResultHandler4ProcedureUtil.getBeans4Cursor(dayRows(new java.sql.Date(0)), Row.class);
        assertEquals(Integer.valueOf(1), beans.get(0).getN());
        assertEquals(new java.sql.Date(0).toString(), beans.get(0).getDay());
        List<Map<String, Object>> maps = (List<Map<String, Object>>) ResultHandler4ProcedureUtil.getBeans4Cursor(dayRows(new java.sql.Date(0)), null);
        assertTrue(maps.get(0).containsKey("N"));
    }
}
