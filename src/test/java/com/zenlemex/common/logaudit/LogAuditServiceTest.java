/*
 * Tests audit-log paging in ILogAuditService, with filters for module, operator and type and
 * visibility that depends on the logged-in user. The class is not transactional, so the seeded
 * rows persist. The static loaded flag makes load seed the tables and add three audit rows only
 * once, even though JUnit creates a new instance for each test. The page helper puts a User in the
 * mock session through Context before each query, and clear removes it afterwards.
 */
package com.zenlemex.common.logaudit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zenlemex.common.CONSTANT;
import com.zenlemex.common.Context;
import com.zenlemex.common.entity.EasyUiPage;
import com.zenlemex.common.entity.LogAudit;
import com.zenlemex.common.enums.IDescription;
import com.zenlemex.common.enums.Operation;
import com.zenlemex.common.service.logaudit.ILogAuditService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("/dao-context.xml")
public class LogAuditServiceTest {

    /** The logged-in user as the audit query reads it: id, permitted users and role type. */
    public static class User {
        private final String id;
        private final List<String> allPermisedUser;
        private final int roleType;

        User(String id, int roleType, String... permitted) {
            this.id = id;
            this.roleType = roleType;
            // The varargs ids are copied into a list of their own; with no ids the list is empty.
            this.allPermisedUser = new ArrayList<String>(Arrays.asList(permitted));
        }

        public String getId() { return id; }
        public List<String> getAllPermisedUser() { return allPermisedUser; }
        public IDescription getUserRoleType() {
            return new IDescription() {
                public int getIndex() { return roleType; }
                public String getDescription() { return ""; }
            };
        }
    }

    @Autowired ILogAuditService logAuditService;
    @Autowired DataSource dataSource;

    private static boolean loaded;

    @Before
    public void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        // u1 (alice) gets a role of type 4 and u2 (bob) a role of type 1. The three rows below are
        // ADD by u1, then UPDATE and DELETE by u2.
        jdbc.update("insert into t_sys_resource values ('m1', 'perm-one'), ('user_manage', 'perm-users')");
        jdbc.update("insert into t_sys_user values ('u1', 'alice'), ('u2', 'bob')");
        jdbc.update("insert into t_sys_role_xtt values ('r4', 4), ('r1', 1)");
        jdbc.update("insert into t_sys_user_role_r_xtt values ('u1', 'r4'), ('u2', 'r1')");
        add("u1", "m1", Operation.ADD);
        add("u2", "user_manage", Operation.UPDATE);
        add("u2", "m1", Operation.DELETE);
    }

    private void add(String operator, String module, Operation type) {
        try {
            // newestRowComesFirst depends on the DELETE row, added last, having the latest time.
            // add declares no checked exception, so an interruption is rethrown unchecked.
            Thread.sleep(5); // each row made at its own time
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        LogAudit log = new LogAudit();
        log.setOperator(operator);
        log.setModuleId(module);
        log.setType(type);
        log.setContent("perm test");
        logAuditService.add(log);
    }

    @After
    public void clear() {
        Context.clear();
    }

    private long count(User user, String operator, Operation type) {
        EasyUiPage page = page(user, operator, type, new EasyUiPage());
        // Requiring the total to equal the rows on the page means the default page size must hold
        // every matching row.
        assertEquals(page.getTotal().longValue(), page.getRows().size());
        return page.getTotal();
    }

    private EasyUiPage page(User user, String operator, Operation type, EasyUiPage page) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.getSession().setAttribute(CONSTANT.USER_INFO, user);
        Context.set(request);
        LogAudit filter = new LogAudit();
        // With this module filter, an admin sees all three seeded rows.
        filter.setModuleId("perm");
        filter.setOperator(operator);
        filter.setType(type);
        return logAuditService.getLogAuditEasyUiBySQL(filter, page, LogAudit.class);
    }

    @Test
    public void newestRowComesFirst() {
        EasyUiPage page = new EasyUiPage();
        page.setPageSize(1);
        // With a page size of 1, the total still counts all three rows; the single row returned is
        // the newest one.
        page = page(new User("admin", 0), null, null, page);
        assertEquals(Long.valueOf(3), page.getTotal());
        assertEquals(Operation.DELETE, ((LogAudit) page.getRows().get(0)).getType());
    }

    @Test
    public void addedRowsAreReadAndUpdated() {
        // Adding null still yields a stored row with an id. update then sets its system_id to
        // "ccc", as the query below checks.
        LogAudit log = logAuditService.add(null);
        assertNotNull(log.getId());
        logAuditService.query();
        logAuditService.update(log.getId());
        assertEquals("ccc", new JdbcTemplate(dataSource).queryForObject(
                "select system_id from t_sys_logaudit where id = ?", String.class, log.getId()));
    }

    @Test
    public void pageIsFilteredByModuleOperatorAndType() {
        User admin = new User("admin", 0);
        assertEquals(3, count(admin, null, null));
        // "bo" matches bob, the operator of two rows; adding the DELETE type leaves one.
        assertEquals(2, count(admin, "bo", null));
        assertEquals(1, count(admin, "bo", Operation.DELETE));
    }

    @Test
    public void pageIsFilteredByPermissions() {
        // With both users permitted, role types 3, 2 and 1 see 2, 1 and 0 of the three rows. With
        // nobody permitted, nothing is visible.
        assertEquals(2, count(new User("ops", 3, "u1", "u2"), null, null));
        assertEquals(1, count(new User("biz", 2, "u1", "u2"), null, null));
        assertEquals(0, count(new User("sec", 1, "u1", "u2"), null, null));
        assertEquals(0, count(new User("none", 3), null, null));
        // each listed id is a super admin; a part of one is not
        assertEquals(3, count(new User("root", 1), null, null));
        assertEquals(0, count(new User("adm", 1, "u1", "u2"), null, null));
    }
}
