/*
 * Checks that a presenter which enables events and is attached to a started login screen gets a
 * posted event both on a background thread and on the main thread, and gets nothing once it is
 * detached.
 */
package com.raltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;
import com.raltevia.common.base.BasePresenter;
import com.raltevia.common.base.BaseView;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The framework's rules that every screen rests on. */
public class FrameworkTest extends AppTest {

    static class Probe extends BasePresenter<BaseView> {
        final List<String> got = new ArrayList<>();
        final CountDownLatch background = new CountDownLatch(1);
        volatile boolean backgroundOnMain = true;

        @Override
        public boolean eventEnable() {
            return true;
        }

        @Override
        public void onEventMainThread(Event event) {
            // Records the parameter with whether this call ran on the main looper, so "main atrue"
            // means parameter "a" arrived on the main thread.
            got.add("main " + event.getParam(String.class) + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onEventBackgroundThread(Event event) {
            // The volatile flag is set before the count-down, so the test sees it once await
            // returns.
            backgroundOnMain = Looper.myLooper() == Looper.getMainLooper();
            background.countDown();
        }
    }

    @Test
    public void attachedPresenterGetsEventsOnTheirThreadsUntilDetached() throws Exception {
        Probe probe = new Probe();
        probe.attachView(start(UserLoginActivity.class));
        Event<String> event = Event.create(1);
        event.putParam(String.class, "a");
        EventWrapper.post(event);
        assertTrue(probe.background.await(5, TimeUnit.SECONDS));
        assertFalse(probe.backgroundOnMain);

        probe.detachView(false);
        // Reposts the same event with a new parameter, so a "b" entry would show delivery after
        // detaching.
        event.putParam(String.class, "b");
        EventWrapper.post(event);
        // One entry only: "a" arrived on the main thread, and "b" never did.
        assertEquals("[main atrue]", probe.got.toString());
    }
}
