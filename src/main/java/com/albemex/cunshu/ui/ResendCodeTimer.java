/*
 * Runs a countdown on a WxTextView: each tick shows the whole seconds left plus "S" and keeps the
 * view disabled, and finishing re-enables it and restores its label.
 */
package com.albemex.cunshu.ui;

import android.os.CountDownTimer;

class ResendCodeTimer extends CountDownTimer {

    final WxTextView wxTextView;

    ResendCodeTimer(WxTextView wxTextView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.wxTextView = wxTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        wxTextView.setText(millisUntilFinished / 1000 + "S");
        wxTextView.setEnabled(false);
    }

    @Override
    public void onFinish() {
        wxTextView.setEnabled(true);
        wxTextView.setText("获取验证码");
    }
}
