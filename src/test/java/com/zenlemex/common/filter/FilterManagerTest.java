/*
 * Checks FilterManager's named filter queues: which filters a name resolves to and in what order,
 * and what running queues a and b does to a Data's arguments and result. Unknown or blank names
 * must give an empty list.
 */
package com.zenlemex.common.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlemex.common.entity.Data;

import java.util.List;

import org.junit.Test;

public class FilterManagerTest {

    @Test
    public void queuesAreSortedByOrderAndFalseEndsTheChain() {
        List<IFilter> a = FilterManager.getFilters("a");
        assertEquals(2, a.size());
        // Filter3 runs before Filter2 in queue a.
        assertTrue(a.get(0) instanceof Filter3);
        assertTrue(a.get(1) instanceof Filter2);

        Data data = new Data();
        data.setArgs(new Object[] {"x", 1, "y"});
        FilterManager.filter("a", data);
        // Each String argument gets CC and its position appended, and the Integer is left alone.
        assertEquals("xCC0", data.getArgs()[0]);
        assertEquals(1, data.getArgs()[1]);
        assertEquals("yCC2", data.getArgs()[2]);

        data.setResult("r");
        FilterManager.filter("b", data);
        // Queue b appends its text to the result.
        assertEquals("r我要改变返回值了", data.getResult());
    }

    @Test
    public void unknownOrBlankQueueIsEmpty() {
        // A blank name behaves like an unknown one, giving an empty list rather than null.
        assertTrue(FilterManager.getFilters("none").isEmpty());
        assertTrue(FilterManager.getFilters(" ").isEmpty());
    }
}
