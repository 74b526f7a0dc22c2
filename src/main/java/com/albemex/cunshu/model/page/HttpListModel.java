package com.albemex.cunshu.model.page;

import com.raltevia.core.common.BaseEntity;

import java.util.List;

/**
 * Response whose data is a plain, unpaged list.
 */
public class HttpListModel<T> extends BaseEntity {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
