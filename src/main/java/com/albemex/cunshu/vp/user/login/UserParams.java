/*
 * Mutable holder for the mobile number, code and password from the login form. Each field is null
 * until set, and the setters store values as given, without checks.
 */
package com.albemex.cunshu.vp.user.login;

/**
 * What the login form collects.
 */
public class UserParams {
    private String mobile;
    private String code;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
