/*
 * Shows a full-screen policy dialog whose text holds two tappable titles that open the protocol
 * and privacy web pages. onCreateDialog builds the Dialog and sets its content from
 * getDialogLayoutId. onCreateView runs after that and wires the dialog's buttons. Confirm saves
 * the accepted flag through Config.setHasFirstPolicy and dismisses the dialog, while cancel
 * finishes the hosting activity. A listener passed to setOnDismissListener is called from
 * onDismiss after the base handling, which is how the host learns the dialog closed.
 */
package com.albemex.cunshu.vp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.vp.base.dialog_fragment.BaseDialogFragment;
import com.albemex.cunshu.vp.base.h5.BaseWebViewActivity;
import com.albemex.cunshu.vp.common.spannable.SpannableClickable;
import com.raltevia.common.base.Pub;

public class FirstSecretDialogFragment extends BaseDialogFragment {

    public static FirstSecretDialogFragment getInstance() {
        return new FirstSecretDialogFragment();
    }

    View dialogLayout;
    /**
     * Called on each dismiss after the base class has handled it; when null, dismissing only runs
     * the base behavior.
     */
    private DialogInterface.OnDismissListener mOnClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogFragmentStyle);
        dialogLayout = LayoutInflater.from(getContext()).inflate(getDialogLayoutId(), null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogLayout);
        setWindowAttributes(dialog);
        getParamsFromBundle();
        return dialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener l) {
        mOnClickListener = l;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnClickListener != null) {
            mOnClickListener.onDismiss(dialog);
        }
    }

    protected void setWindowAttributes(Dialog dialog) {
        final Window dialogWindow = dialog.getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Both values are -1, which is MATCH_PARENT, so the dialog window spans the full width and
        // height and the layout decides what is visible.
        lp.width = -1;
        lp.height = -1;
        dialogWindow.setAttributes(lp);
        // A touch outside the content does not dismiss the dialog; this setting does not change
        // how the back key is handled.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void getParamsFromBundle() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists at this point because DialogFragment calls onCreateDialog
        // before onCreateView, so the buttons and text are looked up on the dialog's content view.
        TextView tvContent = getDialog().findViewById(R.id.tv_content);
        TextView tvCancel = getDialog().findViewById(R.id.tv_cancel);
        View tvConfirm = getDialog().findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves acceptance as "Y". WelcomeActivity reads this flag to decide whether to
                // show this dialog on the next launch.
                Config.setHasFirstPolicy("Y");
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the whole hosting activity instead of only dismissing the
                // dialog.
                getActivity().finish();
            }
        });
        // Without LinkMovementMethod the clickable spans would still be drawn, but taps on them
        // would never reach their onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is built in this order: the first_policy string, the clickable service title,
        // the literal "和", the clickable privacy title, then the first_policy_last string.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(MainApplication.getContext().getString(R.string.first_policy));
        String fw = "《服务协议》";
        SpannableString text = setClickableSpan(fw);
        String zc = "《隐私政策》";
        SpannableString text2 = setClickableSpan(zc);
        stringBuilder.append(text);
        stringBuilder.append("和");
        stringBuilder.append(text2);
        stringBuilder.append(MainApplication.getContext().getString(R.string.first_policy_last));
        tvContent.setText(stringBuilder);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    private SpannableString setClickableSpan(final String textStr) {
        SpannableString protocolText = new SpannableString(textStr);
        protocolText.setSpan(new SpannableClickable(Pub.FONT_COLOR_MAIN) {
            @Override
            public void onClick(View view) {
                if (textStr.contains("服务协议")) {
                    BaseWebViewActivity.showProtocol(getContext());
                } else {
                    BaseWebViewActivity.showPrivacy(getContext());
                }
            }
        }, 0, protocolText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return protocolText;
    }

    protected int getDialogLayoutId() {
        return R.layout.dialog_first_secret;
    }
}
