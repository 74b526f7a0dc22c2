package com.albemex.cunshu.vp.villager_manager;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.MainActivity;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.raltevia.common.base.Pub;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;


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

    /** The first shown text view under root whose text contains text, or null. */
    protected static TextView find(View root, String text) {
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

    /** Answers the dialog shown last with its positive button. */
    protected static void confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof AlertDialog) {
                ((AlertDialog) shown.get(i)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            }
        }
        idle();
    }
}
