/*
 * Centered dialog for one circle comment that offers copy and delete. onCreate sets the layout,
 * sizes the window to 65% of the display width, and routes both actions to onClick. Copy puts the
 * comment text on the clipboard, and delete hands the comment id and circle position to the delete
 * listener. Both actions then dismiss the dialog.
 */
package com.albemex.cunshu.vp.circle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.circle.HttpComments;

/**
 * 圈子评论的复制/删除弹框
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * May be null; then copy and delete only close the dialog.
     */
    private HttpComments mCommentItem;
    /**
     * Not read by the dialog itself; passed back unchanged with the delete callback.
     */
    private int mCirclePosition;
    private onDeleteListener mDeleteListener;

    public CommentDialog(Context context, HttpComments commentItem, int circlePosition) {
        super(context, R.style.comment_dialog);
        mContext = context;
        mCommentItem = commentItem;
        mCirclePosition = circlePosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        // Window parameters are applied only after setContentView, in onCreate.
        initWindowParams();
        initView();
    }

    private void initWindowParams() {
        Window window = getWindow();
        Display d = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Only the width changes: a 1080 px wide display gives (int)(1080 × 0.65) = 702 px, and
        // the height keeps the window's default.
        p.width = (int) (d.getWidth() * 0.65);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(p);
    }

    private void initView() {
        TextView copyTv = findViewById(R.id.copyTv);
        copyTv.setOnClickListener(this);
        TextView deleteTv = findViewById(R.id.deleteTv);
        // Forced visible, whatever the layout's default visibility is.
        deleteTv.setVisibility(View.VISIBLE);
        deleteTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copyTv:
                if (mCommentItem != null) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Uses android.text.ClipboardManager.setText, which replaces the clipboard
                    // with the comment's plain content.
                    cmb.setText(mCommentItem.getContent());
                }
                dismiss();
                break;
            case R.id.deleteTv:
                // Without a listener the delete tap just closes the dialog and deletes nothing.
                if (mCommentItem != null && mDeleteListener != null) {
                    mDeleteListener.onDelete(mCommentItem.getComment_id(), mCirclePosition);
                }
                dismiss();
                break;
        }
    }

    public onDeleteListener getDeleteListener() {
        return mDeleteListener;
    }

    public void setDeleteListener(onDeleteListener deleteListener) {
        // The listener is read at tap time, so it may be set any time before the user taps delete.
        this.mDeleteListener = deleteListener;
    }

    public interface onDeleteListener {
        void onDelete(String commentId, int position);
    }
}
