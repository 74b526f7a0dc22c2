/*
 * Holds a customer account as returned by the server: identity and session token, profile details,
 * a village list, and positions and titles reused as HttpTags. toMap copies only the identity and
 * session fields into a WxMap, while toString prints every field. A few getters turn null into an
 * empty string so the UI can show the value directly; the rest return fields as stored.
 */
package com.albemex.cunshu.model;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.user.CustomerInfoBean;
import com.albemex.cunshu.model.user.VillageModel;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    private String customer_id;
    private String guards;
    private String platform;
    private String pwd_done;
    private CustomerInfoBean customer_info;
    private String store_id;
    private String nickname;
    private String mobile;
    private String avatar;
    private String oauth_id;
    private String token;
    private String login_time_out;
    private String sex;
    private String birthday;
    private String live_desc;
    private List<VillageModel> village_list;
    /**
     * These lists reuse the tag model, so Gson fills their entries from tag_id or category_id
     * keys, and entries compare equal by tag id.
     */
    private List<HttpTags> positions;
    private List<HttpTags> titles;

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getPwd_done() {
        return pwd_done;
    }

    public void setPwd_done(String pwd_done) {
        this.pwd_done = pwd_done;
    }

    public String getGuards() {
        return guards;
    }

    public void setGuards(String guards) {
        this.guards = guards;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public CustomerInfoBean getCustomer_info() {
        return customer_info;
    }

    public void setCustomer_info(CustomerInfoBean customer_info) {
        this.customer_info = customer_info;
    }

    public List<VillageModel> getVillage_list() {
        return village_list;
    }

    public void setVillage_list(List<VillageModel> village_list) {
        this.village_list = village_list;
    }

    public String getLive_desc() {
        return live_desc;
    }

    public void setLive_desc(String live_desc) {
        this.live_desc = live_desc;
    }

    /**
     * Null becomes "" here, and likewise in getMobile and getNickname, so callers need no null
     * check. The stored field itself stays null.
     */
    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public List<HttpTags> getPositions() {
        return positions;
    }

    public void setPositions(List<HttpTags> positions) {
        this.positions = positions;
    }

    public List<HttpTags> getTitles() {
        return titles;
    }

    public void setTitles(List<HttpTags> titles) {
        this.titles = titles;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOauth_id() {
        return oauth_id;
    }

    public void setOauth_id(String oauth_id) {
        this.oauth_id = oauth_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogin_time_out() {
        return login_time_out;
    }

    public void setLogin_time_out(String login_time_out) {
        this.login_time_out = login_time_out;
    }

    /**
     * Only six fields go into the map, e.g. the token and its timeout but not mobile or avatar.
     * Null fields are passed to put unchanged, so what happens to them depends on WxMap.
     */
    public WxMap toMap() {
        WxMap map = new WxMap();
        map.put("customer_id", customer_id);
        map.put("store_id", store_id);
        map.put("nickname", nickname);
        map.put("oauth_id", oauth_id);
        map.put("token", token);
        map.put("login_time_out", login_time_out);
        return map;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    /**
     * Reads fields directly, so a null birthday, mobile or nickname prints as null here even
     * though their getters return "". Nested objects and lists print through their own toString.
     */
    @Override
    public String toString() {
        return "User{" +
                "customer_id='" + customer_id + '\'' +
                ", guards='" + guards + '\'' +
                ", platform='" + platform + '\'' +
                ", pwd_done='" + pwd_done + '\'' +
                ", customer_info=" + customer_info +
                ", village_list=" + village_list +
                ", store_id='" + store_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatar='" + avatar + '\'' +
                ", oauth_id='" + oauth_id + '\'' +
                ", token='" + token + '\'' +
                ", login_time_out='" + login_time_out + '\'' +
                ", positions=" + positions +
                ", titles=" + titles +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", live_desc='" + live_desc + '\'' +
                '}';
    }

}
