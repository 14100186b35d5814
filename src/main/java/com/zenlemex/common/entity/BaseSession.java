/*
 * Holds an id, a class-wide limit starting at one, and a list of HTTP sessions.
 */
package com.zenlemex.common.entity;

import java.util.List;

import javax.servlet.http.HttpSession;

public class BaseSession {

    private String id;

    private static int limit = 1;
    private List<HttpSession> sessions;

    public BaseSession(HttpSession session) {
    }
}
