package com.albemex.cunshu.vp.villager.home.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albemex.cunshu.AppTest;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** What the activity jobs' tests share: seeded activities moved in time, and views found by their text. */
public abstract class ActivityTest extends AppTest {

    /**
     * Each test starts from the seeded activities, with the villager outside the party. Timed
     * work (the content upload poll) runs on the main looper, so idle() and its clock drive it.
     */
    @Before
    public void activitiesAsSeeded() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        reseed("activity.json");
        backend.store.find("customers", "customer_id", "2").addProperty("party_member", "0");
    }

    /** Moves the activity to start and end these many minutes from now, and returns its row. */
    protected static JsonObject at(String activityId, int startMinutes, int endMinutes) {
        JsonObject row = backend.store.find("activities", "activity_id", activityId);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        row.addProperty("start_time", format.format(new Date(System.currentTimeMillis() + startMinutes * 60000L)));
        row.addProperty("end_time", format.format(new Date(System.currentTimeMillis() + endMinutes * 60000L)));
        return row;
    }

    protected static List<JsonObject> members(String activityId, String kind) {
        return backend.store.where("activity_members", "activity_id", activityId, "kind", kind);
    }

    /** The texts of the shown text views under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Clicks the first shown view whose text contains text, or the view around it that takes clicks. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the row at position of a list, such as the icons of a detail's action bar. */
    protected static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
