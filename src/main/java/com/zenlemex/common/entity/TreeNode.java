/*
 * Tree node that links to its parent through pid and to its own children list; the class comment
 * marks a root by pid "-1". isParent is the text true or false rather than a boolean, so it is
 * compared as a string. No method here builds or checks the tree.
 */
package com.zenlemex.common.entity;

import com.zenlemex.common.enums.IDescription;

import java.util.List;

/**
 * 树节点, 根节点的pid为"-1"
 */
public class TreeNode {

    private String id;

    private String pid;

    private IDescription type;

    /** "true"或"false" */
    private String isParent;

    /**
     * Null until set, because the field has no initial list.
     */
    private List<TreeNode> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public IDescription getType() {
        return type;
    }

    public void setType(IDescription type) {
        this.type = type;
    }

    public String getIsParent() {
        return isParent;
    }

    public void setIsParent(String isParent) {
        this.isParent = isParent;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public void setChildren(List<TreeNode> children) {
        this.children = children;
    }
}
