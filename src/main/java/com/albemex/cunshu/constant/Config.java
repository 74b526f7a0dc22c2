/*
 * Keeps the signed-in session in static fields (token, user record, permission list and entry
 * mode) and mirrors each one to SpUtils storage through MainApplication.getContext(), so the
 * application context must exist before any accessor runs. Most readers load lazily: a null field
 * means "not read yet", so the first get pulls the value from storage and later gets reuse the
 * field. Setters write the field and storage together. The village-based getters (village id,
 * name, family id and role) read the first entry of the user's village list and return "" when
 * there is none, while logout and cleanPermission reset fields and remove stored keys.
 */
package com.albemex.cunshu.constant;

import android.text.TextUtils;
import android.util.Log;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.user.CustomerInfoBean;
import com.albemex.cunshu.model.user.VillageModel;
import com.albemex.cunshu.model.villager_manager.HttpPermission;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class Config {
    public static final String HISTORY_TIME = "history_time";
    public static final String LAST_TIME = "last_time";
    /**
     * Held in memory only, so it starts at 0 in each process.
     */
    private static long timestamp;
    /**
     * Public, so a direct assignment changes the in-memory user without touching storage;
     * setCurrCustomer updates both.
     */
    public static User user;
    private static String token;
    public static String isEnter;
    /**
     * setCan_share writes both this field and storage, but getCan_share reads storage only.
     */
    public static int can_share;
    /**
     * Not persisted; statueChange increments it and getStatue logs it on every read.
     */
    public static int statue;
    public final static String KEY_CAN_SHARE = "key_can_share";
    public final static String KEY_BG_IMAGE = "key_bg_image";
    public final static String KEY_Enter = "key_enter";
    public final static String KEY_TOKEN = "key_token";
    public static final String key_permission = "permission";
    public final static String KEY_COMPANY = "key_company";
    public final static String KEY_LOGIN_POINT = "key_login_point";
    public final static String KEY_ALIPAY_ACCOUNT = "key_alipay_account";
    public final static String KEY_LOGIN_BODY = "login_body";
    public final static String KEY_FIRST_POLICY = "key_first_policy";
    public final static String KEY_FIRST_ENTER_CIRCLE = "key_first_enter_circle";
    public final static String RELEASE_SHARE_ID = "release_share_id";
    /**
     * Kept in memory only, and logout leaves it untouched.
     */
    public static HashMap<String, Boolean> companyCourseApplyClickMap = new HashMap<>();

    private static Config instance;

    /**
     * getCurrCustomer fills the user cache from storage; getToken only returns a value and does
     * not fill the token field.
     */
    private Config() {
        getToken();
        getCurrCustomer();
    }

    ;

    /**
     * Creates the instance on the first call; since every member is static, the instance mainly
     * serves to run the constructor's preload.
     */
    public static Config GetIns() {
        if (instance == null)
            instance = new Config();
        return instance;
    }

    /**
     * @return 是否进入个人 或 企业
     */
    public static String getIsEnter() {
        // Reads storage only while the in-memory field is null, that is until setIsEnter runs
        // in this process.
        return isEnter == null ? getString(KEY_Enter) : isEnter;
    }

    /**
     * Storage is written before the field, and once the field is set getIsEnter no longer consults
     * storage.
     */
    public static void setIsEnter(String isEnter) {
        saveString(KEY_Enter, isEnter);
        Config.isEnter = isEnter;
    }

    public static void setCan_share(int can_share) {
        Config.can_share = can_share;
        SpUtils.putInt(MainApplication.getContext(), KEY_CAN_SHARE, Config.can_share);
    }

    public static int getCan_share() {
        return SpUtils.getInt(MainApplication.getContext(), KEY_CAN_SHARE);
    }

    public static int getStatue() {
        Log.e("statue", statue + "");
        return statue;
    }

    public static void setStatue(int statue) {
        Config.statue = statue;
    }

    public static void statueChange() {
        statue++;
    }

    /**
     * Role codes "1", "2" and "3" count as manager. "0", "", any other code, or a user without
     * villages (getRole then gives "") return false. For example, role "2" returns true and role
     * "4" returns false.
     */
    public static boolean isOnManager() {
        String role = getRole();
        if (TextUtils.equals(role, "0") || TextUtils.isEmpty(role)) {
            return false;
        } else if (TextUtils.equals(role, "1") || TextUtils.equals(role, "2") || TextUtils.equals(role, "3")) {
            return true;
        } else {
            return false;
        }
    }

    public static String getMobile() {
        User user = getUser();
        if (user == null || user.getCustomer_info() == null || TextUtils.isEmpty(user.getCustomer_info().getMobile())) {
            return "";
        } else {
            return user.getCustomer_info().getMobile();
        }
    }

    /**
     * Requires a loaded user with customer info: getCurrCustomer returns null when nothing is
     * stored, and the next line would then throw.
     */
    public static void setMobile(String mobile) {
        user = getCurrCustomer();
        CustomerInfoBean customerInfoBean = user.getCustomer_info();
        customerInfoBean.setMobile(mobile);
        user.setCustomer_info(customerInfoBean);
        saveUserInfo(KEY_LOGIN_BODY, user);
    }

    public static String getFullName() {
        User user = getUser();
        if (user == null || user.getCustomer_info() == null || TextUtils.isEmpty(user.getCustomer_info().getFullname())) {
            return "";
        } else {
            return user.getCustomer_info().getFullname();
        }
    }

    public static void setFullName(String fullName) {
        Config.user = getCurrCustomer();
        CustomerInfoBean customerInfoBean = Config.user.getCustomer_info();
        customerInfoBean.setFullname(fullName);
        Config.user.setCustomer_info(customerInfoBean);
        saveUserInfo(KEY_LOGIN_BODY, Config.user);
    }

    public static String getVillageName() {
        User user = getUser();
        if (user == null || !Pub.isListExists(user.getVillage_list())) {
            return "";
        } else {
            return user.getVillage_list().get(0).getVillage_name();
        }
    }

    /**
     * Replaces the whole village list with this single entry, so the village getters read it from
     * now on.
     */
    public static void setVillageModel(VillageModel villageModel) {
        Config.user = getCurrCustomer();
        List<VillageModel> list = new ArrayList<>();
        list.add(villageModel);
        Config.user.setVillage_list(list);
        saveUserInfo(KEY_LOGIN_BODY, Config.user);
    }

    public static User getUser() {
        return getCurrCustomer();
    }

    public static void setUser(User u) {
        setCurrCustomer(u);
    }

    /**
     * Only persists the object; a list already cached by getPermissionList in this process stays
     * in use until cleanPermission or logout clears it.
     */
    public static void setPermission(HttpPermission permission) {
        saveUserInfo(key_permission, permission);
    }

    private static List<HttpPermission> permissionList;

    /**
     * When storage holds nothing, the field stays null, so each later call reads storage again.
     */
    public static List<HttpPermission> getPermissionList() {
        if (null == permissionList) {
            HttpPermission httpPermission = getUserInfo(key_permission);
            if (null != httpPermission)
                permissionList = httpPermission.getPermissionList();
            return permissionList;
        } else {
            return permissionList;
        }
    }

    public static HttpPermission getPermissionObj() {
        return getUserInfo(key_permission);
    }


    /**
     * Calls getPermissionList for its side effect of filling the cache, then converts each entry's
     * id with Pub.GetInt and compares it with the argument. For example, checkPermission(15) is
     * true when any entry's id converts to 15, and false for an empty or missing list.
     */
    public static boolean checkPermission(int permissonId) {
        getPermissionList();
        if (Pub.isListExists(permissionList)) {
            for (HttpPermission per : permissionList) {
                if (permissonId == Pub.GetInt(per.getId())) {
                    return true;
                }
            }

        }

        return false;
    }

    public static boolean IsPartyMember() {
        User user = getUser();
        if (user == null || user.getCustomer_info() == null) {
            return false;
        } else {
            return TextUtils.equals(user.getCustomer_info().getParty_member(), "1");
        }
    }

    /**
     * Unlike getCurrCustomer, this does not keep the stored value in the field, so while token is
     * null every call reads storage.
     */
    public static String getToken() {
        return token == null ? getString(KEY_TOKEN) : token;
    }

    public static String getVillageId() {
        User user = getUser();
        if (user == null || !Pub.isListExists(user.getVillage_list())) {
            return "";
        } else {
            return user.getVillage_list().get(0).getVillage_id();
        }
    }

    public static String getFamilyId() {
        User user = getUser();
        if (user == null || !Pub.isListExists(user.getVillage_list())) {
            return "";
        } else {
            return user.getVillage_list().get(0).getFamily_id();
        }
    }

    public static String getRole() {
        User user = getUser();
        if (user == null || !Pub.isListExists(user.getVillage_list())) {
            return "";
        } else {
            return user.getVillage_list().get(0).getRole();
        }
    }

    public static void setToken(String token) {
        Config.token = token;
        saveString(KEY_TOKEN, token);
    }

    public static void setCurrCustomer(User user) {
        Config.user = user;
        saveUserInfo(KEY_LOGIN_BODY, user);
    }


    /**
     * If no user is stored, the field stays null, isLogin stays false, and each call retries
     * storage.
     */
    public static User getCurrCustomer() {
        if (user == null) {
            user = getUserInfo(KEY_LOGIN_BODY);
        }
        return user;
    }

    public static boolean isLogin() {
        return getUser() != null;
    }

    /**
     * The entry-mode string is judged by BoolEnum.isTrue; getIsEnter returns null when nothing has
     * been saved yet.
     */
    public static boolean isCompany() {

        return BoolEnum.isTrue(getIsEnter());
    }


    /**
     * Reads the field directly without loading from storage, so it returns null until something in
     * this process has filled user.
     */
    public static String getCustomer_id() {
        return user != null ? user.getCustomer_id() : null;
    }

    private static void saveUserInfo(String key, Object user) {
        SpUtils.saveObject(MainApplication.getContext(), key, user);
    }


    /**
     * The cast is unchecked, so a stored object of another type fails only where the caller
     * assigns the result; any exception thrown while reading is printed and the method returns
     * null.
     */
    private static <T> T getUserInfo(String key) {
        Object read = null;
        try {
            read = SpUtils.readObject(MainApplication.getContext(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) read;
    }

    public static String getLoginPoint() {
        return getString(KEY_LOGIN_POINT);
    }

    public static void setLoginPoint(String point) {
        saveString(KEY_LOGIN_POINT, point);
    }

    private static void saveString(String key, String value) {
        SpUtils.putString(MainApplication.getContext(), key, value);
    }

    /**
     * A missing key comes back as null, which is what the lazy getters test for.
     */
    private static String getString(String key) {
        return SpUtils.getString(MainApplication.getContext(), key, null);
    }


    public static String getHasFirstPolicy() {
        return getString(KEY_FIRST_POLICY);
    }

    public static void setHasFirstPolicy(String hasFirstPolicy) {
        saveString(KEY_FIRST_POLICY, hasFirstPolicy);
    }

    public static long getTimestamp() {
        return Config.timestamp;
    }

    public static void setTimestamp(long timestamp) {
        Config.timestamp = timestamp;
    }

    /**
     * Keys not removed here, such as KEY_Enter, KEY_CAN_SHARE and KEY_FIRST_POLICY, survive
     * logout, and the isEnter field keeps its value.
     */
    public static void logout() {
        token = null;
        user = null;
        permissionList = null;
        SpUtils.remove(MainApplication.getContext(), KEY_TOKEN);
        SpUtils.remove(MainApplication.getContext(), KEY_COMPANY);
        SpUtils.remove(MainApplication.getContext(), KEY_LOGIN_BODY);
        SpUtils.remove(MainApplication.getContext(), KEY_ALIPAY_ACCOUNT);
        SpUtils.remove(MainApplication.getContext(), key_permission);
        SpUtils.remove(MainApplication.getContext(), RELEASE_SHARE_ID);
        SpUtils.remove(MainApplication.getContext(), KEY_LOGIN_POINT);
    }

    /**
     * Clears the cache and the stored copy together, so getPermissionList finds nothing until
     * setPermission runs again.
     */
    public static void cleanPermission() {
        permissionList = null;
        SpUtils.remove(MainApplication.getContext(), key_permission);
    }

}
