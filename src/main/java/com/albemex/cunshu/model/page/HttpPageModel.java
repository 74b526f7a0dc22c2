/*
 * Generic wrapper whose getData never returns null: a missing Data is replaced by a new empty one,
 * which is not stored.
 */
package com.albemex.cunshu.model.page;

import com.raltevia.core.common.BaseEntity;

public class HttpPageModel<T> extends BaseEntity {
    private Data<T> data;

    public Data<T> getData() {
        if (data == null) {
            return new Data<>();
        }
        return data;
    }

    public void setData(Data<T> data) {
        this.data = data;
    }


}
