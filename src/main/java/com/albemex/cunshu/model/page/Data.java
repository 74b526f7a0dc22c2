package com.albemex.cunshu.model.page;

import java.util.List;

/**
 * The data object of a paged response: the page fields plus the rows, under data or list.
 */
public class Data<T> extends HttpPage {
    private List<T> data;
    private List<T> list;
    /**
     * Year the rows belong to, sent by the yearly visit lists.
     */
    private int year;

    public List<T> getData() {
        return data;
    }

    public List<T> getList() {
        return list;
    }

    public int getYear() {
        return year;
    }
}
