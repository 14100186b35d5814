/*
 * Loads namespace-context.xml, whose custom elements the namespace handler turns into beans: two
 * FilterScan beans named off and on, and a DseParser bean named dse. The assertions show which
 * attributes carry over, such as the enable flag and the package and interface names. The context
 * is closed in finally.
 */
package com.zenlemex.common.namespacehandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlemex.common.beandefinitionparser.DseParser;
import com.zenlemex.common.entity.FilterScan;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class MyNameSpaceHandlerTest {

    @Test
    public void elementsBecomeBeans() {
        ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("namespace-context.xml");
        try {
            FilterScan off = ctx.getBean("off", FilterScan.class);
            assertEquals("off", off.getId());
            assertFalse(off.isEnable());
            assertEquals("com.zenlemex.common.filter", off.getPackageName());
            assertEquals("com.zenlemex.common.filter.IFilter", off.getInterfaceName());
            FilterScan on = ctx.getBean("on", FilterScan.class);
            assertTrue(on.isEnable());
            assertNull(on.getPackageName());
            // The lookup alone checks the bean exists with that type; it throws if not.
            ctx.getBean("dse", DseParser.class);
        } finally {
            ctx.close();
        }
    }
}
