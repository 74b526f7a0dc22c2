/*
 * Exercises the village revitalization tab: its category pages, one article's detail with a
 * comment and a like, and the article search. revitalization logs in and switches the home to that
 * tab, and VillageViews.fragment finds fragments through nested fragment managers. Each page's
 * recycler view goes through list, which lays it out by hand so its rows can be read.
 */
package com.albemex.cunshu.vp.villager.develop;

import static com.albemex.cunshu.vp.villager.VillageViews.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.me.VillageRevitalizeDetailActivity;
import com.albemex.cunshu.ui.TitleLayout;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager.develop.developlist.DevelopVillagerListFragment;
import com.albemex.cunshu.vp.villager.develop.search.SearchDevelopVillagerFragment;

import org.junit.Test;

public class DevelopVillagerTest extends AppTest {

    /**
     * Logs in the seeded villager and switches the home to the revitalization tab.
     */
    private static HomeActivity revitalization() {
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.tab_revitalization);
        return home;
    }

    /**
     * Measures the list and gives it a tall 1000 by 10000 frame so its rows are bound before find
     * or findViewHolderForAdapterPosition look for them.
     */
    private static RecyclerView list(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.wxrecyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        return list;
    }

    @Test
    public void villagerBrowsesACategoryAndReadsAnArticle() throws Exception {
        HomeActivity home = revitalization();
        DevelopVillagerFragment develop = fragment(home.getSupportFragmentManager(), DevelopVillagerFragment.class);
        View page = develop.getView();
        assertNotNull(find(page, "推荐"));
        assertNotNull(find(page, "乡村旅游"));
        assertNotNull(find(page, "特色产业"));
        ((WxViewPager) page.findViewById(R.id.wx_view_pager)).getViewPager().setCurrentItem(2);
        idle();
        RecyclerView industry = null;
        // Pages are told apart by their category_id argument: category "0" must hold 4 articles,
        // and category "2" is kept as the industry list.
        for (Fragment f : develop.getChildFragmentManager().getFragments()) {
            if ("0".equals(f.getArguments().getString("category_id"))) assertEquals(4, list(f).getAdapter().getItemCount());
            if ("2".equals(f.getArguments().getString("category_id"))) industry = list(f);
        }
        // Fails with a null pointer if no page has category "2".
        assertEquals(2, industry.getAdapter().getItemCount());
        assertNotNull(find(industry, "高山茶园的新品种"));
        assertNotNull(find(industry, "果蔬电商直播培训"));

        // Opens the second article by clicking item_view inside its holder, and idle lets the
        // detail start.
        industry.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_view).performClick();
        idle();
        VillageRevitalizeDetailActivity article = (VillageRevitalizeDetailActivity) next(home);
        View detail = article.getWindow().getDecorView();
        assertNotNull(find(detail, "高山茶园的新品种"));
        assertNotNull(find(detail, "合作社引进抗寒茶苗，亩产提高两成。"));

        ((EditText) article.findViewById(R.id.edit_text)).setText("学到了");
        click(article, R.id.send);
        // The new comment shows in row 1, after the article head.
        assertEquals("学到了", text(row((RecyclerView) article.findViewById(R.id.wxrecyclerview), 1), R.id.tv_content));
        click(article, R.id.ll_praise);
        // One like from this villager brings the count to 1.
        assertEquals("1", text(detail, R.id.tv_praise_count));
    }

    @Test
    public void villagerSearchesTheArticles() {
        HomeActivity home = revitalization();
        DevelopVillagerFragment develop = fragment(home.getSupportFragmentManager(), DevelopVillagerFragment.class);
        forgetTaps();
        ((View) ((TitleLayout) develop.getView().findViewById(R.id.common_title)).getTvRightComplete().getParent()).performClick();
        idle();
        // The search fragment is looked up only after the click has been idled.
        SearchDevelopVillagerFragment search = fragment(home.getSupportFragmentManager(), SearchDevelopVillagerFragment.class);
        ((EditText) search.getView().findViewById(R.id.edit_search)).setText("乡村旅游");
        search.getView().findViewById(R.id.tv_search).performClick();
        idle();
        RecyclerView found = list(search);
        // Searching 乡村旅游 finds exactly one article.
        assertEquals(1, found.getAdapter().getItemCount());
        assertNotNull(find(found, "古桥修缮后的乡村旅游线路"));
    }
}
