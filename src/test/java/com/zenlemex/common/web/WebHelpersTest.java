/*
 * Checks two web helpers: the binder initializer that lets request text bind to a logback Status
 * property, and two URL matchers whose patterns are ";"-separated lists of entries.
 */
package com.zenlemex.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlemex.common.web.converter.BaseWebBindingInital;
import com.zenlemex.common.web.urlmatcher.ContainsUrlPatternMatcherStrategy;
import com.zenlemex.common.web.urlmatcher.ExactUrlPatternMatcherStrategy;
import com.zenlemex.common.web.urlmatcher.UrlPatternMatcherStrategy;

import org.junit.Test;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.web.bind.WebDataBinder;

import ch.qos.logback.core.status.Status;

public class WebHelpersTest {

    /**
     * Bean with a single Status property, used as the binding target.
     */
    public static class Form {
        private Status status;

        public Status getStatus() { return status; }
        public void setStatus(Status status) { this.status = status; }
    }

    @Test
    public void requestTextIsBoundToStatus() {
        Form form = new Form();
        WebDataBinder binder = new WebDataBinder(form);
        // The binder must be initialised before bind so the Status editor is registered; the
        // second argument is passed as null.
        new BaseWebBindingInital().initBinder(binder, null);
        MutablePropertyValues values = new MutablePropertyValues();
        values.add("status", "ready");
        binder.bind(values);
        // The bound text becomes the Status message, and the editor registered for Status on
        // "status" renders it back as the same text.
        assertEquals("ready", form.getStatus().getMessage());
        assertEquals("ready", binder.findCustomEditor(Status.class, "status").getAsText());
    }

    @Test
    public void urlMatchers() {
        UrlPatternMatcherStrategy exact = new ExactUrlPatternMatcherStrategy();
        // "/b/c" equals an entry exactly; "/b/c/d" only starts with one and is rejected.
        exact.setPattern("/a;/b/c");
        assertTrue(exact.matches("/b/c"));
        assertFalse(exact.matches("/b/c/d"));
        UrlPatternMatcherStrategy contains = new ContainsUrlPatternMatcherStrategy();
        // A URL matches when any entry occurs inside it, as "static" does in "/app/static/x.js".
        contains.setPattern("login;static");
        assertTrue(contains.matches("/app/static/x.js"));
        assertFalse(contains.matches("/app/home"));
        // A single blank pattern matches no URL.
        contains.setPattern(" ");
        assertFalse(contains.matches("/app/home"));
    }
}
