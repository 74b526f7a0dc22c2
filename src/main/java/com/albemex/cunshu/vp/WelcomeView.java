/*
 * View contract for WelcomeActivity; it declares nothing beyond BaseView with Object data.
 */
package com.albemex.cunshu.vp;

import com.raltevia.common.base.BaseView;

public interface WelcomeView extends BaseView<Object> {
}
