/*
 * Binds the member-list activity's fragment container and pager fields from its window's views and
 * clears both in unbind. The single-argument constructor searches the decor view, and a lookup
 * fails when an id is missing or holds another view type.
 */
package com.albemex.cunshu.vp.villager.me.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;

public class ShowMemberListActivity_ViewBinding implements Unbinder {
    private ShowMemberListActivity target;

    @UiThread
    public ShowMemberListActivity_ViewBinding(ShowMemberListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowMemberListActivity_ViewBinding(ShowMemberListActivity target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container_s, "field 'frameLayout'", FrameLayout.class);
        target.mWxViewPager = Utils.findRequiredViewAsType(source, R.id.wx_view_pager, "field 'mWxViewPager'", WxViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowMemberListActivity target = this.target;
        // Calling unbind twice throws; after the first call both fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.mWxViewPager = null;
    }
}
