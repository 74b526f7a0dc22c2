/*
 * Checks SettingActivity as the Me screen's setting icon opens it. Clearing the cache deletes
 * files from the app cache directory and resets the size label. Logging out ends the session: the
 * token and the push-client row are removed from backend.store, and the user is sent to login with
 * the task cleared.
 */
package com.albemex.cunshu.vp.villager.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.raltevia.common.tool.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

public class SettingActivityTest extends AppTest {

    /** The settings screen as the Me screen's setting icon opens it. */
    private SettingActivity openSettings() throws Exception {
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.tab_me);
        click(home, R.id.iv_setting);
        return (SettingActivity) next(home);
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        // A 4096-byte file makes the size label start with 4, about 4 KB. After clearing, it must
        // read 0KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = openSettings();
        assertTrue(text(settings.getWindow().getDecorView(), R.id.tv_size).startsWith("4"));
        click(settings, R.id.ll_clear_cache);
        assertEquals("清空缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertEquals("0KB", text(settings.getWindow().getDecorView(), R.id.tv_size));
    }

    @Test
    public void loggingOutEndsTheSessionAndLeadsToLogin() throws Exception {
        SettingActivity settings = openSettings();
        // The push client id saved in preferences and the matching getui row tie this device to
        // customer 2. Logging out must delete the row with that cid.
        SpUtils.putString(settings, "GETUI_CLIENT_ID", "cid-7");
        backend.store.insert("getui", "getui_id", Backend.obj("cid", "cid-7", "customer_id", "2"));
        // The token is captured before logging out so its row can still be looked up by value
        // afterwards.
        String token = Config.getToken();
        click(settings, R.id.wx_btn_save);
        assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(Config.isLogin());
        assertNull(backend.store.find("tokens", "token", token));
        assertNull(backend.store.find("getui", "cid", "cid-7"));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK removes the earlier screens, so Back cannot return into the
        // ended session.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
