package com.albemex.cunshu.vp.user.comment;

/**
 * A selectable row of the party member review.
 */
public class CommentListModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect;

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
