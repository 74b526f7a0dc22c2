/*
 * Checks the points screen: the daily login points, which rules are shown to which role, the jump
 * a rule's button makes, and grading a party member. It also covers the ranking, the record list
 * and the rules list seen from a manager's account. Rules are found by scanning the laid-out
 * children of the list for a title, so a missing rule reads as null.
 */
package com.albemex.cunshu.vp.point.get;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.MainActivity;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.point.PointRuleActivity;
import com.albemex.cunshu.vp.point.record.PointRecordActivity;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

/**
 * The 1500dp screen height lets the RecyclerView lay out every row as a child view, which the
 * child scans below depend on.
 */
@Config(qualifiers = "w360dp-h1500dp")
public class GetPointActivityTest extends AppTest {

    private static ViewGroup rows(FragmentActivity activity) {
        return rows(activity.getWindow().getDecorView());
    }

    private static ViewGroup rows(View root) {
        return root.findViewById(R.id.wxrecyclerview);
    }

    /** The rule row whose title is the given one (row 0 is the header). */
    private static View rule(GetPointActivity screen, String title) {
        // Starts at 1 to skip the header; rows without a title view, such as a footer, are passed
        // over.
        for (int i = 1; i < rows(screen).getChildCount(); i++) {
            View row = rows(screen).getChildAt(i);
            if (row.findViewById(R.id.tv_title) != null && title.equals(text(row, R.id.tv_title))) return row;
        }
        // null means no row shows that rule, which the tests use to check that a rule is hidden.
        return null;
    }

    @Test
    public void openingTheAppEarnsTheDailyPointsShownWithTheRulesToEarnMore() throws Exception {
        login("13800000002", "cunshu123");
        // Opened twice the same day, the app earns once.
        start(MainActivity.class);
        // The app is started twice on the same day, and the second MainActivity goes on to
        // HomeActivity; the login award is still counted once, so the point total is 1.
        HomeActivity home = (HomeActivity) next(start(MainActivity.class));
        click(home, R.id.tab_me);
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.tv_my_point));
        click(home, R.id.ll_get_point);
        GetPointActivity screen = (GetPointActivity) next(home);

        // The screen's header reports one point earned today.
        assertEquals("今日已累计1积分", text(screen.getWindow().getDecorView(), R.id.me_user_name));
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.tv_points));
        assertEquals("已完成", text(rule(screen, "每日登录"), R.id.wx_option));
        assertEquals("累计完成1分钟可获得1分", text(rule(screen, "阅读时长"), R.id.tv_content));
        // The home-visit rule is not offered to a villager.
        assertNull(rule(screen, "上门走访"));

        rule(screen, "评论").findViewById(R.id.wx_option).performClick();
        // The comment rule's button starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The server's action ids map onto the rule types the jumps switch on; an unknown one jumps nowhere.
        assertEquals(RuleEnum.circle_join, new Gson().fromJson("{\"action_id\":14}", RuleModel.class).getRuleEnum());
        assertNull(new Gson().fromJson("{\"action_id\":15}", RuleModel.class).getRuleEnum());
    }

    @Test
    public void aVillagerGradesTheResponsiblePartyMember() throws Exception {
        login("13800000002", "cunshu123");
        // While the evaluation is closed, no grading is offered.
        backend.store.find("evaluation_settings", "village_id", "1").addProperty("status", "0");
        // With the evaluation setting at status "0", the grading rule row is absent; it is back
        // once the status is "1".
        assertNull(rule(start(GetPointActivity.class), "村民评价党员"));
        backend.store.find("evaluation_settings", "village_id", "1").addProperty("status", "1");
        GetPointActivity screen = start(GetPointActivity.class);
        assertEquals("去评价", text(rule(screen, "村民评价党员"), R.id.wx_option));
        rule(screen, "村民评价党员").findViewById(R.id.wx_option).performClick();
        FragmentActivity comment = (FragmentActivity) next(screen);
        View page = comment.getWindow().getDecorView();
        // The grading page names the party member responsible for this villager.
        assertEquals("对负责你的党员王建国进行满意度评分", text(page, R.id.need_comment_people));

        click(comment, R.id.ensure);
        // Submitting before a grade is picked is refused with a toast.
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) comment.findViewById(R.id.recycle_view)).getChildAt(8).findViewById(R.id.item_layout).performClick();
        // The item at index 8 of the grade list stands for grade 8, which is what the evaluation
        // record stores.
        idle();
        click(comment, R.id.ensure);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("8", Store.str(backend.store.find("evaluations", "customer_id", "2"), "grade"));
        // The evaluation is tied to party member 1.
        assertEquals("1", Store.str(backend.store.find("evaluations", "customer_id", "2"), "party_member_id"));
        // When the grading screen returns, the rule row on the points screen shows the grade given
        // and offers to change it.
        assertEquals("综合满意度评分：8", text(rule(screen, "村民评价党员"), R.id.tv_alert));
        assertEquals("修改评分", text(rule(screen, "村民评价党员"), R.id.wx_option));
    }

    /** The points screen of the party secretary, a manager. */
    private GetPointActivity managerPoints() {
        login("13800000001", "cunshu123");
        // The manager sees the points screen with party-member rules and the ranking and record
        // entries used below.
        return start(GetPointActivity.class);
    }

    @Test
    public void theRankingListsVillagersAndPartyMembersByPoints() throws Exception {
        GetPointActivity screen = managerPoints();
        click(screen, R.id.ll_rank);
        FragmentActivity ranking = (FragmentActivity) next(screen);
        // The ranking page's two list pages are child fragments of its first top-level fragment:
        // index 0 lists villagers and index 1 lists party members.
        List<Fragment> pages = ranking.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        View villagers = pages.get(0).getView(), party = pages.get(1).getView();
        // The villagers' page header shows this account ranked first with 3 points.
        assertEquals("1", text(villagers, R.id.ranking));
        assertEquals("3", text(villagers, R.id.points));
        // The villagers' list lays out five rows; the second row's name is a party member's.
        assertEquals(5, rows(villagers).getChildCount());
        assertEquals("王建国", text(rows(villagers).getChildAt(1), R.id.user_name));
        assertEquals(3, rows(party).getChildCount());
        assertEquals("赵立新", text(rows(party).getChildAt(2), R.id.user_name));
        // The third row of the party list has 0 points.
        assertEquals("0", text(rows(party).getChildAt(2), R.id.points));
    }

    @Test
    public void theRecordListsThePointsEarned() throws Exception {
        GetPointActivity screen = managerPoints();
        click(screen, R.id.ll_point);
        PointRecordActivity record = (PointRecordActivity) next(screen);
        View first = rows(record).getChildAt(0);
        assertEquals("上门走访", text(first, R.id.tv_title));
        // The first record row is a three-point home visit, with its time in the server's date
        // format.
        assertEquals("+3", text(first, R.id.tv_point));
        assertEquals("2024-03-02 10:00:00", text(first, R.id.tv_time));
    }

    @Test
    public void theRulesAreThoseOfThePartyMembers() throws Exception {
        GetPointActivity screen = managerPoints();
        click(screen, R.id.ll_get_point);
        PointRuleActivity rules = (PointRuleActivity) next(screen);
        // Header, three rules, footer.
        assertEquals(5, rows(rules).getChildCount());
        // The party members' rules give 2 points where the villagers' rules give 1, and reading
        // points have a daily limit of 10.
        assertEquals("每日首次登录可获得2分", text(rows(rules).getChildAt(1), R.id.tv_second));
        assertEquals("累计完成1分钟可获得2分,每日限10分", text(rows(rules).getChildAt(2), R.id.tv_second));
        // The home-visit rule carries a note under it.
        assertEquals("注：记录一次负责家庭的走访", text(rows(rules).getChildAt(3), R.id.tv_alert));
    }
}
