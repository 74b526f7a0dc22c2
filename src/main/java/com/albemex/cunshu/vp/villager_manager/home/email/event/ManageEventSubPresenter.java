/*
 * Loads a paged list of manager events or mails from one shared endpoint, filtered by type, status
 * tab, hour window and cadre grades. setTypeStatus and setServerType store these filters for
 * formatMap to read when the request is built, so both should run before a load. The list
 * subscriber works out a footer count from the response by status. For status "3" only, a second
 * role request decides whether items are flagged before setListData hands the list and counts to
 * the view. Grade email counts, delete, scoring and cancel are separate requests, and each reports
 * to the view only while one is attached.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.event;

import android.text.TextUtils;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.manager.RoleAuthModel;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.child.HttpManagePageModel;
import com.albemex.cunshu.model.villager_manager.HttpRecallParams;
import com.albemex.cunshu.model.villager_manager.ManageEmailCountModel;
import com.albemex.cunshu.model.villager_manager.ManageEventModel;
import com.albemex.cunshu.model.villager_manager.request.EventPointParams;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.Pub;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class ManageEventSubPresenter extends WxListQuickPresenter<ManageEventSubView> {
    private String mType;   // 事件和邮件的接口是一样的，这里用区分接口
    private String status;   // 事件和邮件的接口是一样的，这里用区分接口
    private int position;   // 页卡位置


    /**
     * Stores the tab's identity. formatMap reads mType and status on every request, while position
     * is only passed back to the view through setTotal.
     */
    public void setTypeStatus(String type, String status, int position) {
        this.mType = type;
        this.status = status;
        this.position = position;
    }

    // 发邮件
    private String hour;    //默认值为空，表示全部时间
    private String hour_type;     //默认为空，全部时间
    private String[] grade;     //固定为4,5,3, 1,2

    @Override
    protected void setMap(WxMap map) {
        // formatMap fills the map in place, so its return value is not needed here.
        formatMap(map);
    }

    // 格式化参数
    private WxMap formatMap(WxMap map) {
        // 事件和邮件的接口是一样的
        map.put("village_id", Config.getVillageId());
        map.put("type_id", mType);
        map.put("hour", hour);
        map.put("hour_type", hour_type);

        // 等级
        if (grade != null && grade.length > 0) {
            for (int i = 0; i < grade.length; i++) {
                map.put("grade[" + i + "]", grade[i]);
            }
        }
        // The status value doubles as the key index, so status "3" sends status[3]=3.
        map.put("status[" + status + "]", status);

        return map;
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getManageService().getManageEventList(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isShow) {

        // total and childCount live on the subscriber so that the nested role callback can read
        // the values computed in onSuccess.
        return new WxNetWorkSubscriber<HttpManagePageModel<ManageEventModel>>() {
            int total = 0;
            int childCount = 0;

            @Override
            public void onSuccess(final HttpManagePageModel<ManageEventModel> pageModel) {
                // childCount is the server's overall total and falls back to 0 when the response
                // has no data block.
                if (pageModel.getData() != null){
                    childCount = pageModel.getData().getTotal();
                }else {
                    childCount = 0;
                }

                if (pageModel.getData() != null) {
                    // The tab's status picks which unhandled counts make up the footer total. For
                    // status 0 with 3 inside and 5 outside 24 hours, total = 3 + 5 = 8. Statuses 2
                    // and -1, and any unlisted value, leave total at 0.
                    int status_int = Pub.GetInt(status);
                    switch (status_int) {
                        case 0: // 我跟进的
                            total = pageModel.getData().getUndeal_in24h_count_status_0() + pageModel.getData().getUndeal_out24h_count_status_0();
                            break;

                        case 1: // 归档的列表
                            total = pageModel.getData().getUndeal_in24h_count_status_1() + pageModel.getData().getUndeal_out24h_count_status_1();
                            break;

                        case 2: // 正在跟进的
                        case -1: // 正在筹备的
                            // 这两种没有底部统计
                            break;

                        case 3: // 大家的，说明是统计，这里的数据显示用
                            total = pageModel.getData().getTotal();
                            break;

                    }
                }


                // If the view has detached, nothing is delivered and no role request is made.
                if (getView() != null) {
                    //获取自己是否有大家的权限，大家权限才显示
                    if (TextUtils.equals(status, "3")) {
                        WxMap map = new WxMap();
                        map.put("village_id", Config.getVillageId());
                        doHttpNoLoading(RetrofitClientCompat.getManageService().getRoleAuth(map),
                                new WxNetWorkSubscriber<HttpModel<RoleAuthModel>>() {
                                    @Override
                                    public void onSuccess(HttpModel<RoleAuthModel> httpModel) {
                                        boolean isMaster = false;
                                        if (httpModel != null && httpModel.getData() != null
                                                && Pub.isListExists(httpModel.getData().getRoles())) {
                                            List<RoleAuthModel.RolesBean> rolesBeans = httpModel.getData().getRoles();
                                            // The probe beans carry only a lock_name, so whether
                                            // contains matches depends on how RolesBean defines
                                            // equality.
                                            RoleAuthModel.RolesBean master = new RoleAuthModel.RolesBean();
                                            master.setLock_name("master");
                                            RoleAuthModel.RolesBean leader = new RoleAuthModel.RolesBean();
                                            leader.setLock_name("leader");
                                            //管家或者书记
                                            isMaster = rolesBeans.contains(master) || rolesBeans.contains(leader);
                                        }
                                        setListData(pageModel, total, childCount, isLoadMore, isMaster);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        setListData(pageModel, total, childCount, isLoadMore, false);
                                    }
                                }
                        );
                    } else {
                        setListData(pageModel, total, childCount, isLoadMore, false);
                    }
                }
            }

            // A failed list request runs only the base handling, and the view receives neither
            // list nor totals.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }

    /**
     * 设置列表数据
     */
    private void setListData(HttpManagePageModel<ManageEventModel> pageModel, int total, int childCount, boolean isLoadMore, boolean isLeader) {
        // A response without data becomes an empty list, so the view still gets setList and
        // setTotal calls.
        List<ManageEventModel> data = getFormatData(pageModel.getData() != null
                ? pageModel.getData().getData() : new ArrayList<ManageEventModel>());
        List<ManageEventModel> listData = data;
        // When the caller has a master or leader role, every item in this page is flagged. set(i)
        // writes back the same object it read.
        if (isLeader) {
            for (int i = 0; i < listData.size(); i++) {
                ManageEventModel model = listData.get(i);
                model.setMaster(true);
                listData.set(i, model);
            }
        }
        getView().setList(listData, isLoadMore);
        // optionPosition is whatever the last setServerType call stored, or 0 if it was never
        // called.
        getView().setTotal(total, childCount, position, optionPosition);
    }

    /**
     * 处理列表数据
     * 语音 和 图片 地址集合
     */
    private List<ManageEventModel> getFormatData(List<ManageEventModel> listEvent) {
        // Mutates each item in place, splitting its content areas into image URLs, voice models
        // and a text string for the row to render.
        if (Pub.isListExists(listEvent)) {
            for (int i = 0; i < listEvent.size(); i++) {
                List<HttpContentArea> content = listEvent.get(i).getContent();
                List<String> imageList = VoiceTool.getImageList(content);
                List<VoiceModel> voiceList = VoiceTool.getVoiceList(content);
                String contentString = VoiceTool.getContentString(content);
                listEvent.get(i).setImageList(imageList);
                listEvent.get(i).setVoiceModel(voiceList);
                listEvent.get(i).setContentString(contentString);
            }
        }
        return listEvent;
    }

    /**
     * 获取给干部发邮件数量
     * grade
     */
    public void getVillageEmail(String typeId, final int position) {
        WxMap map = new WxMap();
        map.put("type_id", typeId);
        String[] aGrade = new String[]{"1_2", "3", "4_5"};
        if (position == 2 && aGrade != null && aGrade.length > 0) {
            for (int i = 0; i < aGrade.length; i++) {
                map.put("grades[" + i + "]", aGrade[i]);
            }
        }
        doHttpNoLoading(RetrofitClientCompat.getManageService().getManageEmailCount(map),
                new WxNetWorkSubscriber<HttpListModel<ManageEmailCountModel>>() {
                    @Override
                    public void onSuccess(HttpListModel<ManageEmailCountModel> emailList) {
                        // A null response is ignored and the view is not updated.
                        if (getView() != null && emailList != null) {
                            getView().setEmailCount(emailList.getData(), position);
                        }
                    }
                });
    }

    /**
     * 删除邮件或事件
     */
    public void delete(final ManageEventModel item) {
        // The view gets back the same item object it passed in, so it can remove exactly that
        // entry.
        HttpRecallParams params = new HttpRecallParams(Config.getVillageId(), item.getEvent_id());
        doHttp(RetrofitClientCompat.getManageService().deleteNotice(params), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> httpModel) {
                if (getView() != null) {
                    getView().onDeleteSuccess(item);
                }
            }
        });
    }

    /**
     * Package-private and 0 until setServerType sets it. It is only reported back to the view
     * through setTotal.
     */
    int optionPosition; // 选择的二级位置，用于统计数据

    /**
     * On first-level tabs 0 and 1, the second position picks a time window with no grade filter.
     * On tab 2 it picks cadre grades with no time window. For example, (2, 1) sets hour "",
     * hour_type "" and grade {"3"}. Pairs not listed keep the previous filters but still overwrite
     * optionPosition.
     */
    public void setServerType(int firstPosition, int secondPosition) {
        optionPosition = secondPosition;
        switch (firstPosition) {
            case 0:

                switch (secondPosition){
                    case 0: // APP全部1-5
                        hour = "";
                        hour_type = "";
                        // An empty array rather than null, so formatMap sends no grade keys and a
                        // grade left over from tab 2 is cleared.
                        grade = new String[]{};
                        break;
                    case 1: // 已读未读-24小时内
                        hour = "24";
                        hour_type = "in";
                        grade = new String[]{};
                        break;
                    case 2: // 已读未读-24小时外
                        hour = "24";
                        hour_type = "out";
                        grade = new String[]{};
                        break;
                }

                break;
            case 1: // 我跟进的（已办结）
                switch (secondPosition){
                    case 0: // 全部
                        hour = "";
                        hour_type = "";
                        grade = new String[]{};
                        break;
                    case 1: // 24小时内
                        hour = "24";
                        hour_type = "in";
                        grade = new String[]{};
                        break;
                    case 2: // 24小时外
                        hour = "24";
                        hour_type = "out";
                        grade = new String[]{};
                        break;
                }
                break;
            case 2:
                switch (secondPosition){
                    case 0: // 发给四级和五级
                        hour = "";
                        hour_type = "";
                        grade = new String[]{"4", "5"};
                        break;
                    case 1: // 发给三级干部
                        hour = "";
                        hour_type = "";
                        grade = new String[]{"3"};
                        break;
                    case 2: // 发给一级和二级
                        hour = "";
                        hour_type = "";
                        grade = new String[]{"1", "2"};
                        break;
                }
                break;
        }
    }

    /**
     * 更新事件分数
     */
    public void updateEventPoint(String mailId, String page, int score) {
        EventPointParams eventPointParams = new EventPointParams(Config.getVillageId(), page, mailId, String.valueOf(score));
        doHttp(RetrofitClientCompat.getManageService().updateEventPoint(eventPointParams), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> httpModel) {
                if (getView() != null) {
                    getView().onUpdateSuccess();
                }
            }
        });
    }

    /**
     * 取消事件
     */
    public void cancelEvent(ManageEventModel item) {
        WxMap map = new WxMap();
        map.put("event_id", item.getEvent_id());
        doHttp(RetrofitClientCompat.getVillageService().cancelEvent(map), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> model) {
                // The refresh indicator is closed on both success and error, but setCancelSuccess
                // is called only when a non-null model comes back.
                if (getView() != null) {
                    getView().closeSwipeRefresh();
                }
                if (getView() != null && model != null) {
                    getView().setCancelSuccess();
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


}
