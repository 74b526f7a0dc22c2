package com.albemex.cunshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albemex.cunshu.vp.album.Picture;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers of the notice jobs' tests: the manager's session, list rows, dialogs and the album's answer. */
public abstract class NoticeJobs extends AppTest {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** Logs the manager in; the start screen then fetches the permissions as after a login. */
    protected static void manager() {
        login("13800000001", "cunshu123");
        shadowOf(start(MainActivity.class)).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Class<T> cls, int type) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("type", type));
    }

    /** The list item at the adapter position (headers count), laid out to be clicked. */
    protected static View row(View root, int position) {
        return row((RecyclerView) root.findViewById(R.id.wxrecyclerview), position);
    }

    protected static View row(Activity activity, int position) {
        return row(activity.getWindow().getDecorView(), position);
    }

    /** What the album answers when one picture is picked: a list under the code, or a single picture. */
    protected static Picture pick(int code, boolean single) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        Picture picture = new Picture();
        picture.setFile(file);
        Event event = Event.create(single ? R.id.event_album_select_ok : R.id.event_notify_notify_listback);
        event.putParam(Integer.class, code);
        if (single) event.putParam(Picture.class, picture);
        else event.putParam(List.class, Collections.singletonList(picture));
        EventWrapper.post(event);
        idle();
        return picture;
    }

    /** Runs the main looper until the condition holds: uploads and timers answer from other threads. */
    protected static void await(BooleanSupplier condition) {
        awaitUploads();
        for (long end = System.nanoTime() + 20_000_000_000L; !condition.getAsBoolean() && System.nanoTime() < end; ) {
            idle();
            Thread.yield();
        }
        idle();
    }
}
