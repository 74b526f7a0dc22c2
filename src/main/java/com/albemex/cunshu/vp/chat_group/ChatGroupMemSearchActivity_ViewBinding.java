/*
 * Connects the views of ChatGroupMemSearchActivity to its fields and routes clicks on the search
 * text and the clear icon to its onClick; unbind undoes all of this. Both constructors run on the
 * UI thread, and the one-argument form looks views up in the activity's whole decor view.
 */
package com.albemex.cunshu.vp.chat_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class ChatGroupMemSearchActivity_ViewBinding implements Unbinder {
    private ChatGroupMemSearchActivity target;

    /**
     * These two views are kept so that unbind can remove the click listeners set on them.
     */
    private View tvSearchView__;
    private View ivClearTextView_;

    @UiThread
    public ChatGroupMemSearchActivity_ViewBinding(ChatGroupMemSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatGroupMemSearchActivity_ViewBinding(final ChatGroupMemSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field name in its message when the id is
        // missing from the layout.
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        tvSearchView__ = view;
        // Wraps onClick in a debouncing listener, so rapid repeat clicks are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'mIvClearText' and method 'onClick'");
        target.mIvClearText = Utils.castView(view, R.id.iv_clear_text, "field 'mIvClearText'", ImageView.class);
        ivClearTextView_ = view;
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
        ChatGroupMemSearchActivity target = this.target;
        // A second unbind is an error rather than a no-op, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditSearch = null;
        target.mTvSearch = null;
        target.mIvClearText = null;

        // Removing the listeners stops the views from holding a reference back to the activity.
        tvSearchView__.setOnClickListener(null);
        tvSearchView__ = null;
        ivClearTextView_.setOnClickListener(null);
        ivClearTextView_ = null;
    }
}
