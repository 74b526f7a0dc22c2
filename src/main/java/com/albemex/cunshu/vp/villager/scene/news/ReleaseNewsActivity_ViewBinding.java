/*
 * Connects ReleaseNewsActivity's views and click handler to the inflated layout. The constructor
 * looks up each required view by id and casts it into the activity's fields. Clicks on the cover
 * placeholder, the cover image and the bottom action are all routed to onViewClicked. unbind
 * reverses all of this, clearing the fields and removing the listeners.
 */
package com.albemex.cunshu.vp.villager.scene.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.WxImageView;

public class ReleaseNewsActivity_ViewBinding implements Unbinder {
    private ReleaseNewsActivity target;

    private View viewBottomAction;
    private View viewAddCover;
    private View viewImageCover;

    @UiThread
    public ReleaseNewsActivity_ViewBinding(ReleaseNewsActivity target) {
        // With no source view given, every lookup runs against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseNewsActivity_ViewBinding(final ReleaseNewsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and the message text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.add_cover, "field 'add_cover' and method 'onViewClicked'");
        target.add_cover = Utils.castView(view, R.id.add_cover, "field 'add_cover'", FrameLayout.class);
        viewAddCover = view;
        // A debouncing listener, so taps landing together reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_cover, "field 'mImageCover' and method 'onViewClicked'");
        target.mImageCover = Utils.castView(view, R.id.image_cover, "field 'mImageCover'", WxImageView.class);
        viewImageCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mViewRecordInput = Utils.findRequiredViewAsType(source, R.id.view_record_input, "field 'mViewRecordInput'", RecordInputView.class);
        target.etTopic = Utils.findRequiredViewAsType(source, R.id.et_topic, "field 'etTopic'", EditText.class);
        // bottom_action has no field on the activity, only a click handler, so the view is kept
        // here just for unbinding.
        view = Utils.findRequiredView(source, R.id.bottom_action, "method 'onViewClicked'");
        viewBottomAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseNewsActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.add_cover = null;
        target.mImageCover = null;
        target.mViewRecordInput = null;
        target.etTopic = null;

        // Listeners are removed from the kept views so they no longer hold a reference to the
        // activity.
        viewAddCover.setOnClickListener(null);
        viewAddCover = null;
        viewImageCover.setOnClickListener(null);
        viewImageCover = null;
        viewBottomAction.setOnClickListener(null);
        viewBottomAction = null;
    }
}
