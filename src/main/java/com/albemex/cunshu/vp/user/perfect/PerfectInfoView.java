/*
 * The presenter uses this contract to report a completed save through onSuccess.
 */
package com.albemex.cunshu.vp.user.perfect;

import com.raltevia.common.base.BaseView;

/**
 * 补全个人信息
 */
public interface PerfectInfoView extends BaseView<Object> {
    void onSuccess();
}
