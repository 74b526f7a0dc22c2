/*
 * Looks up AddColumnActivity's views by id and stores them in its fields. It routes clicks on the
 * group option and the bottom action to onViewClicked through debouncing listeners. unbind undoes
 * all of this.
 */
package com.albemex.cunshu.vp.villager_manager.home.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.view.manager.RecycleViewCoverImage;

public class AddColumnActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, which is how a second unbind is detected.
     */
    private AddColumnActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View addGroupOptionView;
    private View bottomActionView;

    @UiThread
    public AddColumnActivity_ViewBinding(AddColumnActivity target) {
        // When only the activity is given, its window decor view is the root used for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddColumnActivity_ViewBinding(final AddColumnActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_add_group_option, "field 'tvAddGroup' and method 'onViewClicked'");
        target.tvAddGroup = Utils.castView(view, R.id.tv_add_group_option, "field 'tvAddGroup'", TextView.class);
        addGroupOptionView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mViewRecordInput = Utils.findRequiredViewAsType(source, R.id.view_record_input, "field 'mViewRecordInput'", RecordInputView.class);

        view = Utils.findRequiredView(source, R.id.bottom_action, "field 'tvAction' and method 'onViewClicked'");
        target.tvAction = Utils.castView(view, R.id.bottom_action, "field 'tvAction'", TextView.class);
        bottomActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mRecycleCoverImage = Utils.findRequiredViewAsType(source, R.id.recycle_view_cover_image, "field 'mRecycleCoverImage'", RecycleViewCoverImage.class);

        target.etTopic = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etTopic'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddColumnActivity target = this.target;
        // Calling unbind twice throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddGroup = null;
        target.mViewRecordInput = null;
        target.tvAction = null;
        target.mRecycleCoverImage = null;
        target.etTopic = null;

        // Listeners are removed so the views no longer call back into the released activity.
        addGroupOptionView.setOnClickListener(null);
        addGroupOptionView = null;
        bottomActionView.setOnClickListener(null);
        bottomActionView = null;
    }
}
