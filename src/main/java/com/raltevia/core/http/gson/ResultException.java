package com.raltevia.core.http.gson;

/**
 * A response whose code marks a failure. It keeps the raw body, which NetWorkSubscriber hands
 * to onErrorException.
 */
public class ResultException extends RuntimeException {
    private final String json;

    public ResultException(String json) {
        super(json);
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
