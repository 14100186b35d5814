/*
 * Runs a host application's steps in order: binds a mock HTTP request to the thread through
 * Context, then saves, edits and deletes Note n1 in three separate transactions, reads the audit
 * rows through logAuditService, and round-trips a value through Context's cache. The thread
 * binding comes first, so the user is in place while the transactions run. The finally block
 * undoes both the binding and the Spring context.
 */
package com.zenlemex.common.example;

import com.zenlemex.common.CONSTANT;
import com.zenlemex.common.Context;
import com.zenlemex.common.entity.EasyUiPage;
import com.zenlemex.common.entity.LogAudit;
import com.zenlemex.common.service.logaudit.ILogAuditService;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Does a host application's part: starts the Spring context of example-context.xml (H2 in
 * Oracle mode stands in for the Oracle database), logs a user in, changes a Note, prints the
 * audit rows this wrote and stores a value in the shared cache.
 */
public class ExampleApp {

    /** The logged-in user; its id is in super_admin_ids, so it sees every audit row. */
    public static class User {
        /**
         * Context.getUserId reads this private field by reflection under the name id and casts it
         * to String, so its name and type must stay.
         */
        private String id = "admin";

        public String getId() {
            return id;
        }
    }

    public static void main(String[] args) {
        ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("example-context.xml");
        try {
            MockHttpServletRequest request = new MockHttpServletRequest();
            // Context.getUser looks the user up under user_info only when session_user is not
            // configured.
            request.getSession().setAttribute(CONSTANT.USER_INFO, new User());
            Context.set(request);

            final NoteDao dao = ctx.getBean(NoteDao.class);
            // Each execute opens and commits its own transaction. BaseDao.getSession relies on
            // getCurrentSession, which needs a session bound like this.
            TransactionTemplate tx = new TransactionTemplate(ctx.getBean(PlatformTransactionManager.class));
            tx.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    Note note = new Note();
                    note.setId("n1");
                    note.setText("first");
                    dao.save(note);
                }
            });
            tx.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    // There is no update call because the entity is managed in this transaction's
                    // session, so Hibernate flushes the changed text at commit.
                    dao.get("n1").setText("second");
                }
            });
            tx.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    dao.delete(dao.get("n1"));
                }
            });

            ILogAuditService logAuditService = (ILogAuditService) ctx.getBean("logAuditService");
            EasyUiPage page = logAuditService.getLogAuditEasyUiBySQL(new LogAudit(), new EasyUiPage(), LogAudit.class);
            System.out.println("audit rows: " + page.getTotal());
            for (Object row : page.getRows()) {
                LogAudit log = (LogAudit) row;
                System.out.println(log.getType().getDescription() + " " + log.getContent());
            }

            // Without a configured default cache, Context stores nothing here and the next line
            // prints null.
            Context.setByCache("example", "cached value");
            System.out.println("cache: " + Context.getByCache("example"));
        } finally {
            // Drops this thread's map, including the session, so the user does not linger on the
            // thread.
            Context.clear();
            ctx.close();
        }
    }
}
