// Stand-in server's user endpoints: ApiService and UserService, and what login routing and the homes' first calls read from the other services.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Backend.LOG;
import static backend.Backend.RANDOM;
import static backend.Backend.fail;
import static backend.Backend.form;
import static backend.Backend.now;
import static backend.Backend.obj;
import static backend.Backend.page;
import static backend.Backend.randomHex;
import static backend.Backend.reply;
import static backend.Backend.toast;
import static backend.Store.str;

/**
 * Customers sign in with their mobile and a password or an SMS code; a login issues a random token
 * whose row remembers the current village. Memberships (table members) carry the role ("0"
 * villager, "1" party organisation, "2" village committee, "3" other organisation) and the status
 * ("1" joined, "2" waiting for audit). A family's clan_ids names its related families; a link
 * named on either side relates both.
 */
final class UserApi {
    private static final String[] PROFILE = {"fullname", "idcard", "party_member", "avatar", "sex", "birthday"};
    private static final String MOBILE = "1\\d{10}";

    static void routes(Backend b) {
        b.route("GET", "/v1/common/constant/list", r -> obj("version", r.store.table("versions")));
        b.route("GET", "/v1/common/region/using_village_list", UserApi::openVillages);
        b.route("GET", "/v1/customer/code/get_code", UserApi::sendCode);
        b.route("GET", "/v1/customer/code/check_code", r -> useCode(r, r.get("mobile")));
        b.route("GET", "/v1/customer/auth/check_mobile", UserApi::checkMobile);
        b.route("POST", "/v1/customer/auth/login", UserApi::login);
        b.route("POST", "/v1/customer/auth/register", UserApi::register);
        b.route("POST", "/v1/customer/auth/register_family", UserApi::registerFamily);
        b.route("POST", "/v1/customer/auth/refresh_token", UserApi::refresh);
        b.route("GET", "/v1/customer/auth/set_password", UserApi::setPassword);
        b.route("POST", "/v1/customer/auth/reset_password", UserApi::resetPassword);
        b.route("GET", "/v1/customer/auth/binding_new_mobile", UserApi::bindMobile);
        b.route("GET", "/v1/customer/auth/logout", UserApi::logout);
        b.route("GET", "/v1/customer/getui/del_cid", UserApi::delCid);
        b.route("GET", "/v1/customer/info/improved_customer", UserApi::improve);
        b.route("POST", "/v1/customer/info/improved_customer", UserApi::improve);
        b.route("GET", "/v1/customer/info/mine_index", UserApi::mineIndex);
        // From ManageService, VillageService, PointService and GroupService.
        b.route("GET", "/v1/village/system/permission/index", UserApi::permissions);
        b.route("GET", "/v1/village/family/relation_list", r -> page(r, r.store.table("relations"), "list"));
        b.route("GET", "/v1/village/family/family_list", UserApi::familyList);
        b.route("GET", "/v1/customer/point/open_app", UserApi::openApp);
        b.route("GET", "/v1/im/get_user_sign", UserApi::imSign);
    }

    private static Object sendCode(Backend.Req r) {
        String mobile = r.get("mobile").trim();
        if (!mobile.matches(MOBILE)) throw fail("手机号码格式错误");
        JsonObject old = r.store.find("codes", "mobile", mobile);
        if (old != null) r.store.remove("codes", old);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.store.insert("codes", "code_id", obj("mobile", mobile, "code", code, "created_at", now()));
        LOG.info("SMS code for " + mobile + ": " + code);
        return null;
    }

    /** Checks the request's code against the one issued for mobile, and uses it up. */
    private static Object useCode(Backend.Req r, String mobile) {
        if (!r.has("code")) throw toast("请输入验证码");
        JsonObject row = r.store.find("codes", "mobile", mobile.trim());
        if (row == null || !str(row, "code").equals(r.get("code").trim())) throw toast("验证码错误");
        r.store.remove("codes", row);
        return null;
    }

    private static Object checkMobile(Backend.Req r) {
        if (r.store.find("customers", "mobile", r.get("mobile").trim()) != null) {
            throw reply(403, "该手机号已注册村书，是否立即登录？", null);
        }
        return null;
    }

    private static Object login(Backend.Req r) {
        JsonObject c = r.store.find("customers", "mobile", r.get("mobile").trim());
        if (c == null) throw fail("该手机号还未注册村书");
        if (r.has("code")) useCode(r, str(c, "mobile"));
        else if (str(c, "password").isEmpty()) throw toast("该账号还未设置密码，请用验证码登录");
        else if (!str(c, "password").equals(r.get("password"))) throw toast("密码错误");
        return user(r.store, c, newToken(r.store, c));
    }

    private static Object register(Backend.Req r) {
        String mobile = r.get("mobile").trim(), idcard = r.get("idcard").trim().toUpperCase();
        if (!r.has("fullname")) throw form("fullname", "请输入姓名");
        if (idcard.isEmpty()) throw form("idcard", "请输入身份证号");
        if (!r.has("password")) throw form("password", "请输入密码");
        if (r.store.find("customers", "mobile", mobile) != null) throw fail("该手机号已注册村书");
        // A villager that a manager entered has no mobile yet, and registering takes that record over.
        JsonObject c = r.store.find("customers", "idcard", idcard);
        if (c != null && !str(c, "mobile").isEmpty()) throw reply(403, "该身份证号已被其他手机号绑定", null);
        useCode(r, mobile);
        if (c == null) c = r.store.insert("customers", "customer_id", obj("idcard", idcard, "party_member", "0", "avatar", "", "created_at", now()));
        c.addProperty("mobile", mobile);
        c.addProperty("password", r.get("password"));
        c.addProperty("fullname", r.get("fullname").trim());
        idcardFacts(c);
        return user(r.store, c, newToken(r.store, c));
    }

    /** Applies to join a village as a member of an existing family; a manager audits it. */
    private static Object registerFamily(Backend.Req r) {
        String id = r.userId(), vid = r.get("village_id");
        if (r.store.find("villages", "village_id", vid, "village_status", "1") == null) throw fail("该村不存在或已停用");
        JsonObject family = r.store.find("families", "village_id", vid, "family_master_id", r.get("family_master_id"));
        if (family == null) throw form("family_master_id", "请选择户主");
        if (!r.has("relation_type")) throw form("relation_type", "请选择与户主的关系");
        JsonObject m = r.store.find("members", "customer_id", id, "village_id", vid);
        if (m != null && str(m, "status").equals("1")) throw toast("你已是该村村民");
        if (m != null && str(m, "status").equals("2")) throw toast("已提交申请，请等待村管理员审核");
        if (m == null) m = r.store.insert("members", "member_id", obj("customer_id", id, "village_id", vid, "role", "0"));
        m.addProperty("status", "2");
        m.addProperty("family_id", str(family, "family_id"));
        m.addProperty("relation_type", r.get("relation_type"));
        m.addProperty("created_at", now());
        return null;
    }

    /** The user again with the same token; a given village_id becomes the current village. */
    private static Object refresh(Backend.Req r) {
        r.villageId();
        return user(r.store, r.user(), r.tokenRow());
    }

    private static Object setPassword(Backend.Req r) {
        JsonObject c = r.user();
        if (!r.has("password")) throw form("password", "请输入密码");
        if (!r.get("confirm_password").equals(r.get("password"))) throw form("confirm_password", "两次输入的密码不一致");
        c.addProperty("password", r.get("password"));
        return null;
    }

    private static Object resetPassword(Backend.Req r) {
        JsonObject c = r.store.find("customers", "mobile", r.get("mobile").trim());
        if (c == null) throw fail("该手机号还未注册村书");
        if (!r.has("password")) throw form("password", "请输入密码");
        if (r.params.containsKey("passwordAgain") && !r.get("passwordAgain").equals(r.get("password"))) {
            throw form("passwordAgain", "两次输入的密码不一致");
        }
        useCode(r, str(c, "mobile"));
        c.addProperty("password", r.get("password"));
        return reply(200, "密码修改成功", null);
    }

    private static Object bindMobile(Backend.Req r) {
        JsonObject c = r.user();
        String mobile = r.get("mobile").trim();
        if (!mobile.matches(MOBILE)) throw fail("手机号码格式错误");
        JsonObject other = r.store.find("customers", "mobile", mobile);
        if (other != null) throw fail(other == c ? "新手机号不能与原手机号相同" : "该手机号已被其他账号绑定");
        useCode(r, mobile);
        c.addProperty("mobile", mobile);
        return null;
    }

    private static Object logout(Backend.Req r) {
        if (r.tokenRow() != null) r.store.remove("tokens", r.tokenRow());
        return null;
    }

    private static Object delCid(Backend.Req r) {
        for (JsonObject row : r.store.where("getui", "cid", r.get("cid"))) r.store.remove("getui", row);
        return null;
    }

    private static Object openVillages(Backend.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : r.store.where("villages", "village_status", "1")) list.add(village(r.store, str(v, "village_id")));
        return obj("village_list", list);
    }

    /** Saves the given profile fields; an address (with its map point) goes to the family, made first when the member has none. */
    private static Object improve(Backend.Req r) {
        JsonObject c = r.user();
        // A field sent empty (as a screen resends what it loaded) keeps the stored value.
        for (String field : PROFILE) if (r.has(field)) c.addProperty(field, r.get(field).trim());
        if (r.has("idcard")) idcardFacts(c);
        if (r.has("address")) {
            JsonObject m = r.member();
            if (m == null) throw fail("你还不是该村村民");
            JsonObject family = r.store.find("families", "family_id", str(m, "family_id"));
            if (family == null) {
                family = r.store.insert("families", "family_id", obj("village_id", str(m, "village_id"),
                        "family_master_id", r.userId(), "link_man", r.userId()));
                m.addProperty("family_id", str(family, "family_id"));
                m.addProperty("relation_type", "1");
            }
            for (String field : new String[]{"address", "latitude", "longitude"}) family.addProperty(field, r.get(field));
        }
        return obj("fullname", str(c, "fullname"), "avatar", str(c, "avatar"), "party_member", str(c, "party_member"));
    }

    private static Object mineIndex(Backend.Req r) {
        JsonObject c = r.user();
        String id = r.userId(), vid = r.villageId();
        JsonObject m = r.member(), v = r.store.find("villages", "village_id", vid);
        JsonObject family = r.store.find("families", "family_id", str(m, "family_id"));
        List<JsonObject> members = new ArrayList<>();
        if (family != null) {
            for (JsonObject fm : r.store.where("members", "family_id", str(family, "family_id"), "status", "1")) {
                JsonObject p = r.store.find("customers", "customer_id", str(fm, "customer_id"));
                members.add(obj("customer_id", str(p, "customer_id"), "fullname", str(p, "fullname"), "mobile", str(p, "mobile"),
                        "relation_type", relationName(r.store, str(fm, "relation_type")),
                        "link_man", str(family, "link_man").equals(str(p, "customer_id")) ? "1" : "0", "famliy_id", str(family, "family_id")));
            }
        }
        List<JsonObject> clans = new ArrayList<>();
        for (JsonObject f : r.store.where("families", "village_id", vid)) {
            if (family != null && f != family && (linked(family, f) || linked(f, family))) {
                clans.add(obj("family_id", str(f, "family_id"), "master_name", str(r.store.find("customers", "customer_id", str(f, "family_master_id")), "fullname"),
                        "member_count", String.valueOf(r.store.where("members", "family_id", str(f, "family_id"), "status", "1").size())));
            }
        }
        JsonObject counts = obj("all_family", r.store.where("families", "village_id", vid).size(),
                "role_member", Arrays.asList(roleCount(r, vid, "0"), roleCount(r, vid, "1"),
                        roleCount(r, vid, "2"), roleCount(r, vid, "3")),
                "wait_audit", String.valueOf(r.store.where("members", "village_id", vid, "status", "2").size()));
        return obj("customer_id", id, "fullname", str(c, "fullname"), "avatar", str(c, "avatar"), "sex", str(c, "sex"),
                "party_member", str(c, "party_member"), "family_id", str(m, "family_id"), "regions", str(v, "regions"),
                "address", str(family, "address"), "relation_type", str(m, "relation_type"),
                "relation_name", relationName(r.store, str(m, "relation_type")), "party_menber_phone", str(v, "party_phone"),
                "my_points", String.valueOf(MeApi.sum(r.store.where("point_logs", "customer_id", id, "village_id", vid))),
                "points_num", String.valueOf(r.store.where("point_rules", "village_id", vid, "status", "1").size()),
                "clan_familys", clans, "my_master_family", members, "village", counts, "village_statistics", counts);
    }

    /** The permissions of the roles the user holds in the village. */
    private static Object permissions(Backend.Req r) {
        Set<String> ids = granted(r, r.villageId());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.store.table("permissions")) if (ids.contains(str(p, "id"))) out.add(p);
        return out;
    }

    /** The permission ids of the roles the user holds in the village vid. */
    static Set<String> granted(Backend.Req r, String vid) {
        Set<String> ids = new HashSet<>();
        for (JsonObject held : r.store.where("customer_roles", "customer_id", r.userId(), "village_id", vid)) {
            JsonObject role = r.store.find("roles", "id", str(held, "role_id"));
            if (role != null && role.has("permissions")) for (JsonElement e : role.getAsJsonArray("permissions")) ids.add(e.getAsString());
        }
        return ids;
    }

    /** Whether a role the user holds in the request's village grants the permission. */
    static boolean permitted(Backend.Req r, String permission) {
        return granted(r, r.villageId()).contains(permission);
    }

    /** Whether the family lists the other among its related families (clan_ids). */
    static boolean linked(JsonObject family, JsonObject other) {
        return family.has("clan_ids") && family.getAsJsonArray("clan_ids").contains(new JsonPrimitive(str(other, "family_id")));
    }

    /** The village's families, one row each with its master's details; fullname filters by the master's name. */
    private static Object familyList(Backend.Req r) {
        r.user();
        String vid = r.villageId(), name = r.get("fullname").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : r.store.where("families", "village_id", vid)) {
            JsonObject master = r.store.find("customers", "customer_id", str(f, "family_master_id"));
            if (!str(master, "fullname").contains(name)) continue;
            rows.add(obj("family_id", str(f, "family_id"), "village_id", vid, "family_master_id", str(master, "customer_id"),
                    "customer_id", str(master, "customer_id"), "fullname", str(master, "fullname"), "master_name", str(master, "fullname"),
                    "family_master_name", str(master, "fullname"), "mobile", str(master, "mobile"), "avatar", str(master, "avatar"),
                    "sex", str(master, "sex"), "party_member", str(master, "party_member"), "address", str(f, "address"),
                    "latitude", str(f, "latitude"), "longitude", str(f, "longitude"), "link_man", str(f, "link_man"),
                    "menber_count", String.valueOf(r.store.where("members", "family_id", str(f, "family_id"), "status", "1").size())));
        }
        return page(r, rows, "data");
    }

    /** Awards the open-app points (action 1) of the user's rule, once a day; answers the points given now. */
    private static Object openApp(Backend.Req r) {
        return obj("point", String.valueOf(MeApi.award(r.store, r.userId(), r.villageId(), "1")));
    }

    private static Object imSign(Backend.Req r) {
        JsonObject c = r.user();
        c.addProperty("im_sign", randomHex(32));
        return obj("customer_id", str(c, "customer_id"), "user_sign", str(c, "im_sign"));
    }

    private static JsonObject newToken(Store store, JsonObject c) {
        String id = str(c, "customer_id"), current = "";
        for (JsonObject m : store.where("members", "customer_id", id, "status", "1")) {
            if (current.isEmpty() && store.find("villages", "village_id", str(m, "village_id"), "village_status", "1") != null) {
                current = str(m, "village_id");
            }
        }
        return store.insert("tokens", "token_id", obj("token", randomHex(16), "customer_id", id, "village_id", current, "created_at", now()));
    }

    /**
     * The customer as the app's User reads it; the current village leads village_list. positions
     * are the roles held in the current village, titles the relation to the family master and
     * party membership there.
     */
    static JsonObject user(Store store, JsonObject c, JsonObject token) {
        String current = str(token, "village_id");
        JsonObject member = store.find("members", "customer_id", str(c, "customer_id"), "village_id", current);
        List<JsonObject> positions = new ArrayList<>(), titles = new ArrayList<>();
        for (JsonObject role : AdminApi.held(store, member)) positions.add(obj("tag_id", str(role, "id"), "name", str(role, "display_name")));
        if (!str(member, "relation_type").isEmpty()) titles.add(obj("tag_id", str(member, "relation_type"), "name", relationName(store, str(member, "relation_type"))));
        if (member != null && str(c, "party_member").equals("1")) titles.add(obj("name", "党员"));
        List<JsonObject> villages = new ArrayList<>();
        for (JsonObject m : store.where("members", "customer_id", str(c, "customer_id"))) {
            if (!str(m, "status").equals("1") && !str(m, "status").equals("2")) continue;
            JsonObject v = village(store, str(m, "village_id"));
            for (String field : new String[]{"role", "status", "family_id"}) v.addProperty(field, str(m, field));
            villages.add(str(m, "village_id").equals(current) ? 0 : villages.size(), v);
        }
        return obj("customer_id", str(c, "customer_id"), "token", str(token, "token"), "login_time_out", "2592000", "platform", "android",
                "pwd_done", str(c, "password").isEmpty() ? "0" : "1", "mobile", str(c, "mobile"), "avatar", str(c, "avatar"),
                "nickname", str(c, "fullname"), "sex", str(c, "sex"), "birthday", str(c, "birthday"),
                "customer_info", obj("fullname", str(c, "fullname"), "idcard", str(c, "idcard"), "party_member", str(c, "party_member"), "mobile", str(c, "mobile")),
                "village_list", villages, "positions", positions, "titles", titles);
    }

    static JsonObject village(Store store, String id) {
        JsonObject v = store.find("villages", "village_id", id);
        return obj("village_id", id, "village_name", str(v, "village_name"), "logo", str(v, "logo"), "regions", str(v, "regions"),
                "village_status", str(v, "village_status"), "family_amount", String.valueOf(store.where("families", "village_id", id).size()),
                "villager_amount", String.valueOf(store.where("members", "village_id", id, "status", "1").size()));
    }

    static String relationName(Store store, String type) {
        return str(store.find("relations", "relation_type", type), "name");
    }

    private static int roleCount(Backend.Req r, String vid, String role) {
        return r.store.where("members", "village_id", vid, "status", "1", "role", role).size();
    }

    /** Birthday and sex from an 18-digit ID card number (the 17th digit is odd for men). */
    private static void idcardFacts(JsonObject c) {
        String id = str(c, "idcard");
        if (!id.matches("\\d{17}[\\dX]")) return;
        c.addProperty("birthday", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        c.addProperty("sex", (id.charAt(16) - '0') % 2 == 1 ? "1" : "2");
    }
}
