package com.albemex.cunshu.vp.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.http.service.PointService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.point.get.RuleModel;
import com.albemex.cunshu.vp.point.ranking.HttpPoints;
import com.google.gson.JsonParser;
import com.raltevia.core.http.gson.ResultException;

import org.junit.Test;

import java.util.Map;

import io.reactivex.Observable;

/** The rules the points jobs rest on: what an action earns, the ranking's order and the evaluation's window. */
public class PointAwardTest extends AppTest {

    private static PointService points() {
        return RetrofitClientCompat.getPointService();
    }

    private static ManageService manage() {
        return RetrofitClientCompat.getManageService();
    }

    private static String earned(Observable<HttpModel<Object>> call) {
        return String.valueOf(((Map<?, ?>) call.blockingFirst().getData()).get("point"));
    }

    /** The server's code for a refused call. */
    private static int refused(Observable<?> call) {
        try {
            call.blockingFirst();
            return 200;
        } catch (ResultException e) {
            return JsonParser.parseString(e.getJson()).getAsJsonObject().get("code").getAsInt();
        }
    }

    @Test
    public void equalPointsShareARankAndActionsEarnUpToTheUsersDailyLimit() {
        login("13800000002", "cunshu123");
        StringBuilder ranks = new StringBuilder();
        for (HttpPoints p : manage().getPointChart(new WxMap().p("type", "1")).blockingFirst().getData().getChart_list()) ranks.append(p.getRank());
        assertEquals("1233", ranks.toString());

        assertEquals("1", earned(points().getLoginPoint(new WxMap())));
        assertEquals("0", earned(points().getLoginPoint(new WxMap())));
        // Reading earns 1 a minute up to 5 a day.
        assertEquals("5", earned(points().updatePointTime(new WxMap().p("minutes", "7.5"))));
        assertEquals("0", earned(points().updatePointTime(new WxMap().p("minutes", "2"))));
        assertEquals(300, refused(points().updatePointTime(new WxMap().p("minutes", "-1"))));
        assertEquals(6, points().getPoint(new WxMap()).blockingFirst().getData().getToday_total_points());
        for (RuleModel rule : points().getPoint(new WxMap()).blockingFirst().getData().getList()) {
            if (rule.getAction_id() == 3) assertEquals("1", rule.getIs_done());
        }

        // A party member earns by the party members' rule.
        login("13800000001", "cunshu123");
        assertEquals("2", earned(points().getLoginPoint(new WxMap())));
    }

    @Test
    public void gradesAreTakenWithinTheScaleAndOnlyWhileTheEvaluationIsOpen() {
        login("13800000002", "cunshu123");
        assertEquals(302, refused(manage().doEvaluate(new WxMap().p("grade", "11"))));
        backend.store.find("evaluation_settings", "village_id", "1").addProperty("status", "0");
        assertNull(manage().evaluationPoint(new WxMap()).blockingFirst().getData());
        assertEquals(300, refused(manage().doEvaluate(new WxMap().p("grade", "9"))));
        assertNull(backend.store.find("evaluations", "customer_id", "2"));
        backend.store.find("evaluation_settings", "village_id", "1").addProperty("status", "1");

        // A member with no party member in charge of him has no one to grade.
        login("13800000001", "cunshu123");
        assertNull(manage().evaluationPoint(new WxMap()).blockingFirst().getData());
    }
}
