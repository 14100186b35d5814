/*
 * Holds one page of query rows and the total row count across all pages; total stays 0 and result
 * stays null until set.
 */
package com.zenlemex.common.result;

import java.util.List;

/**
 * 分页查询结果: 当前页的数据与总行数
 */
public class QueryResult<T> {

    private List<T> result;

    private long total;

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
