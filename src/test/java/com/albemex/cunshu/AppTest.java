package com.albemex.cunshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raltevia.common.base.Pub;
import com.upyun.library.common.UploadEngine;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.Map;

import backend.Backend;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the job tests: the app under Robolectric against the backend stand-in, started for each
 * test class on a free port of this machine. Requests run at once on the calling thread; their
 * results arrive on the main looper, which idle() runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty(MainApplication.KEY_SERVER, backend.baseUrl().replaceAll("/$", ""));
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        RxJavaPlugins.reset();
    }

    @Before
    public void clearSession() {
        UploadEngine.host = System.getProperty(MainApplication.KEY_SERVER);
        // Config keeps the user in static fields, which outlive one test.
        Config.logout();
        forgetTaps();
        // A click that a failed test left unfinished would keep ButterKnife's clicks off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** The app's double-tap guard keeps the real time of the last tap: a user's next tap comes later. */
    protected static void forgetTaps() {
        try {
            Field lastClick = Pub.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the upload stand-in has answered every upload started so far, then runs the answers. */
    protected static void awaitUploads() {
        try {
            Field field = UploadEngine.class.getDeclaredField("executor");
            field.setAccessible(true);
            ((ExecutorService) field.get(UploadEngine.getInstance())).submit(() -> { }).get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that the activity opened last. */
    protected static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Logs in through the app's own service and stores the session as the login screen does. */
    protected static User login(String mobile, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        HttpModel<User> model = RetrofitClientCompat.getApiService().userTelLogin(map).blockingFirst();
        Config.setToken(model.getData().getToken());
        Config.setUser(model.getData());
        return model.getData();
    }

    /** A list's row at the adapter position (headers count), laid out on a tall screen to be tapped. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 30000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void click(Activity activity, int id) {
        forgetTaps();
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the positive button of the dialog shown last. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The message of the dialog on screen; sure taps its positive button. */
    protected static String dialog(boolean sure) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        if (sure) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        return message;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

    /** Puts the tables of the backend stand-in's seed file back as seeded, whatever earlier tests did. */
    protected static void reseed(String file) throws Exception {
        try (Reader seed = new InputStreamReader(Store.class.getResourceAsStream("seed/" + file), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(seed).getAsJsonObject().entrySet()) {
                backend.store.table(table.getKey()).clear();
                for (JsonElement row : table.getValue().getAsJsonArray()) backend.store.table(table.getKey()).add(row.getAsJsonObject());
            }
        }
    }
}
