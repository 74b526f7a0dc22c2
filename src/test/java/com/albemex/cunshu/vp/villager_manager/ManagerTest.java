package com.albemex.cunshu.vp.villager_manager;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.MainActivity;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.raltevia.common.base.Pub;

/** The manager's screens as the user reaches them, and what the tests look for on them. */
public abstract class ManagerTest extends AppTest {

    /** The manager's home, opened by the app after login (permissions loaded), on the given tab. */
    protected static HomeManagerActivity managerHome(int tab) {
        login("13800000001", "cunshu123");
        Activity main = start(MainActivity.class);
        Intent intent = shadowOf(main).getNextStartedActivity();
        intent.putExtra("index", tab);
        return start(HomeManagerActivity.class, intent);
    }

    /** The fragment of cls that the activity added last, laid out. */
    protected static <T extends Fragment> T shown(FragmentActivity a, Class<T> cls) {
        idle();
        T f = cls.cast(a.getSupportFragmentManager().findFragmentByTag(cls.getName()));
        assertNotNull(cls.getSimpleName(), f);
        layout(f.getView());
        return f;
    }

    protected static View layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 720, v.getMeasuredHeight());
        return v;
    }

    protected static View screen(Activity a) {
        return layout(a.getWindow().getDecorView());
    }

    /** The list row holding a view. */
    protected static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * A click as a user makes it, seconds after the last one: the screens' double-tap guard
     * (Pub.isFastDoubleClick, on the wall clock) lets it through.
     */
    protected static void tap(View v) {
        forgetTaps();
        v.performClick();
        idle();
    }
}
