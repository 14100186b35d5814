/*
 * Tests the per-user login limit in SessionManager, whose state is static and shared across tests;
 * each test uses its own user names so they do not see each other's sessions. checkLoginLimit
 * records the request's session for the user. When the user goes over the limit, it reports a
 * limit and invalidates the older session. clear ends the sessions of one user or of everyone.
 */
package com.zenlemex.common.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/** loginCountLimit is 1 in the tests' settings. */
public class SessionManagerTest {

    private static MockHttpServletRequest request(MockHttpSession session) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setSession(session);
        return request;
    }

    @Test
    public void sessionsPastTheLimitAreInvalidated() {
        MockHttpSession first = new MockHttpSession();
        MockHttpSession second = new MockHttpSession();
        assertFalse(SessionManager.checkLoginLimit("limit-user", request(first)).isLimit());
        // a session already in the list is not past the limit
        assertFalse(SessionManager.checkLoginLimit("limit-user", request(first)).isLimit());
        assertFalse(first.isInvalid());
        // With a limit of 1, a second session replaces the first: the first is invalidated and the
        // second stays valid.
        assertTrue(SessionManager.checkLoginLimit("limit-user", request(second)).isLimit());
        assertTrue(first.isInvalid());
        assertFalse(second.isInvalid());

        // the session in the list expired; the next login still goes through
        second.invalidate();
        MockHttpSession third = new MockHttpSession();
        // Even after the listed session expired, a new one is still reported as limited, but it is
        // not invalidated.
        assertTrue(SessionManager.checkLoginLimit("limit-user", request(third)).isLimit());
        assertFalse(third.isInvalid());
    }

    @Test
    public void clearLogsUsersOut() {
        MockHttpSession one = new MockHttpSession();
        MockHttpSession two = new MockHttpSession();
        SessionManager.checkLoginLimit("clear-one", request(one));
        SessionManager.checkLoginLimit("clear-two", request(two));
        // Only clear-one's session ends, and that user can log in afresh without hitting the
        // limit.
        SessionManager.clear("clear-one");
        assertTrue(one.isInvalid());
        assertFalse(two.isInvalid());
        assertFalse(SessionManager.checkLoginLimit("clear-one", request(new MockHttpSession())).isLimit());

        // With no argument, every user's sessions end, including clear-two's.
        SessionManager.clear();
        assertTrue(two.isInvalid());
        assertFalse(SessionManager.checkLoginLimit("clear-two", request(new MockHttpSession())).isLimit());
    }
}
