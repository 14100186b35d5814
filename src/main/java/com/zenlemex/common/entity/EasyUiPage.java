/*
 * Paging request and result in one object: page and pageSize say which rows to fetch, and total
 * and rows carry the count and the fetched page back. With the defaults, page 1 of size 10
 * requests rows 1 to 10.
 */
package com.zenlemex.common.entity;

import java.util.List;

/**
 * easyUi分页对象
 */
public class EasyUiPage {

    /** 当前页, 从1开始 */
    private int page = 1;

    /** 每页行数 */
    private int pageSize = 10;

    /** 总行数 */
    private Long total;

    /** 当前页数据 */
    private List rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Null until a query fills it in, since the field has no initial value.
     */
    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }
}
