/*
 * Connects CommentPartyMemberFragment to its layout with ButterKnife. The constructor finds the
 * three required views, assigns them to the fragment's fields and wires the confirm button to
 * onClick, and unbind undoes all of this. If a view is missing or has the wrong type, Utils fails
 * at bind time instead of later.
 */
package com.albemex.cunshu.vp.user.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class CommentPartyMemberFragment_ViewBinding implements Unbinder {
    private CommentPartyMemberFragment target;
    private View viewEnsure;

    @UiThread
    public CommentPartyMemberFragment_ViewBinding(final CommentPartyMemberFragment target, View source) {
        this.target = target;

        View view;
        target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
        target.mNeedCommentPeople = Utils.findRequiredViewAsType(source, R.id.need_comment_people, "field 'mNeedCommentPeople'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ensure, "method 'onClick'");
        viewEnsure = view;
        // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a
        // fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentPartyMemberFragment target = this.target;
        // A second unbind is treated as an error instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommentTime = null;
        target.mNeedCommentPeople = null;
        target.mRecycleView = null;

        // Removing the listener means the button no longer holds a reference to the fragment.
        viewEnsure.setOnClickListener(null);
        viewEnsure = null;
    }
}
