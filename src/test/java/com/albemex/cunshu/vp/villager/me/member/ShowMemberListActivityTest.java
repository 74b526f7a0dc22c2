/*
 * Walks the member directories reached from the Me screen's tiles. ShowMemberListActivity lists
 * families or people by role; a family opens a detail fragment with its members and related
 * families, and a member opens a personal page. Screens pushed inside one activity are read from
 * the last fragment in its support fragment manager. The tests check the content and also which
 * actions a villager gets for their own family compared with another family. A search from the
 * villagers directory and the large avatar view close the file.
 */
package com.albemex.cunshu.vp.villager.me.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager.search.VillagerSearchActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.bigimage.ShowBigImageFragment;

import org.junit.Test;

import java.util.List;

public class ShowMemberListActivityTest extends AppTest {

    /** The Me screen's directory tile at position (0 families, 1 party members, 2 villagers, 3 committee). */
    private ShowMemberListActivity openTile(int position) throws Exception {
        login("13800000002", "cunshu123");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.tab_me);
        ((ViewGroup) home.findViewById(R.id.recycle_view_find_villager)).getChildAt(position).performClick();
        idle();
        // next(home) returns the activity the tile tap started. The cast fails if the tile led
        // anywhere other than the member list.
        return (ShowMemberListActivity) next(home);
    }

    /**
     * The member lists and the search results both use this list id, so one lookup serves both
     * activities.
     */
    private static ViewGroup rows(View root) {
        return root.findViewById(R.id.wxrecyclerview);
    }

    /**
     * Fragments stack up as screens are pushed, and the last entry of getFragments is taken as the
     * one on screen.
     */
    private static Fragment top(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /**
     * In the title bar, index 1 is the title text and index 2 the right-hand action, as the tests
     * below use them.
     */
    private static ViewGroup titleBar(FragmentActivity activity) {
        return activity.findViewById(R.id.common_title);
    }

    @Test
    public void aFamilyOpensWithItsMembersAndAMemberWithHisDetails() throws Exception {
        ShowMemberListActivity list = openTile(0);
        // Rows: letter L, 李秀兰's family, letter W, 王建国's family.
        View family = rows(list.getWindow().getDecorView()).getChildAt(1);
        assertEquals("户主：李秀兰", text(family, R.id.fullname));
        assertEquals("家庭成员：2人", text(family, R.id.family_member));
        // The tap goes to the row's member_view_item rather than the row itself, and it pushes the
        // family detail fragment within the same activity.
        family.findViewById(R.id.member_view_item).performClick();
        idle();

        View detail = top(list).getView();
        ViewGroup members = detail.findViewById(R.id.member_recycle_view);
        View zhang = members.getChildAt(2);
        assertEquals("张明", text(zhang, R.id.name));
        assertEquals("配偶", text(zhang, R.id.relationship));
        // The contact choice is visible here because the villager belongs to this family; the next
        // test shows it gone for another family.
        assertEquals(View.VISIBLE, zhang.findViewById(R.id.link_man).getVisibility());
        // 王建国's family, related to this one, follows as a further group with its members.
        View related = ((ViewGroup) detail.findViewById(R.id.family_recycle)).getChildAt(1);
        // Related families are labelled in order, counting from 1.
        assertEquals("关联家庭1", text(related, R.id.family_description));
        assertEquals("王建国", text(((ViewGroup) related.findViewById(R.id.member_recycle_view)).getChildAt(1), R.id.name));
        // operation pushes the member's personal page as a new top fragment.
        zhang.findViewById(R.id.operation).performClick();
        idle();

        View person = top(list).getView();
        assertEquals("张明", text(person, R.id.me_user_name));
        assertEquals("330100198304100013", text(person, R.id.id_card));
        assertEquals("李秀兰", text(person, R.id.family_master));
        assertEquals("配偶", text(person, R.id.relation_type));
        assertEquals("否", text(person, R.id.link_man));
        // The permission section is GONE when a villager views a member.
        assertEquals(View.GONE, person.findViewById(R.id.permission_layout).getVisibility());
    }

    @Test
    public void ofAnotherFamilyTheVillagerReachesNeitherDetailsNorTheContactChoice() throws Exception {
        ShowMemberListActivity list = openTile(0);
        // Rows alternate between letter headers and families, so child 3 is the second family,
        // which is not the villager's own.
        rows(list.getWindow().getDecorView()).getChildAt(3).findViewById(R.id.member_view_item).performClick();
        idle();
        View wang = ((ViewGroup) top(list).getView().findViewById(R.id.member_recycle_view)).getChildAt(1);
        assertEquals("王建国", text(wang, R.id.name));
        // Empty operation text means no detail link is offered for a member of another family.
        assertEquals("", text(wang, R.id.operation));
        assertEquals(View.GONE, wang.findViewById(R.id.link_man).getVisibility());
    }

    @Test
    public void directoriesListByRoleAndAreSearchedAndAnAvatarShowsLarge() throws Exception {
        ShowMemberListActivity villagers = openTile(2);
        // The title joins the directory name with the count in parentheses, so two villagers give
        // (2).
        assertEquals("全部村民(2)", ((TextView) titleBar(villagers).getChildAt(1)).getText().toString());
        // The party-member directory is started directly with position extra 1, the index
        // openTile(1) would click. It lists a single row.
        ShowMemberListActivity party = start(ShowMemberListActivity.class, new Intent().putExtra("position", 1));
        assertEquals(1, rows(party.getWindow().getDecorView()).getChildCount());
        assertEquals("王建国", text(rows(party.getWindow().getDecorView()).getChildAt(0), R.id.fullname));

        // On the villagers directory the title bar's right action opens VillagerSearchActivity.
        titleBar(villagers).getChildAt(2).performClick();
        VillagerSearchActivity search = (VillagerSearchActivity) next(villagers);
        ((EditText) search.findViewById(R.id.edit_search)).setText("张");
        click(search, R.id.tv_search);
        ViewGroup found = rows(search.getWindow().getDecorView());
        // Searching a single character matches exactly one villager.
        assertEquals(1, found.getChildCount());
        assertEquals("张明", text(found.getChildAt(0), R.id.fullname));
        // Tapping the avatar pushes ShowBigImageFragment onto the search activity.
        found.getChildAt(0).findViewById(R.id.user_head).performClick();
        idle();
        assertTrue(top(search) instanceof ShowBigImageFragment);
    }
}
