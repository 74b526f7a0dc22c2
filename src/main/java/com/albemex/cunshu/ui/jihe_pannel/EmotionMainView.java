/*
 * View contract through which the presenter sets the hint and the input mode.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import com.raltevia.common.base.BaseView;

public interface EmotionMainView extends BaseView<Object> {
    void setHintStr(String hintStr, boolean isHidEditText, boolean isBindToBarEditText);
}
