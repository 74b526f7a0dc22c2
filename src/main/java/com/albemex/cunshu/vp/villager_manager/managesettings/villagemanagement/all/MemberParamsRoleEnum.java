/*
 * Names the five member-list categories, each storing the integer code 0 to 4 that MemberParams
 * maps to it.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all;

import java.io.Serializable;

public enum   MemberParamsRoleEnum implements Serializable {

    family(0),
    party(1),
    village(2),
    head(3),
    other(4);
    int type;

    MemberParamsRoleEnum(int type) {
        this.type = type;
    }
}
