package com.albemex.cunshu.vp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.MainActivity;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;


public class StartTest extends AppTest {

    @Test
    public void firstRunAsksForConsentThenLeadsToLogin() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        DialogFragment dialog = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("FirstSecretDialogFragment");
        assertTrue(dialog.getDialog().isShowing());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("Y", Config.getHasFirstPolicy());
        assertTrue(welcome.isFinishing());

        Activity main = next(welcome);
        assertTrue(main instanceof MainActivity);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondRunSkipsTheDialog() {
        Config.setHasFirstPolicy("Y");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertNull(welcome.getSupportFragmentManager().findFragmentByTag("FirstSecretDialogFragment"));
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingConsentClosesTheApp() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        DialogFragment dialog = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("FirstSecretDialogFragment");
        dialog.getDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(Config.getHasFirstPolicy());
    }
}
