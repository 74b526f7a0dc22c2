/*
 * Loads a customer's circle feed page by page and turns each page into display rows with year
 * header rows, day labels and a row type taken from the parsed content. handleArguments stores the
 * shared customer id. setMap compares that id with the logged-in customer id, sends 0 when they
 * match or the id is empty, and records the outcome in isSelf. formData later reads isSelf to
 * choose between two labelling paths. yearList and isAddToday carry over between pages and are
 * reset only when a first page, not a load-more page, arrives. Separate calls load the profile
 * summary, load circle info for the shared id and save a new background image.
 */
package com.albemex.cunshu.vp.circle.self_circle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.http.service.UserService;
import com.albemex.cunshu.model.chat.VillageCircleModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.circle.CircleUtil;
import com.albemex.cunshu.vp.circle.HttpContent;
import com.albemex.cunshu.vp.circle.HttpVillageCircle;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;
import com.raltevia.core.tools.DateUtil;
import com.tencent.qcloud.uikit.TUIKit;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class SelfCirclePresenter extends WxListQuickPresenter<SelfCircleView> {

    /**
     * Row types written to each HttpVillageCircle: 0 marks the shooting row in the caller's own
     * circle, 1 to 3 come from the content (video, image, text), and 4 marks a year header.
     * removeNewYeawData tests the literal 4, so these values must stay in step.
     */
    int shootType = 0;
    int videoType = 1;
    int imageType = 2;
    int textType = 3;
    int yearType = 4;
    /**
     * Set by setMap on every request and true when the logged-in customer's own circle is shown;
     * formData and removeNewYeawData read it when the page arrives.
     */
    boolean isSelf = false;
    private String share_customer_id;
    /**
     * The day goes in the first slot and the month in the second, so day 07 and month 03 give
     * 07-03月. The same string is stored as monthAndYear and compared between neighbouring rows.
     */
    String formatMonthAndDayStr = "%s-%s月";
    /**
     * Records whether a row already got the today text. It is reset on a first page and kept
     * through load-more pages, so in another customer's circle at most one row gets that text per
     * refresh.
     */
    boolean isAddToday = false;

    /**
     * Fetches the profile summary for the configured village. On success it ends the refresh
     * spinner, hands the data to the view and copies name, avatar and customer id into TUIKit's
     * custom info; on error it only ends the spinner.
     */
    public void getSettingInfo() {
        WxMap xmlGet = new WxMap();
        xmlGet.put("village_id", Config.getVillageId());
        doHttp(RetrofitClient.createApi(UserService.class).getMeIndex(xmlGet), new WxNetWorkSubscriber<HttpModel<HttpMeIndex>>() {
            @Override
            public void onSuccess(HttpModel<HttpMeIndex> l) {
                if (getView() != null) {
                    getView().closeSwipeRefresh();
                    getView().setIndexInfo(l.getData());
                    modifySelfProfile(l.getData().getFullname(),
                    l.getData().getAvatar(), String.valueOf(l.getData().getCustomer_id()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().closeSwipeRefresh();
                }
            }
        });
    }

    /**
     * Writes straight into the shared TUIKit custom info object, so later readers of that object
     * get the values from the latest successful fetch.
     */
    private void modifySelfProfile(String name, String icon, String user_id) {
        TUIKit.getCustomInfo().nickName = name;
        TUIKit.getCustomInfo().faceUrl = icon;
        TUIKit.getCustomInfo().user_id = user_id;
    }
    /**
     * Sends the share_customer_id stored by handleArguments, which is null until that method runs;
     * the view shows the returned circle info.
     */
    public void getVillageCircleInfo() {
        WxMap xmlGet = new WxMap();
        xmlGet.put("share_customer_id", share_customer_id);
        doHttp(RetrofitClientCompat.getGroupService().getVillageCircleInfo(xmlGet), new WxNetWorkSubscriber<HttpModel<VillageCircleModel>>() {
            @Override
            public void onSuccess(HttpModel<VillageCircleModel> l) {
                if (getView() != null) {
                    getView().showVillageCirleView(l.getData());
                }
            }
        });
    }

    /**
     * Saves the chosen background image reference and tells the view when the request succeeds.
     */
    public void upDateShareBg(String share_bg_img) {
        WxMap xmlGet = new WxMap();
        xmlGet.put("share_bg_img", share_bg_img);
        doHttp(RetrofitClient.createApi(ManageService.class).upDateShareBg(xmlGet), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel l) {
                getView().upDateBgImageSuccess();
            }
        });
    }


    //----------------村圈------------
    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        // Stored for setMap and getVillageCircleInfo; an empty or missing value is treated as the
        // caller's own circle.
        share_customer_id = getParamsString("share_customer_id");
    }

    @Override
    protected void setMap(WxMap map) {
        System.currentTimeMillis();
        // is_solo is always 1. A non-empty id that differs from Config.getCustomer_id() requests
        // that customer's posts, while an empty id or the caller's own id sends 0. isSelf is
        // updated here, before the request, and formData relies on it when the page comes back.
        map.put("is_solo", "1");
        if (!TextUtils.isEmpty(share_customer_id) && !TextUtils.equals(share_customer_id, Config.getCustomer_id())) {
            isSelf = false;
            map.put("share_customer_id",
                    share_customer_id);
        } else {
            isSelf = true;
            map.put("share_customer_id", "0");
        }
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getManageService().getCustomerShareList(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, final boolean isRefresh) {
        // Each page is reshaped by formData before it reaches the view. isLoadMore goes to both
        // formData, which resets yearList and isAddToday when it is false, and setList.
        return new WxNetWorkSubscriber<HttpPageModel<HttpVillageCircle>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpVillageCircle> httpPageModel) {
                if (getView() != null) {
                    getView().setList(formData(isLoadMore, httpPageModel), isLoadMore);
                }
            }
        };
    }

    /**
     * Years that already have a header, plus, in the own-circle path, the current year, which the
     * today row stands for. The list is rebuilt on each first page and kept through load-more
     * pages, so a year seen on an earlier page gets no second header.
     */
    List<String> yearList = new ArrayList<>();

    /**
     * Builds one page of rows in five passes: insert year headers, assign day labels, parse
     * content and set the type from it, override the type by media, images or text, then mark self
     * and header rows. Headers inserted in the first pass shift later rows, so each pass runs over
     * the list as the previous pass left it.
     */
    @Nullable
    private List<HttpVillageCircle> formData(boolean isLoadMore, HttpPageModel<HttpVillageCircle> httpPageModel) {
        List<HttpVillageCircle> lists = new ArrayList<>();
        if (!isLoadMore) {
            yearList = new ArrayList<>();
            isAddToday = false;
        }
        // Today's date split into year, month and day strings. They label the today row and are
        // used to recognise rows dated today.
        String time = DateUtil.formatUnixTime(System.currentTimeMillis());
        String currentYearStr = DateUtil.getFormatTimeString(time, "yyyy");
        String currentMonthStr = DateUtil.getFormatTimeString(time, "MM");
        String currentDayStr = DateUtil.getFormatTimeString(time, "dd");
        // todayStr labels the today row; yearStr is searched for in leftTitle in the last pass to
        // mark header rows.
        String todayStr = getHoldingActivity().getString(R.string.today);
        String yearStr = getHoldingActivity().getString(R.string.year);
        if (isSelf) {
            if (!isLoadMore) {
                // On a first page of the caller's own circle, a row flagged self, carrying the
                // today label and today's day-month string, goes first. The current year is
                // listed, so no header is made for it.
                yearList.add(currentYearStr);
                String monthDayStr = String.format(formatMonthAndDayStr, currentDayStr, currentMonthStr);
                HttpVillageCircle httpVillageCircle = new HttpVillageCircle();
                httpVillageCircle.setSelf(true);
                httpVillageCircle.setLeftTitle(todayStr);
                httpVillageCircle.setMonthAndYear(monthDayStr);
                lists.add(httpVillageCircle);
            }
            // Server rows follow the today row. When data is null, only the today row remains, or
            // nothing at all on a load-more page.
            if (httpPageModel.getData() != null) {
                lists.addAll(httpPageModel.getData().getData());
            }
            if (Pub.isListExists(lists)) {
                String currentyear2 = DateUtil.getFormatTimeString(DateUtil.formatUnixTime(System.currentTimeMillis()), "yyyy");
                // First pass: year headers. The list grows while it is scanned, so lists.size() is
                // read again on every step.
                for (int i = 0; i < lists.size(); i++) {
                    String created_at = lists.get(i).getCreated_at();
                    String yearstr = DateUtil.getFormatTimeString(created_at, "yyyy");
                    String monthstr = DateUtil.getFormatTimeString(created_at, "MM");
                    String daystr = DateUtil.getFormatTimeString(created_at, "dd");
                    String monthDayStr = String.format(formatMonthAndDayStr, daystr, monthstr);
                    if (!isLoadMore) {
                        // The current year gets no header here. A header is inserted at i only
                        // when i > 0. Inserting shifts the current row to i + 1, so it is visited
                        // again, but yearList now holds its year and no second header is added.
                        if (!TextUtils.equals(currentyear2, yearstr) && !yearList.contains(yearstr)) {
                            yearList.add(yearstr);
                            HttpVillageCircle circle2 = new HttpVillageCircle();
                            circle2.setLeftTitle((TextUtils.isEmpty(yearstr) ? currentyear2 :
                                    yearstr) + "年");
                            circle2.setMonthAndYear(monthDayStr);
                            circle2.setType(yearType);
                            if (i > 0) {
                                lists.add(i, circle2);
                            }
                        }
                    } else {
                        // On a load-more page the first row is compared with the last row already
                        // shown, and a header goes in at 0 only if their years differ. The insert
                        // shifts that row to index 1, where yearList already holds its year.
                        if (i == 0) {
                            List<HttpVillageCircle> list = getView().getList();
                            if (Pub.isListExists(list)) {
                                HttpVillageCircle circle2 = list.get(Pub.getListSize(list) - 1);
                                if (!TextUtils.isEmpty(circle2.getCreated_at())) {
                                    String stringyear = DateUtil.getFormatTimeString(circle2.getCreated_at(), "yyyy");
                                    if (!TextUtils.equals(stringyear, yearstr)) {
                                        yearList.add(yearstr);
                                        HttpVillageCircle circle3 = new HttpVillageCircle();
                                        circle3.setLeftTitle(yearstr + "年");
                                        circle3.setType(yearType);
                                        circle3.setMonthAndYear(monthDayStr);
                                        lists.add(0, circle3);

                                    }
                                }
                            }
                        } else {
                            // Later rows on a load-more page get a header at their own index the
                            // first time their year appears.
                            if (!yearList.contains(yearstr)) {
                                yearList.add(yearstr);
                                HttpVillageCircle circle2 = new HttpVillageCircle();
                                circle2.setLeftTitle(yearstr + "年");
                                circle2.setMonthAndYear(monthDayStr);
                                circle2.setType(yearType);
                                lists.add(i, circle2);

                            }
                        }

                    }
                }
                // Second pass: day labels. A dated row shows its day-month in leftTitle only when
                // that differs from the previous row's monthAndYear, so posts from one day share
                // one label. monthAndYear is set on every dated row, so the next row compares
                // against it.
                for (int i = 0; i < lists.size(); i++) {
                    if (!TextUtils.isEmpty(lists.get(i).getCreated_at())) {
                        String monthstr = DateUtil.getFormatTimeString(lists.get(i).getCreated_at(), "MM");
                        String daystr = DateUtil.getFormatTimeString(lists.get(i).getCreated_at(), "dd");
                        String monthDayStr = String.format(formatMonthAndDayStr, daystr, monthstr);
                        if (i > 0) {
                            String leftTitle = lists.get(i - 1).getLeftTitle();
                            String monthAndYear = lists.get(i - 1).getMonthAndYear();
                            if (TextUtils.isEmpty(leftTitle) || leftTitle.contains("年")) {
                                if (!TextUtils.equals(monthDayStr, monthAndYear)) {
                                    //同一天只会显示一次
                                    lists.get(i).setLeftTitle(monthDayStr);
                                } else {
                                    // 判断是否和当前月日相等
                                    if (TextUtils.equals(monthstr, currentMonthStr) &&
                                            TextUtils.equals(daystr, currentDayStr)) {
                                        // A repeat of today's date right after an unlabelled row
                                        // or a header gets no label.
                                        lists.get(i).setLeftTitle(null);

                                    } else {
                                        // A header is built with the monthAndYear of the row it
                                        // precedes, so the row after a header always matches it;
                                        // this branch still gives that row its own day label,
                                        // because the header's title is a year, not a day.
                                        if (!TextUtils.isEmpty(leftTitle)) {
                                            if (leftTitle.contains("年")) {
                                                lists.get(i).setLeftTitle(monthDayStr);
                                            }
                                        }
                                    }
                                }
                                lists.get(i).setMonthAndYear(monthDayStr);


                            } else {
                                // The previous row carries a day or today label, so a repeat of
                                // the same day gets null.
                                if (!TextUtils.equals(monthDayStr, monthAndYear)) {
                                    //同一天只会显示一次
                                    lists.get(i).setLeftTitle(monthDayStr);
                                } else {
                                    lists.get(i).setLeftTitle(null);
                                }
                                lists.get(i).setMonthAndYear(monthDayStr);
                            }


                        } else {
                            // The first row in the list never gets a day label here.
                            lists.get(i).setLeftTitle(null);
                            lists.get(i).setMonthAndYear(monthDayStr);
                        }
                    } else {
                        // An undated row gets the today label only when it is flagged self and is
                        // not at index 0.
                        if (i > 0) {
                            if (lists.get(i).isSelf()) {
                                String monthDayStr = String.format(formatMonthAndDayStr, currentDayStr, currentMonthStr);
                                lists.get(i).setLeftTitle(todayStr);
                                lists.get(i).setMonthAndYear(monthDayStr);
                                isAddToday = true;
                            }
                        }
                    }
                }


                // Third pass: parse each row's content and take its type from it. Header rows pass
                // through here too, so the yearType set when they were built is overwritten; only
                // the leftTitle check in the last pass can set it back.
                for (int i = 0; i < lists.size(); i++) {
                    HttpContent httpContent = CircleUtil.getContentList(lists.get(i).getContent());
                    lists.get(i).setType(Pub.GetInt(httpContent.getType()));
                    lists.get(i).setContent_area(httpContent);
                }

                //1 视频  2图片  3文本
                for (int i = 0; i < lists.size(); i++) {
                    HttpVillageCircle item = lists.get(i);
                    HttpContent content_area = item.getContent_area();
                    if (content_area.getMediaDetail() != null) {
                        item.setType(videoType);
                    } else {
                        if (Pub.isListExists(content_area.getImageList())) {
                            item.setType(imageType);
                        } else {
                            if (!TextUtils.isEmpty(content_area.getP_text())) {
                                item.setType(textType);
                            }
                        }
                    }
                }

                // Last pass: self rows become the shooting row, and any row whose leftTitle
                // contains the year word becomes a header. The header test runs second, so it wins
                // when both apply.
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).isSelf()) {
                        lists.get(i).setType(shootType);
                    }
                    if (!TextUtils.isEmpty(lists.get(i).getLeftTitle()) && lists.get(i).getLeftTitle().contains(yearStr)) {
                        lists.get(i).setType(yearType);
                    }
                }
            }

        }else{
            // Another customer's circle has no today row, and every year, the current one
            // included, gets a header, even before the first row.
            if (httpPageModel.getData() != null) {
                lists.addAll(httpPageModel.getData().getData());
            }
            if (Pub.isListExists(lists)) {
                DateUtil.getFormatTimeString(DateUtil.formatUnixTime(System.currentTimeMillis()), "yyyy");
                for (int i = 0; i < lists.size(); i++) {
                    String created_at = lists.get(i).getCreated_at();
                    String yearstr = DateUtil.getFormatTimeString(created_at, "yyyy");
                    String monthstr = DateUtil.getFormatTimeString(created_at, "MM");
                    String daystr = DateUtil.getFormatTimeString(created_at, "dd");
                    String monthDayStr = String.format(formatMonthAndDayStr, daystr, monthstr);
                    if (!isLoadMore) {
                        // Inserting at i shifts the current row forward, and it is revisited with
                        // its year already listed. For example, rows from years A, A, B become
                        // header A at 0, then rows at 1 and 2, then header B inserted at 3, giving
                        // five rows.
                        if (!yearList.contains(yearstr)) {
                            yearList.add(yearstr);
                            HttpVillageCircle circle2 = new HttpVillageCircle();
                            circle2.setLeftTitle(yearstr + "年");
                            circle2.setMonthAndYear(monthDayStr);
                            circle2.setType(yearType);
                            if (i > 0) {
                                lists.add(i, circle2);
                            } else {
                                lists.add(0, circle2);
                            }
                        }
                    } else {
                        if (i == 0) {
                            List<HttpVillageCircle> list = getView().getList();
                            if (Pub.isListExists(list)) {
                                HttpVillageCircle circle2 = list.get(Pub.getListSize(list) - 1);
                                if (!TextUtils.isEmpty(circle2.getCreated_at())) {
                                    String stringyear = DateUtil.getFormatTimeString(circle2.getCreated_at(), "yyyy");
                                    if (!TextUtils.equals(stringyear, yearstr)) {
                                        yearList.add(yearstr);
                                        HttpVillageCircle circle3 = new HttpVillageCircle();
                                        circle3.setLeftTitle(yearstr + "年");
                                        circle3.setMonthAndYear(monthDayStr);
                                        circle3.setType(yearType);
                                        lists.add(0, circle3);

                                    }
                                }
                            }
                        } else {
                            if (!yearList.contains(yearstr)) {
                                yearList.add(yearstr);
                                HttpVillageCircle circle2 = new HttpVillageCircle();
                                circle2.setLeftTitle(yearstr + "年");
                                circle2.setMonthAndYear(monthDayStr);
                                circle2.setType(yearType);
                                lists.add(i, circle2);
                            }
                        }

                    }
                }
                // Day labels work as in the own-circle path, but a repeated or first row gets the
                // local leftTitle instead of null. That value is the today text for the first
                // today-dated row since the last first page, and empty otherwise.
                for (int i = 0; i < lists.size(); i++) {
                    if (!TextUtils.isEmpty(lists.get(i).getCreated_at())) {
                        String monthstr = DateUtil.getFormatTimeString(lists.get(i).getCreated_at(), "MM");
                        String daystr = DateUtil.getFormatTimeString(lists.get(i).getCreated_at(), "dd");
                        String leftTitle = "";
                        String monthDayStr = String.format(formatMonthAndDayStr, daystr, monthstr);
                        // 判断是否和当前月日相等
                        if (TextUtils.equals(monthstr, currentMonthStr) &&
                                TextUtils.equals(daystr, currentDayStr)) {
                            // isAddToday is set only while an activity is attached, and only once
                            // per reset.
                            if (!isAddToday) {
                                if (getHoldingActivity() != null) {
                                    if (!isAddToday) {
                                        leftTitle = todayStr;
                                    }
                                    isAddToday = true;
                                }
                            }

                        }

                        if (i > 0) {
                            String leftTitle1 = lists.get(i - 1).getLeftTitle();
                            String monthAndYear = lists.get(i - 1).getMonthAndYear();
                            if (TextUtils.isEmpty(leftTitle1) || leftTitle1.contains("年")) {
                                if (!TextUtils.equals(monthDayStr, monthAndYear)) {
                                    //同一天只会显示一次
                                    lists.get(i).setLeftTitle(monthDayStr);
                                } else {
                                    // 判断是否和当前月日相等
                                    if (TextUtils.equals(monthstr, currentMonthStr) &&
                                            TextUtils.equals(daystr, currentDayStr)) {
                                        // The same day as the previous row and that day is today:
                                        // the row gets the today text if it is the first such row,
                                        // otherwise an empty label.
                                        lists.get(i).setLeftTitle(leftTitle);

                                    } else {
                                        if (!TextUtils.isEmpty(leftTitle1)) {
                                            if (leftTitle1.contains("年")) {
                                                lists.get(i).setLeftTitle(monthDayStr);
                                            }
                                        }
                                    }
                                }
                                lists.get(i).setMonthAndYear(monthDayStr);


                            } else {
                                if (!TextUtils.equals(monthDayStr, monthAndYear)) {
                                    //同一天只会显示一次
                                    lists.get(i).setLeftTitle(monthDayStr);
                                } else {
                                    lists.get(i).setLeftTitle(leftTitle);
                                }
                                lists.get(i).setMonthAndYear(monthDayStr);
                            }


                        } else {
                            lists.get(i).setLeftTitle(leftTitle);
                            lists.get(i).setMonthAndYear(monthDayStr);
                        }
                    }
                }


                // Content parsing and the type passes match the own-circle path, without the
                // shooting row.
                for (int i = 0; i < lists.size(); i++) {
                    HttpContent httpContent = CircleUtil.getContentList(lists.get(i).getContent());
                    lists.get(i).setType(Pub.GetInt(httpContent.getType()));
                    lists.get(i).setContent_area(httpContent);
                }

                //1 视频  2图片  3文本
                for (int i = 0; i < lists.size(); i++) {
                    HttpVillageCircle item = lists.get(i);
                    HttpContent content_area = item.getContent_area();
                    if (content_area.getMediaDetail() != null) {
                        item.setType(videoType);
                    } else {
                        if (Pub.isListExists(content_area.getImageList())) {
                            item.setType(imageType);
                        } else {
                            if (!TextUtils.isEmpty(content_area.getP_text())) {
                                item.setType(textType);
                            }
                        }
                    }
                }
                for (int i = 0; i < lists.size(); i++) {
                    if (!TextUtils.isEmpty(lists.get(i).getLeftTitle()) && lists.get(i).getLeftTitle().contains(yearStr)) {
                        lists.get(i).setType(yearType);
                    }
                }
            }

        }
        // Both paths end here; removeNewYeawData changes the list only for another customer's
        // circle.
        return removeNewYeawData(lists);


    }
    /**
     * In another customer's circle, drops a leading row of item type 4 whose title is the current
     * year followed by 年, so the newest posts start without a header, as they do in the own
     * circle. Every other list is returned unchanged.
     */
    public List<HttpVillageCircle> removeNewYeawData(List<HttpVillageCircle> list){
        if (Pub.isListExists(list)) {
            if(!isSelf){

                String currentYear = DateUtil.getFormatTimeString(DateUtil.formatUnixTime(System.currentTimeMillis()), "yyyy")+"年";
                HttpVillageCircle httpVillageCircle = list.get(0);
                if(httpVillageCircle.getItemType()==4){
                    if( Pub.isStringNotEmpty(httpVillageCircle.getLeftTitle())){
                        if(TextUtils.equals(currentYear, httpVillageCircle.getLeftTitle())){
                          list.remove(0);
                        }
                    }
                }

            }

        }
        return  list;
    }




}
