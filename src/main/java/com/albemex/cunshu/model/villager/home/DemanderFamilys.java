package com.albemex.cunshu.model.villager.home;

import java.io.Serializable;

/**
 * The family that raised an appeal.
 */
public class DemanderFamilys implements Serializable {
    private String address;

    public String getAddress() {
        return address;
    }
}
