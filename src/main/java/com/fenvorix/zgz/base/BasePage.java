/*
 * One page of a paged list: the items, a count and the page number, as the server sends them.
 */
package com.fenvorix.zgz.base;

import java.util.List;

/**
 * des:分页数据
 */
public class BasePage<T> {
    private List<T> list;
    private int count;
    private int pageNo;

    public List<T> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public int getPageNo() {
        return pageNo;
    }
}
