/*
 * Holds a page window as its start page and end page, both fixed at construction since the class
 * has no setters.
 */
package com.zenlemex.common.page;

/**
 * 页码窗口: 起始页与结束页
 */
public class PageIndex {

    private long startIndex;

    private long endIndex;

    public PageIndex(long startIndex, long endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public long getStartIndex() {
        return startIndex;
    }

    public long getEndIndex() {
        return endIndex;
    }
}
