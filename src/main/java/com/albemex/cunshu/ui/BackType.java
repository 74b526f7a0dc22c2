/*
 * Lists background styles by the colors of the outer ring and inner fill, and maps numeric codes
 * to them.
 */
package com.albemex.cunshu.ui;

public enum BackType {
    NULL,
    OUT_MAIN_INSIDE_WHITE,//外层是黄色，内层是白色
    INSIDE_MAIN,//内层是黄色（外边框没有）
    OUT_GRAY1_INSIDE_WHITE,//外居中层是灰色内层是白色
    OUT_RED1_INSIDE_WHITE,//外居中层是红色内层是白色
    OUT_GRAY1_INSIDE_GRAY1,//外居中层是灰色内层是灰色

    @Deprecated
    OUT_MAIN_INSIDE_MAIN,//外层是黄色，内层是黄色
    ;

    /**
     * Codes 1 to 6 map, in declaration order, to the constants after NULL, including the
     * deprecated one for 6; any other code, such as 0 or a negative value, yields NULL.
     */
    public static BackType getBackType(int index) {
        BackType ret = BackType.NULL;
        switch (index) {
            case 1:
                ret = OUT_MAIN_INSIDE_WHITE;
                break;
            case 2:
                ret = INSIDE_MAIN;
                break;
            case 3:
                ret = OUT_GRAY1_INSIDE_WHITE;
                break;
            case 4:
                ret = OUT_RED1_INSIDE_WHITE;
                break;
            case 5:
                ret = OUT_GRAY1_INSIDE_GRAY1;
                break;
            case 6:
                ret = OUT_MAIN_INSIDE_MAIN;
                break;
            default:
        }
        return ret;
    }
}
