/*
 * Callback the presenter uses to deliver the prepared share detail, which may be null.
 */
package com.albemex.cunshu.vp.circle.detail;

import com.albemex.cunshu.vp.circle.HttpVillageCircle;
import com.raltevia.common.base.BaseView;

public interface CircleDetailsView extends BaseView<HttpVillageCircle> {
    void setCircleDetail(HttpVillageCircle httpVillageCircle);
}
