/*
 * Launch screen. On a first run, when the stored policy flag is not true, it shows
 * FirstSecretDialogFragment and waits for that dialog to be dismissed. Otherwise it goes on at
 * once. Both paths end in checkLogin, which opens MainActivity after a 500 ms delay and finishes
 * this activity.
 */
package com.albemex.cunshu.vp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.albemex.cunshu.MainActivity;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.raltevia.common.tool.BoolEnum;

public class WelcomeActivity extends WxActivtiy<Object, WelcomeView, WelcomePresenter> implements WelcomeView {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The splash theme must be set before super.onCreate so that it applies before any window
        // content is created.
        setTheme(R.style.WxSplashTheme);
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public WelcomePresenter createPresenter() {
        return new WelcomePresenter();
    }

    @Override
    protected void init() {
        if (!BoolEnum.isTrue(Config.getHasFirstPolicy())) {
            FirstSecretDialogFragment dialog = FirstSecretDialogFragment.getInstance();
            dialog.show(getSupportFragmentManager(), "FirstSecretDialogFragment");
            // The listener is attached right after show. The transaction that show commits runs
            // later, so the listener is in place before the dialog can be dismissed.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    checkLogin();
                }
            });
        } else {
            checkLogin();
        }
    }

    private void checkLogin() {
        // Posting to the decor view runs the delayed step on the UI thread. finish comes after
        // MainActivity.show so that back navigation does not return to this screen.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.show(getContext());
                finish();
            }
        }, 500);
    }

    @Override
    public void toLogin() {
        super.toLogin();
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public String setAppTitle() {
        return null;
    }
}
