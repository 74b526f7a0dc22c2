// Stand-in server's "me" endpoints: a member's family address, and points (rules, logs, ranking, reading time, evaluation of party members).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.form;
import static backend.Backend.now;
import static backend.Backend.obj;
import static backend.Backend.page;
import static backend.Store.str;

/**
 * Points: the village's rules are the point_rules rows (action_id as the app's RuleEnum, object_type
 * "1" for party members and "0" for villagers); a rule applies to the members of its object type.
 * Every award is a point_logs row, and totals are sums over them. Reading minutes add up per day in
 * point_times. Evaluations of party members are kept per month in evaluations; the party member
 * responsible for a family holds it in the family_ids of a customer_roles row.
 */
final class MeApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void routes(Backend b) {
        b.route("POST", "/v1/customer/village/update_family_address", MeApi::updateAddress);
        b.route("GET", "/v1/customer/point/show", MeApi::show);
        b.route("GET", "/v1/customer/point/rules", r -> rules(r, r.get("type").equals("2") ? "1" : "0"));
        b.route("GET", "/v1/customer/point/logs", MeApi::logs);
        b.route("GET", "/v1/customer/point/chart", MeApi::chart);
        b.route("GET", "/v1/customer/point/add_up_time", MeApi::addUpTime);
        b.route("GET", "/v1/customer/point/evaluation", MeApi::evaluation);
        b.route("POST", "/v1/customer/point/do_evaluate", MeApi::evaluate);
    }

    /** The user's joined membership in the request's village; fails for anyone else. */
    private static JsonObject joined(Backend.Req r) {
        JsonObject m = r.member();
        if (m == null || !str(m, "status").equals("1")) throw fail("你还不是该村村民");
        return m;
    }

    private static Object updateAddress(Backend.Req r) {
        JsonObject m = joined(r), f = r.store.find("families", "family_id", r.get("family_id"));
        if (f == null || !str(m, "family_id").equals(str(f, "family_id"))) throw fail("只能修改自己的家庭");
        if (!r.has("address")) throw form("address", "地址不能为空");
        if (!r.get("latitude").matches("-?\\d+(\\.\\d+)?") || !r.get("longitude").matches("-?\\d+(\\.\\d+)?")) throw fail("请进行地图定位");
        for (String field : new String[]{"address", "latitude", "longitude"}) f.addProperty(field, r.get(field).trim());
        return null;
    }

    // ---- points

    private static String today() {
        return now().substring(0, 10);
    }

    private static String objectType(Store store, String customerId) {
        return str(store.find("customers", "customer_id", customerId), "party_member").equals("1") ? "1" : "0";
    }

    static int sum(List<JsonObject> logs) {
        int total = 0;
        for (JsonObject log : logs) total += Integer.parseInt(str(log, "point"));
        return total;
    }

    /** The logs made today. */
    private static List<JsonObject> ofToday(List<JsonObject> logs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject log : logs) if (str(log, "created_at").startsWith(today())) out.add(log);
        return out;
    }

    private static int sumToday(Store store, String customerId, String villageId, String actionId) {
        return sum(ofToday(store.where("point_logs", "customer_id", customerId, "village_id", villageId, "action_id", actionId)));
    }

    private static int number(JsonObject row, String field) {
        return (int) Backend.number(str(row, field));
    }

    /** The village's rule for the action that applies to the customer, or null. */
    static JsonObject rule(Store store, String customerId, String villageId, String actionId) {
        return store.find("point_rules", "village_id", villageId, "action_id", actionId, "status", "1", "object_type", objectType(store, customerId));
    }

    /**
     * Awards a joined member the points of an action once: nothing for a one-time action done before,
     * at most what is left of the day's limit. Returns the points given.
     */
    static int award(Store store, String customerId, String villageId, String actionId) {
        JsonObject rule = rule(store, customerId, villageId, actionId);
        if (rule == null || store.find("members", "customer_id", customerId, "village_id", villageId, "status", "1") == null) return 0;
        int point = number(rule, "single_point");
        if (str(rule, "once_action").equals("1") && store.find("point_logs", "customer_id", customerId, "village_id", villageId, "action_id", actionId) != null) return 0;
        if (str(rule, "use_day_limit").equals("1")) point = Math.min(point, number(rule, "day_limit_point") - sumToday(store, customerId, villageId, actionId));
        if (point <= 0) return 0;
        store.insert("point_logs", "log_id", obj("customer_id", customerId, "village_id", villageId, "action_id", actionId,
                "action_name", str(rule, "action_name"), "object_type", str(rule, "object_type"), "point", String.valueOf(point), "created_at", now()));
        return point;
    }

    /** The rules of one object type, each with what the user got from it today. */
    private static List<JsonObject> rules(Backend.Req r, String objectType) {
        String id = r.userId(), vid = r.villageId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rule : r.store.where("point_rules", "village_id", vid, "status", "1", "object_type", objectType)) {
            JsonObject row = rule.deepCopy();
            String action = str(rule, "action_id");
            int today = sumToday(r.store, id, vid, action);
            boolean done = str(rule, "once_action").equals("1") ? r.store.find("point_logs", "customer_id", id, "village_id", vid, "action_id", action) != null
                    : str(rule, "use_day_limit").equals("1") && today >= number(rule, "day_limit_point");
            row.addProperty("today_points", String.valueOf(today));
            row.addProperty("is_done", done ? "1" : "0");
            row.addProperty("today_total_time", str(r.store.find("point_times", "customer_id", id, "village_id", vid, "date", today()), "minutes"));
            out.add(row);
        }
        return out;
    }

    private static Object show(Backend.Req r) {
        String id = r.userId(), vid = r.villageId();
        joined(r);
        List<JsonObject> logs = r.store.where("point_logs", "customer_id", id, "village_id", vid);
        return obj("history_points", sum(logs), "today_total_points", sum(ofToday(logs)), "list", rules(r, objectType(r.store, id)));
    }

    private static Object logs(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>(r.store.where("point_logs", "customer_id", r.userId(), "village_id", r.villageId()));
        rows.sort(Comparator.comparing((JsonObject log) -> str(log, "created_at")).thenComparing(log -> Integer.parseInt(str(log, "log_id"))).reversed());
        return page(r, rows, "data");
    }

    /** Type "1" ranks every member of the village, "2" the party members; equal points share a rank. */
    private static Object chart(Backend.Req r) {
        String vid = r.villageId(), id = r.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.where("members", "village_id", vid, "status", "1")) {
            String cid = str(m, "customer_id");
            if (r.get("type").equals("2") && !objectType(r.store, cid).equals("1")) continue;
            JsonObject c = r.store.find("customers", "customer_id", cid);
            rows.add(obj("customer_id", cid, "fullname", str(c, "fullname"), "avatar", str(c, "avatar"),
                    "show_points", String.valueOf(sum(r.store.where("point_logs", "customer_id", cid, "village_id", vid)))));
        }
        rows.sort(Comparator.comparing((JsonObject row) -> -Integer.parseInt(str(row, "show_points"))));
        JsonObject mine = null;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i);
            boolean tie = i > 0 && str(row, "show_points").equals(str(rows.get(i - 1), "show_points"));
            row.addProperty("rank", tie ? str(rows.get(i - 1), "rank") : String.valueOf(i + 1));
            if (str(row, "customer_id").equals(id)) mine = row;
        }
        return obj("mine_points", mine, "chart_list", rows);
    }

    /** Adds reading minutes to today's; each full total_time of the reading rule earns its points. */
    private static Object addUpTime(Backend.Req r) {
        String id = r.userId(), vid = r.villageId();
        double minutes;
        try {
            minutes = Double.parseDouble(r.get("minutes"));
        } catch (NumberFormatException e) {
            throw fail("时长格式错误");
        }
        if (minutes <= 0) throw fail("时长格式错误");
        JsonObject day = r.store.find("point_times", "customer_id", id, "village_id", vid, "date", today());
        if (day == null) day = r.store.insert("point_times", "time_id", obj("customer_id", id, "village_id", vid, "date", today(), "minutes", "0"));
        day.addProperty("minutes", String.valueOf(Double.parseDouble(str(day, "minutes")) + minutes));
        JsonObject rule = rule(r.store, id, vid, "3");
        int given = 0;
        if (rule != null && str(rule, "use_total_time").equals("1") && number(rule, "total_time") > 0) {
            int blocks = (int) (Double.parseDouble(str(day, "minutes")) / number(rule, "total_time"));
            int earned = ofToday(r.store.where("point_logs", "customer_id", id, "village_id", vid, "action_id", "3")).size();
            for (int i = earned; i < blocks; i++) given += award(r.store, id, vid, "3");
        }
        return obj("point", String.valueOf(given));
    }

    // ---- evaluation of party members

    /**
     * The village's evaluation open now: once every cycle months after the setting's update, from the
     * 1st to the days-th of the month. Null when closed.
     */
    private static LocalDateTime evaluationEnd(Store store, String villageId) {
        JsonObject config = store.find("evaluation_settings", "village_id", villageId, "status", "1");
        if (config == null) return null;
        LocalDate now = LocalDate.now(), updated = LocalDate.parse(str(config, "updated_at").substring(0, 10));
        int months = (now.getYear() - updated.getYear()) * 12 + now.getMonthValue() - updated.getMonthValue();
        int cycle = Math.max(1, number(config, "cycle"));
        int last = Math.min(number(config, "days"), now.lengthOfMonth());
        if (months < 1 || months % cycle != 0 || now.getDayOfMonth() > last) return null;
        return now.withDayOfMonth(last).atTime(23, 59, 59);
    }

    /** The party member whose role covers the user's family or the user, or null. */
    private static JsonObject responsible(Store store, JsonObject member) {
        for (JsonObject held : store.where("customer_roles", "village_id", str(member, "village_id"))) {
            for (String key : new String[]{"family_ids", "other_ids"}) {
                if (!held.has(key)) continue;
                String wanted = str(member, key.equals("family_ids") ? "family_id" : "customer_id");
                for (JsonElement e : held.getAsJsonArray(key)) {
                    if (!wanted.isEmpty() && e.getAsString().equals(wanted)) return store.find("customers", "customer_id", str(held, "customer_id"));
                }
            }
        }
        return null;
    }

    private static Object evaluation(Backend.Req r) {
        JsonObject m = joined(r), party = responsible(r.store, m);
        LocalDateTime end = evaluationEnd(r.store, r.villageId());
        if (end == null || party == null) return null;
        JsonObject done = r.store.find("evaluations", "customer_id", r.userId(), "village_id", r.villageId(), "period", end.toString().substring(0, 7));
        return obj("party_member_name", str(party, "fullname"), "end_time", end.format(TIME), "grade", str(done, "grade"));
    }

    /** Gives or changes this period's grade (0 to full_mark) for the responsible party member. */
    private static Object evaluate(Backend.Req r) {
        JsonObject m = joined(r), party = responsible(r.store, m);
        LocalDateTime end = evaluationEnd(r.store, r.villageId());
        if (end == null) throw fail("当前不在评价时间内");
        if (party == null) throw fail("暂无负责你的党员");
        int full = number(r.store.find("evaluation_settings", "village_id", r.villageId()), "full_mark");
        if (!r.get("grade").matches("\\d{1,3}") || Integer.parseInt(r.get("grade")) > full) throw form("grade", "请选择评分");
        String period = end.toString().substring(0, 7);
        JsonObject row = r.store.find("evaluations", "customer_id", r.userId(), "village_id", r.villageId(), "period", period);
        if (row == null) row = r.store.insert("evaluations", "evaluation_id", obj("customer_id", r.userId(), "village_id", r.villageId(),
                "period", period, "party_member_id", str(party, "customer_id")));
        row.addProperty("grade", r.get("grade"));
        row.addProperty("created_at", now());
        return null;
    }
}
