package com.albemex.cunshu.vp.villager_manager.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.MainActivity;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;

import org.junit.Test;

public class VisitJobsTest extends AppTest {

    /** The manager's home as the app opens it after login, on the given tab. */
    static HomeManagerActivity managerHome(int tab) {
        login("13800000001", "cunshu123");
        Activity main = start(MainActivity.class);
        Intent intent = shadowOf(main).getNextStartedActivity();
        intent.putExtra("index", tab);
        return start(HomeManagerActivity.class, intent);
    }

    static <T extends Fragment> T shown(FragmentActivity a, Class<T> cls) {
        idle();
        T f = cls.cast(a.getSupportFragmentManager().findFragmentByTag(cls.getName()));
        assertNotNull(cls.getSimpleName(), f);
        layout(f.getView());
        return f;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 720, v.getMeasuredHeight());
    }

    /** The first shown text view under root whose text contains text, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tap(View v) {
        v.performClick();
        idle();
    }

    @Test
    public void responsibleFamiliesLeadToVisitHistoryAndDetail() throws Exception {
        HomeManagerActivity home = managerHome(0);
        tap(home.findViewById(R.id.ll_family_num));
        ResponsibleFamilyFragment families = shown(home, ResponsibleFamilyFragment.class);
        View root = families.getView();
        assertNotNull(find(root, "李秀兰"));
        assertNotNull(find(root, "家庭成员2人"));
        assertNotNull(find(root, "今年共0次，累计1次"));
        assertNotNull(find(root, "2024-06-18 09:30:00"));

        tap(root.findViewById(R.id.tv_visit_situation));
        View history = shown(home, VisitSituationFragment.class).getView();
        assertNotNull(find(history, "累计走访1次"));
        assertNotNull(find(history, "走访对象：张明（与户主关系配偶）"));

        tap(history.findViewById(R.id.tv_visit_content));
        Activity detail = next(home);
        assertEquals("2024-06-18 09:30:00", text(detail.getWindow().getDecorView(), R.id.visit_time));
        assertEquals("实地走访", text(detail.getWindow().getDecorView(), R.id.tv_visit_type));
        assertNotNull(find(detail.getWindow().getDecorView(), "农技培训"));
    }
}
