// Stand-in server's activity endpoints: village (type 10) and party (type 11) activities, sign-ups, leave and attendance.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Backend.fail;
import static backend.Backend.now;
import static backend.Backend.number;
import static backend.Backend.obj;
import static backend.Backend.page;
import static backend.Backend.time;
import static backend.Store.str;

/**
 * An activity's status follows the clock: "0" before its start, "1" until its end, "2" after it,
 * "3" once cancelled. Table activity_members holds one row per customer and activity for each kind:
 * "apply" (a sign-up, with sign_in and called set by a manager), "leave" (a leave request) and
 * "check" (an attendance record, type "1" in and "2" out). Managing needs permission 15 for village
 * activities and 16 for party ones.
 */
final class ActivityApi {
    static void routes(Backend b) {
        b.route("GET", "/v1/customer/activity/village_activity_list", r -> list(r, "10", false));
        b.route("GET", "/v1/customer/activity/party_activity_list", r -> list(r, "11", false));
        b.route("GET", "/v1/village/activity/index", r -> list(r, r.has("type_id") ? r.get("type_id") : "10", true));
        b.route("GET", "/v1/customer/activity/activity_detail", r -> view(r, activity(r)));
        b.route("GET", "/v1/village/activity/show", r -> view(r, managed(r)));
        b.route("GET", "/v1/customer/activity/apply_inner_activity", ActivityApi::apply);
        b.route("POST", "/v1/customer/activity/activity_leaving", ActivityApi::leave);
        b.route("GET", "/v1/customer/activity/activity_checking_detail", ActivityApi::checkDetail);
        b.route("POST", "/v1/customer/activity/activity_checking_in", ActivityApi::check);
        b.route("POST", "/v1/village/activity/add", r -> save(r, null));
        b.route("POST", "/v1/village/activity/update", r -> save(r, managed(r)));
        b.route("POST", "/v1/village/activity/cancel", ActivityApi::cancel);
        b.route("POST", "/v1/village/activity/delete", ActivityApi::delete);
        b.route("GET", "/v1/village/activity/member/index", ActivityApi::members);
        b.route("POST", "/v1/village/activity/member/called", r -> mark(r, "called", "1"));
        b.route("POST", "/v1/village/activity/member/signin", r -> mark(r, "sign_in", r.get("signin").equals("1") ? "1" : "0"));
        b.route("GET", "/v1/village/activity/member/stats", ActivityApi::stats);
    }

    /** The activities of a type in the current village, newest first; a party list's status "1" holds those still to come. */
    private static Object list(Backend.Req r, String type, boolean manage) {
        r.user();
        if (manage) need(r, type);
        String filter = r.get("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.store.where("activities", "village_id", r.villageId(), "type_id", type)) {
            String status = status(a);
            if (!filter.isEmpty() && !(filter.equals("1") ? status.equals("0") || status.equals("1") : status.equals(filter))) continue;
            rows.add(0, view(r, a));
        }
        return page(r, rows, "data");
    }

    private static Object apply(Backend.Req r) {
        JsonObject a = activity(r);
        JsonObject mine = own(r, a, "apply");
        if (!status(a).equals("0")) throw fail("活动已开始或已取消，不能报名或取消报名");
        if (!r.get("type").equals("1")) {
            if (mine == null) throw fail("你还未报名该活动");
            r.store.remove("activity_members", mine);
            return null;
        }
        if (!str(a, "is_apply").equals("1")) throw fail("该活动无需报名，可直接参与");
        if (mine != null) throw fail("你已报名该活动");
        if (r.store.where("activity_members", "activity_id", str(a, "activity_id"), "kind", "apply").size() >= number(str(a, "apply_num"))) {
            throw fail("报名人数已满");
        }
        r.store.insert("activity_members", "id", obj("activity_id", str(a, "activity_id"), "customer_id", r.userId(), "kind", "apply",
                "sign_in", "0", "called", "0", "created_at", now()));
        return null;
    }

    private static Object leave(Backend.Req r) {
        JsonObject a = activity(r);
        if (!status(a).equals("0")) throw fail("活动已开始或已取消，不能请假");
        if (own(r, a, "leave") != null) throw fail("你已请假");
        JsonArray content = r.content();
        if (content.size() == 0) throw fail("请假内容不能为空");
        JsonObject row = obj("activity_id", str(a, "activity_id"), "customer_id", r.userId(), "kind", "leave", "created_at", now());
        row.add("content", content);
        r.store.insert("activity_members", "id", row);
        return null;
    }

    /** Where and when to check in, and the user's records; checking_name is the button's label: 签到 until signed in, then 签退. */
    private static Object checkDetail(Backend.Req r) {
        JsonObject a = activity(r);
        List<JsonObject> records = new ArrayList<>();
        boolean signedIn = false;
        for (JsonObject c : mine(r, a, "check")) {
            signedIn |= str(c, "type").equals("1");
            records.add(obj("type", str(c, "type"), "status", checkStatus(a, c), "created_at", str(c, "created_at"),
                    str(c, "type").equals("1") ? "sign_address" : "leave_address", str(c, "sign_address")));
        }
        return obj("name", str(a, "title"), "latitude", str(a, "latitude"), "longitude", str(a, "longitude"), "address", str(a, "address"),
                "checking_name", signedIn ? "签退" : "签到", "start_time", str(a, "start_time"), "end_time", str(a, "end_time"), "status", status(a),
                "checking_list", records);
    }

    /** Signs in once, from an hour before the start to an hour after the end; a later sign-out replaces the earlier one. */
    private static Object check(Backend.Req r) {
        JsonObject a = activity(r);
        String type = r.get("type");
        if (!type.equals("1") && !type.equals("2")) throw fail("签到类型错误");
        if (status(a).equals("3")) throw fail("活动已取消");
        long now = System.currentTimeMillis(), hour = 3600000L;
        if (now < time(str(a, "start_time")) - hour || now > time(str(a, "end_time")) + hour) throw fail("不在签到时间内");
        if (own(r, a, "leave") != null) throw fail("你已请假，无需签到");
        for (JsonObject c : mine(r, a, "check")) {
            if (!str(c, "type").equals(type)) continue;
            if (type.equals("1")) throw fail("已签到，请勿重复签到");
            r.store.remove("activity_members", c);
        }
        r.store.insert("activity_members", "id", obj("activity_id", str(a, "activity_id"), "customer_id", r.userId(), "kind", "check",
                "type", type, "sign_address", r.get("sign_address"), "created_at", now()));
        return null;
    }

    /** Adds an activity (old == null) or changes one that has not started. */
    private static Object save(Backend.Req r, JsonObject old) {
        String type = old == null ? r.get("type_id") : str(old, "type_id");
        if (!type.equals("10") && !type.equals("11")) throw fail("活动类型错误");
        need(r, type);
        if (old != null && !status(old).equals("0")) throw fail("活动已开始或已取消，不能编辑");
        if (!r.has("title")) throw fail("活动主题不能为空");
        if (!r.has("address")) throw fail("活动地点不能为空");
        long start = time(r.get("start_time")), end = time(r.get("end_time"));
        if (start == 0 || end == 0) throw fail("请选择活动时间");
        if (end <= start) throw fail("结束时间需晚于开始时间");
        if (type.equals("11") && (number(r.get("latitude")) == 0 || number(r.get("longitude")) == 0)) throw fail("请进行地图定位");
        boolean apply = type.equals("10") && r.get("is_apply").equals("1");
        if (apply && number(r.get("apply_num")) <= 0) throw fail("请填写报名限制人数");
        JsonObject a = old != null ? old : obj("village_id", r.villageId(), "type_id", type, "creater_id", r.userId(), "cancelled", "0", "created_at", now());
        for (String f : new String[]{"title", "address", "latitude", "longitude", "start_time", "end_time"}) a.addProperty(f, r.get(f).trim());
        a.addProperty("image", r.get("image_src"));
        a.addProperty("is_apply", apply ? "1" : "0");
        a.addProperty("apply_num", apply ? r.get("apply_num").trim() : "0");
        a.add("content", r.content());
        if (old == null) r.store.insert("activities", "activity_id", a);
        else a.addProperty("updated_at", now());
        return null;
    }

    private static Object cancel(Backend.Req r) {
        JsonObject a = managed(r);
        if (status(a).equals("3")) throw fail("活动已取消");
        if (!status(a).equals("0")) throw fail("活动已开始，不能取消");
        a.addProperty("cancelled", "1");
        a.addProperty("updated_at", now());
        return null;
    }

    private static Object delete(Backend.Req r) {
        JsonObject a = managed(r);
        r.store.remove("activities", a);
        for (JsonObject m : r.store.where("activity_members", "activity_id", str(a, "activity_id"))) r.store.remove("activity_members", m);
        return null;
    }

    /** The sign-ups of an activity, with each person's contact and families. */
    private static Object members(Backend.Req r) {
        JsonObject a = managed(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.where("activity_members", "activity_id", str(a, "activity_id"), "kind", "apply")) {
            JsonObject c = r.store.find("customers", "customer_id", str(m, "customer_id"));
            List<JsonObject> families = new ArrayList<>();
            for (JsonObject vm : r.store.where("members", "customer_id", str(m, "customer_id"), "village_id", str(a, "village_id"))) {
                JsonObject f = r.store.find("families", "family_id", str(vm, "family_id"));
                if (f != null) families.add(obj("family_id", str(f, "family_id"), "address", str(f, "address"),
                        "master_status", str(f, "family_master_id").equals(str(m, "customer_id")) ? "1" : "0"));
            }
            rows.add(obj("activity_id", str(a, "activity_id"), "customer_id", str(m, "customer_id"), "sign_in", str(m, "sign_in"),
                    "called", str(m, "called"), "customer_name", str(c, "fullname"), "customer_mobile", str(c, "mobile"), "familys", families));
        }
        return page(r, rows, "data");
    }

    private static Object mark(Backend.Req r, String field, String value) {
        JsonObject a = managed(r);
        JsonObject m = r.store.find("activity_members", "activity_id", str(a, "activity_id"), "kind", "apply", "customer_id", r.get("customer_id"));
        if (m == null) throw fail("该村民未报名此活动");
        m.addProperty(field, value);
        return null;
    }

    /**
     * Attendance of the village's party members, each in one group: on leave, else (once the
     * activity has ended) free without a record or absent with one of the two missing, else late
     * (in after the start) or early (out before the end).
     */
    private static Object stats(Backend.Req r) {
        JsonObject a = managed(r);
        String id = str(a, "activity_id"), start = str(a, "start_time");
        boolean ended = status(a).equals("2");
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (String g : new String[]{"leave", "late", "early", "absent", "free"}) groups.put(g, new ArrayList<>());
        int part = 0, attended = 0;
        for (JsonObject m : r.store.where("members", "village_id", str(a, "village_id"), "status", "1")) {
            JsonObject c = r.store.find("customers", "customer_id", str(m, "customer_id"));
            if (!str(c, "party_member").equals("1")) continue;
            part++;
            String cid = str(c, "customer_id");
            JsonObject leave = r.store.find("activity_members", "activity_id", id, "customer_id", cid, "kind", "leave");
            JsonObject in = r.store.find("activity_members", "activity_id", id, "customer_id", cid, "kind", "check", "type", "1");
            JsonObject out = r.store.find("activity_members", "activity_id", id, "customer_id", cid, "kind", "check", "type", "2");
            if (in != null) attended++;
            String group = null, at = start;
            if (leave != null) {
                group = "leave";
                at = str(leave, "created_at");
            } else if (ended && in == null && out == null) {
                group = "free";
            } else if (ended && (in == null || out == null)) {
                group = "absent";
            } else if (in != null && checkStatus(a, in).equals("2")) {
                group = "late";
                at = str(in, "created_at");
            } else if (out != null && checkStatus(a, out).equals("2")) {
                group = "early";
                at = str(out, "created_at");
            }
            if (group != null) groups.get(group).add(obj("customer_id", cid, "customer_name", str(c, "fullname"), "created_at", at));
        }
        JsonObject out = obj("part_count", part, "attendence_count", attended, "detail", groups);
        for (String g : groups.keySet()) out.addProperty(g + "_count", groups.get(g).size());
        return out;
    }

    /** The activity as HttpTaskModel reads it, with the user's own sign-up and leave. */
    private static JsonObject view(Backend.Req r, JsonObject a) {
        String id = str(a, "activity_id");
        int signed = r.store.where("activity_members", "activity_id", id, "kind", "apply").size();
        JsonObject v = a.deepCopy();
        v.addProperty("status", status(a));
        v.addProperty("creater", str(r.store.find("customers", "customer_id", str(a, "creater_id")), "fullname"));
        v.addProperty("signup_count", String.valueOf(signed));
        v.addProperty("surplus_num", String.valueOf(Math.max(0, (long) number(str(a, "apply_num")) - signed)));
        v.addProperty("sign_in", own(r, a, "apply") == null ? "0" : "1");
        v.addProperty("is_leave", own(r, a, "leave") == null ? "0" : "1");
        v.addProperty("like_count", String.valueOf(r.store.where("likes", "type", "1", "type_id", id).size()));
        v.addProperty("comment_count", String.valueOf(r.store.where("comments", "type", "1", "type_id", id).size()));
        v.addProperty("ismyself_like", r.store.find("likes", "type", "1", "type_id", id, "customer_id", r.userId()) == null ? "0" : "1");
        return v;
    }

    /** The activity_id parameter's activity in the current village. */
    private static JsonObject activity(Backend.Req r) {
        r.user();
        JsonObject a = r.store.find("activities", "activity_id", r.get("activity_id"), "village_id", r.villageId());
        if (a == null) throw fail("活动不存在或已删除");
        return a;
    }

    /** The activity, when the user may manage its type. */
    private static JsonObject managed(Backend.Req r) {
        JsonObject a = activity(r);
        need(r, str(a, "type_id"));
        return a;
    }

    private static void need(Backend.Req r, String type) {
        if (!UserApi.permitted(r, type.equals("11") ? "16" : "15")) throw fail("你没有管理该活动的权限");
    }

    private static JsonObject own(Backend.Req r, JsonObject a, String kind) {
        List<JsonObject> rows = mine(r, a, kind);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<JsonObject> mine(Backend.Req r, JsonObject a, String kind) {
        return r.store.where("activity_members", "activity_id", str(a, "activity_id"), "customer_id", r.userId(), "kind", kind);
    }

    /** An attendance record's status: "2" for a sign-in after the start or a sign-out before the end, else "1". */
    private static String checkStatus(JsonObject a, JsonObject check) {
        long at = time(str(check, "created_at"));
        return (str(check, "type").equals("1") ? at > time(str(a, "start_time")) : at < time(str(a, "end_time"))) ? "2" : "1";
    }

    static String status(JsonObject a) {
        if (str(a, "cancelled").equals("1")) return "3";
        long now = System.currentTimeMillis();
        return now < time(str(a, "start_time")) ? "0" : now <= time(str(a, "end_time")) ? "1" : "2";
    }
}
