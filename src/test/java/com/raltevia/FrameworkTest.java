package com.raltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;
import com.raltevia.common.base.BasePresenter;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.DateUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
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
            got.add("main " + event.getParam(String.class) + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onEventBackgroundThread(Event event) {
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
        event.putParam(String.class, "b");
        EventWrapper.post(event);
        assertEquals("[main atrue]", probe.got.toString());
    }

    @Test
    public void serverFlagsAndTimes() {
        assertTrue(BoolEnum.isTrue("1") && BoolEnum.isTrue("Y") && BoolEnum.isTrue(" true "));
        assertFalse(BoolEnum.isTrue("0") || BoolEnum.isTrue((String) null) || BoolEnum.isTrue("2"));
        assertEquals("0", BoolEnum.getString(false));

        assertEquals(DateUtil.parseLong("2024-03-05 00:00:00"), DateUtil.parseLong("2024-03-05"));
        assertEquals("03-05 08:30", DateUtil.getFormatTimeString("2024-03-05 08:30", "MM-dd HH:mm"));
        assertEquals("昨天", DateUtil.getFormatTimeString("昨天", "MM-dd"));
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtil.getNearByTime(DateUtil.formatUnixTime(now)));
        assertEquals("5分钟前", DateUtil.getNearByTime(DateUtil.formatUnixTime(now - 5 * 60000 - 1000)));
        assertEquals("3天前", DateUtil.getNearByTime(DateUtil.formatUnixTime(now - 3 * 86400000L - 1000)));
        assertEquals(DateUtil.formatDate(new Date(now - 8 * 86400000L), "yyyy-MM-dd"),
                DateUtil.getNearByTime(DateUtil.formatUnixTime(now - 8 * 86400000L)));
        assertEquals("08", DateUtil.formatGMTUnixTime(0, "HH"));
    }
}
