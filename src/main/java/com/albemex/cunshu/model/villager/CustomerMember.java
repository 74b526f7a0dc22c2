/*
 * Represents a family member entry with two groups of fields. The self_* values hold a title, a
 * type, a type count and a log time; the customer_* values hold an id, a name and a creation time.
 * The constructor fills three of the self fields, setSelfData refills those and the log time, and
 * the customer fields are set one by one.
 */
package com.albemex.cunshu.model.villager;

/**
 * 家庭成员
 */
public class CustomerMember {

    private String self_title;
    private String self_type;
    private int self_type_count;

    private String customer_id;
    private String customer_name;
    private String created_at;

    private String self_log_time;

    /**
     * Leaves self_log_time and every customer field null.
     */
    public CustomerMember(String self_title, String self_type, int self_type_count) {
        this.self_title = self_title;
        this.self_type = self_type;
        this.self_type_count = self_type_count;
    }

    /**
     * Overwrites all four self fields, including any earlier log time, and returns this rather
     * than a copy so calls can be chained.
     */
    public CustomerMember setSelfData(String self_title, String self_type, int self_type_count, String self_log_time) {
        this.self_title = self_title;
        this.self_type = self_type;
        this.self_type_count = self_type_count;
        this.self_log_time = self_log_time;
        return this;
    }

    public String getSelf_log_time() {
        return self_log_time;
    }

    public void setSelf_log_time(String self_log_time) {
        this.self_log_time = self_log_time;
    }

    public String getSelf_title() {
        return self_title;
    }

    public void setSelf_title(String self_title) {
        this.self_title = self_title;
    }

    public String getSelf_type() {
        return self_type;
    }

    public void setSelf_type(String self_type) {
        this.self_type = self_type;
    }

    public int getSelf_type_count() {
        return self_type_count;
    }

    public void setSelf_type_count(int self_type_count) {
        this.self_type_count = self_type_count;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
