/*
 * Checks that time spent on the reading screen is saved as minutes and that the earned points show
 * up in the point record. The test swaps the computation scheduler for a local TestScheduler and
 * opens the affairs list with type 5. It advances 450 simulated seconds and tears the activity
 * down, so the reading time is saved. The After method clears the scheduler handler, so later
 * tests get the real schedulers back.
 */
package com.albemex.cunshu.vp.point;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.point.record.PointRecordActivity;
import com.albemex.cunshu.vp.villager.home.affairs.VillageAffairsListActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class PointCollectActivityTest extends AppTest {

    @After
    public void realClock() {
        // Passing null removes the handler, so Schedulers.computation() returns the real scheduler
        // again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void readingTimeEarnsPointsShownInTheRecord() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        login("13800000002", "cunshu123");
        ActivityController<VillageAffairsListActivity> reading = Robolectric.buildActivity(VillageAffairsListActivity.class,
                new Intent().putExtra("type", 5)).setup();
        // Lets the screen's startup requests finish before the clock starts counting reading time.
        idle();
        // Seven and a half minutes of reading: a point a minute, up to the villagers' 5 a day.
        clock.advanceTimeBy(450, TimeUnit.SECONDS);
        idle();
        // The reading time has been saved once the activity goes through pause, stop and destroy.
        reading.pause().stop().destroy();
        idle();
        // 450 seconds divided by 60 gives 7.5 minutes, stored as a string.
        assertEquals("7.5", backend.store.find("point_times", "customer_id", "2").get("minutes").getAsString());

        PointRecordActivity record = start(PointRecordActivity.class);
        RecyclerView rows = record.findViewById(R.id.wxrecyclerview);
        assertEquals("阅读时长", text(row(rows, 0), R.id.tv_title));
        // The first record row is a reading-time entry worth one point.
        assertEquals("+1", text(row(rows, 0), R.id.tv_point));
        assertEquals(5, rows.getChildCount());
    }
}
