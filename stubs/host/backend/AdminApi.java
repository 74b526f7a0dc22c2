// Stand-in server's manager endpoints: home visits, villager audits and records, roles and permissions, families, stations, points and evaluation settings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backend.Backend.fail;
import static backend.Backend.form;
import static backend.Backend.now;
import static backend.Backend.whole;
import static backend.Backend.obj;
import static backend.Backend.page;
import static backend.Backend.toast;
import static backend.Store.str;

/**
 * A member's roles are rows of customer_roles; a party member's role ("server") carries the
 * families in their care (family_ids) and a leading role its subordinates (other_ids). Visits
 * (table visits) are made by a member to a family in their care. A role's group
 * (platform_group part, village, other) decides members.role ("1", "2", "3"). mod bit 1 marks a
 * role that may be deleted, bit 2 one whose permissions may change.
 */
final class AdminApi {
    /** Permissions the manager screens check: villagers, party work, circle, points, comments, sharing. */
    private static final String VILLAGERS = "19", PARTY = "16", CIRCLE = "27", POINTS = "29", COMMENT = "28", SHARE = "26";
    private static final String[] GROUPS = {"part", "village", "other"};
    /** Thresholds of this year's visits that the visit charts count against. */
    private static final int[] STEPS = {1, 2, 3, 4};

    static void routes(Backend b) {
        b.route("GET", "/v1/village/visit/part/family/index", AdminApi::careFamilies);
        b.route("GET", "/v1/village/visit/part/family/visit/index", AdminApi::familyVisits);
        b.route("GET", "/v1/village/visit/part/customer/index", AdminApi::careVillagers);
        b.route("GET", "/v1/village/visit/part/index", r -> byYear(r, r.store.where("visits", "customer_id", r.get("visit_member_id")), true));
        b.route("GET", "/v1/village/visit/show", AdminApi::visit);
        b.route("POST", "/v1/village/visit/add", AdminApi::addVisit);
        b.route("GET", "/v1/village/system/customer/part/visit/show", AdminApi::visitSummary);
        b.route("GET", "/v1/village/system/customer/part/visit/index", AdminApi::partyVisits);
        b.route("GET", "/v1/village/system/customer/all/part/visit", AdminApi::partyChart);
        b.route("GET", "/v1/village/customer/wait_audit_customers", AdminApi::waiting);
        b.route("POST", "/v1/village/customer/audit_customer", AdminApi::audit);
        b.route("GET", "/v1/village/customer/customer_detail", AdminApi::customerDetail);
        b.route("POST", "/v1/village/customer/customer_permission", AdminApi::customerPermission);
        b.route("GET", "/v1/village/customer/customer_list", AdminApi::customerList);
        b.route("GET", "/v1/village/customer/get_idcard_info", AdminApi::idcardInfo);
        b.route("POST", "/v1/village/customer/add_village_customer", r -> saveVillager(r, null));
        b.route("POST", "/v1/village/customer/update_village_customer", r -> saveVillager(r, r.get("village_customer_id")));
        b.route("GET", "/v1/village/system/customer/role/index", AdminApi::roleHolders);
        b.route("GET", "/v1/village/system/customer/role/show", AdminApi::customerRole);
        b.route("POST", "/v1/village/system/customer/role/update", AdminApi::giveRole);
        b.route("POST", "/v1/village/system/customer/role/delete", AdminApi::takeRoles);
        b.route("GET", "/v1/village/system/role/index", AdminApi::roles);
        b.route("GET", "/v1/village/system/role/show", r -> role(r.store, villageRole(r)));
        b.route("POST", "/v1/village/system/role/add", r -> saveRole(r, null));
        b.route("POST", "/v1/village/system/role/update", r -> saveRole(r, villageRole(r)));
        b.route("POST", "/v1/village/system/role/delete", AdminApi::deleteRole);
        b.route("GET", "/v1/village/family/family_detail", AdminApi::familyDetail);
        b.route("GET", "/v1/village/family/edit_family_address", r -> familyRow(r.store, family(r)));
        b.route("POST", "/v1/village/family/update_family_address", AdminApi::familyAddress);
        b.route("POST", "/v1/village/family/set_link_man", AdminApi::linkMan);
        b.route("GET", "/v1/village/station/change", AdminApi::station);
        b.route("GET", "/v1/village/point/config_list", r -> r.store.where("point_rules", "village_id", r.villageId()));
        b.route("GET", "/v1/village/point/action_detail", AdminApi::pointRule);
        b.route("POST", "/v1/village/point/action_edit", AdminApi::editPointRule);
        b.route("POST", "/v1/village/point/change_action_status", AdminApi::pointRuleStatus);
        b.route("GET", "/v1/village/evaluate/evaluate_config", r -> evaluation(r));
        b.route("POST", "/v1/village/evaluate/config_edit", AdminApi::editEvaluation);
    }

    // ---- home visits

    /** The families in a member's care, with their people and visits. */
    private static Object careFamilies(Backend.Req r) {
        r.user();
        String year = now().substring(0, 4);
        List<JsonObject> rows = new ArrayList<>();
        for (String fid : care(r.store, r.get("customer_id"), r.villageId())) {
            JsonObject f = r.store.find("families", "family_id", fid), master = customer(r.store, str(f, "family_master_id"));
            List<JsonObject> people = new ArrayList<>(), visits = visitsTo(r.store, fid);
            for (JsonObject m : r.store.where("members", "family_id", fid, "status", "1")) {
                people.add(obj("customer_id", str(m, "customer_id"), "fullname", str(customer(r.store, str(m, "customer_id")), "fullname")));
            }
            int thisYear = 0;
            for (JsonObject v : visits) if (str(v, "created_at").startsWith(year)) thisYear++;
            rows.add(obj("family_id", fid, "master_fullname", str(master, "fullname"), "master_mobile", str(master, "mobile"),
                    "address", str(f, "address"), "latitude", str(f, "latitude"), "longitude", str(f, "longitude"),
                    "family_customers_count", String.valueOf(people.size()), "this_year_visits_count", String.valueOf(thisYear),
                    "visits_count", String.valueOf(visits.size()), "family_customers", people, "visits", visits));
        }
        return page(r, rows, "data");
    }

    /** One page of a family's visits, newest first, by year, with its master and the member caring for it. */
    private static Object familyVisits(Backend.Req r) {
        r.user();
        JsonObject f = r.store.find("families", "family_id", r.get("family_id"));
        if (f == null) throw fail("家庭不存在");
        JsonObject master = customer(r.store, str(f, "family_master_id")), server = null;
        for (JsonObject held : r.store.table("customer_roles")) if (ids(held, "family_ids").contains(str(f, "family_id"))) server = customer(r.store, str(held, "customer_id"));
        JsonObject paged = page(r, newestFirst(r.store.where("visits", "family_id", str(f, "family_id"))), "data");
        List<JsonObject> visits = new ArrayList<>();
        for (JsonElement v : paged.getAsJsonArray("data")) visits.add(v.getAsJsonObject());
        JsonObject out = obj("master_name", str(master, "fullname"), "master_mobile", str(master, "mobile"), "server_name", str(server, "fullname"),
                "server_mobile", str(server, "mobile"), "family_address", str(f, "address"),
                "family_member_count", String.valueOf(r.store.where("members", "family_id", str(f, "family_id"), "status", "1").size()),
                "current_page", paged.get("current_page"), "last_page", paged.get("last_page"), "total", paged.get("total"));
        out.add("data", Backend.GSON.toJsonTree(byYear(r, visits, false)));
        return out;
    }

    /** The villagers living in the families in a member's care. */
    private static Object careVillagers(Backend.Req r) {
        r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (String fid : care(r.store, r.get("customer_id"), r.villageId())) {
            for (JsonObject m : r.store.where("members", "family_id", fid, "status", "1")) rows.add(person(r.store, m));
        }
        return page(r, rows, "data");
    }

    /** Visits grouped by year, newest first; withFamily adds the family's facts to each visit. */
    private static List<JsonObject> byYear(Backend.Req r, List<JsonObject> visits, boolean withFamily) {
        r.user();
        Map<String, List<JsonObject>> years = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject v : newestFirst(visits)) {
            JsonObject row = visitRow(r.store, v);
            if (withFamily) {
                row.addProperty("family_customers_count", String.valueOf(r.store.where("members", "family_id", str(v, "family_id"), "status", "1").size()));
            }
            years.computeIfAbsent(str(v, "created_at").substring(0, 4), k -> new ArrayList<>()).add(row);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : years.entrySet()) out.add(obj("year", Integer.parseInt(e.getKey()), "visits", e.getValue()));
        return out;
    }

    private static Object visit(Backend.Req r) {
        r.user();
        JsonObject v = r.store.find("visits", "visit_id", r.get("visit_id"));
        if (v == null) throw fail("走访记录不存在");
        JsonObject row = visitRow(r.store, v);
        row.addProperty("type", str(v, "type"));
        row.add("content", v.get("content"));
        return row;
    }

    /** Records a visit to a family in the visitor's care, and gives the village's home-visit points. */
    private static Object addVisit(Backend.Req r) {
        String id = r.userId(), vid = r.villageId(), fid = r.get("family_id");
        if (!care(r.store, id, vid).contains(fid)) throw toast("只能走访自己负责的家庭");
        if (r.store.find("members", "customer_id", r.get("family_member_id"), "family_id", fid, "status", "1") == null) throw form("family_member_id", "请选择走访对象");
        JsonArray content = r.content();
        if (content.size() == 0) throw form("content", "走访内容不能为空");
        JsonObject v = r.store.insert("visits", "visit_id", obj("village_id", vid, "customer_id", id, "family_id", fid,
                "family_member_id", r.get("family_member_id"), "type", r.get("type").equals("2") ? "2" : "1", "signin", r.get("signin"), "created_at", now()));
        v.add("content", content);
        MeApi.award(r.store, id, vid, "11");
        return null;
    }

    /** A member's care and this year's visits, with the families counted per number of visits. */
    private static Object visitSummary(Backend.Req r) {
        r.user();
        String id = r.has("customer_id") ? r.get("customer_id") : r.userId(), vid = r.villageId();
        Set<String> families = care(r.store, id, vid);
        int people = 0;
        for (String fid : families) people += r.store.where("members", "family_id", fid, "status", "1").size();
        List<JsonObject> visits = thisYear(r.store.where("visits", "customer_id", id, "village_id", vid));
        List<JsonObject> xy = new ArrayList<>();
        for (int step : STEPS) {
            int count = 0;
            for (String fid : families) {
                int n = 0;
                for (JsonObject v : visits) if (str(v, "family_id").equals(fid)) n++;
                if (n >= step) count++;
            }
            xy.add(obj("visitor_visit_count_egt", String.valueOf(step), "visitor_visit_family_count_eq", String.valueOf(count)));
        }
        return obj("mngfamily_count", String.valueOf(families.size()), "mngcustomer_count", String.valueOf(people),
                "fv_data", obj("year", Integer.parseInt(now().substring(0, 4)), "total", visits.size(), "xy", xy));
    }

    /** The members caring for families who visited at least count times this year. */
    private static Object partyVisits(Backend.Req r) {
        need(r, PARTY);
        String vid = r.villageId();
        int count = Math.max(1, whole(r.get("count"), 0));
        List<JsonObject> rows = new ArrayList<>();
        for (String id : servers(r.store, vid)) {
            if (thisYear(r.store.where("visits", "customer_id", id, "village_id", vid)).size() < count) continue;
            rows.add(person(r.store, r.store.find("members", "customer_id", id, "village_id", vid)));
        }
        JsonObject out = page(r, rows, "data");
        out.addProperty("year", Integer.parseInt(now().substring(0, 4)));
        return out;
    }

    /** The village's party members, those caring for families, and how many of them reached each visit count. */
    private static Object partyChart(Backend.Req r) {
        need(r, PARTY);
        String vid = r.villageId();
        int party = 0;
        for (JsonObject m : r.store.where("members", "village_id", vid, "status", "1")) {
            if (str(customer(r.store, str(m, "customer_id")), "party_member").equals("1")) party++;
        }
        Set<String> servers = servers(r.store, vid);
        List<JsonObject> stats = new ArrayList<>();
        for (int step : STEPS) {
            int count = 0;
            for (String id : servers) if (thisYear(r.store.where("visits", "customer_id", id, "village_id", vid)).size() >= step) count++;
            stats.add(obj("visit_egt", String.valueOf(step), "part_count", count));
        }
        return obj("all_part_total", String.valueOf(party), "server_count", String.valueOf(servers.size()),
                "visit_year", now().substring(0, 4), "visit_stats", stats);
    }

    // ---- villagers

    private static Object waiting(Backend.Req r) {
        need(r, VILLAGERS);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.where("members", "village_id", r.villageId(), "status", "2")) rows.add(person(r.store, m));
        return page(r, rows, "data");
    }

    /** Type 1 admits the chosen applicants, type 2 refuses them; each decision is kept in audits. */
    private static Object audit(Backend.Req r) {
        need(r, VILLAGERS);
        String vid = r.villageId(), type = r.get("type");
        List<String> ids = r.list("customer_ids");
        if (ids.isEmpty()) throw fail("请选择待审核村民");
        if (!type.equals("1") && !type.equals("2")) throw fail("审核类型错误");
        for (String id : ids) {
            JsonObject m = r.store.find("members", "customer_id", id, "village_id", vid, "status", "2");
            if (m == null) throw fail("该村民不在待审核列表中");
            m.addProperty("status", type.equals("1") ? "1" : "3");
            r.store.insert("audits", "audit_id", obj("village_id", vid, "customer_id", id, "type", type, "auditor_id", r.userId(), "created_at", now()));
        }
        return null;
    }

    private static Object customerDetail(Backend.Req r) {
        r.user();
        String id = r.has("village_customer_id") ? r.get("village_customer_id") : r.get("customer_id");
        JsonObject m = r.store.find("members", "customer_id", id, "village_id", r.villageId()), me = r.member();
        if (m == null) throw fail("该村民不存在");
        // A villager reads himself and his family; a manager anyone of the village.
        if (str(me, "role").equals("0") && me != m && (str(me, "family_id").isEmpty() || !str(me, "family_id").equals(str(m, "family_id")))) {
            throw fail("无权查看该村民");
        }
        return person(r.store, m);
    }

    /** Switches a villager's comment (1), share (2) or group chat (3) permission. */
    private static Object customerPermission(Backend.Req r) {
        String kind = r.get("permission");
        String field = kind.equals("1") ? "can_type_comment" : kind.equals("2") ? "can_share" : kind.equals("3") ? "can_room" : null;
        if (field == null) throw fail("权限类型错误");
        need(r, kind.equals("1") ? COMMENT : SHARE);
        JsonObject m = r.store.find("members", "customer_id", r.get("village_customer_id"), "village_id", r.villageId());
        if (m == null) throw fail("该村民不存在");
        m.addProperty(field, r.get("on").equals("1") ? "1" : "0");
        return null;
    }

    /**
     * The village's people: role -1 or none for all, else that role; is_pm 1 or 2 for party members
     * only; status -1 for all, [0,1] for several, else one (0 not activated); fullname and mobile
     * narrow by part.
     */
    private static Object customerList(Backend.Req r) {
        r.user();
        String role = r.get("role"), statuses = r.get("status").replaceAll("[\\[\\]\\s]", "");
        List<String> wanted = statuses.isEmpty() ? Arrays.asList("0", "1") : Arrays.asList(statuses.split(","));
        String name = r.has("fullname") ? r.get("fullname") : r.get("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.where("members", "village_id", r.villageId())) {
            JsonObject p = person(r.store, m);
            if (!role.isEmpty() && !role.equals("-1") && !role.equals(str(m, "role"))) continue;
            if ((r.get("is_pm").equals("1") || r.get("is_pm").equals("2")) && !str(p, "party_member").equals("1")) continue;
            if (!wanted.contains("-1") && !wanted.contains(str(p, "status")) || str(p, "status").equals("3")) continue;
            if (!str(p, "fullname").contains(name) || !str(p, "mobile").contains(r.get("mobile"))) continue;
            if (r.get("have_family").equals("1") && str(m, "family_id").isEmpty()) continue;
            rows.add(p);
        }
        return page(r, rows, "data");
    }

    /** What is known of an ID card number before a villager is added with it. */
    private static Object idcardInfo(Backend.Req r) {
        need(r, VILLAGERS);
        String idcard = r.get("idcard").trim().toUpperCase();
        if (!idcard.matches("\\d{15}|\\d{17}[\\dX]")) throw fail("请输入正确的身份证号码");
        JsonObject c = r.store.find("customers", "idcard", idcard);
        if (c == null) return obj("idcard", idcard);
        JsonObject m = r.store.find("members", "customer_id", str(c, "customer_id"), "village_id", r.villageId());
        if (m != null && str(m, "status").equals("1")) throw toast("该村民已是本村村民");
        return obj("customer_id", str(c, "customer_id"), "idcard", idcard, "fullname", str(c, "fullname"), "mobile", str(c, "mobile"),
                "party_member", str(c, "party_member"), "sex", str(c, "sex"));
    }

    /**
     * Adds a villager (id null) or edits one. A family master gets a family of their own at the
     * given address; anyone else joins the family of family_master_id.
     */
    private static Object saveVillager(Backend.Req r, String id) {
        need(r, VILLAGERS);
        String vid = r.villageId(), mobile = r.get("mobile").trim();
        if (!r.has("fullname")) throw form("fullname", "姓名不能为空");
        if (!mobile.matches("1\\d{10}")) throw form("mobile", "手机号码格式错误");
        JsonObject c, m = null;
        if (id == null) {
            String idcard = r.get("idcard").trim().toUpperCase();
            if (!idcard.matches("\\d{15}|\\d{17}[\\dX]")) throw form("idcard", "请输入正确的身份证号码");
            c = r.store.find("customers", "idcard", idcard);
            if (c == null) c = r.store.insert("customers", "customer_id", obj("idcard", idcard, "password", "", "avatar", "", "created_at", now()));
            m = r.store.find("members", "customer_id", str(c, "customer_id"), "village_id", vid);
            if (m != null && str(m, "status").equals("1")) throw toast("该村民已是本村村民");
        } else {
            m = r.store.find("members", "customer_id", id, "village_id", vid);
            if (m == null) throw fail("该村民不存在");
            c = customer(r.store, id);
        }
        JsonObject other = r.store.find("customers", "mobile", mobile);
        if (other != null && other != c) throw form("mobile", "该手机号已被其他村民使用");
        JsonObject family = null;
        if (id == null || r.get("change_family").equals("1")) {
            if (r.get("family_master").equals("1")) {
                if (!r.has("address")) throw form("address", "家庭地址不能为空");
            } else {
                family = r.store.find("families", "village_id", vid, "family_master_id", r.get("family_master_id"));
                if (family == null) throw form("family_master_id", "请选择家庭户主");
                if (!r.has("relation_type")) throw form("relation_type", "请选择与户主的关系");
            }
        }
        c.addProperty("fullname", r.get("fullname").trim());
        c.addProperty("mobile", mobile);
        c.addProperty("party_member", r.get("party_member").equals("1") ? "1" : "0");
        if (id == null && m == null) m = r.store.insert("members", "member_id", obj("customer_id", str(c, "customer_id"), "village_id", vid, "role", "0"));
        if (id == null) {
            m.addProperty("status", "1");
            m.addProperty("created_at", now());
        }
        if (id == null || r.get("change_family").equals("1")) {
            if (family == null) {
                family = r.store.insert("families", "family_id", obj("village_id", vid, "family_master_id", str(c, "customer_id"), "link_man", str(c, "customer_id"),
                        "address", r.get("address").trim(), "latitude", r.get("latitude"), "longitude", r.get("longitude")));
            }
            m.addProperty("family_id", str(family, "family_id"));
            m.addProperty("relation_type", r.get("family_master").equals("1") ? "1" : r.get("relation_type"));
        }
        return null;
    }

    // ---- members' roles

    /** People holding a role of lock_name (or of platform_group), as the subordinate pickers list them. */
    private static Object roleHolders(Backend.Req r) {
        r.user();
        String vid = r.villageId(), lock = r.get("lock_name"), group = r.get("platform_group");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.where("members", "village_id", vid, "status", "1")) {
            boolean holds = false;
            for (JsonObject role : held(r.store, m)) {
                if (lock.isEmpty() ? str(role, "platform_group").equals(group) && !str(role, "lock_name").equals(r.get("except_lock_name"))
                        : str(role, "lock_name").equals(lock)) holds = true;
            }
            JsonObject p = person(r.store, m);
            if (holds && str(p, "fullname").contains(r.get("name")) && str(p, "mobile").contains(r.get("mobile"))) rows.add(p);
        }
        return page(r, rows, "data");
    }

    private static Object customerRole(Backend.Req r) {
        r.user();
        String vid = r.villageId();
        JsonObject m = r.store.find("members", "customer_id", r.get("customer_id"), "village_id", vid);
        if (m == null) throw fail("该村民不存在");
        List<JsonObject> roles = new ArrayList<>(), subordinates = new ArrayList<>(), families = new ArrayList<>();
        for (JsonObject role : held(r.store, m)) roles.add(role(r.store, role));
        for (JsonObject h : r.store.where("customer_roles", "customer_id", str(m, "customer_id"), "village_id", vid)) {
            for (String id : ids(h, "other_ids")) subordinates.add(person(r.store, r.store.find("members", "customer_id", id, "village_id", vid)));
            for (String fid : ids(h, "family_ids")) {
                JsonObject f = r.store.find("families", "family_id", fid), master = customer(r.store, str(f, "family_master_id"));
                families.add(obj("family_id", fid, "address", str(f, "address"), "master_customer", obj("customer_id", str(master, "customer_id"),
                        "fullname", str(master, "fullname"), "mobile", str(master, "mobile"),
                        "status", str(person(r.store, r.store.find("members", "customer_id", str(master, "customer_id"), "village_id", vid)), "status"))));
            }
        }
        return obj("customer_id", str(m, "customer_id"), "fullname", str(customer(r.store, str(m, "customer_id")), "fullname"),
                "roles", roles, "subordinates", subordinates, "mng_familys", families);
    }

    /** Gives a member a role in place of any they hold in its group, with the people and families under it. */
    private static Object giveRole(Backend.Req r) {
        need(r, VILLAGERS);
        String vid = r.villageId(), id = r.get("village_customer_id");
        JsonObject m = r.store.find("members", "customer_id", id, "village_id", vid, "status", "1");
        if (m == null) throw fail("请选择本村村民");
        JsonObject role = r.store.find("roles", "id", r.get("role_id"), "village_id", vid);
        if (role == null) throw form("role_id", "请选择角色");
        if (!str(role, "status").equals("1")) throw toast("该角色已停用");
        List<String> families = r.list("family_ids"), others = r.list("other_ids");
        for (String fid : families) {
            if (r.store.find("families", "family_id", fid, "village_id", vid) == null) throw fail("家庭不存在");
            for (JsonObject h : r.store.where("customer_roles", "village_id", vid)) {
                JsonArray kept = new JsonArray();
                for (String f : ids(h, "family_ids")) if (!f.equals(fid)) kept.add(f);
                h.add("family_ids", kept);
            }
        }
        for (JsonObject h : r.store.where("customer_roles", "customer_id", id, "village_id", vid)) {
            if (str(r.store.find("roles", "id", str(h, "role_id")), "platform_group").equals(str(role, "platform_group"))) r.store.remove("customer_roles", h);
        }
        r.store.table("customer_roles").add(obj("customer_id", id, "village_id", vid, "role_id", str(role, "id"), "family_ids", families, "other_ids", others));
        m.addProperty("role", String.valueOf(Arrays.asList(GROUPS).indexOf(str(role, "platform_group")) + 1));
        return null;
    }

    /** Takes all roles of a member, who stays a villager; the families in their care are left without one. */
    private static Object takeRoles(Backend.Req r) {
        need(r, VILLAGERS);
        String vid = r.villageId(), id = r.get("customer_id");
        if (id.equals(r.userId())) throw toast("不能删除自己");
        JsonObject m = r.store.find("members", "customer_id", id, "village_id", vid);
        List<JsonObject> held = r.store.where("customer_roles", "customer_id", id, "village_id", vid);
        if (m == null || held.isEmpty()) throw fail("该成员没有角色");
        for (JsonObject h : held) r.store.remove("customer_roles", h);
        m.addProperty("role", "0");
        return null;
    }

    // ---- village roles

    private static Object roles(Backend.Req r) {
        r.user();
        List<JsonObject> out = new ArrayList<>();
        for (String group : GROUPS) for (JsonObject role : r.store.where("roles", "village_id", r.villageId(), "platform_group", group)) out.add(role(r.store, role));
        return out;
    }

    private static JsonObject villageRole(Backend.Req r) {
        JsonObject role = r.store.find("roles", "id", r.get("role_id"), "village_id", r.villageId());
        if (role == null) throw fail("角色不存在");
        return role;
    }

    /** Adds a role of the other group (role null), or edits one whose permissions may change. */
    private static Object saveRole(Backend.Req r, JsonObject role) {
        need(r, VILLAGERS);
        String vid = r.villageId(), name = r.get("role_name").trim();
        if (name.isEmpty()) throw form("role_name", "角色名称不能为空");
        JsonObject same = r.store.find("roles", "village_id", vid, "display_name", name);
        if (same != null && same != role) throw form("role_name", "角色名称已存在");
        List<String> permissions = r.list("permission_ids");
        if (permissions.isEmpty()) throw form("permission_ids", "关联权限不能为空");
        for (String p : permissions) if (r.store.find("permissions", "id", p) == null) throw fail("权限不存在");
        if (role == null) {
            role = r.store.insert("roles", "id", obj("village_id", vid, "platform_group", "other", "lock_name", "", "belongto", "", "mod", "3"));
        } else if ((whole(str(role, "mod"), 0) & 2) == 0) {
            throw toast("该角色不可修改");
        }
        if ((whole(str(role, "mod"), 0) & 1) == 1) role.addProperty("display_name", name);
        role.addProperty("status", r.get("status").equals("0") ? "0" : "1");
        role.add("permissions", Backend.GSON.toJsonTree(new ArrayList<>(new LinkedHashSet<>(permissions))));
        return null;
    }

    private static Object deleteRole(Backend.Req r) {
        need(r, VILLAGERS);
        JsonObject role = villageRole(r);
        if ((whole(str(role, "mod"), 0) & 1) == 0) throw toast("该角色不可删除");
        if (r.store.find("customer_roles", "role_id", str(role, "id")) != null) throw toast("该角色下还有成员，不能删除");
        r.store.remove("roles", role);
        return null;
    }

    // ---- families

    private static JsonObject family(Backend.Req r) {
        r.user();
        JsonObject f = r.store.find("families", "family_id", r.get("family_id"), "village_id", r.villageId());
        if (f == null) throw fail("家庭不存在");
        return f;
    }

    /** A family with its members, as the family screens read it: the family's own group first, then each related
     * family (the clan_ids relation of UserApi.linked) as a further group; in_the_family tells whether the user lives there. */
    private static Object familyDetail(Backend.Req r) {
        JsonObject f = family(r), row = familyRow(r.store, f);
        List<JsonObject> groups = new ArrayList<>();
        groups.add(group(r.store, f, "0"));
        for (JsonObject other : r.store.where("families", "village_id", r.villageId())) {
            if (other != f && (UserApi.linked(f, other) || UserApi.linked(other, f))) groups.add(group(r.store, other, "1"));
        }
        boolean in = r.store.find("members", "family_id", str(f, "family_id"), "customer_id", r.userId(), "status", "1") != null;
        row.addProperty("in_the_family", in ? "1" : "0");
        row.add("familys", Backend.GSON.toJsonTree(groups));
        return row;
    }

    /** One group of a family detail: the family's row with its members; type 1 marks a related family. */
    private static JsonObject group(Store s, JsonObject f, String type) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject m : s.where("members", "family_id", str(f, "family_id"), "status", "1")) {
            JsonObject p = person(s, m);
            p.addProperty("relation_type", str(p, "relation_name"));
            people.add(p);
        }
        JsonObject group = familyRow(s, f);
        group.addProperty("type", type);
        group.add("customers", Backend.GSON.toJsonTree(people));
        return group;
    }

    private static Object familyAddress(Backend.Req r) {
        JsonObject f = family(r);
        if (!r.has("address")) throw form("address", "地址不能为空");
        if (!r.has("latitude") || !r.has("longitude")) throw form("latitude", "请进行地图定位");
        for (String field : new String[]{"address", "latitude", "longitude"}) f.addProperty(field, r.get(field).trim());
        return null;
    }

    /** The family's contact person, who must live in it. */
    private static Object linkMan(Backend.Req r) {
        JsonObject f = family(r), me = r.member();
        if (str(me, "role").equals("0") && !str(me, "family_id").equals(str(f, "family_id"))) throw fail("只能修改自己的家庭");
        String id = r.has("village_customer_id") ? r.get("village_customer_id") : r.get("customer_id");
        if (r.store.find("members", "customer_id", id, "family_id", str(f, "family_id"), "status", "1") == null) throw fail("联系人必须是本家庭成员");
        f.addProperty("link_man", id);
        return null;
    }

    // ---- chat stations

    /** Opens (status 1) or closes a station; closing it sends its people back to no station. */
    private static Object station(Backend.Req r) {
        need(r, CIRCLE);
        JsonObject s = r.store.find("stations", "station_id", r.get("station_id"), "village_id", r.villageId());
        if (s == null) throw fail("常住地不存在");
        if (str(s, "name").equals("本地") || str(s, "name").equals("其他")) throw toast("该常住地不能关闭");
        boolean open = r.get("status").equals("1");
        s.addProperty("status", open ? "1" : "0");
        if (!open) for (JsonObject chat : r.store.where("chat_groups", "station_id", str(s, "station_id"))) r.store.remove("chat_groups", chat);
        return obj("list", "1");
    }

    // ---- points and evaluation

    private static JsonObject pointRule(Backend.Req r) {
        r.user();
        JsonObject rule = r.store.find("point_rules", "pc_id", r.get("pc_id"), "village_id", r.villageId());
        if (rule == null) throw fail("积分项不存在");
        return rule;
    }

    /** Sets a points rule's single points, day limit (a multiple of the single points) and total time. */
    private static Object editPointRule(Backend.Req r) {
        need(r, POINTS);
        JsonObject rule = pointRule(r);
        int single = whole(r.get("single_point"), 0), limit = whole(r.get("day_limit_point"), 0);
        if (single <= 0) throw form("single_point", "单次积分需为正整数");
        boolean useLimit = r.get("use_day_limit").equals("1");
        if (useLimit && (limit < single || limit % single != 0)) throw form("day_limit_point", "日限制积分必须>=单次积分且为单次积分的整数倍");
        if (str(rule, "use_total_time").equals("1") && whole(r.get("total_time"), 0) <= 0) throw form("total_time", "累计时长需为正整数");
        rule.addProperty("single_point", String.valueOf(single));
        rule.addProperty("use_day_limit", useLimit ? "1" : "0");
        rule.addProperty("day_limit_point", useLimit ? String.valueOf(limit) : "0");
        if (str(rule, "use_total_time").equals("1")) rule.addProperty("total_time", String.valueOf(whole(r.get("total_time"), 0)));
        rule.addProperty("updated_at", now());
        return null;
    }

    private static Object pointRuleStatus(Backend.Req r) {
        need(r, POINTS);
        pointRule(r).addProperty("status", r.get("status").equals("1") ? "1" : "0");
        return null;
    }

    /** The village's settings for villagers evaluating party members: cycle in months, days open, full mark, status. */
    private static JsonObject evaluation(Backend.Req r) {
        r.user();
        String vid = r.villageId();
        JsonObject e = r.store.find("evaluation_settings", "village_id", vid);
        if (e == null) e = r.store.insert("evaluation_settings", "setting_id", obj("village_id", vid, "cycle", "1", "days", "10", "full_mark", "100", "status", "0", "updated_at", now()));
        return e;
    }

    private static Object editEvaluation(Backend.Req r) {
        need(r, POINTS);
        JsonObject e = evaluation(r);
        int days = whole(r.get("days"), 0), mark = whole(r.get("full_mark"), 0);
        if (!Arrays.asList("1", "3", "6", "12").contains(r.get("cycle"))) throw form("cycle", "请选择评价周期");
        if (days <= 0 || days > 30) throw form("days", "评价时间需要大于0或者小于等于30");
        if (mark <= 0 || mark % 10 != 0) throw form("full_mark", "满分需要大于0且为10的倍数");
        for (String field : new String[]{"cycle", "days", "full_mark"}) e.addProperty(field, r.get(field));
        e.addProperty("status", r.get("status").equals("1") ? "1" : "0");
        e.addProperty("updated_at", now());
        return "1";
    }

    // ---- shared

    private static void need(Backend.Req r, String permission) {
        if (!UserApi.permitted(r, permission)) throw toast("没有权限");
    }

    private static JsonObject customer(Store s, String id) {
        return s.find("customers", "customer_id", id);
    }

    /** A string list field of a row (a JSON array), empty when missing. */
    private static List<String> ids(JsonObject row, String field) {
        List<String> out = new ArrayList<>();
        if (row != null && row.has(field) && row.get(field).isJsonArray()) for (JsonElement e : row.getAsJsonArray(field)) out.add(e.getAsString());
        return out;
    }

    /** The families in a member's care in a village. */
    private static Set<String> care(Store s, String id, String vid) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject h : s.where("customer_roles", "customer_id", id, "village_id", vid)) out.addAll(ids(h, "family_ids"));
        return out;
    }

    /** The members of a village holding a role that cares for families (lock_name server). */
    private static Set<String> servers(Store s, String vid) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject h : s.where("customer_roles", "village_id", vid)) {
            if (str(s.find("roles", "id", str(h, "role_id")), "lock_name").equals("server")) out.add(str(h, "customer_id"));
        }
        return out;
    }

    /** The roles the member holds in its village. */
    static List<JsonObject> held(Store s, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : s.where("customer_roles", "customer_id", str(m, "customer_id"), "village_id", str(m, "village_id"))) {
            JsonObject role = s.find("roles", "id", str(h, "role_id"));
            if (role != null) out.add(role);
        }
        return out;
    }

    private static List<JsonObject> thisYear(List<JsonObject> visits) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : visits) if (str(v, "created_at").startsWith(now().substring(0, 4))) out.add(v);
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> visits) {
        List<JsonObject> out = new ArrayList<>(visits);
        out.sort(Comparator.comparing((JsonObject v) -> str(v, "created_at")).thenComparing(v -> whole(str(v, "visit_id"), 0)).reversed());
        return out;
    }

    /** A family's visits, newest first, by their time. */
    private static List<JsonObject> visitsTo(Store s, String fid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : newestFirst(s.where("visits", "family_id", fid))) out.add(obj("visit_id", str(v, "visit_id"), "created_at", str(v, "created_at")));
        return out;
    }

    /** A visit as the lists show it: who was visited, their relation to the family master, and the family. */
    private static JsonObject visitRow(Store s, JsonObject v) {
        JsonObject f = s.find("families", "family_id", str(v, "family_id"));
        JsonObject m = s.find("members", "customer_id", str(v, "family_member_id"), "family_id", str(v, "family_id"));
        return obj("visit_id", whole(str(v, "visit_id"), 0), "created_at", str(v, "created_at"), "member_name", str(customer(s, str(v, "family_member_id")), "fullname"),
                "relation", UserApi.relationName(s, str(m, "relation_type")), "master_fullname", str(customer(s, str(f, "family_master_id")), "fullname"),
                "family_address", str(f, "address"));
    }

    private static JsonObject familyRow(Store s, JsonObject f) {
        JsonObject master = customer(s, str(f, "family_master_id"));
        return obj("family_id", str(f, "family_id"), "village_id", str(f, "village_id"), "family_master_id", str(f, "family_master_id"),
                "master_fullname", str(master, "fullname"), "family_master_name", str(master, "fullname"), "address", str(f, "address"), "latitude", str(f, "latitude"), "longitude", str(f, "longitude"),
                "regions", str(s.find("villages", "village_id", str(f, "village_id")), "regions"), "link_man", str(f, "link_man"));
    }

    /** A role with its permissions spelled out. */
    private static JsonObject role(Store s, JsonObject role) {
        JsonObject out = role.deepCopy();
        List<JsonObject> permissions = new ArrayList<>();
        for (String id : ids(role, "permissions")) {
            JsonObject p = s.find("permissions", "id", id);
            if (p != null) permissions.add(p);
        }
        out.add("permissions", Backend.GSON.toJsonTree(permissions));
        return out;
    }

    /**
     * A member as the member screens read it. status: 2 waiting for audit, 3 refused, 1 joined, 0
     * joined but never activated (no password set).
     */
    static JsonObject person(Store s, JsonObject m) {
        JsonObject c = customer(s, str(m, "customer_id")), f = s.find("families", "family_id", str(m, "family_id"));
        JsonObject master = customer(s, str(f, "family_master_id"));
        List<JsonObject> roles = held(s, m);
        JsonObject first = roles.isEmpty() ? null : roles.get(0);
        String status = str(m, "status").equals("1") && str(c, "password").isEmpty() ? "0" : str(m, "status");
        int cared = care(s, str(m, "customer_id"), str(m, "village_id")).size();
        List<JsonObject> families = f == null ? new ArrayList<>() : Arrays.asList(familyRow(s, f));
        JsonObject out = obj("customer_id", str(c, "customer_id"), "fullname", str(c, "fullname"), "mobile", str(c, "mobile"), "avatar", str(c, "avatar"),
                "sex", str(c, "sex"), "birthday", str(c, "birthday"), "idcard", str(c, "idcard"), "party_member", str(c, "party_member"),
                "status", status, "role", str(m, "role"), "role_name", str(first, "display_name"), "lock_name", str(first, "lock_name"),
                "family_id", str(m, "family_id"), "relation_type", str(m, "relation_type"), "relation_name", UserApi.relationName(s, str(m, "relation_type")),
                "family_master_id", str(f, "family_master_id"), "family_master_name", str(master, "fullname"), "master_name", str(master, "fullname"),
                "address", str(f, "address"), "latitude", str(f, "latitude"), "longitude", str(f, "longitude"),
                "regions", str(s.find("villages", "village_id", str(m, "village_id")), "regions"),
                "link_man", !str(c, "customer_id").isEmpty() && str(f, "link_man").equals(str(c, "customer_id")) ? "1" : "0",
                "join_time", str(m, "created_at"), "family_count", String.valueOf(cared), "mng_familys_count", cared,
                "menber_count", String.valueOf(f == null ? 0 : s.where("members", "family_id", str(f, "family_id"), "status", "1").size()), "familys", families);
        for (String field : new String[]{"can_type_comment", "can_share", "can_room"}) out.addProperty(field, str(m, field).equals("0") ? "0" : "1");
        return out;
    }
}
