// Stand-in server's notice endpoints: notices and village news, their comments, likes and reads, and the recipient groups.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.form;
import static backend.Backend.newestFirst;
import static backend.Backend.now;
import static backend.Backend.obj;
import static backend.Backend.page;
import static backend.Backend.toast;
import static backend.Store.str;

/**
 * A notice (table notices) has a type_id: 5 village affairs, 6 village news, 7 finance, 8 party
 * affairs, 9 learning column; status "1" published, "2" recalled. Its pushto lists the recipients:
 * "-1" all villagers, "-2" all party members, or group ids; without pushto the whole village. A
 * villager sees the published notices sent to them, and opening one records a read. Comments and
 * likes belong to an item by type ("1" activity, "2" notice, "3" article) and type_id. Managers publish a type
 * with its permission: 5 and 6 need 15, 8 needs 16, 7 needs 17, 9 any of them.
 */
final class NoticeApi {

    static void routes(Backend b) {
        b.route("GET", "/v1/customer/notice/notice_list", NoticeApi::villagerList);
        b.route("GET", "/v1/customer/notice/notice_detail", NoticeApi::villagerDetail);
        b.route("GET", "/v1/village/notice/index", NoticeApi::managerList);
        b.route("GET", "/v1/village/notice/show", r -> notice(r, manageable(r, r.get("notice_id"), false)));
        b.route("POST", "/v1/village/notice/add", r -> save(r, null));
        b.route("POST", "/v1/village/notice/update", r -> save(r, manageable(r, r.get("notice_id"), true)));
        b.route("POST", "/v1/village/notice/recall", NoticeApi::recall);
        b.route("POST", "/v1/village/notice/delete", NoticeApi::delete);
        b.route("GET", "/v1/village/notice/family/index", NoticeApi::families);
        b.route("GET", "/v1/village/notice/customer/index", NoticeApi::customers);
        b.route("POST", "/v1/village/notice/called/update", NoticeApi::called);
        b.route("GET", "/v1/village/group/index", r -> page(r, groups(r), "data"));
        b.route("POST", "/v1/village/group/add", NoticeApi::addGroup);
        b.route("GET", "/v1/customer/village/comment/index", r -> comments(r, false));
        b.route("GET", "/v1/village/comment/index", r -> comments(r, true));
        b.route("POST", "/v1/customer/village/comment/add", NoticeApi::addComment);
        b.route("POST", "/v1/customer/village/comment/delete", r -> deleteComment(r, false));
        b.route("POST", "/v1/village/comment/delete", r -> deleteComment(r, true));
        b.route("POST", "/v1/customer/village/like/add", NoticeApi::addLike);
        b.route("GET", "/v1/customer/village/like/is", r -> obj("auth_islike", liked(r) ? "1" : "0"));
    }

    private static Object villagerList(Backend.Req r) {
        String id = r.userId(), vid = r.villageId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : newestFirst(r.store.where("notices", "village_id", vid, "type_id", r.get("type"), "status", "1"), "notice_id")) {
            if (recipients(r.store, n).contains(id)) rows.add(notice(r, n));
        }
        return page(r, rows, "data");
    }

    /** The notice for a recipient, whose read is recorded. */
    private static Object villagerDetail(Backend.Req r) {
        String id = r.userId();
        JsonObject n = r.store.find("notices", "notice_id", r.get("notice_id"), "status", "1");
        if (n == null || !recipients(r.store, n).contains(id)) throw fail("该公告不存在或已撤回");
        if (r.store.find("reads", "notice_id", str(n, "notice_id"), "customer_id", id) == null) {
            r.store.insert("reads", "read_id", obj("notice_id", str(n, "notice_id"), "customer_id", id, "created_at", now()));
        }
        return notice(r, n);
    }

    private static Object managerList(Backend.Req r) {
        manager(r);
        List<JsonObject> rows = new ArrayList<>();
        String status = r.has("status") ? r.get("status") : "1";
        for (JsonObject n : newestFirst(r.store.where("notices", "village_id", r.villageId(), "type_id", r.get("type_id"), "status", status), "notice_id")) {
            rows.add(notice(r, n));
        }
        return page(r, rows, "data");
    }

    /** Adds a notice, or changes the given one; pushto is kept when an edit sends none. */
    private static Object save(Backend.Req r, JsonObject n) {
        String type = n == null ? r.get("type_id") : str(n, "type_id");
        if (n == null && !mayPublish(r, type)) throw toast("你没有发布该类内容的权限");
        if (!r.has("title")) throw form("title", "请输入标题");
        List<String> pushto = r.list("pushto");
        if (n == null && Arrays.asList("5", "7", "8").contains(type) && pushto.isEmpty()) throw form("pushto", "请选择通知对象");
        if (n == null) {
            n = r.store.insert("notices", "notice_id", obj("village_id", r.villageId(), "type_id", type, "status", "1",
                    "creater_id", r.userId(), "created_at", now()));
        }
        n.addProperty("title", r.get("title").trim());
        n.addProperty("image", r.get("image_src"));
        n.add("content", r.content());
        if (!pushto.isEmpty() || !n.has("pushto")) n.add("pushto", Backend.GSON.toJsonTree(pushto));
        n.addProperty("updated_at", now());
        return obj("notice_id", str(n, "notice_id"));
    }

    private static Object recall(Backend.Req r) {
        JsonObject n = manageable(r, r.get("notice_id"), true);
        if (!str(n, "status").equals("1")) throw fail("该公告已撤回");
        n.addProperty("status", "2");
        n.addProperty("updated_at", now());
        return null;
    }

    private static Object delete(Backend.Req r) {
        JsonObject n = manageable(r, r.get("notice_id"), true);
        r.store.remove("notices", n);
        for (String table : new String[]{"comments", "likes"}) {
            for (JsonObject row : r.store.where(table, "type", "2", "type_id", str(n, "notice_id"))) r.store.remove(table, row);
        }
        for (JsonObject row : r.store.where("reads", "notice_id", str(n, "notice_id"))) r.store.remove("reads", row);
        return null;
    }

    /** The recipients' families that have (viewed 1) or have not (viewed 0) read the notice. */
    private static Object families(Backend.Req r) {
        JsonObject n = manageable(r, r.get("notice_id"), false);
        Set<String> readers = readers(r.store, n);
        Set<String> seen = new LinkedHashSet<>();
        List<JsonObject> rows = new ArrayList<>();
        for (String cid : recipients(r.store, n)) {
            JsonObject m = r.store.find("members", "customer_id", cid, "village_id", str(n, "village_id"));
            String fid = str(m, "family_id");
            if (fid.isEmpty() || !seen.add(fid)) continue;
            boolean read = false;
            for (JsonObject fm : r.store.where("members", "family_id", fid, "status", "1")) read |= readers.contains(str(fm, "customer_id"));
            if (read != r.get("viewed").equals("1")) continue;
            JsonObject f = r.store.find("families", "family_id", fid);
            JsonObject master = r.store.find("customers", "customer_id", str(f, "family_master_id"));
            rows.add(obj("id", fid, "family_id", fid, "family_master_id", str(f, "family_master_id"), "fullname", str(master, "fullname"),
                    "mobile", str(master, "mobile"), "address", str(f, "address"), "viewed", read ? "1" : "0", "called", called(r.store, n, fid),
                    "member_count", String.valueOf(r.store.where("members", "family_id", fid, "status", "1").size())));
        }
        return page(r, rows, "data");
    }

    /** The recipients who have (viewed 1) or have not (viewed 0) read the notice. */
    private static Object customers(Backend.Req r) {
        JsonObject n = manageable(r, r.get("notice_id"), false);
        Set<String> readers = readers(r.store, n);
        List<JsonObject> rows = new ArrayList<>();
        for (String cid : recipients(r.store, n)) {
            if (readers.contains(cid) != r.get("viewed").equals("1")) continue;
            JsonObject c = r.store.find("customers", "customer_id", cid);
            String fid = str(r.store.find("members", "customer_id", cid, "village_id", str(n, "village_id")), "family_id");
            rows.add(obj("id", cid, "fullname", str(c, "fullname"), "mobile", str(c, "mobile"), "family_id", fid.isEmpty() ? null : fid,
                    "viewed", readers.contains(cid) ? "1" : "0", "called", called(r.store, n, fid)));
        }
        return page(r, rows, "data");
    }

    /** Marks a recipient family of the notice as called (or not). */
    private static Object called(Backend.Req r) {
        JsonObject n = manageable(r, r.get("notice_id"), false);
        String fid = r.get("family_id");
        if (r.store.find("families", "family_id", fid, "village_id", str(n, "village_id")) == null) throw fail("该家庭不存在");
        JsonObject row = r.store.find("notice_calls", "notice_id", str(n, "notice_id"), "family_id", fid);
        if (row == null) row = r.store.insert("notice_calls", "call_id", obj("notice_id", str(n, "notice_id"), "family_id", fid));
        row.addProperty("called", r.get("called").equals("1") ? "1" : "0");
        row.addProperty("updated_at", now());
        return null;
    }

    private static List<JsonObject> groups(Backend.Req r) {
        manager(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : r.store.where("groups", "village_id", r.villageId())) rows.add(group(r.store, g));
        return rows;
    }

    private static Object addGroup(Backend.Req r) {
        manager(r);
        String vid = r.villageId();
        if (!r.has("group_name")) throw form("group_name", "请输入群组名称");
        Set<String> ids = new LinkedHashSet<>(r.list("customer_ids"));
        if (ids.isEmpty()) throw form("customer_ids", "请选择成员");
        for (String cid : ids) {
            if (r.store.find("members", "customer_id", cid, "village_id", vid, "status", "1") == null) throw fail("所选成员不是本村村民");
        }
        if (r.store.find("groups", "village_id", vid, "group_name", r.get("group_name").trim()) != null) throw fail("群组名称已存在");
        JsonObject g = r.store.insert("groups", "group_id", obj("village_id", vid, "group_name", r.get("group_name").trim(),
                "customer_ids", ids, "created_at", now(), "updated_at", now()));
        return group(r.store, g);
    }

    /** Comments of an item, newest first; a manager may delete every one, others their own. */
    private static Object comments(Backend.Req r, boolean manage) {
        String id = r.userId();
        item(r);
        boolean all = manage && isManager(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newestFirst(r.store.where("comments", "type", r.get("type"), "type_id", r.get("type_id")), "comment_id")) {
            JsonObject who = r.store.find("customers", "customer_id", str(c, "customer_id"));
            rows.add(obj("comment_id", str(c, "comment_id"), "comment", str(c, "comment"), "created_at", str(c, "created_at"),
                    "can_delete", all || str(c, "customer_id").equals(id) ? "1" : "0",
                    "customer", obj("fullname", str(who, "fullname"), "avatar", str(who, "avatar"), "sex", str(who, "sex"))));
        }
        return page(r, rows, "data");
    }

    private static Object addComment(Backend.Req r) {
        String id = r.userId();
        item(r);
        JsonObject m = r.member();
        if (m == null || str(m, "can_type_comment").equals("0")) throw toast("您没有评论权限");
        if (!r.has("comment")) throw form("comment", "请输入评论内容");
        JsonObject c = r.store.insert("comments", "comment_id", obj("type", r.get("type"), "type_id", r.get("type_id"),
                "village_id", r.villageId(), "customer_id", id, "comment", r.get("comment").trim(), "created_at", now()));
        return obj("comment_id", str(c, "comment_id"), "type_count", count(r, "comments"));
    }

    private static Object deleteComment(Backend.Req r, boolean manage) {
        JsonObject c = r.store.find("comments", "comment_id", r.get("comment_id"), "type", r.get("type"), "type_id", r.get("type_id"));
        if (c == null) throw fail("该评论不存在或已删除");
        if (!str(c, "customer_id").equals(r.userId()) && !(manage && isManager(r) && str(c, "village_id").equals(r.villageId()))) {
            throw toast("只能删除自己的评论");
        }
        r.store.remove("comments", c);
        return obj("comment_id", str(c, "comment_id"), "type_count", count(r, "comments"));
    }

    private static Object addLike(Backend.Req r) {
        item(r);
        if (liked(r)) throw toast("您已经点过赞了");
        r.store.insert("likes", "like_id", obj("type", r.get("type"), "type_id", r.get("type_id"), "customer_id", r.userId(), "created_at", now()));
        return obj("type_count", count(r, "likes"));
    }

    private static boolean liked(Backend.Req r) {
        return r.store.find("likes", "type", r.get("type"), "type_id", r.get("type_id"), "customer_id", r.userId()) != null;
    }

    private static String count(Backend.Req r, String table) {
        return String.valueOf(r.store.where(table, "type", r.get("type"), "type_id", r.get("type_id")).size());
    }

    /**
     * The commented or liked item must exist: an activity (type 1) or a published notice (type 2)
     * of the user's village, or a revitalization article (type 3).
     */
    private static void item(Backend.Req r) {
        String type = r.get("type"), vid = r.villageId();
        JsonObject row = type.equals("1") ? r.store.find("activities", "activity_id", r.get("type_id"), "village_id", vid)
                : type.equals("2") ? r.store.find("notices", "notice_id", r.get("type_id"), "village_id", vid, "status", "1")
                : type.equals("3") ? r.store.find("articles", "notice_id", r.get("type_id")) : null;
        if (row == null) throw fail("该内容不存在或已撤回");
    }

    /** The notice as the app's HomeNoticeModel reads it, seen by the request's user. */
    static JsonObject notice(Backend.Req r, JsonObject n) {
        Store s = r.store;
        String nid = str(n, "notice_id"), id = r.userId();
        JsonObject creater = s.find("customers", "customer_id", str(n, "creater_id"));
        Set<String> to = recipients(s, n), readers = readers(s, n);
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement g : n.has("pushto") ? n.getAsJsonArray("pushto") : new JsonArray()) {
            String gid = g.getAsString();
            String name = gid.equals("-1") ? "全体村民" : gid.equals("-2") ? "全体党员" : str(s.find("groups", "group_id", gid), "group_name");
            groups.add(obj("group_id", gid, "group_name", name));
        }
        return obj("notice_id", nid, "village_id", str(n, "village_id"), "type", str(n, "type_id"), "type_id", str(n, "type_id"),
                "title", str(n, "title"), "image", str(n, "image"), "img_url", str(n, "image"),
                "content", n.has("content") ? n.get("content") : new JsonArray(), "status", str(n, "status"),
                "fullname", str(creater, "fullname"), "creater", str(creater, "fullname"),
                "created_at", str(n, "created_at"), "updated_at", str(n, "updated_at"),
                "viewed", readers.contains(id) ? 1 : 0, "push_group", groups,
                "push_customer", String.valueOf(to.size()), "push_family", String.valueOf(familiesOf(s, n, to).size()),
                "view_customer", String.valueOf(readers.size()), "view_family", String.valueOf(familiesOf(s, n, readers).size()),
                "like_count", String.valueOf(s.where("likes", "type", "2", "type_id", nid).size()),
                "comment_count", String.valueOf(s.where("comments", "type", "2", "type_id", nid).size()),
                "ismyself_like", s.find("likes", "type", "2", "type_id", nid, "customer_id", id) == null ? "0" : "1");
    }

    /** The customers the notice is sent to: joined members of its village picked by pushto. */
    static Set<String> recipients(Store s, JsonObject n) {
        List<String> pushto = new ArrayList<>();
        if (n.has("pushto")) for (JsonElement e : n.getAsJsonArray("pushto")) pushto.add(e.getAsString());
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject m : s.where("members", "village_id", str(n, "village_id"), "status", "1")) {
            String cid = str(m, "customer_id");
            boolean to = pushto.isEmpty() || pushto.contains("-1")
                    || pushto.contains("-2") && str(s.find("customers", "customer_id", cid), "party_member").equals("1");
            for (String gid : pushto) {
                JsonObject g = s.find("groups", "group_id", gid, "village_id", str(n, "village_id"));
                to |= g != null && g.getAsJsonArray("customer_ids").contains(new JsonPrimitive(cid));
            }
            if (to) out.add(cid);
        }
        return out;
    }

    /** The recipients who have opened the notice. */
    static Set<String> readers(Store s, JsonObject n) {
        Set<String> to = recipients(s, n), out = new LinkedHashSet<>();
        for (JsonObject read : s.where("reads", "notice_id", str(n, "notice_id"))) {
            if (to.contains(str(read, "customer_id"))) out.add(str(read, "customer_id"));
        }
        return out;
    }

    private static Set<String> familiesOf(Store s, JsonObject n, Set<String> customers) {
        Set<String> out = new LinkedHashSet<>();
        for (String cid : customers) {
            String fid = str(s.find("members", "customer_id", cid, "village_id", str(n, "village_id")), "family_id");
            if (!fid.isEmpty()) out.add(fid);
        }
        return out;
    }

    private static String called(Store s, JsonObject n, String fid) {
        return str(s.find("notice_calls", "notice_id", str(n, "notice_id"), "family_id", fid), "called").equals("1") ? "1" : "0";
    }

    private static JsonObject group(Store s, JsonObject g) {
        List<JsonObject> customers = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("customer_ids")) {
            JsonObject c = s.find("customers", "customer_id", e.getAsString());
            customers.add(obj("customer_id", str(c, "customer_id"), "fullname", str(c, "fullname")));
        }
        return obj("group_id", str(g, "group_id"), "village_id", str(g, "village_id"), "group_name", str(g, "group_name"),
                "created_at", str(g, "created_at"), "updated_at", str(g, "updated_at"), "customers", customers);
    }

    /** A notice of the user's village for a manager; with change, only one whose type the user may publish. */
    private static JsonObject manageable(Backend.Req r, String nid, boolean change) {
        manager(r);
        JsonObject n = r.store.find("notices", "notice_id", nid, "village_id", r.villageId());
        if (n == null) throw fail("该公告不存在或已删除");
        if (change && !mayPublish(r, str(n, "type_id"))) throw toast("你没有管理该类内容的权限");
        return n;
    }

    private static void manager(Backend.Req r) {
        if (!isManager(r)) throw toast("你不是本村管理人员");
    }

    private static boolean isManager(Backend.Req r) {
        JsonObject m = r.member();
        return m != null && str(m, "status").equals("1") && Arrays.asList("1", "2", "3").contains(str(m, "role"));
    }

    private static boolean mayPublish(Backend.Req r, String type) {
        switch (type) {
            case "5":
            case "6":
                return UserApi.permitted(r, "15");
            case "7":
                return UserApi.permitted(r, "17");
            case "8":
                return UserApi.permitted(r, "16");
            case "9":
                return UserApi.permitted(r, "15") || UserApi.permitted(r, "16") || UserApi.permitted(r, "17");
            default:
                return false;
        }
    }

}
