/*
 * Tests the news page of the village scene tab for both roles. When a villager opens a notice, it
 * is marked read. A manager publishes news with a cover picture and can recall a notice, and a
 * release without a title is refused. newsTab starts a home activity with extra index 1, switches
 * the scene fragment's pager to page 1, and returns the news fragment found among the scene's
 * child fragments. The publish and recall tests undo their store changes at the end: one removes
 * the new notice, and the other sets status back to "1".
 */
package com.albemex.cunshu.vp.villager.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.albemex.cunshu.NoticeJobs;
import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.TitleLayout;
import com.albemex.cunshu.vp.album.AlbumActivity;
import com.albemex.cunshu.vp.album.Picture;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager.scene.manage_news.ManageNewsDetailActivity;
import com.albemex.cunshu.vp.villager.scene.news.NewsDetailActivity;
import com.albemex.cunshu.vp.villager.scene.news.ReleaseNewsActivity;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VillageNewsTest extends NoticeJobs {

    /** The news page of the village scene tab of a home. */
    private static VillageNewsFragment newsTab(Class<? extends FragmentActivity> home) {
        // The index extra picks the tab the home opens on; the scene fragment is then expected
        // among the activity's fragments.
        FragmentActivity activity = start(home, new Intent(RuntimeEnvironment.getApplication(), home).putExtra("index", 1));
        VillageSceneFragment scene = (VillageSceneFragment) find(activity.getSupportFragmentManager().getFragments(), VillageSceneFragment.class);
        // Switching the pager to page 1 and idling lets the news child fragment be created before
        // it is searched for.
        scene.switchViewPager(1);
        idle();
        return (VillageNewsFragment) find(scene.getChildFragmentManager().getFragments(), VillageNewsFragment.class);
    }

    /**
     * Returns the first fragment that is an instance of cls, so subclasses also match. If none
     * matches, it fails the test with an AssertionError naming the class.
     */
    private static Fragment find(java.util.List<Fragment> fragments, Class<?> cls) {
        for (Fragment f : fragments) if (cls.isInstance(f)) return f;
        throw new AssertionError(cls + " not shown");
    }

    @Test
    public void villagerReadsTheNews() throws Exception {
        login("13800000002", "cunshu123");
        VillageNewsFragment news = newsTab(HomeActivity.class);
        // Row 0 is the seeded notice; its publisher line is shown with a label in front of the
        // name.
        assertEquals("发布者：王建国", text(row(news.getView(), 0), R.id.tv_publisher));
        row(news.getView(), 0).performClick();
        idle();
        Activity detail = next(news.getActivity());
        assertTrue(detail instanceof NewsDetailActivity);
        assertEquals("青山村举办首届丰收节", text(row(detail, 0), R.id.tv_title));
        // Opening the detail must add a reads row linking notice 5 to customer 2, and its read_id
        // is expected to be "1".
        assertEquals("1", backend.store.find("reads", "notice_id", "5", "customer_id", "2").get("read_id").getAsString());
    }

    @Test
    public void managerPublishesNewsFromTheScene() throws Exception {
        manager();
        VillageNewsFragment news = newsTab(HomeManagerActivity.class);
        // The publish action sits in the title bar of the parent scene fragment, not in the news
        // fragment, so the title is reached through getParentFragment.
        TitleLayout title = news.getParentFragment().getView().findViewById(R.id.common_title);
        assertEquals("+发布新闻", title.getRightText());
        ((View) title.getTvRightComplete().getParent()).performClick();
        ReleaseNewsActivity release = (ReleaseNewsActivity) next(news.getActivity());
        ((EditText) release.findViewById(R.id.et_topic)).setText("村道硬化工程完工");
        // The picture picked here becomes the cover. Its upload runs while the content is typed,
        // and the test waits until getUploadStatus returns 3 before going on.
        Picture cover = pick(100003, true);
        ((EditText) release.findViewById(R.id.wx_et_content)).setText("全长三公里的村道已全部硬化。");
        await(() -> cover.getUploadStatus() == 3);
        // The cover shown takes the place of the add button, and a tap on it picks another.
        click(release, R.id.image_cover);
        assertTrue(next(release) instanceof AlbumActivity);
        click(release, R.id.bottom_action);
        // Publishing finishes the release screen later, so the test waits on isFinishing instead
        // of checking at once.
        await(release::isFinishing);
        assertEquals("新闻发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject stored = backend.store.find("notices", "title", "村道硬化工程完工");
        // The stored notice gets type_id "6". Its image name must be a key of the backend file
        // map, and the content is a JSON array whose first element holds the text as value.
        assertEquals("6", stored.get("type_id").getAsString());
        assertTrue(backend.files.containsKey(stored.get("image").getAsString()));
        assertEquals("全长三公里的村道已全部硬化。", stored.getAsJsonArray("content").get(0).getAsJsonObject().get("value").getAsString());
        // The new notice shows at row 0, ahead of the seeded one. As a manager, opening it leads
        // to the manage detail screen, not the villager detail.
        assertEquals("村道硬化工程完工", text(row(news.getView(), 0), R.id.tv_content));
        row(news.getView(), 0).performClick();
        idle();
        assertTrue(next(news.getActivity()) instanceof ManageNewsDetailActivity);
        // The added notice is taken out again so the store holds only the seeded notices.
        backend.store.remove("notices", stored);
    }

    @Test
    public void managerRecallsTheNews() throws Exception {
        manager();
        VillageNewsFragment news = newsTab(HomeManagerActivity.class);
        row(news.getView(), 0).performClick();
        idle();
        ManageNewsDetailActivity detail = (ManageNewsDetailActivity) next(news.getActivity());
        assertEquals("青山村举办首届丰收节", text(row(detail, 0), R.id.tv_title));
        ((View) ((TitleLayout) detail.findViewById(R.id.common_title)).getTvRightComplete().getParent()).performClick();
        idle();
        confirm();
        assertTrue(detail.isFinishing());
        // The recall sets status "2" and empties the news list; the last line sets the status back
        // to "1".
        assertEquals("2", backend.store.find("notices", "notice_id", "5").get("status").getAsString());
        assertTrue(news.getData().isEmpty());
        backend.store.find("notices", "notice_id", "5").addProperty("status", "1");
    }

    @Test
    public void newsNeedsATitle() {
        manager();
        ReleaseNewsActivity release = start(ReleaseNewsActivity.class);
        // The notice count is taken before publishing with no title, so the refusal must leave the
        // table size unchanged as well as show the toast.
        int before = backend.store.table("notices").size();
        click(release, R.id.bottom_action);
        assertEquals("新闻标题不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.store.table("notices").size());
    }
}
