/*
 * Marks the reminder screen as a list view of HttpMessageReminding rows.
 */
package com.albemex.cunshu.vp.circle.message;

import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

public interface  MessageReminderView extends WxListQuickView<HttpMessageReminding> {

}
