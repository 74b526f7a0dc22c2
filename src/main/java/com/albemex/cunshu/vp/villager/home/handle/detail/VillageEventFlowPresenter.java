/*
 * Loads one event and turns its flows into the timeline rows and action buttons shown by
 * VillageEventFlowView. setFlowId, setType and setIsVillage must be called before loading, because
 * setMap, getObservable and formatData read them. On success, the event is enriched with images,
 * voices and text parsed from its content, then passed to the view. On the manager side (isVillage
 * false), a role lookup decides isManager before the flows are formatted. The village side formats
 * them directly. cancelEvent and updateEventPoint send single actions and then ask the view to
 * reload.
 */
package com.albemex.cunshu.vp.villager.home.handle.detail;

import android.text.TextUtils;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.ConstatFuncation;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.manager.RoleAuthModel;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.model.villager.home.HomeFlowsModel;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.model.villager_manager.request.EventPointParams;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.Pub;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VillageEventFlowPresenter extends WxListQuickPresenter<VillageEventFlowView> {

    /**
     * Set by setFlowId and sent as the event_id request parameter.
     */
    private String event_id;
    /**
     * Recomputed on every successful load, then read by formatData when it builds the manager-side
     * actions.
     */
    private boolean isSelfReport;
    /**
     * Written by formatData. It is true only when the last flow's status is "0" or "1", and is
     * passed to setCancelEnable on the village side.
     */
    boolean isCancel = false;
    /**
     * The event type string, used for the ending label through Pub.getTypeString and for the
     * cancel action through Pub.GetInt.
     */
    String type = "";
    private boolean isVillage;

    @Override
    protected void setMap(WxMap params) {
        params.put("village_id", Config.getVillageId());
        params.put("event_id",event_id);
    }

    @Override
    protected Observable getObservable(WxMap map) {
        // The village side calls getEventDetail. The manager side calls getEventShow.
        if (isVillage){
          return   RetrofitClientCompat.getVillageService().getEventDetail(map);
        }else{
            return  RetrofitClientCompat.getVillageService().getEventShow(map);
        }

    }

    @Override
    protected Observer getSubscriber(boolean isLoadMore, boolean isRefresh) {
        return new WxNetWorkSubscriber<HttpModel<HomeEventModel>>() {
            @Override
            public void onSuccess(HttpModel<HomeEventModel> homeEventModel) {

                // A detached view drops the response and skips the follow-up role request.
                if (getView() == null) {
                    return;
                }
                // The single event is wrapped in a list so getFormatData can enrich it. get(0)
                // then returns the same, now enriched, object.
                List<HomeEventModel> eventModels = new ArrayList<>();
                eventModels.add(homeEventModel.getData());

                if (homeEventModel==null) {
                    isSelfReport = false;
                } else {
                    if (homeEventModel.getData() == null) {
                        isSelfReport = false;
                    } else {
                        // The event counts as self-reported when its customer id matches the
                        // logged-in customer. TextUtils.equals also treats two nulls as equal.
                        isSelfReport = TextUtils.equals(homeEventModel.getData().getCustomer_id(), Config.getCustomer_id());
                    }
                }

                List<HomeEventModel> serverModelsList = getFormatData(eventModels);
                HomeEventModel homeEventModel1 = serverModelsList.get(0);
                getView().setModel(homeEventModel1);


                // The role request runs before formatting, because isManager decides whether the
                // alter-point action is offered.
                if (!isVillage) {
                    WxMap map = new WxMap();
                    map.put("village_id", Config.getVillageId());
                    doHttp(RetrofitClientCompat.getManageService().getRoleAuth(map), new WxNetWorkSubscriber<HttpModel<RoleAuthModel>>() {
                        @Override
                        public void onSuccess(HttpModel<RoleAuthModel> roleAuthModelHttpModel) {
                            boolean isManager=false;
                            if(roleAuthModelHttpModel==null||roleAuthModelHttpModel.getData()==null||!Pub.isListExists(roleAuthModelHttpModel.getData().getRoles())){

                            }else {
                                List<RoleAuthModel.RolesBean> roles = roleAuthModelHttpModel.getData().getRoles();
                                // Probe beans are matched through roles.contains, so the result
                                // depends on how RolesBean defines equals. The user counts as a
                                // manager if either "master" or "leader" matches.
                                RoleAuthModel.RolesBean rolesBean = new RoleAuthModel.RolesBean();
                                rolesBean.setLock_name("master");
                                RoleAuthModel.RolesBean rolesBean1 = new RoleAuthModel.RolesBean();
                                rolesBean1.setLock_name("leader");
                                boolean contains = roles.contains(rolesBean);
                                boolean contains1 = roles.contains(rolesBean1);
                                isManager=contains||contains1;
                            }
                            List<HomeFlowsModel> homeFlowsModelList = formatData(homeEventModel.getData()!=null?homeEventModel.getData().getFlows():null, isManager);
                            if (getView() != null) {
                                getView().setList(homeFlowsModelList,isLoadMore);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // If the role request fails, the flows are still shown, with isManager
                            // false, so the list is not left empty.
                            List<HomeFlowsModel> homeFlowsModelList = formatData(homeEventModel.getData()!=null?homeEventModel.getData().getFlows():null, false);
                            if (getView() != null) {
                                getView().setList(homeFlowsModelList,isLoadMore);
                            }
                        }
                    });


                } else {
                    List<HomeFlowsModel> homeFlowsModelList = formatData(homeEventModel.getData()!=null?homeEventModel.getData().getFlows():null, false);
                    if (getView() != null) {
                        getView().setList(homeFlowsModelList,isLoadMore);
                    }
                }

            }
        };
    }



    /**
     * Returns null when the list is null or empty. When Config.isOnManager() is true, the caller's
     * list is reversed in place first, so the event model's own flows change order too.
     */
    private  List<HomeFlowsModel>  formatData(List<HomeFlowsModel> flowsBeans,boolean isManager) {
        if (!Pub.isListExists(flowsBeans)){
            return null;
        }
        List<HomeFlowsModel> homeFlowsList = new ArrayList<>();

        if (Config.isOnManager()) {
            Collections.reverse(flowsBeans);
        }


        // All flows but the last are copied unchanged. The last one is copied only if its status
        // is "0", "1", "2" or "3", and each of these also appends a synthetic status row. With any
        // other status, the last flow is left out. For example, statuses [0, 1] give [flow0,
        // flow1, "待解决"].
        for (int i = 0; i < flowsBeans.size(); i++) {
            if (i != flowsBeans.size() - 1) {
                homeFlowsList.add(flowsBeans.get(i));
            }


            // the last flow is followed by a pending or finished status entry
            if (i == flowsBeans.size() - 1) {
                // Reset on every call, so a stale value from an earlier load cannot keep cancel
                // enabled.
                isCancel = false;

                if (TextUtils.equals(flowsBeans.get(flowsBeans.size() - 1).getStatus(), "0")) {
                    isCancel = true;
                    HomeFlowsModel statusB = new HomeFlowsModel();
                    statusB.setRemark("待回复");
                    statusB.setOk(true);
                    homeFlowsList.add(flowsBeans.get(i));
                    homeFlowsList.add(statusB);
                } else if (TextUtils.equals(flowsBeans.get(flowsBeans.size() - 1).getStatus(), "1")) {
                    isCancel = true;
                    HomeFlowsModel statusB = new HomeFlowsModel();
                    statusB.setRemark("待解决");
                    statusB.setOk(true);
                    homeFlowsList.add(flowsBeans.get(i));
                    homeFlowsList.add(statusB);

                } else if (TextUtils.equals(flowsBeans.get(flowsBeans.size() - 1).getStatus(), "2")
                        || TextUtils.equals(flowsBeans.get(flowsBeans.size() - 1).getStatus(), "3")) {
                    HomeFlowsModel statusB = new HomeFlowsModel();

                    // For status "2" or "3", the label is the type's text followed by "结束".
                    statusB.setRemark(Pub.getTypeString(type) + "结束");
                    statusB.setOk(true);
                    homeFlowsList.add(flowsBeans.get(i));
                    homeFlowsList.add(statusB);

                }

            }

        }

        // Second pass: status "1" flows become type-1 reply cards and status "2" flows become
        // type-1 resolution cards, each with its link text, option text and parsed content.
        // Synthetic rows have no status, so they keep their default type.
        for (int i = 0; i < homeFlowsList.size(); i++) {
            if (TextUtils.equals(homeFlowsList.get(i).getStatus(), "1")) {

                String remark = homeFlowsList.get(i).getRemark();
                String full_name = homeFlowsList.get(i).getFull_name();
                homeFlowsList.get(i).setRemark(remark);
                homeFlowsList.get(i).setFull_name(full_name);

                String huifu = "回复内容";
                homeFlowsList.get(i).setSubText(huifu);

                List<HttpContentArea> content = homeFlowsList.get(i).getContent();
                List<String> imageList = VoiceTool.getImageList(content);
                List<VoiceModel> voiceModelList = VoiceTool.getVoiceList(content);


                String contentString = VoiceTool.getContentString(content);
                homeFlowsList.get(i).setImageList(imageList);
                homeFlowsList.get(i).setVoiceModel(voiceModelList);
                homeFlowsList.get(i).setContentString(contentString);
                homeFlowsList.get(i).setItemType(1);
                homeFlowsList.get(i).setOption("查看完整回复>>");

            }

            if (TextUtils.equals(homeFlowsList.get(i).getStatus(), "2")) {

                String remark = homeFlowsList.get(i).getRemark();
                String full_name = homeFlowsList.get(i).getFull_name();
                homeFlowsList.get(i).setRemark(remark);
                homeFlowsList.get(i).setFull_name(full_name);
                String huifu = "解决记录";
                homeFlowsList.get(i).setSubText(huifu);
                List<HttpContentArea> content = homeFlowsList.get(i).getContent();
                List<String> imageList = VoiceTool.getImageList(content);
                List<VoiceModel> voiceModelList = VoiceTool.getVoiceList(content);

                String contentString = VoiceTool.getContentString(content);
                homeFlowsList.get(i).setImageList(imageList);
                homeFlowsList.get(i).setVoiceModel(voiceModelList);
                homeFlowsList.get(i).setContentString(contentString);
                homeFlowsList.get(i).setOption("查看完整记录>>");
                homeFlowsList.get(i).setItemType(1);

            }

        }

        if (!isVillage) {

            if (getView() != null) {
                boolean replayFlag = false;
                boolean resolveFlag = false;
                boolean closeFlag = false;
                // These flags record whether any row has status "0", "1" or "2". Status "3" does
                // not set closeFlag.
                for (int j = 0; j < homeFlowsList.size(); j++) {
                    if (TextUtils.equals(homeFlowsList.get(j).getStatus(), "0")) {
                        replayFlag = true;
                    }
                }

                for (int j = 0; j < homeFlowsList.size(); j++) {
                    if (TextUtils.equals(homeFlowsList.get(j).getStatus(), "1")) {
                        resolveFlag = true;
                    }
                }

                for (int j = 0; j < homeFlowsList.size(); j++) {
                    if (TextUtils.equals(homeFlowsList.get(j).getStatus(), "2")) {
                        closeFlag = true;
                    }
                }

                List<HttpTaskTypeEnum> actionEnumList = getTaskEnum(isSelfReport,replayFlag,resolveFlag,closeFlag,isManager);
                if (getView()!=null){
                    getView().setManageEnum(actionEnumList,isSelfReport,replayFlag,resolveFlag,closeFlag,isManager);
                }

            }

        } else {
            if (getView() != null) {
                getView().setCancelEnable(isCancel);
            }


        }

        // The final order is reversed, so the synthetic status row, appended last, is shown first.
        Collections.reverse(homeFlowsList);
        return homeFlowsList;

    }

    /**
     * For self-reported events, three extra actions are offered only on the manager side with a
     * status "0" row, and the type's cancel action is always added. Otherwise, closeFlag takes
     * precedence over resolveFlag, which takes precedence over replayFlag. For example, rows with
     * statuses 0 and 1 that are not self-reported yield distribute and resolved.
     */
    private List<HttpTaskTypeEnum> getTaskEnum(boolean isSelfReport, boolean replayFlag, boolean resolveFlag, boolean closeFlag,boolean isManager) {
        List<HttpTaskTypeEnum> actionEnumList = new ArrayList<>();

        if (isSelfReport) {
            if (!isVillage){
                if (replayFlag) {
                    actionEnumList.add(HttpTaskTypeEnum.resolvedType);
                    actionEnumList.add(HttpTaskTypeEnum.replyType);
                    actionEnumList.add(HttpTaskTypeEnum.distributeType);
                }
            }
            actionEnumList.add(ConstatFuncation.getCancelTypeEnum(Pub.GetInt(type)));
        } else {
            if (closeFlag) {

                // After a status "2" row, only managers get the alter-point action. Everyone else
                // gets an empty list.
                if (isManager){
                    actionEnumList.add(HttpTaskTypeEnum.alterPointType);
                }

            } else if (resolveFlag) {
                actionEnumList.add(HttpTaskTypeEnum.distributeType);
                actionEnumList.add(HttpTaskTypeEnum.resolvedType);
            } else if (replayFlag) {
                actionEnumList.add(HttpTaskTypeEnum.distributeType);
                actionEnumList.add(HttpTaskTypeEnum.replyType);
                actionEnumList.add(HttpTaskTypeEnum.resolvedType);
            }

        }
        return actionEnumList;
    }

    /**
     * Enriches each non-null model in place and skips null entries. A null or empty list is
     * returned as it was given.
     */
    private List<HomeEventModel> getFormatData(List<HomeEventModel> serverModels) {
        if (Pub.isListExists(serverModels)) {
            for (int i = 0; i < serverModels.size(); i++) {


                if (serverModels.get(i) == null) {
                    continue;
                }
                List<HttpContentArea> content = serverModels.get(i).getContent();
                List<String> imageList = VoiceTool.getImageList(content);
                List<VoiceModel> voiceModelList = VoiceTool.getVoiceList(content);

                String contentString = VoiceTool.getContentString(content);
                serverModels.get(i).setImageList(imageList);
                serverModels.get(i).setVoiceModel(voiceModelList);
                serverModels.get(i).setContentString(contentString);

            }

        }

        return serverModels;
    }


    public void setFlowId(String event_id) {
        this.event_id=event_id;
    }

    public void cancelEvent(String event_id) {
        WxMap objectMap = new WxMap();
        objectMap.put("event_id",event_id);
        // The swipe refresh is closed on both success and error. A reload and the cancel-success
        // callback follow only when the response body is non-null.
        doHttp(RetrofitClientCompat.getVillageService().cancelEvent(objectMap), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> objectHttpModel) {
                if (getView() != null) {
                    getView().closeSwipeRefresh();
                }
                if (getView()!=null&&objectHttpModel!=null){
                    getView().onRefresh();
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

    public void setType(String data) {
        this.type = data;

    }

    public void setIsVillage(boolean isVillage) {
        this.isVillage=isVillage;
    }

    public void updateEventPoint(String event_id, String id, int typeEnum) {
        // typeEnum is sent as its decimal string, together with the current village id.
        EventPointParams eventPointParams = new EventPointParams(Config.getVillageId(), id, event_id,String.valueOf(typeEnum));
        doHttp(RetrofitClientCompat.getManageService().updateEventPoint(eventPointParams), new WxNetWorkSubscriber<HttpModel<Object>>() {
            @Override
            public void onSuccess(HttpModel<Object> objectHttpModel) {
                // On success, the view reloads and MANAGE_ALTER_POINT_SUCCESS is broadcast to
                // other screens. Errors go to the base subscriber, because no onError is
                // overridden here.
                if (getView()!=null){
                    getView().onRefresh();
                    notifyOtherOnRefresh(WxAction.MANAGE_ALTER_POINT_SUCCESS);
                }
            }
        });
    }
}
