/*
 * Fills each @BindView field of PointHeadView by looking up its id under a source view, and unbind
 * clears those fields again so the views are no longer referenced. ButterKnife.bind(this) in
 * PointHeadView reaches this class to do the binding.
 */
package com.albemex.cunshu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class PointHeadView_ViewBinding implements Unbinder {
    private PointHeadView target;

    @UiThread
    public PointHeadView_ViewBinding(PointHeadView target) {
        // PointHeadView is the root of its own inflated layout, so it serves as both the target
        // and the view searched.
        this(target, target);
    }

    @UiThread
    public PointHeadView_ViewBinding(PointHeadView target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it to the given class; if the id
        // is absent, it throws IllegalStateException whose message uses the field description
        // string.
        target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackGround'", ImageView.class);
        target.meHeadLayout = Utils.findRequiredViewAsType(source, R.id.me_head_layout, "field 'meHeadLayout'", LinearLayout.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.me_user_name, "field 'mUserName'", TextView.class);
        target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'relativeLayout'", RelativeLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_option, "field 'cardView'", CardView.class);
        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTvPoint'", TextView.class);
        target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
        target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
        target.llGetPoint = Utils.findRequiredViewAsType(source, R.id.ll_get_point, "field 'llGetPoint'", LinearLayout.class);
        target.mViewTitile = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mViewTitile'", TitleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointHeadView target = this.target;
        // A second unbind call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the view references held by PointHeadView, so any use of them
        // afterwards hits null.
        target.ivBackGround = null;
        target.meHeadLayout = null;
        target.mUserName = null;
        target.relation = null;
        target.relativeLayout = null;
        target.cardView = null;
        target.mTvPoint = null;
        target.llRank = null;
        target.llPoint = null;
        target.llGetPoint = null;
        target.mViewTitile = null;
    }
}
