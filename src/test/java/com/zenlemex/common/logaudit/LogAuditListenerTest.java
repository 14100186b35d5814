/*
 * Checks that the Hibernate audit listener writes rows to t_sys_logaudit and fills the stamp
 * columns when entities are flushed. Each test runs in a Spring-managed transaction from
 * dao-context.xml. Changes go through the current session, and a flush runs the SQL and the
 * listener before plain JDBC queries read the results. The logged-in user is put in Context
 * through a mock request, and clear removes it after each test so a later test runs as nobody.
 */
package com.zenlemex.common.logaudit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenlemex.common.CONSTANT;
import com.zenlemex.common.Context;
import com.zenlemex.common.ContextTest;
import com.zenlemex.common.entity.LogAudit;
import com.zenlemex.common.enums.Operation;
import com.zenlemex.common.logaudit.listener.LogAuditListener;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("/dao-context.xml")
@Transactional
public class LogAuditListenerTest {

    @Autowired @Qualifier("sessionFactory") SessionFactory sessionFactory;
    @Autowired DataSource dataSource;

    @After
    public void clear() {
        Context.clear();
    }

    /**
     * Content is matched with "%marker%", and rows are sorted by type, so add, update and delete
     * come back as types 0, 1 and 2.
     */
    private List<Map<String, Object>> rows(String marker) {
        return new JdbcTemplate(dataSource).queryForList(
                "select type, operator, content from t_sys_logaudit where content like ? order by type",
                "%" + marker + "%");
    }

    private void login(String userId) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The session attribute under CONSTANT.USER_INFO is where the audit code finds the
        // operator id.
        request.getSession().setAttribute(CONSTANT.USER_INFO, new ContextTest.User(userId));
        Context.set(request);
    }

    @Test
    public void annotatedEntityChangesWriteAuditRowsAndStamps() {
        login("u7");
        Session session = sessionFactory.getCurrentSession();
        AuditEntities.Annotated p = new AuditEntities.Annotated("audit1", "a1-before");
        session.save(p);
        // Without the flush, the insert and its listener would not have run, and the stamp query
        // below would find no row.
        session.flush();
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        String stamps = "select createTime, creator, lastUpdateTime, lastUpdator from t_annotated where id = 'audit1'";
        Map<String, Object> row = jdbc.queryForMap(stamps);
        // H2 returns unquoted column names in upper case, so the map keys are upper case.
        assertNotNull(row.get("CREATETIME"));
        assertEquals("u7", row.get("CREATOR"));
        p.name = "a1-after";
        session.flush();
        row = jdbc.queryForMap(stamps);
        assertNotNull(row.get("LASTUPDATETIME"));
        assertEquals("u7", row.get("LASTUPDATOR"));
        session.delete(p);
        session.flush();

        List<Map<String, Object>> rows = rows("a1-");
        // One row per operation: save, update and delete. Each row's content starts with the
        // entity class name and "-".
        assertEquals(3, rows.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(i, ((Number) rows.get(i).get("TYPE")).intValue());
            assertEquals("u7", rows.get(i).get("OPERATOR"));
            assertTrue(rows.get(i).get("CONTENT").toString().startsWith(AuditEntities.Annotated.class.getName() + "-"));
        }
        // The update row records the name change as old and new values.
        assertTrue(rows.get(1).get("CONTENT").toString().contains("oldValue:\"a1-before\",newValue:\"a1-after\""));
    }

    @Test
    public void logAuditableIsAuditedWithFallbackOperatorAndUnmarkedIsNot() {
        Session session = sessionFactory.getCurrentSession();
        session.save(new AuditEntities.Audited("audit2", "a2-x"));
        session.save(new AuditEntities.Plain("audit3", "a3-y"));
        session.flush();
        List<Map<String, Object>> rows = rows("a2-");
        assertEquals(1, rows.size());
        // No user is logged in, so the operator is the listener's fallback text. Plain implements
        // neither marker, so it writes no row.
        assertEquals("未登录", rows.get(0).get("OPERATOR"));
        assertEquals(0, rows("a3-").size());
    }

    @Test
    public void withEveryEntityAuditedTheAuditRowIsNotAuditedAgain() {
        // isLogAudit is a static switch that audits every entity, including LogAudit itself.
        // Exactly one row for "a4-" shows the audit row did not audit itself. finally restores
        // false so other tests keep the default.
        ReflectionTestUtils.setField(LogAuditListener.class, "isLogAudit", true);
        try {
            LogAudit log = new LogAudit();
            log.setType(Operation.ADD);
            log.setContent("a4-row");
            sessionFactory.getCurrentSession().save(log);
            sessionFactory.getCurrentSession().flush();
        } finally {
            ReflectionTestUtils.setField(LogAuditListener.class, "isLogAudit", false);
        }
        assertEquals(1, rows("a4-").size());
    }
}
