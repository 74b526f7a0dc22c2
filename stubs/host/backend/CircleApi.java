// Stand-in server's village circle and chat group endpoints: the circle parts of ManageService, and GroupService.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.now;
import static backend.Backend.obj;
import static backend.Backend.page;
import static backend.Store.str;

/**
 * Posts (table posts) belong to a village; status "0" is a kept draft, "1" published. Likes and
 * comments on another's post leave a reminder for its author (model "1" comment, "2" like; status
 * "2" once the comment is deleted). A customer is in at most one chat group (table chat_groups) of
 * each village, one of the village's stations. Posting, commenting and chatting need the member's
 * can_share and can_room flags, which a manager switches off; they are on where never set.
 */
final class CircleApi {
    private static final String NO_RIGHT = "您无村圈内容发言权限，如有疑问请联系村管理员";

    static void routes(Backend b) {
        b.route("GET", "/v1/customer/share/customer_info", CircleApi::info);
        b.route("POST", "/v1/customer/share/update_share_bgi", CircleApi::cover);
        b.route("GET", "/v1/customer/share/list", CircleApi::list);
        b.route("GET", "/v1/customer/share/detail", CircleApi::detail);
        b.route("POST", "/v1/customer/share/create", CircleApi::create);
        b.route("GET", "/v1/customer/share/delete", CircleApi::delete);
        b.route("POST", "/v1/customer/share/like", CircleApi::like);
        b.route("POST", "/v1/customer/share/create_comment", CircleApi::comment);
        b.route("GET", "/v1/customer/share/del_comment", CircleApi::deleteComment);
        b.route("GET", "/v1/customer/share/reminding", CircleApi::reminding);
        b.route("GET", "/v1/customer/share/reminding_list", CircleApi::remindingList);
        b.route("GET", "/v1/village/station/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : r.store.where("stations", "village_id", r.villageId())) rows.add(station(r.store, s));
            return page(r, rows, "list");
        });
        b.route("POST", "/v1/customer/share/change_station", CircleApi::changeStation);
        b.route("POST", "/v1/customer/share/group_list", CircleApi::groupList);
        b.route("POST", "/v1/customer/share/quit_group", CircleApi::quitGroup);
    }

    /** The circle header of a customer (share_customer_id, "0" or none for oneself) with the user's own rights and chat group. */
    private static Object info(Backend.Req r) {
        String id = r.get("share_customer_id");
        JsonObject c = id.isEmpty() || id.equals("0") ? r.user() : r.store.find("customers", "customer_id", id);
        if (c == null) throw fail("该用户不存在");
        JsonObject m = r.member(), chat = r.store.find("chat_groups", "customer_id", r.userId(), "village_id", r.villageId());
        JsonObject s = chat == null ? null : r.store.find("stations", "station_id", str(chat, "station_id"));
        return obj("avatar", str(c, "avatar"), "fullname", str(c, "fullname"), "im_id", str(c, "customer_id"),
                "share_bg_img", str(c, "share_bg_img"), "station_id", str(s, "station_id"),
                "can_share", flag(m, "can_share"), "can_room", flag(m, "can_room"), "can_type_comment", flag(m, "can_type_comment"),
                "chat", s == null ? null : station(r.store, s));
    }

    private static Object cover(Backend.Req r) {
        if (!r.has("share_bg_img")) throw fail("请选择背景图");
        r.user().addProperty("share_bg_img", r.get("share_bg_img"));
        return null;
    }

    /** The village's published posts, newest first; with is_solo "1" those of share_customer_id ("0" for oneself). */
    private static Object list(Backend.Req r) {
        String me = r.userId(), who = r.get("share_customer_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.store.where("posts", "village_id", r.villageId(), "status", "1")) {
            if (r.get("is_solo").equals("1") && !str(p, "customer_id").equals(who.isEmpty() || who.equals("0") ? me : who)) continue;
            rows.add(post(r.store, p, me));
        }
        rows.sort(Comparator.comparing((JsonObject p) -> str(p, "created_at")).thenComparing(p -> Long.parseLong(str(p, "share_id"))).reversed());
        return page(r, rows, "data");
    }

    /** A published post, or with status "0" the user's own draft; the app reads it under data. */
    private static Object detail(Backend.Req r) {
        JsonObject p = r.store.find("posts", "share_id", r.get("share_id"));
        boolean draft = r.get("status").equals("0");
        if (p == null || !str(p, "status").equals(draft ? "0" : "1") || draft && !str(p, "customer_id").equals(r.userId())) {
            throw fail("该动态不存在或已删除");
        }
        return obj("data", post(r.store, p, r.userId()));
    }

    /** Publishes (status 1) or keeps a draft (status 0); a given share_id of the user's draft is updated. */
    private static Object create(Backend.Req r) {
        if (!canShare(r)) throw fail(NO_RIGHT);
        JsonArray content = r.json != null && r.json.has("content") && r.json.get("content").isJsonArray() ? r.json.getAsJsonArray("content") : new JsonArray();
        if (content.size() == 0) throw fail("请输入内容或添加图片、视频");
        JsonObject p = r.has("share_id") ? r.store.find("posts", "share_id", r.get("share_id"), "customer_id", r.userId(), "status", "0") : null;
        if (p == null) p = r.store.insert("posts", "share_id", obj("village_id", r.villageId(), "customer_id", r.userId()));
        p.addProperty("status", r.get("status").equals("1") ? "1" : "0");
        p.addProperty("type", r.has("type") ? r.get("type") : "0");
        p.addProperty("video_image", r.get("video_image"));
        p.add("content", content);
        p.addProperty("created_at", now());
        return obj("share_id", str(p, "share_id"));
    }

    private static Object delete(Backend.Req r) {
        JsonObject p = r.store.find("posts", "share_id", r.get("share_id"));
        if (p == null) throw fail("该动态不存在或已删除");
        if (!str(p, "customer_id").equals(r.userId())) throw fail("只能删除自己的动态");
        for (String table : new String[]{"post_likes", "post_comments", "reminders"}) {
            for (JsonObject row : r.store.where(table, "share_id", str(p, "share_id"))) r.store.remove(table, row);
        }
        r.store.remove("posts", p);
        return null;
    }

    /** Likes the post, or takes the like back. */
    private static Object like(Backend.Req r) {
        JsonObject p = published(r);
        JsonObject like = r.store.find("post_likes", "share_id", str(p, "share_id"), "customer_id", r.userId());
        if (like != null) {
            r.store.remove("post_likes", like);
            for (JsonObject row : r.store.where("reminders", "share_id", str(p, "share_id"), "from_customer_id", r.userId(), "model", "2")) {
                r.store.remove("reminders", row);
            }
            return null;
        }
        r.store.insert("post_likes", "like_id", obj("share_id", str(p, "share_id"), "customer_id", r.userId(), "created_at", now()));
        remind(r, str(p, "customer_id"), p, "2", "", "");
        return null;
    }

    /** A comment on the post (type "0") or a reply to to_customer_id (type "1"). */
    private static Object comment(Backend.Req r) {
        JsonObject p = published(r);
        if (!canShare(r)) throw fail(NO_RIGHT);
        String text = r.get("content").trim(), type = r.get("type").equals("1") ? "1" : "0";
        if (text.isEmpty()) throw fail("评论内容不能为空");
        String to = type.equals("1") ? r.get("to_customer_id") : str(p, "customer_id");
        JsonObject c = r.store.insert("post_comments", "comment_id", obj("share_id", str(p, "share_id"), "customer_id", r.userId(),
                "to_customer_id", to, "type", type, "content", text, "created_at", now()));
        remind(r, str(p, "customer_id"), p, "1", text, str(c, "comment_id"));
        if (!to.equals(str(p, "customer_id"))) remind(r, to, p, "1", text, str(c, "comment_id"));
        return null;
    }

    private static Object deleteComment(Backend.Req r) {
        JsonObject c = r.store.find("post_comments", "comment_id", r.get("comment_id"));
        if (c == null) throw fail("该评论不存在或已删除");
        if (!str(c, "customer_id").equals(r.userId())) throw fail("只能删除自己的评论");
        r.store.remove("post_comments", c);
        for (JsonObject row : r.store.where("reminders", "comment_id", str(c, "comment_id"))) row.addProperty("status", "2");
        return null;
    }

    /** How many reminders came since last_time, and who sent the latest. */
    private static Object reminding(Backend.Req r) {
        List<JsonObject> rows = reminders(r, r.get("last_time"));
        JsonObject from = rows.isEmpty() ? null : r.store.find("customers", "customer_id", str(rows.get(0), "from_customer_id"));
        return obj("count", String.valueOf(rows.size()), "avatar", str(from, "avatar"));
    }

    /** The reminders since history_time (the last clearing) when given, else since last_time; newest first. */
    private static Object remindingList(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : reminders(r, r.has("history_time") ? r.get("history_time") : r.get("last_time"))) {
            JsonObject from = r.store.find("customers", "customer_id", str(row, "from_customer_id"));
            JsonObject p = r.store.find("posts", "share_id", str(row, "share_id"));
            out.add(obj("customer_id", str(from, "customer_id"), "fullname", str(from, "fullname"), "avatar", str(from, "avatar"),
                    "sex", str(from, "sex"), "share_id", str(p, "share_id"), "model", str(row, "model"), "status", str(row, "status"),
                    "text", str(row, "text"), "created_at", str(row, "created_at"), "video_image", str(p, "video_image"), "content", p.get("content")));
        }
        return page(r, out, "data");
    }

    private static Object changeStation(Backend.Req r) {
        String vid = r.villageId();
        JsonObject s = r.store.find("stations", "station_id", r.get("station_id"), "village_id", vid);
        if (s == null || !str(s, "status").equals("1")) throw fail("该圈子不存在或已关闭");
        for (JsonObject row : r.store.where("chat_groups", "customer_id", r.userId(), "village_id", vid)) r.store.remove("chat_groups", row);
        r.store.insert("chat_groups", "chat_group_id", obj("customer_id", r.userId(), "village_id", vid, "station_id", str(s, "station_id"), "created_at", now()));
        return station(r.store, s);
    }

    /** The station's members; fullname filters by name. */
    private static Object groupList(Backend.Req r) {
        r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : r.store.where("chat_groups", "station_id", r.get("station_id"))) {
            JsonObject c = r.store.find("customers", "customer_id", str(row, "customer_id"));
            if (!str(c, "fullname").contains(r.get("fullname").trim())) continue;
            out.add(obj("customer_id", str(c, "customer_id"), "fullname", str(c, "fullname"), "avatar", str(c, "avatar"), "mobile", str(c, "mobile")));
        }
        return out;
    }

    private static Object quitGroup(Backend.Req r) {
        JsonObject row = r.store.find("chat_groups", "customer_id", r.userId(), "station_id", r.get("station_id"));
        if (row == null) throw fail("你不在该圈子中");
        r.store.remove("chat_groups", row);
        return "1";
    }

    private static JsonObject published(Backend.Req r) {
        JsonObject p = r.store.find("posts", "share_id", r.get("share_id"), "status", "1");
        if (p == null) throw fail("该动态不存在或已删除");
        return p;
    }

    private static boolean canShare(Backend.Req r) {
        JsonObject m = r.member();
        return m != null && str(m, "status").equals("1") && flag(m, "can_share") == 1;
    }

    /** A member's right flag: 1 unless a manager set it to "0". */
    private static int flag(JsonObject member, String field) {
        return str(member, field).equals("0") ? 0 : 1;
    }

    /** A reminder for the post's author or a reply's target, never for one's own act. */
    private static void remind(Backend.Req r, String to, JsonObject p, String model, String text, String commentId) {
        if (to.isEmpty() || to.equals(r.userId())) return;
        r.store.insert("reminders", "reminder_id", obj("customer_id", to, "from_customer_id", r.userId(), "share_id", str(p, "share_id"),
                "comment_id", commentId, "model", model, "status", "1", "text", text, "created_at", now()));
    }

    /** The user's reminders in the current village from the given time on, newest first. */
    private static List<JsonObject> reminders(Backend.Req r, String since) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : r.store.where("reminders", "customer_id", r.userId())) {
            JsonObject p = r.store.find("posts", "share_id", str(row, "share_id"), "village_id", r.villageId());
            if (p != null && str(row, "created_at").compareTo(since) >= 0) rows.add(0, row);
        }
        return rows;
    }

    /** A post as the app's HttpVillageCircle reads it, seen by the customer viewer. */
    private static JsonObject post(Store store, JsonObject p, String viewer) {
        String id = str(p, "share_id");
        JsonObject author = store.find("customers", "customer_id", str(p, "customer_id"));
        List<JsonObject> likes = new ArrayList<>(), comments = new ArrayList<>();
        for (JsonObject l : store.where("post_likes", "share_id", id)) {
            JsonObject c = store.find("customers", "customer_id", str(l, "customer_id"));
            likes.add(obj("like_customer_id", str(c, "customer_id"), "fullname", str(c, "fullname"), "avatar", str(c, "avatar")));
        }
        for (JsonObject cm : store.where("post_comments", "share_id", id)) {
            JsonObject c = store.find("customers", "customer_id", str(cm, "customer_id"));
            JsonObject to = store.find("customers", "customer_id", str(cm, "to_customer_id"));
            comments.add(obj("comment_id", str(cm, "comment_id"), "content", str(cm, "content"), "type", str(cm, "type"),
                    "isuse_customer_id", str(c, "customer_id"), "isuse_name", str(c, "fullname"), "isuse_customer_avatar", str(c, "avatar"),
                    "to_customer_id", str(to, "customer_id"), "to_fullname", str(to, "fullname"), "created_at", str(cm, "created_at")));
        }
        return obj("share_id", id, "share_customer_id", str(author, "customer_id"), "fullname", str(author, "fullname"),
                "avatar", str(author, "avatar"), "mobile", str(author, "mobile"), "type", str(p, "type"), "video_image", str(p, "video_image"),
                "content", p.get("content"), "created_at", str(p, "created_at"), "can_del_customer_id", viewer,
                "is_like", store.find("post_likes", "share_id", id, "customer_id", viewer) == null ? "0" : "1",
                "all_like", likes, "comments", comments);
    }

    static JsonObject station(Store store, JsonObject s) {
        return obj("station_id", str(s, "station_id"), "im_group_id", str(s, "im_group_id"), "name", str(s, "name"),
                "status", Integer.parseInt(str(s, "status")), "count", String.valueOf(store.where("chat_groups", "station_id", str(s, "station_id")).size()));
    }
}
