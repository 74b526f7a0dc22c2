/*
 * Empty view type for PointTimePresenter, adding nothing to BaseView.
 */
package com.albemex.cunshu.vp.point;

import com.raltevia.common.base.BaseView;

public interface PointTimeView extends BaseView {
}
