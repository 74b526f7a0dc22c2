/*
 * Converts the API's boolean text and ints into Java booleans and back; isTrue accepts "1", "Y" or
 * "true" after trimming, while getString only ever writes "1" or "0".
 */
package com.raltevia.common.tool;

/**
 * 接口里的布尔值："1"为真，"0"为假；"Y"与"true"（不分大小写）也算真。
 */
public enum BoolEnum {
    TRUE("1"), FALSE("0");

    private final String value;

    BoolEnum(String value) {
        this.value = value;
    }

    public static boolean isTrue(String value) {
        // Null counts as false.
        if (value == null) {
            return false;
        }
        String v = value.trim();
        return TRUE.value.equals(v) || "Y".equalsIgnoreCase(v) || "true".equalsIgnoreCase(v);
    }

    public static boolean isTrue(int value) {
        return value == 1;
    }

    public static String getString(boolean value) {
        return (value ? TRUE : FALSE).value;
    }
}
