/*
 * Orders filters ascending by the order value of the Filter annotation on each filter's class.
 */
package com.zenlemex.common.filter;

import com.zenlemex.common.entity.Filter;

import java.util.Comparator;

/**
 * 描述：过滤器排序
 */
public class FilterComparator implements Comparator<IFilter>{

    @Override
    public int compare(IFilter filter1, IFilter filter2) {
        Filter f1=filter1.getClass().getAnnotation(Filter.class);
        Filter f2=filter2.getClass().getAnnotation(Filter.class);
        // Example: orders 2 and 10 give -8, so order 2 comes first. A class without the annotation
        // makes f1 or f2 null and throws NullPointerException.
        return f1.order()-f2.order();
    }

}
