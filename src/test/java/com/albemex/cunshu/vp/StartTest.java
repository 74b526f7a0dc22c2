/*
 * Tests the welcome screen's first-run consent dialog under Robolectric. Each test starts
 * WelcomeActivity, finds the dialog fragment by its tag, and acts on it by confirming, cancelling
 * or following its links. It then checks what remains in Config's first-policy flag and in the
 * activity started next. The flag is the state the tests share with the app: if it was never set,
 * the dialog shows, and once it is "Y" the dialog is skipped. The page helper turns the activity a
 * link started into the address its web view loaded.
 */
package com.albemex.cunshu.vp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.MainActivity;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.vp.base.h5.SimpleWebView;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;


public class StartTest extends AppTest {

    @Test
    public void firstRunAsksForConsentThenLeadsToLogin() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        DialogFragment dialog = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("FirstSecretDialogFragment");
        assertTrue(dialog.getDialog().isShowing());
        // Nothing is launched while the dialog is up, so the move to the main screen waits for
        // consent.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        // The main looper is moved 500 ms ahead so that work posted with a delay of up to that
        // length runs before the flag and the finish are checked.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("Y", Config.getHasFirstPolicy());
        assertTrue(welcome.isFinishing());

        Activity main = next(welcome);
        assertTrue(main instanceof MainActivity);
        // The main screen, reached without a logged-in user in this test, goes on to start the
        // login screen itself.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondRunSkipsTheDialog() {
        // Setting the flag before the start stands for any later launch after consent was given.
        Config.setHasFirstPolicy("Y");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertNull(welcome.getSupportFragmentManager().findFragmentByTag("FirstSecretDialogFragment"));
        // The launch of the main screen only shows up once the looper has been moved past its
        // delay.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingConsentClosesTheApp() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        DialogFragment dialog = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("FirstSecretDialogFragment");
        dialog.getDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(welcome.isFinishing());
        // Cancelling leaves the flag unset, so the dialog would show again on the next launch.
        assertNull(Config.getHasFirstPolicy());
    }

    @Test
    public void consentLinksOpenTheAgreementAndPrivacyPages() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        DialogFragment dialog = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("FirstSecretDialogFragment");
        TextView content = dialog.getDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // getSpans returns the links in text order here, so the first is the service agreement and
        // the second the privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Each click starts a web page activity, which page reads straight after, before the next
        // click starts another.
        links[0].onClick(content);
        assertEquals("http://m.web-host.example/cunshu-protocol", page(welcome));
        links[1].onClick(content);
        assertEquals("http://m.web-host.example/cunshu-privacy-policy", page(welcome));
        // Reading the pages is no consent.
        assertTrue(dialog.getDialog().isShowing());
        // The flag stays unset after both pages were opened, so only the confirm button records
        // consent.
        assertNull(Config.getHasFirstPolicy());
    }

    /** The address the page that the activity opened loads. */
    private static String page(Activity from) throws Exception {
        // next takes the activity that from started, so each call must follow its own click, in
        // the same order.
        Activity page = next(from);
        return shadowOf(((SimpleWebView) page.findViewById(R.id.webview)).getWebView()).getLastLoadedUrl();
    }
}
