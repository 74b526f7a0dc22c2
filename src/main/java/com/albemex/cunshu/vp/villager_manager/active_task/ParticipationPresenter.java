/*
 * Loads attendance statistics for one activity and flattens them into a single list for the view.
 * handleArguments stores the activity id, setMap adds it and the fixed type id to each list
 * request, and getObservable sends that map to villageActivityMemberStats. The subscriber passes
 * the raw response to setViewData, then builds one CustomerMember list in the fixed order leave,
 * late, early, absent, free and hands it to setList. getActivityDetailShow is a separate request
 * that fetches the activity itself for setMainData.
 */
package com.albemex.cunshu.vp.villager_manager.active_task;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.manager.HttpPersonAttendance;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.CustomerMember;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.raltevia.common.base.Pub;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class ParticipationPresenter extends WxListQuickPresenter<ParticipationView> {
    /**
     * Sent unchanged as type_id with every stats request.
     */
    String type_id = String.valueOf(11);
    /**
     * Set only from the "activity_id" argument in handleArguments, and both requests send it, so
     * handleArguments has to run before either request or the field is still null when the map is
     * built.
     */
    String activity_id;

    @Override
    public void handleArguments(@NonNull Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        activity_id = savedInstanceState.getString("activity_id");
    }

    @Override
    protected void setMap(WxMap map) {
        map.put("type_id", type_id);
        map.put("activity_id", activity_id);
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getManageService().villageActivityMemberStats(map);
    }

    @Override
    protected Observer getSubscriber(boolean isRefresh, final boolean isLoadMore) {
        return new WxNetWorkSubscriber<HttpModel<HttpPersonAttendance>>() {
            @Override
            public void onSuccess(HttpModel<HttpPersonAttendance> httpModel) {
                // Returns early when the view is detached or the response has no data, so a reply
                // that arrives after the screen closes changes nothing.
                if (getView() == null || httpModel == null || httpModel.getData() == null) return;
                getView().setViewData(httpModel.getData());
                // A group with members adds one row per member, each sharing a header that carries
                // the group size. A group without members adds a single placeholder row with count
                // 0. Example: three members on leave and nobody late give three rows headed 请假3人
                // with size 3, followed by one row 迟到0人.
                HttpPersonAttendance.DetailBean detail = httpModel.getData().getDetail();
                List<CustomerMember> customerMembers = new ArrayList<>();
                if (Pub.isListExists(detail.getLeave())) {
                    String titleTime = String.format("请假%s人", detail.getLeave().size());
                    for (CustomerMember customerMember : detail.getLeave()) {
                        // Subtitles differ by group: leave, late and early put a label before the
                        // member's created_at, while absent and free add a suffix after it.
                        customerMembers.add(customerMember.setSelfData(titleTime, "leave", detail.getLeave().size(), "请假时间：" + customerMember.getCreated_at()));
                    }
                } else {
                    customerMembers.add(new CustomerMember("请假0人", "leave", 0));
                }
                if (Pub.isListExists(detail.getLate())) {
                    String titleTime = String.format("迟到%s人", detail.getLate().size());
                    for (CustomerMember customerMember : detail.getLate()) {
                        customerMembers.add(customerMember.setSelfData(titleTime, "late", detail.getLate().size(), "签到时间：" + customerMember.getCreated_at()));
                    }
                } else {
                    customerMembers.add(new CustomerMember("迟到0人", "late", 0));
                }
                if (Pub.isListExists(detail.getEarly())) {
                    String titleTime = String.format("早退%s人", detail.getEarly().size());
                    for (CustomerMember customerMember : detail.getEarly()) {
                        customerMembers.add(customerMember.setSelfData(titleTime, "early", detail.getEarly().size(), "签退时间：" + customerMember.getCreated_at()));
                    }
                } else {
                    customerMembers.add(new CustomerMember("早退0人", "early", 0));
                }
                if (Pub.isListExists(detail.getAbsent())) {
                    String titleTime = String.format("缺卡%s人", detail.getAbsent().size());
                    for (CustomerMember customerMember : detail.getAbsent()) {
                        customerMembers.add(customerMember.setSelfData(titleTime, "absent", detail.getAbsent().size(), customerMember.getCreated_at() + "  未签到"));
                    }
                } else {
                    customerMembers.add(new CustomerMember("缺卡0人", "absent", 0));
                }
                if (Pub.isListExists(detail.getFree())) {
                    String titleTime = String.format("旷工%s人", detail.getFree().size());
                    for (CustomerMember customerMember : detail.getFree()) {
                        customerMembers.add(customerMember.setSelfData(titleTime, "free", detail.getFree().size(), customerMember.getCreated_at() + "  旷工"));
                    }
                } else {
                    customerMembers.add(new CustomerMember("旷工0人", "free", 0));
                }

                // setList is called once, after all five groups are appended, so the rows keep the
                // group order above.
                getView().setList(customerMembers);
            }
        };
    }

    /**
     * Fetches the activity's own details with only activity_id in the map; the result goes to
     * setMainData and not to the list.
     */
    public void getActivityDetailShow() {
        WxMap wxMap = new WxMap();
        wxMap.put("activity_id", activity_id);
        doHttp(RetrofitClientCompat.getVillageService().getActivityDetailShow(wxMap), new WxNetWorkSubscriber<HttpModel<HttpTaskModel>>() {
            @Override
            public void onSuccess(HttpModel<HttpTaskModel> httpModel) {
                if (getView() != null && httpModel.getData() != null) {
                    getView().setMainData(httpModel.getData());
                }
            }
        });
    }
}
