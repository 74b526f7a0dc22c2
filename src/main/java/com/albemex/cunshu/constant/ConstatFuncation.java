/*
 * Maps integer type codes to task enums, and to permission checks made through
 * Config.checkPermission.
 */
package com.albemex.cunshu.constant;

import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;

public class ConstatFuncation {

    /**
     * Codes 1 to 4 each pick a cancel type; any other code returns null, so callers must handle
     * null.
     */
    public static HttpTaskTypeEnum getCancelTypeEnum(int type) {
        switch (type) {
            case 1:
                return HttpTaskTypeEnum.cancelAppealType;
            case 2:
                return HttpTaskTypeEnum.cancelComplainType;
            case 3:
                return HttpTaskTypeEnum.cancelSuggestType;
            case 4:
                return HttpTaskTypeEnum.cancelReactionType;
        }
        return null;
    }


    /**
     * Each type needs its own permission id: 5 needs 15, 7 needs 17, 8 needs 16, and 9 accepts any
     * of the three. Every other type, including 6, returns false.
     */
    public static boolean isGetManagePermission(int type) {
        switch (type) {
            case 5:
                    if (Config.checkPermission(15)) {
                        return true;
                    }
                break;
            case 7:
                if (Config.checkPermission(17)) {
                    return true;
                }
                break;
            case 8:
                if (Config.checkPermission(16)) {
                    return true;
                }
                break;
            case 9:
                if (Config.checkPermission(17)||Config.checkPermission(16)||Config.checkPermission(15)) {
                    return true;
                }
                break;
        }
        return false;
    }
}
