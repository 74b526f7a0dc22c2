package com.albemex.cunshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albemex.cunshu.ui.TitleLayout;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Base of the appeal and event job tests: timers run on a test clock, uploads can be waited for. */
public abstract class EventAppTest extends AppTest {
    /** The clock of RxJava's timers (the upload poll, the recording timer). */
    protected final TestScheduler clock = new TestScheduler();

    /** Timers on the test clock; the event tables as seeded, whatever the class's earlier tests did. */
    @Before
    public void timersOnTestClockAndEventsAsSeeded() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        reseed("event.json");
    }

    /** Moves the timers on by the seconds given and runs what they posted to the main thread. */
    protected void tick(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    protected static String title(Activity activity) {
        return ((TitleLayout) activity.findViewById(R.id.common_title)).getTitleTv().getText().toString();
    }

    /** Taps the right-hand button of the screen's title bar. */
    protected static void rightMenu(Activity activity) {
        ((View) ((TitleLayout) activity.findViewById(R.id.common_title)).getTvRightComplete().getParent()).performClick();
        idle();
    }

    /** Taps the row of a list at the position given. */
    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** Picks an item of the list dialog shown last. */
    protected static void choose(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        idle();
    }

    /** The labels of an option row (a HomeOptionRecycleView); taps the one given, if any. */
    protected static List<String> options(View options, String tap) {
        RecyclerView list = options.findViewById(R.id.recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 200);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            labels.add(text(row, R.id.wx_text));
            if (labels.get(i).equals(tap)) row.performClick();
        }
        idle();
        return labels;
    }

    /** The screen's first fragment of the class given. */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The tab of a pager screen: the fragment of the class given whose "position" argument is the one given. */
    protected static <F extends Fragment> F tab(FragmentActivity activity, Class<F> cls, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getArguments().getInt("position") == position) return cls.cast(f);
        }
        throw new AssertionError("no tab " + position);
    }

    /** The view of a list screen's row at the data position given. */
    protected static View row(WxListQuickFragment<?, ?, ?> list, int position) {
        return row((RecyclerView) list.getView().findViewById(R.id.wxrecyclerview), position + list.getAdapter().getHeaderLayoutCount());
    }

    protected static <T extends Activity> T started(Activity from, Class<T> cls) throws Exception {
        return cls.cast(next(from));
    }
}
