/*
 * Binds the views of a circle detail screen into fields of CircleDetailsActivity and sends clicks
 * on five of them to the activity's single onClick handler. The constructor looks up each view by
 * id under a root view and casts it to the field's type. It keeps references to the views that got
 * a click listener so that unbind can detach them. unbind nulls every bound field and listener and
 * may run only once per binding, since a second call throws.
 */
package com.albemex.cunshu.vp.circle.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.ExpandTextView;
import com.albemex.cunshu.ui.MultiImageView;
import com.albemex.cunshu.ui.weight.RatioCornerImageView;
import com.effective.android.panel.view.ContentContainer;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.PanelView;

public class CircleDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private CircleDetailsActivity target;

    /**
     * These five fields keep only the views that got a click listener, so unbind can remove those
     * listeners; each is nulled once its listener is removed.
     */
    private View view2131296321;
    private View view2131296465;
    private View view2131296409;
    private View view2131297274;
    private View view2131296830;

    @UiThread
    public CircleDetailsActivity_ViewBinding(CircleDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleDetailsActivity_ViewBinding(final CircleDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source; the quoted text names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onClick'");
        target.mAvatar = Utils.castView(view, R.id.avatar, "field 'mAvatar'", RatioCornerImageView.class);
        view2131296321 = view;
        // A debouncing listener ignores repeat clicks that land before the next frame, so a fast
        // double tap on the avatar reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares target.onClick, so that method has to tell them
                // apart by the clicked view's id.
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast, throwing if the view is missing
        // or of another type.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'mContentTv'", ExpandTextView.class);
        target.multiImagView = Utils.findRequiredViewAsType(source, R.id.multiImagView, "field 'multiImagView'", MultiImageView.class);
        target.mPlayVideo = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'mPlayVideo'", ImageView.class);
        target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", RelativeLayout.class);
        target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'mCreateTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
        target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", TextView.class);
        view2131296465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCommentImage = Utils.findRequiredViewAsType(source, R.id.comment_image, "field 'mCommentImage'", ImageView.class);
        target.mZanRecycle = Utils.findRequiredViewAsType(source, R.id.zan_recycle, "field 'mZanRecycle'", RecyclerView.class);
        target.mZanLayout = Utils.findRequiredViewAsType(source, R.id.zan_layout, "field 'mZanLayout'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.mCommentOrZanView = Utils.findRequiredView(source, R.id.comment_or_zan_view, "field 'mCommentOrZanView'");
        view = Utils.findRequiredView(source, R.id.comment_or_zan, "field 'mCommentOrZan' and method 'onClick'");
        target.mCommentOrZan = Utils.castView(view, R.id.comment_or_zan, "field 'mCommentOrZan'", ImageView.class);
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCommentRecycle = Utils.findRequiredViewAsType(source, R.id.comment_recycle, "field 'mCommentRecycle'", RecyclerView.class);
        target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", LinearLayout.class);
        target.mZanOrCommentLayout = Utils.findRequiredViewAsType(source, R.id.zan_or_comment_layout, "field 'mZanOrCommentLayout'", LinearLayout.class);
        target.emotionBtn = Utils.findRequiredViewAsType(source, R.id.emotion_btn, "field 'emotionBtn'", ImageView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.panelSwitchLayout = Utils.findRequiredViewAsType(source, R.id.panel_switch_layout, "field 'panelSwitchLayout'", PanelSwitchLayout.class);
        target.mViewContent = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mViewContent'", ContentContainer.class);
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        target.mPanelView = Utils.findRequiredViewAsType(source, R.id.panel_emotion, "field 'mPanelView'", PanelView.class);
        // send and iv_panel_delete get only a click handler and no activity field; the local view
        // variable is reused and the listener's view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
        view2131297274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_panel_delete, "method 'onClick'");
        view2131296830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleDetailsActivity target = this.target;
        // A second unbind, or one after the target was cleared, fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first lets the check above detect any later call.
        this.target = null;

        target.mAvatar = null;
        target.mUserName = null;
        target.mContentTv = null;
        target.multiImagView = null;
        target.mPlayVideo = null;
        target.videoImage = null;
        target.mVideoLayout = null;
        target.mCreateTime = null;
        target.mDelete = null;
        target.mCommentImage = null;
        target.mZanRecycle = null;
        target.mZanLayout = null;
        target.mCommentOrZanView = null;
        target.mCommentOrZan = null;
        target.mCommentRecycle = null;
        target.mCommentLayout = null;
        target.mZanOrCommentLayout = null;
        target.emotionBtn = null;
        target.editText = null;
        target.panelSwitchLayout = null;
        target.mViewContent = null;
        target.llInput = null;
        target.mPanelView = null;

        // Removing listeners drops the anonymous classes that capture target, so these views stop
        // referencing the activity.
        view2131296321.setOnClickListener(null);
        view2131296321 = null;
        view2131296465.setOnClickListener(null);
        view2131296465 = null;
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
        view2131297274.setOnClickListener(null);
        view2131297274 = null;
        view2131296830.setOnClickListener(null);
        view2131296830 = null;
    }
}
