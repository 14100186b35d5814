/*
 * Checks the tree helpers in TreeNodeUtil against a fixed four-node tree linked by pid, and the
 * page window computed by PageUtil. JUnit builds a new instance for each test method, so the
 * fields are rebuilt each time. Children and isParent marks set in one test therefore never reach
 * the other.
 */
package com.zenlemex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zenlemex.common.entity.TreeNode;
import com.zenlemex.common.enums.Operation;
import com.zenlemex.common.page.PageIndex;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class TreeAndPageTest {

    /**
     * Sets only id, pid and type, so children and isParent keep whatever TreeNode starts with.
     */
    private static TreeNode node(String id, String pid, Operation type) {
        TreeNode node = new TreeNode();
        node.setId(id);
        node.setPid(pid);
        node.setType(type);
        return node;
    }

    /** 1 is the root; 2 and 3 are its children, 4 is 2's. */
    private final TreeNode n1 = node("1", "-1", Operation.ADD);
    private final TreeNode n2 = node("2", "1", Operation.UPDATE);
    private final TreeNode n3 = node("3", "1", Operation.DELETE);
    private final TreeNode n4 = node("4", "2", Operation.DELETE);
    private final List<TreeNode> all = Arrays.asList(n1, n2, n3, n4);

    @Test
    public void treesAreBuiltByPid() {
        List<TreeNode> roots = TreeNodeUtil.buildTree(all);
        assertEquals(Arrays.asList(n1), roots);
        assertEquals(Arrays.asList(n2, n3), n1.getChildren());
        assertEquals(Arrays.asList(n4), n2.getChildren());
        // Empty input gives null, not an empty list.
        assertNull(TreeNodeUtil.buildTree(Collections.<TreeNode>emptyList()));

        // The Exclude variant returns the children of the given parents, not the parents
        // themselves: n1 yields n2 and n3.
        assertEquals(Arrays.asList(n2, n3), TreeNodeUtil.buildTreeByPidsExcludePnodes(Arrays.asList(n1), all));
        TreeNode fresh = node("2", "1", Operation.UPDATE);
        // The Include variant returns the given nodes themselves, with children filled in from
        // all: fresh has id "2", so it receives n4.
        assertEquals(Arrays.asList(fresh), TreeNodeUtil.buildTreeByPidsIncludePnodes(Arrays.asList(fresh), all));
        assertEquals(Arrays.asList(n4), fresh.getChildren());

        // a node that is its own parent, its ids read as distinct strings, is not its own child
        TreeNode self = node(new String("5"), new String("5"), Operation.ADD);
        TreeNodeUtil.buildTreeByPidsIncludePnodes(Arrays.asList(self), Arrays.asList(self));
        assertEquals(Collections.emptyList(), self.getChildren());

        TreeNode root = node("1", "-1", Operation.ADD);
        // This overload takes one root and a map; the root gets n2 and n3 as children.
        TreeNodeUtil.buildTreeByPidsIncludePnodes(root, all, new HashMap<String, Integer>());
        assertEquals(Arrays.asList(n2, n3), root.getChildren());
    }

    @Test
    public void parentsByTypeAndParentMarks() {
        // Walks up the pid links from n4: n2 is the first UPDATE ancestor and n1 the first ADD
        // one. No ancestor is DELETE, so the result is null; n4's own type does not count.
        assertSame(n1, TreeNodeUtil.getParentNodeByType(all, n4, Operation.ADD));
        assertSame(n2, TreeNodeUtil.getParentNodeByType(all, n4, Operation.UPDATE));
        assertNull(TreeNodeUtil.getParentNodeByType(all, n4, Operation.DELETE));

        // n1 is marked "true" because n2's pid is "1"; n3 has no child in the list and stays null
        // rather than "false".
        TreeNodeUtil.setTreeNodeIsParent(Arrays.asList(n1, n3), Arrays.asList(n2));
        assertEquals("true", n1.getIsParent());
        assertNull(n3.getIsParent());
        // With a null child list, n3 is marked "false".
        TreeNodeUtil.setTreeNodeIsParent(Arrays.asList(n3), null);
        assertEquals("false", n3.getIsParent());
    }

    /**
     * Renders the window as "start..end" so each case fits in one string.
     */
    private static String window(long view, long current, long total) {
        PageIndex index = PageUtil.getPageIndex(view, current, total);
        return index.getStartIndex() + ".." + index.getEndIndex();
    }

    @Test
    public void pageWindows() {
        // With view 5, current 10 and total 20, the window centres to 8..12. An even view of 4
        // gives 9..12, one page before and two after. Near either end the window is pushed to 1..5
        // or 16..20, and a total of 3 clips it to 1..3.
        assertEquals("1..5", window(5, 2, 20));
        assertEquals("1..3", window(5, 2, 3));
        assertEquals("8..12", window(5, 10, 20));
        assertEquals("9..12", window(4, 10, 20));
        assertEquals("16..20", window(5, 19, 20));
    }
}
