package com.albemex.cunshu.vp.villager.home.task.attendance;

/**
 * The attendance action: type 0 signs in, 1 signs out.
 */
public class SignUpParams {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
