package com.albemex.cunshu.model.page;

/**
 * Paging fields of a list response. BaseNetWorkSubscriber reads them to drive load-more.
 */
public class HttpPage {
    private int current_page;
    private int last_page;
    private int total;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
