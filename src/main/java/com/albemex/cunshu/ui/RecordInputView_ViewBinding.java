/*
 * Connects a RecordInputView's fields to the child views found under a source view, and later
 * releases them. The constructor looks up each view by resource id, casts it to the field's type
 * and stores it on the target. It also attaches debounced click listeners to the record and upload
 * text views, and both forward to the target's onViewClicked. The binding keeps the target and
 * those two clicked views so that unbind can null every bound field and detach both listeners.
 * Each binding can be unbound only once.
 */
package com.albemex.cunshu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.editor.RichTextEditor;

public class RecordInputView_ViewBinding implements Unbinder{
    /**
     * Set to null by unbind, which then marks the binding as spent, so a second unbind throws.
     */
    private RecordInputView target;

    /**
     * Holds the record view so unbind can remove the click listener set on it; the next field does
     * the same for the upload view.
     */
    private View view2131297710;
    private View view2131297712;

    @UiThread
    public RecordInputView_ViewBinding(RecordInputView target) {
        // Uses the target itself as the root for the lookups, which fits when the target view
        // contains its own children.
        this(target, target);
    }

    @UiThread
    public RecordInputView_ViewBinding(final RecordInputView target, View source) {
        this.target = target;
        // Each required lookup throws, naming the field in its message, if the id is absent or the
        // view has another type, so no field is left null.
        target.llRecordContent = Utils.findRequiredViewAsType(source, R.id.ll_record_content, "field 'llRecordContent'", LinearLayout.class);
        // Found as a plain View first because it is both stored in a field and given a click
        // listener; the description string names both uses for the error message.
        View wxTvRecord = Utils.findRequiredView(source, R.id.wx_tv_record, "field 'wxTvRecord' and method 'onViewClicked'");
        target.wxTvRecord = Utils.castView(wxTvRecord, R.id.wx_tv_record, "field 'wxTvRecord'", WxTextView.class);
        this.view2131297710 = wxTvRecord;
        // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
        // fast double tap calls onViewClicked once.
        wxTvRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both click views share this handler, so the target must tell them apart by the
                // view it is passed.
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerViewVoice = Utils.findRequiredViewAsType(source, R.id.recycle_view_voice, "field 'mRecyclerViewVoice'", RecyclerView.class);
        target.wxEditText = Utils.findRequiredViewAsType(source, R.id.wx_et_content, "field 'wxEditText'", WxEditText.class);
        target.wxEtLink = Utils.findRequiredViewAsType(source, R.id.wx_et_link, "field 'wxEtLink'", WxEditText.class);
        target.tvLabelShadow = Utils.findRequiredViewAsType(source, R.id.tv_label_shadow, "field 'tvLabelShadow'", CollageTextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", CollageTextView.class);
        target.tvLabelUpload = Utils.findRequiredViewAsType(source, R.id.tv_label_upload, "field 'tvLabelUpload'", CollageTextView.class);
        target.tvLabelLink = Utils.findRequiredViewAsType(source, R.id.tv_label_link, "field 'tvLabelLink'", CollageTextView.class);
        target.llUploadVideo = Utils.findRequiredViewAsType(source, R.id.ll_upload_video, "field 'llUploadVideo'", LinearLayout.class);
        View mWxTvUpload = Utils.findRequiredView(source, R.id.wx_tv_upload, "field 'mWxTvUpload' and method 'onViewClicked'");
        target.mWxTvUpload = Utils.castView(mWxTvUpload, R.id.wx_tv_upload, "field 'mWxTvUpload'", WxTextView.class);
        this.view2131297712 = mWxTvUpload;
        mWxTvUpload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecycleViewVideo = Utils.findRequiredViewAsType(source, R.id.recycle_view_video, "field 'mRecycleViewVideo'", RecyclerView.class);
        target.llLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'llLink'", LinearLayout.class);
        target.richTextEditor = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'richTextEditor'", RichTextEditor.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before clearing the field so the nulling below still
        // reaches it.
        RecordInputView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing here makes any later call hit the exception above.
        this.target = null;

        target.llRecordContent = null;
        target.wxTvRecord = null;
        target.mRecyclerViewVoice = null;
        target.wxEditText = null;
        target.wxEtLink = null;
        target.tvLabelShadow = null;
        target.tvLabel = null;
        target.tvLabelUpload = null;
        target.tvLabelLink = null;
        target.llUploadVideo = null;
        target.mWxTvUpload = null;
        target.mRecycleViewVideo = null;
        target.llLink = null;
        target.richTextEditor = null;

        // Removing the listeners drops the anonymous listeners that capture the target, so the
        // views no longer keep it reachable.
        this.view2131297710.setOnClickListener(null);
        this.view2131297710 = null;
        this.view2131297712.setOnClickListener(null);
        this.view2131297712 = null;
    }
}
