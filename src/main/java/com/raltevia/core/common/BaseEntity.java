package com.raltevia.core.common;

/**
 * 接口返回的公共部分：code 与 message。
 * The server sends both as text or numbers; Gson reads either into these strings.
 */
public class BaseEntity {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
