/*
 * Binds the side letter bar and the button of ChatGroupMemManageActivity to their views by id, and
 * fails at once through findRequiredViewAsType if either view is missing or has another type.
 * unbind clears both fields and can run only once; a second call throws IllegalStateException.
 */
package com.albemex.cunshu.vp.chat_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.slide.SideLetterXBar;

public class ChatGroupMemManageActivity_ViewBinding implements Unbinder {
  private ChatGroupMemManageActivity target;

  @UiThread
  public ChatGroupMemManageActivity_ViewBinding(ChatGroupMemManageActivity target) {
    // When no root view is given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupMemManageActivity_ViewBinding(ChatGroupMemManageActivity target, View source) {
    this.target = target;

    target.sideLetterXBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterXBar'", SideLetterXBar.class);
    target.wxButton = Utils.findRequiredViewAsType(source, R.id.wx_button, "field 'wxButton'", WxButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupMemManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideLetterXBar = null;
    target.wxButton = null;
  }
}
