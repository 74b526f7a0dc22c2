/*
 * Pairs a tag's text with a selected flag; only the flag can change after construction, so
 * toggling never alters the text.
 */
package com.albemex.cunshu.model.villager.me;

/**
 * A selectable tag of the profile editor.
 */
public class EditModel {
    private boolean select;
    private String text;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getText() {
        return text;
    }

    public EditModel(boolean select, String text) {
        this.select = select;
        this.text = text;
    }
}
