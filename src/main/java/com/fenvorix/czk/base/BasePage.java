package com.fenvorix.czk.base;

import java.util.List;

/**
 * One page of a list; count is the total number of items on the server.
 */
public class BasePage<T> {
    private int pageNo;
    private int pageSize;
    private int count;
    private List<T> list;

    public int getPageNo() {
        return pageNo;
    }

    public int getCount() {
        return count;
    }

    public List<T> getList() {
        return list;
    }
}
