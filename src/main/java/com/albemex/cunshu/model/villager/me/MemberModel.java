/*
 * Holds one row of a member list: an isTitle flag, an isTel flag, and name, relation and option
 * text, all set at once by the constructor.
 */
package com.albemex.cunshu.model.villager.me;

public class MemberModel {

    private boolean isTitle;
    private boolean isTel;
    private String name;
    private String relation;
    private String option;

    /**
     * Both booleans come first, the title flag and then the isTel flag; swapping them, or the
     * three strings, still compiles, so argument order must be checked at each call.
     */
    public MemberModel(boolean isTitle,boolean isTel,String name,String relation,String option){
        this.isTitle = isTitle;
        this.isTel = isTel;
        this.name = name;
        this.relation = relation;
        this.option = option;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public boolean isTel() {
        return isTel;
    }

    public void setTel(boolean tel) {
        isTel = tel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
