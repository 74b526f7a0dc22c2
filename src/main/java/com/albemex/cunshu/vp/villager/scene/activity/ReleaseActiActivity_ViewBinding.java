/*
 * Connects views in the ReleaseActiActivity layout to the activity's fields and sends their clicks
 * to its onViewClicked method, using ButterKnife's Utils helpers. The two-argument constructor
 * finds each view by id under the given root and casts it to the field's type. It assigns the
 * result straight onto the activity. For each clickable view it also keeps a reference here and
 * installs a debouncing click listener. unbind reverses both steps: it nulls every activity field,
 * detaches every listener and drops the kept references, so it can succeed only once per binding.
 */
package com.albemex.cunshu.vp.villager.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.WxImageView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;

/**
 * Holds the bound activity plus one View per click target so unbind can detach their listeners;
 * views that are only assigned to fields and never clicked are not kept here.
 */
public class ReleaseActiActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value means the bindings were already
     * released, and a second unbind throws on it.
     */
    private ReleaseActiActivity target;
    /**
     * Each of these ten fields holds one clickable view found in the constructor, matching the ten
     * click targets; unbind sets its listener to null and then clears the field.
     */
    private View view7f0a00aa;
    private View view7f0a01b2;
    private View view7f0a01bb;
    private View view7f0a01e7;
    private View view7f0a01e9;
    private View view7f0a024f;
    private View view7f0a0255;
    private View view7f0a04b4;
    private View view7f0a04b8;
    private View view7f0a0590;

    @UiThread
    public ReleaseActiActivity_ViewBinding(ReleaseActiActivity releaseActiActivity) {
        this(releaseActiActivity, releaseActiActivity.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseActiActivity_ViewBinding(final ReleaseActiActivity releaseActiActivity, View view) {
        this.target = releaseActiActivity;
        // findRequiredView throws IllegalStateException quoting this description if the id is
        // absent under the root, and castView throws likewise if the view is not a FrameLayout.
        View findRequiredView = Utils.findRequiredView(view, R.id.add_cover, "field 'add_cover' and method 'onViewClicked'");
        releaseActiActivity.add_cover = Utils.castView(findRequiredView, R.id.add_cover, "field 'add_cover'", FrameLayout.class);
        this.view7f0a00aa = findRequiredView;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable step, posted to
        // the main thread, has run, so a fast double tap reaches onViewClicked once; every target
        // passes itself in, which is the only way the shared handler can tell sources apart.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                releaseActiActivity.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.image_cover, "field 'mImageCover' and method 'onViewClicked'");
        releaseActiActivity.mImageCover = Utils.castView(findRequiredView2, R.id.image_cover, "field 'mImageCover'", WxImageView.class);
        this.view7f0a01b2 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                releaseActiActivity.onViewClicked(view2);
            }
        });
        // The two checkboxes and the two text views after them are each both a field and a click
        // target, so each gets a field assignment, a kept reference and a listener.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.checkbox_yes, "field 'mCheckBoxYes' and method 'onViewClicked'");
        releaseActiActivity.mCheckBoxYes = Utils.castView(findRequiredView3, R.id.checkbox_yes, "field 'mCheckBoxYes'", WxCheckBox.class);
        this.view7f0a01e9 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                releaseActiActivity.onViewClicked(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.checkbox_no, "field 'mCheckBoxNo' and method 'onViewClicked'");
        releaseActiActivity.mCheckBoxNo = Utils.castView(findRequiredView4, R.id.checkbox_no, "field 'mCheckBoxNo'", WxCheckBox.class);
        this.view7f0a01e7 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                releaseActiActivity.onViewClicked(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.tv_yes, "field 'mTvYes' and method 'onViewClicked'");
        releaseActiActivity.mTvYes = Utils.castView(findRequiredView5, R.id.tv_yes, "field 'mTvYes'", WxTextView.class);
        this.view7f0a0590 = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                releaseActiActivity.onViewClicked(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.tv_no, "field 'mTvNo' and method 'onViewClicked'");
        releaseActiActivity.mTvNo = Utils.castView(findRequiredView6, R.id.tv_no, "field 'mTvNo'", WxTextView.class);
        this.view7f0a04b4 = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                releaseActiActivity.onViewClicked(view2);
            }
        });
        // These nine views are only assigned to fields: no listener is installed and no reference
        // is kept here, so unbind only nulls the fields.
        releaseActiActivity.mStartTime = Utils.findRequiredViewAsType(view, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
        releaseActiActivity.mEndTime = Utils.findRequiredViewAsType(view, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
        releaseActiActivity.mViewRecordInput = Utils.findRequiredViewAsType(view, R.id.view_record_input, "field 'mViewRecordInput'", RecordInputView.class);
        releaseActiActivity.etTopic = Utils.findRequiredViewAsType(view, R.id.et_topic, "field 'etTopic'", EditText.class);
        releaseActiActivity.mLayoutSignupLimit = Utils.findRequiredViewAsType(view, R.id.layout_signup_limit, "field 'mLayoutSignupLimit'", LinearLayout.class);
        releaseActiActivity.mApplyNum = Utils.findRequiredViewAsType(view, R.id.apply_num, "field 'mApplyNum'", EditText.class);
        releaseActiActivity.mEtAddress = Utils.findRequiredViewAsType(view, R.id.et_address, "field 'mEtAddress'", EditText.class);
        releaseActiActivity.mLayoutLocation = Utils.findRequiredViewAsType(view, R.id.layout_location, "field 'mLayoutLocation'", LinearLayout.class);
        releaseActiActivity.mLayoutIsApply = Utils.findRequiredViewAsType(view, R.id.layout_isapply, "field 'mLayoutIsApply'", LinearLayout.class);
        // The last four views are click targets only; no activity field receives them, which is
        // why the lookup message names only the method.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.layout_start_time, "method 'onViewClicked'");
        this.view7f0a024f = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                releaseActiActivity.onViewClicked(view2);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.layout_end_time, "method 'onViewClicked'");
        this.view7f0a0255 = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                releaseActiActivity.onViewClicked(view2);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.bottom_action, "method 'onViewClicked'");
        this.view7f0a01bb = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                releaseActiActivity.onViewClicked(view2);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.address_location, "method 'onViewClicked'");
        this.view7f0a04b8 = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                releaseActiActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseActiActivity releaseActiActivity = this.target;
        if (releaseActiActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so even if a later step threw, a repeat call would be
        // rejected instead of running twice.
        this.target = null;
        releaseActiActivity.add_cover = null;
        releaseActiActivity.mImageCover = null;
        releaseActiActivity.mCheckBoxYes = null;
        releaseActiActivity.mCheckBoxNo = null;
        releaseActiActivity.mTvYes = null;
        releaseActiActivity.mTvNo = null;
        releaseActiActivity.mStartTime = null;
        releaseActiActivity.mEndTime = null;
        releaseActiActivity.mViewRecordInput = null;
        releaseActiActivity.etTopic = null;
        releaseActiActivity.mLayoutSignupLimit = null;
        releaseActiActivity.mApplyNum = null;
        releaseActiActivity.mEtAddress = null;
        releaseActiActivity.mLayoutLocation = null;
        releaseActiActivity.mLayoutIsApply = null;
        // Removes the anonymous listener, which captures the activity, from each kept view before
        // the reference is dropped, following the same order of fields as they were declared.
        this.view7f0a00aa.setOnClickListener(null);
        this.view7f0a00aa = null;
        this.view7f0a01b2.setOnClickListener(null);
        this.view7f0a01b2 = null;
        this.view7f0a01e9.setOnClickListener(null);
        this.view7f0a01e9 = null;
        this.view7f0a01e7.setOnClickListener(null);
        this.view7f0a01e7 = null;
        this.view7f0a0590.setOnClickListener(null);
        this.view7f0a0590 = null;
        this.view7f0a04b4.setOnClickListener(null);
        this.view7f0a04b4 = null;
        this.view7f0a024f.setOnClickListener(null);
        this.view7f0a024f = null;
        this.view7f0a0255.setOnClickListener(null);
        this.view7f0a0255 = null;
        this.view7f0a01bb.setOnClickListener(null);
        this.view7f0a01bb = null;
        this.view7f0a04b8.setOnClickListener(null);
        this.view7f0a04b8 = null;
    }
}
