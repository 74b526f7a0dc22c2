/*
 * View contract that lets the presenter trigger loading of the emotion data.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import com.raltevia.common.base.BaseView;

public interface EmotionComplateView extends BaseView<Object> {
    void setEmotionData();
}
