// Stand-in server's event endpoints: villagers' appeals (help, complaint, suggestion, report) and their handling by the village's managers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.newestFirst;
import static backend.Backend.now;
import static backend.Backend.obj;
import static backend.Backend.page;
import static backend.Backend.time;
import static backend.Store.str;

/**
 * An event (table events) has a type ("1" help, "2" complaint, "3" suggestion, "4" report) and a
 * status: "0" waiting for a reply, "1" replied and waiting for a solution, "2" solved, "3" scored,
 * "4" cancelled. customer_id is the villager it is for, source_customer_id who entered it. Each
 * step adds a row to event_flows with the status it left the event in; distributing to a handler
 * (pt_to) and a copy (cc_to) keeps the status. Content is kept as the app's list of
 * {type, value} areas. Managers holding permission 11 see all of the village's events, others
 * those passed to them.
 */
final class EventApi {
    private static final String[] TYPES = {"", "求助", "投诉", "建议", "异常反映"};
    private static final String[] TILES = {"", "村民求助", "村民投诉", "村民建议", "异常反映"};

    static void routes(Backend b) {
        b.route("GET", "/v1/customer/index/index_event", EventApi::indexEvent);
        b.route("POST", "/v1/customer/event/add_event", EventApi::add);
        b.route("GET", "/v1/customer/event/event_list", EventApi::myList);
        b.route("GET", "/v1/customer/event/event_detail", r -> event(r.store, mine(r), false));
        b.route("GET", "/v1/customer/event/cancel_event", EventApi::cancel);
        b.route("GET", "/v1/village/event/show", r -> event(r.store, visible(r), true));
        b.route("GET", "/v1/village/event/index", EventApi::inbox);
        b.route("GET", "/v1/village/event/count", r -> counts(r, r.get("type_id")));
        b.route("POST", "/v1/village/event/flow/add", EventApi::handle);
        b.route("POST", "/v1/village/event/ptcc/add", EventApi::distribute);
        b.route("GET", "/v1/village/event/ptcc/pt/customer/index", EventApi::cadres);
        b.route("GET", "/v1/village/event/ptcc/cc/customer/index", EventApi::cadres);
        b.route("POST", "/v1/village/event/grade/update", EventApi::grade);
        // Read by these screens from the User area's tables.
        b.route("GET", "/v1/village/system/role/auth", EventApi::roleAuth);
    }

    /** The villager home: per type, the user's latest appeal that is not cancelled. */
    private static Object indexEvent(Backend.Req r) {
        String id = r.userId(), vid = r.villageId();
        List<JsonObject> out = new ArrayList<>();
        for (int t = 1; t < TYPES.length; t++) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : newestFirst(r.store.where("events", "village_id", vid, "customer_id", id, "type", String.valueOf(t)), "event_id")) {
                if (list.isEmpty() && !str(e, "status").equals("4")) list.add(event(r.store, e, false));
            }
            out.add(obj("type", t, "name", TYPES[t], "list", list));
        }
        return out;
    }

    /** From the app's form: village_id, type, content[...]; a manager also names the villager it is for (help_customer_id). */
    private static Object add(Backend.Req r) {
        String me = r.userId(), type = r.get("type");
        JsonObject m = r.member();
        if (m == null || !str(m, "status").equals("1")) throw fail("你还不是该村村民");
        if (!type.matches("[1-4]")) throw fail("请选择诉求类型");
        JsonArray content = r.content();
        if (content.size() == 0) throw fail("请输入" + TYPES[Integer.parseInt(type)] + "内容");
        String owner = r.has("help_customer_id") ? r.get("help_customer_id") : me;
        if (!owner.equals(me) && !receives(r, r.villageId())) throw fail("你没有代村民发起的权限");
        if (r.store.find("members", "customer_id", owner, "village_id", r.villageId(), "status", "1") == null) throw fail("该村民不存在");
        JsonObject e = r.store.insert("events", "event_id", obj("village_id", r.villageId(), "type", type, "status", "0", "grade", "",
                "customer_id", owner, "source_customer_id", me, "pt_to", "", "cc_to", "", "pusher_id", "", "created_at", now()));
        e.add("content", content);
        String remark = name(r.store, me) + (owner.equals(me) ? "" : "代" + name(r.store, owner)) + "发起了" + TYPES[Integer.parseInt(type)];
        flow(r, e, remark, "0", new JsonArray());
        return null;
    }

    private static Object myList(Backend.Req r) {
        List<String> status = indexed(r, "status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : newestFirst(r.store.where("events", "village_id", r.villageId(), "customer_id", r.userId(), "type", r.get("type")), "event_id")) {
            if (status.isEmpty() || status.contains(str(e, "status"))) rows.add(event(r.store, e, false));
        }
        return page(r, rows, "data");
    }

    /** The one who asked or entered it cancels it while it waits for a reply or a solution. */
    private static Object cancel(Backend.Req r) {
        JsonObject e = mine(r);
        if (!str(e, "status").equals("0") && !str(e, "status").equals("1")) throw fail("该" + TYPES[type(e)] + "已处理，不能取消");
        e.addProperty("status", "4");
        flow(r, e, name(r.store, r.userId()) + "取消了" + TYPES[type(e)], "4", new JsonArray());
        return null;
    }

    /** The manager's inbox of one type: type_id, status[n], hour and hour_type (24, in or out), grade[n]. */
    private static Object inbox(Backend.Req r) {
        List<String> status = indexed(r, "status"), grades = indexed(r, "grade");
        List<JsonObject> rows = new ArrayList<>(), all = visibleEvents(r, r.get("type_id"));
        for (JsonObject e : all) {
            if (!status.isEmpty() && !status.contains(str(e, "status"))) continue;
            if (!grades.isEmpty() && !grades.contains(str(e, "grade"))) continue;
            if (r.get("hour").equals("24") && r.has("hour_type") && recent(e) != r.get("hour_type").equals("in")) continue;
            rows.add(event(r.store, e, false));
        }
        JsonObject out = page(r, rows, "data");
        out.add("undeal_in24h_count_status_0", count(all, "0", true));
        out.add("undeal_out24h_count_status_0", count(all, "0", false));
        out.add("undeal_in24h_count_status_1", count(all, "1", true));
        out.add("undeal_out24h_count_status_1", count(all, "1", false));
        return out;
    }

    /** Counts per type (all four, or the one given) over the events the user sees. */
    private static Object counts(Backend.Req r, String only) {
        String me = r.userId();
        List<JsonObject> out = new ArrayList<>();
        for (int t = 1; t < TYPES.length; t++) {
            if (!only.isEmpty() && !only.equals(String.valueOf(t))) continue;
            List<JsonObject> events = visibleEvents(r, String.valueOf(t));
            int[] byStatus = new int[5];
            int cc = 0, myself = 0;
            List<JsonObject> grades = new ArrayList<>();
            for (JsonObject e : events) {
                byStatus[Integer.parseInt(str(e, "status"))]++;
                if (str(e, "cc_to").equals(me)) cc++;
                if (str(e, "customer_id").equals(me)) myself++;
            }
            for (String g : new String[]{"4_5", "3", "1_2"}) {
                int n = 0;
                for (JsonObject e : events) if (str(e, "status").equals("3") && Arrays.asList(g.split("_")).contains(str(e, "grade"))) n++;
                grades.add(obj("grade", g, "count", String.valueOf(n)));
            }
            JsonObject data = obj("ready_reply_count", String.valueOf(byStatus[0]), "ready_kill_count", String.valueOf(byStatus[1]),
                    "killed_count", String.valueOf(byStatus[2]), "judged_count", String.valueOf(byStatus[3]), "cancel_count", byStatus[4],
                    "total", String.valueOf(events.size()), "cc_count", cc, "myself_count", myself, "judge_grade_count", grades);
            for (String s : new String[]{"0", "1"}) {
                data.add("undeal_in24h_count_status_" + s, count(events, s, true));
                data.add("undeal_out24h_count_status_" + s, count(events, s, false));
            }
            out.add(obj("type_id", String.valueOf(t), "type_name", TILES[t], "data", data));
        }
        return out;
    }

    /** A reply (status 1) or a solution (status 2) with its content, while the event is open; answers the type's counts. */
    private static Object handle(Backend.Req r) {
        JsonObject e = handled(r);
        String status = r.get("status");
        if (!status.equals("1") && !status.equals("2")) throw fail("请选择处理方式");
        if (!str(e, "status").equals("0") && !str(e, "status").equals("1")) throw fail("该" + TYPES[type(e)] + "已结束");
        JsonArray content = r.content();
        if (content.size() == 0) throw fail("情况说明不能为空");
        e.addProperty("status", status);
        flow(r, e, name(r.store, r.userId()) + (status.equals("1") ? "回复了" : "解决了") + TYPES[type(e)], status, content);
        return counts(r, str(e, "type"));
    }

    /** Passes an open event to a handler (pt_to) and/or a copy (cc_to), both cadres of the village. */
    private static Object distribute(Backend.Req r) {
        JsonObject e = handled(r);
        String pt = r.get("pt_to"), cc = r.get("cc_to");
        if (pt.isEmpty() && cc.isEmpty()) throw fail("派发/抄送对象至少二选一");
        if (!str(e, "status").equals("0") && !str(e, "status").equals("1")) throw fail("该" + TYPES[type(e)] + "已结束");
        List<String> parts = new ArrayList<>();
        for (String[] to : new String[][]{{"pt_to", pt, "派发给"}, {"cc_to", cc, "抄送给"}}) {
            if (to[1].isEmpty()) continue;
            if (!isCadre(r, to[1])) throw fail("派发对象不是本村干部");
            e.addProperty(to[0], to[1]);
            parts.add(to[2] + name(r.store, to[1]));
        }
        e.addProperty("pusher_id", r.userId());
        JsonArray content = r.content();
        flow(r, e, name(r.store, r.userId()) + String.join("，", parts), str(e, "status"), content);
        return null;
    }

    /** The village's cadres (members with a role) other than the user, for distributing and copying. */
    private static Object cadres(Backend.Req r) {
        String me = r.userId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.where("members", "village_id", r.villageId(), "status", "1")) {
            if (!str(m, "role").equals("0") && !str(m, "customer_id").equals(me)) {
                out.add(obj("customer_id", str(m, "customer_id"), "fullname", name(r.store, str(m, "customer_id"))));
            }
        }
        return out;
    }

    /** Scores a solved event 1 to 5 (a manager may change the score later); it becomes scored. */
    private static Object grade(Backend.Req r) {
        JsonObject e = handled(r);
        String grade = r.get("grade");
        if (!grade.matches("[1-5]")) throw fail("请选择1到5分");
        if (!str(e, "status").equals("2") && !str(e, "status").equals("3")) throw fail("该" + TYPES[type(e)] + "还未解决，不能评分");
        e.addProperty("grade", grade);
        e.addProperty("status", "3");
        flow(r, e, name(r.store, r.userId()) + "评分" + grade + "分", "3", new JsonArray());
        return null;
    }

    private static Object roleAuth(Backend.Req r) {
        List<JsonObject> roles = new ArrayList<>();
        for (JsonObject held : r.store.where("customer_roles", "customer_id", r.userId(), "village_id", r.villageId())) {
            JsonObject role = r.store.find("roles", "id", str(held, "role_id"));
            if (role != null) roles.add(obj("lock_name", str(role, "lock_name"), "display_name", str(role, "display_name")));
        }
        return obj("roles", roles);
    }

    // ---- helpers

    /** The event of event_id that the user asked for or entered. */
    private static JsonObject mine(Backend.Req r) {
        String me = r.userId();
        JsonObject e = r.store.find("events", "event_id", r.get("event_id"));
        if (e == null || !str(e, "customer_id").equals(me) && !str(e, "source_customer_id").equals(me)) throw fail("该诉求不存在");
        return e;
    }

    private static JsonObject visible(Backend.Req r) {
        JsonObject e = r.store.find("events", "event_id", r.get("event_id"));
        if (e == null || !sees(r, e)) throw fail("该诉求不存在");
        return e;
    }

    /** An event the user may handle: any of the village's with permission 11, else one passed to the user. */
    private static JsonObject handled(Backend.Req r) {
        JsonObject e = visible(r);
        if (!receives(r, str(e, "village_id")) && !str(e, "pt_to").equals(r.userId())) throw fail("你没有处理该诉求的权限");
        return e;
    }

    private static boolean sees(Backend.Req r, JsonObject e) {
        String me = r.userId();
        return receives(r, str(e, "village_id")) || me.equals(str(e, "pt_to")) || me.equals(str(e, "cc_to")) || me.equals(str(e, "source_customer_id"));
    }

    private static List<JsonObject> visibleEvents(Backend.Req r, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : newestFirst(r.store.where("events", "village_id", r.villageId(), "type", type), "event_id")) if (sees(r, e)) out.add(e);
        return out;
    }

    /** Whether the user's roles in the village hold permission 11 (receiving appeals). */
    private static boolean receives(Backend.Req r, String vid) {
        return UserApi.granted(r, vid).contains("11");
    }

    private static boolean isCadre(Backend.Req r, String id) {
        JsonObject m = r.store.find("members", "customer_id", id, "village_id", r.villageId(), "status", "1");
        return m != null && !str(m, "role").equals("0");
    }

    private static void flow(Backend.Req r, JsonObject e, String remark, String status, JsonArray content) {
        JsonObject f = r.store.insert("event_flows", "flow_id", obj("event_id", str(e, "event_id"), "customer_id", r.userId(),
                "remark", remark, "status", status, "created_at", now()));
        f.add("content", content);
    }

    /** The event as HomeEventModel and ManageEventModel read it; flows oldest first, or newest first for the manager's detail. */
    private static JsonObject event(Store s, JsonObject e, boolean newestFirst) {
        JsonObject out = e.deepCopy(), owner = s.find("customers", "customer_id", str(e, "customer_id"));
        JsonObject member = s.find("members", "customer_id", str(e, "customer_id"), "village_id", str(e, "village_id"));
        JsonObject family = s.find("families", "family_id", str(member, "family_id"));
        List<JsonObject> flows = new ArrayList<>();
        for (JsonObject f : s.where("event_flows", "event_id", str(e, "event_id"))) {
            JsonObject by = s.find("customers", "customer_id", str(f, "customer_id")), row = f.deepCopy();
            row.addProperty("full_name", str(by, "fullname"));
            row.addProperty("avatar", str(by, "avatar"));
            row.addProperty("sex", str(by, "sex"));
            flows.add(row);
        }
        if (newestFirst) Collections.reverse(flows);
        out.add("flows", Backend.GSON.toJsonTree(flows));
        out.addProperty("demander_name", str(owner, "fullname"));
        out.addProperty("demander_mobile", str(owner, "mobile"));
        out.add("demander_familys", Backend.GSON.toJsonTree(family == null ? new ArrayList<>() : Collections.singletonList(obj("address", str(family, "address")))));
        out.addProperty("ismyself", str(e, "customer_id").equals(str(e, "source_customer_id")) ? "1" : "0");
        out.addProperty("creater_name", name(s, str(e, "source_customer_id")));
        out.addProperty("pusher_name", name(s, str(e, "pusher_id")));
        out.addProperty("receiver_name", name(s, str(e, "pt_to")));
        return out;
    }

    /** The values of the parameters name[n], whatever their indexes. */
    private static List<String> indexed(Backend.Req r, String name) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, String> p : r.params.entrySet()) if (p.getKey().startsWith(name + "[") && !p.getValue().isEmpty()) out.add(p.getValue());
        return out;
    }

    private static JsonElement count(List<JsonObject> events, String status, boolean in24h) {
        int n = 0;
        for (JsonObject e : events) if (str(e, "status").equals(status) && recent(e) == in24h) n++;
        return new JsonPrimitive(n);
    }

    /** Whether the event was made in the last 24 hours. */
    private static boolean recent(JsonObject e) {
        return System.currentTimeMillis() - time(str(e, "created_at")) < 24 * 3600 * 1000L;
    }

    private static int type(JsonObject e) {
        return Integer.parseInt(str(e, "type"));
    }

    private static String name(Store s, String id) {
        return str(s.find("customers", "customer_id", id), "fullname");
    }
}
