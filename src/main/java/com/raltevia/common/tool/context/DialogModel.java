/*
 * Collects an alert dialog's message, title, button labels and listeners through chained setters,
 * and turns them into an AlertDialog in show. Each call to show builds and shows a new dialog, so
 * one model can be shown more than once.
 */
package com.raltevia.common.tool.context;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 提示对话框的内容：message 必有，title 与取消按钮可选，确认按钮文字默认“确定”。
 * Setters chain; show builds the dialog.
 */
public class DialogModel {
    private final String message;
    private String title;
    private String sureText = "确定";
    private String cancelText;
    private boolean cancelable = true;
    /**
     * Either listener may stay null; its button still closes the dialog.
     */
    private DialogInterface.OnClickListener sureClickListen;
    private DialogInterface.OnClickListener cancelClickListen;

    public DialogModel(String message) {
        this.message = message;
    }

    public DialogModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogModel setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    /**
     * Without it the dialog has no cancel button.
     */
    public DialogModel setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * Whether back and a touch outside close the dialog.
     */
    public DialogModel setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogModel setSureClickListen(DialogInterface.OnClickListener listener) {
        this.sureClickListen = listener;
        return this;
    }

    public DialogModel setCancelClickListen(DialogInterface.OnClickListener listener) {
        this.cancelClickListen = listener;
        return this;
    }

    /**
     * Shows it over the activity context; either button closes it after its listener.
     */
    public AlertDialog show(Context context) {
        // The positive button is always added, labelled with sureText.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, sureClickListen);
        // A null title leaves the dialog with no title.
        if (title != null) {
            builder.setTitle(title);
        }
        // The negative button appears only when cancelText is set; setting cancelClickListen alone
        // adds no button.
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, cancelClickListen);
        }
        // builder.show creates the dialog and shows it; the returned dialog lets the caller
        // dismiss it later.
        return builder.show();
    }
}
