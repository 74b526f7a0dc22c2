/*
 * Holds one point-history entry as strings; the list row reads action_name for its title,
 * created_at for its time and point for its amount.
 */
package com.albemex.cunshu.vp.point.record;

public class RuleRecord {

    public String log_id;
    public String action_name;
    /**
     * Kept as text; the row prefixes a plus sign and shows nothing when this is empty.
     */
    public String point;
    public String object_type;
    public String created_at;

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getObject_type() {
        return object_type;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
