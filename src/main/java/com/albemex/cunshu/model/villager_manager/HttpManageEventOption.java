package com.albemex.cunshu.model.villager_manager;

/**
 * A filter chip of the event lists. option is a format with one %s for the count.
 */
public class HttpManageEventOption {
    private String option;
    private int count;
    private boolean select;

    public String getOption() {
        return option;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public HttpManageEventOption(String option, int count, boolean select) {
        this.option = option;
        this.count = count;
        this.select = select;
    }
}
