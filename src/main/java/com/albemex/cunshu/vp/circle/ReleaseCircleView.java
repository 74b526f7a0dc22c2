/*
 * Screen contract for posting a circle share and showing an existing share for editing.
 */
package com.albemex.cunshu.vp.circle;

import com.raltevia.common.base.BaseView;

public interface ReleaseCircleView extends BaseView<Object> {
    public void onSuccess(int status);
    public void setCircleDetail(HttpVillageCircle shareDetail);
}
