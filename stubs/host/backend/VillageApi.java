// Stand-in server's village endpoints: the homes' dashboards, village info, village photos and the revitalization articles.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.newestFirst;
import static backend.Backend.now;
import static backend.Backend.number;
import static backend.Backend.obj;
import static backend.Backend.page;
import static backend.Store.str;

/**
 * Village photos (table village_images) are of type "1" (the village scene, liked by villagers) or
 * "0" (the home banner backgrounds); a higher sort comes first. Articles (table
 * articles) belong to a category of the User area's categories; "0" is the recommended tab, all of
 * them. The dashboards summarize the notices and activities that other areas store; the villager
 * home's shortcuts (table buttons) open the appeal lists of their types.
 */
final class VillageApi {
    static void routes(Backend b) {
        b.route("GET", "/v1/customer/index/index_header", VillageApi::indexHeader);
        b.route("GET", "/v1/customer/index/index_notice_activity", VillageApi::indexNoticeActivity);
        b.route("GET", "/v1/village/info/show", VillageApi::infoShow);
        b.route("POST", "/v1/village/info/update", VillageApi::infoUpdate);
        b.route("GET", "/v1/customer/village/village_style", r -> page(r, images(r, "1"), "data"));
        b.route("POST", "/v1/customer/village/act_like", VillageApi::like);
        b.route("GET", "/v1/village/image/list", r -> page(r, images(r, r.get("type")), "data"));
        b.route("POST", "/v1/village/image/update", VillageApi::imageUpdate);
        b.route("POST", "/v1/village/image/delete", VillageApi::imageDelete);
        b.route("POST", "/v1/village/image/update_sort", VillageApi::imageSort);
        b.route("GET", "/v1/common/category/list", r -> r.store.table("categories"));
        b.route("GET", "/v1/customer/notice/new_list", VillageApi::articles);
        b.route("GET", "/v1/customer/notice/new_detail", VillageApi::article);
    }

    private static Object indexHeader(Backend.Req r) {
        List<JsonObject> banner = new ArrayList<>();
        for (JsonObject image : images(r, "0")) banner.add(obj("img_url", str(image, "img_url")));
        return obj("village_info", UserApi.village(r.store, r.villageId()), "village_img", banner, "buttons", r.store.table("buttons"));
    }

    /**
     * The latest published notices of each home type that were sent to the user, and the latest
     * party activities (type 11) with their state and whether the user asked for leave.
     */
    private static Object indexNoticeActivity(Backend.Req r) {
        String id = r.userId(), vid = r.villageId();
        List<JsonObject> blocks = new ArrayList<>();
        for (String type : new String[]{"5", "7", "8", "9"}) {
            List<JsonObject> sent = new ArrayList<>();
            for (JsonObject n : r.store.where("notices", "village_id", vid, "type_id", type, "status", "1")) {
                if (NoticeApi.recipients(r.store, n).contains(id)) sent.add(n);
            }
            blocks.add(obj("type", Integer.parseInt(type), "list", latest(sent, "notice_id", 3)));
        }
        List<JsonObject> party = new ArrayList<>();
        for (JsonObject a : latest(r.store.where("activities", "village_id", vid, "type_id", "11"), "activity_id", 3)) {
            JsonObject row = a.deepCopy();
            row.addProperty("status", ActivityApi.status(a));
            row.addProperty("is_leave", r.store.find("activity_members", "activity_id", str(a, "activity_id"), "customer_id", id, "kind", "leave") == null ? "0" : "1");
            party.add(row);
        }
        blocks.add(obj("type", 11, "list", party));
        return blocks;
    }

    private static Object infoShow(Backend.Req r) {
        JsonObject v = village(r);
        JsonObject info = obj("village_id", str(v, "village_id"), "village_name", str(v, "village_name"), "regions", str(v, "regions"),
                "address", str(v, "address"), "latitude", str(v, "latitude"), "longitude", str(v, "longitude"), "image", str(v, "image"));
        if (r.has("with_bgimgs")) info.addProperty("bgimgs_count", String.valueOf(images(r, "0").size()));
        return info;
    }

    private static Object infoUpdate(Backend.Req r) {
        JsonObject v = village(r);
        allow(r, "18");
        for (String[] field : new String[][]{{"village_name", "village_name"}, {"village_address", "address"}, {"latitude", "latitude"}, {"longitude", "longitude"}, {"image", "image"}}) {
            if (r.params.containsKey(field[0])) v.addProperty(field[1], r.get(field[0]).trim());
        }
        return null;
    }

    /** The village's photos of a type, each with its like count and whether the user liked it. */
    private static List<JsonObject> images(Backend.Req r, String type) {
        String id = r.userId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : r.store.where("village_images", "village_id", r.villageId(), "type", type)) {
            JsonArray likes = row.getAsJsonArray("likes");
            out.add(obj("img_id", str(row, "img_id"), "img_url", str(row, "img_url"), "media_id", str(row, "media_id"),
                    "width", str(row, "width"), "height", str(row, "height"), "sort", str(row, "sort"),
                    "count", String.valueOf(likes.size()), "is_like", likes.contains(new JsonPrimitive(id)) ? "1" : "0"));
        }
        out.sort(Comparator.comparingDouble((JsonObject o) -> -number(str(o, "sort"))));
        return out;
    }

    private static Object like(Backend.Req r) {
        String id = r.userId();
        JsonObject image = r.store.find("village_images", "img_id", r.get("img_id"), "village_id", r.villageId(), "type", "1");
        if (image == null) throw fail("图片不存在");
        JsonArray likes = image.getAsJsonArray("likes");
        if (!likes.contains(new JsonPrimitive(id))) likes.add(id);
        return obj("like_count", String.valueOf(likes.size()));
    }

    /** Adds the uploaded photos in data (a JSON array): scene photos go first, backgrounds last. */
    private static Object imageUpdate(Backend.Req r) {
        String vid = r.villageId(), type = imageType(r);
        JsonArray data = JsonParser.parseString(r.has("data") ? r.get("data") : "[]").getAsJsonArray();
        long sort = 0;
        for (JsonObject row : r.store.where("village_images", "village_id", vid, "type", type)) sort = (long) (type.equals("1") ? Math.max(sort, number(str(row, "sort"))) : Math.min(sort, number(str(row, "sort"))));
        for (JsonElement e : data) {
            JsonObject in = e.getAsJsonObject();
            sort += type.equals("1") ? 1 : -1;
            r.store.insert("village_images", "img_id", obj("village_id", vid, "type", type, "img_url", str(in, "img_url"),
                    "media_id", str(in, "media_id"), "width", str(in, "width"), "height", str(in, "height"),
                    "sort", String.valueOf(sort), "likes", new JsonArray(), "created_at", now()));
        }
        return null;
    }

    private static Object imageDelete(Backend.Req r) {
        String vid = r.villageId(), type = imageType(r);
        JsonObject row = r.has("img_id") ? r.store.find("village_images", "img_id", r.get("img_id"), "village_id", vid, "type", type) : null;
        if (row == null) throw fail("图片不存在");
        r.store.remove("village_images", row);
        return null;
    }

    /** data: a JSON array of {img_id, sort}. */
    private static Object imageSort(Backend.Req r) {
        String vid = r.villageId(), type = imageType(r);
        for (JsonElement e : JsonParser.parseString(r.has("data") ? r.get("data") : "[]").getAsJsonArray()) {
            JsonObject row = r.store.find("village_images", "img_id", str(e.getAsJsonObject(), "img_id"), "village_id", vid, "type", type);
            if (row != null) row.addProperty("sort", str(e.getAsJsonObject(), "sort"));
        }
        return null;
    }

    /** The photo type asked for, once the user may manage it: scene photos need 15, backgrounds 18. */
    private static String imageType(Backend.Req r) {
        String type = r.get("type");
        allow(r, type.equals("1") ? "15" : "18");
        return type;
    }

    private static Object articles(Backend.Req r) {
        String category = r.get("category_id"), keywords = r.get("keywords").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : newestFirst(r.store.table("articles"), "notice_id")) {
            if ((category.isEmpty() || category.equals("0") || category.equals(str(a, "category_id"))) && str(a, "title").contains(keywords)) {
                JsonObject row = a.deepCopy();
                row.remove("content");
                row.addProperty("like_count", String.valueOf(r.store.where("likes", "type", "3", "type_id", str(a, "notice_id")).size()));
                rows.add(row);
            }
        }
        return page(r, rows, "data");
    }

    private static Object article(Backend.Req r) {
        JsonObject a = r.store.find("articles", "notice_id", r.get("notice_id"));
        if (a == null) throw fail("文章不存在");
        JsonObject row = a.deepCopy();
        row.addProperty("like_count", String.valueOf(r.store.where("likes", "type", "3", "type_id", str(a, "notice_id")).size()));
        row.addProperty("comment_count", String.valueOf(r.store.where("comments", "type", "3", "type_id", str(a, "notice_id")).size()));
        return row;
    }

    /** The request's village row; throws 301 without a login. */
    private static JsonObject village(Backend.Req r) {
        r.user();
        JsonObject v = r.store.find("villages", "village_id", r.villageId());
        if (v == null) throw fail("村庄不存在");
        return v;
    }

    /** Refuses a user whose roles in the village lack the permission. */
    private static void allow(Backend.Req r, String permission) {
        if (!UserApi.permitted(r, permission)) throw Backend.toast("你没有该操作的权限");
    }

    /** The rows with the highest ids first, at most limit of them. */
    private static List<JsonObject> latest(List<JsonObject> rows, String idField, int limit) {
        List<JsonObject> sorted = newestFirst(rows, idField);
        return sorted.subList(0, Math.min(limit, sorted.size()));
    }
}
