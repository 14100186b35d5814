/*
 * Tests Context: values kept per thread, the session and user taken from a request set on it, a
 * session attribute name read from configuration, and ContextFilter setting the request only when
 * its isSetting parameter is on. Context state persists on the thread between tests, so each test
 * is followed by Context.clear.
 */
package com.zenlemex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zenlemex.common.util.ConfigurationInfoUtil;
import com.zenlemex.common.web.filter.ContextFilter;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ContextTest {

    /**
     * User has a private id and no getter, so the getUserId assertions show that the id is read
     * from the field itself.
     */
    public static class User {
        private String id;

        public User(String id) {
            this.id = id;
        }
    }

    @After
    public void clear() {
        Context.clear();
    }

    @Test
    public void valuesArePerThreadAndCleared() throws Exception {
        Context.set("k", "v");
        // Starting from "unset" means that a null after join proves the other thread ran and saw
        // no value for k.
        final AtomicReference<Object> other = new AtomicReference<Object>("unset");
        Thread t = new Thread(new Runnable() {
            public void run() {
                other.set(Context.get("k"));
            }
        });
        t.start();
        t.join();
        assertEquals("v", Context.get("k"));
        assertNull(other.get());
        Context.clear();
        assertNull(Context.get("k"));
    }

    @Test
    public void requestGivesSessionUserAndUserId() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        User user = new User("u1");
        // user_info is the attribute consulted while no session_user setting exists.
        request.getSession().setAttribute("user_info", user);
        Context.set(request);
        assertSame(request.getSession(), Context.getSession());
        assertSame(user, Context.getUser());
        assertEquals("u1", Context.getUserId());

        // a session_user setting names the attribute that holds the user
        ConfigurationInfoUtil.setString(CONSTANT.KEY_SESSION_USER, "login_user");
        try {
            request.getSession().setAttribute("login_user", new User("u2"));
            // The same request now yields u2, so the attribute name is looked up on each call
            // rather than fixed once.
            assertEquals("u2", Context.getUserId());
        } finally {
            // Clearing in finally keeps the global setting from leaking into other tests.
            ConfigurationInfoUtil.getConfiguration().clearProperty(CONSTANT.KEY_SESSION_USER);
        }
    }

    @Test
    public void noRequestGivesNoUser() {
        // With no request set, the lookups return null instead of throwing.
        assertNull(Context.getSession());
        assertNull(Context.getUserId());
    }

    /**
     * Runs one request through a fresh ContextFilter, adding isSetting only when non-null, so a
     * null argument tests the missing parameter.
     */
    private void filter(String isSetting) throws Exception {
        ContextFilter filter = new ContextFilter();
        MockFilterConfig config = new MockFilterConfig();
        if (isSetting != null) {
            config.addInitParameter("isSetting", isSetting);
        }
        filter.init(config);
        filter.doFilter(new MockHttpServletRequest(), new MockHttpServletResponse(), new MockFilterChain());
    }

    @Test
    public void filterSetsContextOnlyWhenSettingIsOn() throws Exception {
        filter("true");
        // Asserts that a session exists after the filter ran with isSetting set to true.
        assertEquals(false, Context.getSession() == null);
        for (String off : new String[] {null, "false", "0"}) {
            // Clearing first removes the request left by the previous run; off labels any failing
            // case.
            Context.clear();
            filter(off);
            assertNull(off, Context.getSession());
        }
    }
}
