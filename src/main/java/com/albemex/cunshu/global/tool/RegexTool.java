package com.albemex.cunshu.global.tool;

public class RegexTool {

    /**
     * A password is 6 to 16 characters without spaces ("请输入6-16位密码").
     */
    public static boolean isPassword(String password) {
        return password != null && password.matches("\\S{6,16}");
    }
}
