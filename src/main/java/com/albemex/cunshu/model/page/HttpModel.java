package com.albemex.cunshu.model.page;

import com.raltevia.core.common.BaseEntity;

/**
 * Common response wrapper: code and message from BaseEntity, and the payload under data.
 */
public class HttpModel<T> extends BaseEntity {
    private T data;

    public T getData() {
        return data;
    }
}
