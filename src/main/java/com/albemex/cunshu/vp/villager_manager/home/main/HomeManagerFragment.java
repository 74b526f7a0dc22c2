/*
 * Drives a village manager's home screen, which holds a profile header, a village affairs panel,
 * party notice and learning lists, activity tasks, a daily visit chart and a mail count list. init
 * fills the village name and sets up the refresh spinner, then wires taps on the bound child views
 * to list, add and detail screens, and to confirm dialogs that hand the chosen activity to the
 * presenter. requestData fires six presenter requests, but only when the user is logged in. The
 * HomeManagerSubView callbacks below fill the widgets with the results, and closeSwipeRefresh
 * stops the spinner. event(code) turns broadcast action codes into a full reload or a narrower
 * one.
 */
package com.albemex.cunshu.vp.villager_manager.home.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.model.villager.home.HomeActivityModel;
import com.albemex.cunshu.model.villager.home.HomeIndexHeaderModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.me.FindVillagerModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.model.villager_manager.ManageEmailCountModel;
import com.albemex.cunshu.ui.HomeManageAffairsView;
import com.albemex.cunshu.ui.MeInfoView;
import com.albemex.cunshu.ui.view.HomePartyDailyView;
import com.albemex.cunshu.ui.view.HomePartyTaskView;
import com.albemex.cunshu.ui.view.HomePartyView;
import com.albemex.cunshu.ui.view.me.MeFindVillagerRecycleView;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.user.info.VillageRequestListActivity;
import com.albemex.cunshu.vp.villager.home.task.PartyActiActivity;
import com.albemex.cunshu.vp.villager.info.VillageInfoSetFragment;
import com.albemex.cunshu.vp.villager_manager.home.column.AddColumnActivity;
import com.albemex.cunshu.vp.villager_manager.home.email.ManageEventListActivity;
import com.albemex.cunshu.vp.villager_manager.home.visit.HttpVisitModel;
import com.albemex.cunshu.vp.villager_manager.village_task.ManageNoticeListActivity;
import com.albemex.cunshu.vp.villager_manager.village_task.notice.AddNoticeActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.SpUtils;
import com.raltevia.common.tool.context.DialogModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements HomeManagerSubView itself, so the same instance both issues presenter calls and
 * receives the view callbacks that fill the widgets.
 */
public class HomeManagerFragment extends WxFragment<Object, HomeManagerSubView, HomeManagerSubPresenter> implements HomeManagerSubView {

    @BindView(R.id.view_me_info)
    MeInfoView mViewMeInfo;// 个人信息

    @BindView(R.id.view_home_business)
    HomeManageAffairsView homeAffairsView;
    @BindView(R.id.view_home_party)
    HomePartyView mViewHomeParty;// 通知活动


    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;// 刷新控件

    @BindView(R.id.view_home_daily_chart)
    HomePartyDailyView mViewHomeDailyChart;
    @BindView(R.id.view_me_find_villager)
    MeFindVillagerRecycleView mViewEmail;// 邮件试图



    /**
     * Takes a View visibility constant and applies it to the daily visit chart only.
     */
    public void setPartViewVisible(int visible) {
        mViewHomeDailyChart.setVisibility(visible);
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
        initData();
        initSwipeRefresh();
        // Opens the event list only for rows whose type id is non-empty, passing the 1-based row
        // index as a string; the first row passes "1" and the third passes "3".
        mViewEmail.getmAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FindVillagerModel itme = (FindVillagerModel)adapter.getData().get(position);
                if (!TextUtils.isEmpty(itme.getType_id())) {
                    ManageEventListActivity.show(getContext(),String.valueOf(position + 1));
                }
            }
        });

        // The settings icon appears only when Config.checkPermission(18) is true, while the edit
        // icon is hidden in every case.
        mViewMeInfo.getIvSetting().setVisibility(Config.checkPermission(18) ? View.VISIBLE : View.GONE);
        mViewMeInfo.getIvManageEdit().setVisibility(View.GONE);
        mViewMeInfo.getLlTitleDown().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the request list with this fragment as the result target and request code
                // 1.
                VillageRequestListActivity.showFragmentResult(getContext(), HomeManagerFragment.this, 1);
            }
        });

        mViewMeInfo.getIvSetting().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                // The settings screen is started with an empty argument bundle.
                SimpleFragmentActivity.gotoFragmentActivity(getContext(), VillageInfoSetFragment.class, args);
            }
        });

        mViewHomeParty.getPartyAdpater().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Party items and the party title both open the notice list with type 8, the same
                // code that setNoticeEvent uses to fill this list.
                ManageNoticeListActivity.show(getContext(), 8);
            }
        });
        mViewHomeParty.getPartyTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManageNoticeListActivity.show(getContext(), 8);
            }
        });
        mViewHomeParty.getLearnAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Learning items and the learning title both open the notice list with type 9,
                // matching the learning list's code in setNoticeEvent.
                ManageNoticeListActivity.show(getContext(), 9);
            }
        });
        mViewHomeParty.getLearnTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManageNoticeListActivity.show(getContext(), 9);
            }
        });
        mViewHomeParty.getAddNotice().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a notice uses type 8 (party) and adding a column uses type 9 (learning),
                // matching the two lists above.
                AddNoticeActivity.show(getContext(), 8);
            }
        });
        mViewHomeParty.getAddColumn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddColumnActivity.show(getContext(),9);
            }
        });
        mViewHomeParty.getTaskAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Assumes the task adapter holds HomeNoticeModel rows; the tapped row's activity
                // id picks the detail screen.
                List<HomeNoticeModel> data = adapter.getData();
                StwActivityChangeUtil.toPartyTaskDetailActivity(getContext(), data.get(position).getActivity_id());
            }
        });
        mViewHomeParty.getHomePartyTaskView().setOnCancelActivityListener(new HomePartyTaskView.OnCancelActivityListener() {
            @Override
            public void onCancel(HomeNoticeModel item) {
                // The presenter is asked to cancel only after the user taps the confirm button;
                // dismissing the dialog does nothing.
                showDialog(new DialogModel("确认取消该活动?").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getPresenter().cancelActivity(item);
                    }
                }));
            }

            @Override
            public void onDelete(HomeNoticeModel item) {
                // Delete also goes through a confirm dialog before the presenter is called with
                // the same item.
                showDialog(new DialogModel("确认删除该活动?").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getPresenter().deleteActivity(item);
                    }
                }));
            }
        });

        mViewHomeParty.getCheckMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartyActiActivity.show(getContext());
            }
        });
    }

    @Override
    public void onRefresh() {
        // Runs the base refresh first and then reloads every section; event() uses this path for
        // its full reloads.
        super.onRefresh();
        requestData();
    }

    private void initData() {
        mViewMeInfo.setVillageName(Config.getVillageName());
    }

    private void requestData() {
        // When logged out nothing is requested, so every section keeps whatever it showed before.
        if (Config.isLogin()) {
            getPresenter().getIndexHeader();
            getPresenter().getNoticeEvent();
            getPresenter().getMeIndex();
            getPresenter().getVillageCount();
            getPresenter().getVillageEmail();
            getPresenter().getRoleAuth();
        }
    }

    @Override
    public HomeManagerSubPresenter createPresenter() {
        return new HomeManagerSubPresenter();
    }

    private void initSwipeRefresh() {
        // The pull gesture calls requestData directly rather than onRefresh, so super.onRefresh
        // does not run on a swipe.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blue1));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    @Override
    public void setIndexHead(HomeIndexHeaderModel model) {
        // Without village info nothing is updated, and the stored background key keeps its old
        // value.
        if (model.getVillage_info() != null) {
            String villageName = model.getVillage_info().getVillage_name();
            mViewMeInfo.setVillageName(villageName);

            mViewMeInfo.setViewPagerData(model.getVillage_img());
            //设置背景图
            int randomNumber = Pub.isListExists(model.getVillage_img()) ? new Random().nextInt(Pub.getListSize(model.getVillage_img())) : 0;
            // The index is drawn from [0, size), so three images give 0, 1 or 2; the chosen URL is
            // stored under "key_bg_image", and an empty string is stored when there are no images.
            SpUtils.putString(getContext(), "key_bg_image",
                    Pub.isListExists(model.getVillage_img()) ? model.getVillage_img().get(randomNumber).getImg_url() : "");
        }
    }

    @Override
    public void closeSwipeRefresh() {
        // Only clears the spinner when it is showing, so calling this after each response has no
        // effect once refreshing has stopped.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setNoticeEvent(List<HomeActivityModel> noticeBoeadModels) {
        // With an empty response only the activity list is cleared; the affairs panel and the
        // party and learning lists keep their previous data.
        if (Pub.isListExists(noticeBoeadModels)) {
            List<HomeNoticeModel> villageList = new ArrayList<>();
            List<HomeNoticeModel> financeTaskList = new ArrayList<>();
            List<HomeNoticeModel> partyList = new ArrayList<>();
            List<HomeNoticeModel> learnList = new ArrayList<>();
            List<HomeNoticeModel> activityList = new ArrayList<>();
            // Sorts groups by type code: 5 is village affairs, 7 finance tasks, 8 party, 9
            // learning and 11 activities. A later group with the same code replaces an earlier
            // one, and any other code is ignored.
            for (int i=0; i<noticeBoeadModels.size(); i++) {
                if (noticeBoeadModels.get(i).getType() == 5) {
                    villageList =  noticeBoeadModels.get(i).getList();
                }

                if (noticeBoeadModels.get(i).getType() == 7) {
                    financeTaskList =  noticeBoeadModels.get(i).getList();
                }

                if (noticeBoeadModels.get(i).getType() == 8) {
                    partyList =  noticeBoeadModels.get(i).getList();
                }

                if (noticeBoeadModels.get(i).getType() == 9) {
                    learnList =  noticeBoeadModels.get(i).getList();
                }

                if (noticeBoeadModels.get(i).getType() == 11) {
                    activityList =  noticeBoeadModels.get(i).getList();
                }
            }

            // 村务
            if (Pub.isListExists(villageList) || Pub.isListExists(financeTaskList)) {
                // The affairs panel is shown when either the village list or the finance list has
                // items, and both lists are passed even if one is empty.
                homeAffairsView.setVisibility(View.VISIBLE);
                homeAffairsView.setVillageList(villageList);
                homeAffairsView.setFinanceTask(financeTaskList);
            }else {
                homeAffairsView.setVisibility(View.GONE);
            }

            // 党建风采
            List<HomeNoticeModel> noticeModels = new ArrayList<>();
            // A one-item list is padded with an empty HomeNoticeModel, so one item becomes two
            // rows; lists of zero or three items pass through unchanged.
            if (Pub.isListExists(partyList) && partyList.size() == 1) {
                noticeModels.addAll(partyList);
                noticeModels.add(new HomeNoticeModel());
            }else {
                noticeModels.addAll(partyList);
            }

            List<HomeNoticeModel> columnModels = new ArrayList<>();
            // The learning list gets the same padding, so a single column entry is shown as two
            // rows.
            if (Pub.isListExists(learnList) && learnList.size() == 1) {
                columnModels.addAll(learnList);
                columnModels.add(new HomeNoticeModel());
            }else {
                columnModels.addAll(learnList);
            }

            mViewHomeParty.setPartyData(noticeModels);
            mViewHomeParty.setLearnData(columnModels);

            mViewHomeParty.setActivityList(activityList);
        }else {
            mViewHomeParty.setActivityList(null);
        }
    }

    @Override
    public void setPartVisit(HttpVisitModel partVisit) {
        // A null visit model hides the chart instead of passing null to setData.
        if (partVisit == null) {
            setPartViewVisible(View.GONE);
        }else {
            mViewHomeDailyChart.setData(partVisit);
            setPartViewVisible(View.VISIBLE);
        }
    }

    @Override
    public void event(int code) {
        super.event(code);


        // VISIT_CONTENT_ADD reloads only the visit chart and MANAGE_VILLAGE_INFO_SUCCESS only the
        // header. The other listed codes run a full onRefresh, and unlisted codes are ignored.
        switch (code){

            case WxAction.VISIT_CONTENT_ADD:
                getPresenter().getHomePartVisit();
                break;
            case WxAction.ASK_LEAVE_SUCCESS:
            case WxAction.MANAGE_ADD_NOTICE_SUCCESS:
            case WxAction.ALTER_COLUMN_SUCCESS:
            case WxAction.MANAGE_ADD_ACTI_SUCCESS:
            case WxAction.CANCEL_ACTIVITY_SUCCESS:
            case WxAction.MANAGE_RECALL_NEWS_SUCCESS:
            case WxAction.EVENT_ADD_COLUMN_SUCCESS:
            case WxAction.DELETE_COLIMN_SUCCESS:
                onRefresh();
                break;
            case WxAction.MANAGE_VILLAGE_INFO_SUCCESS:
                getPresenter().getIndexHeader();
                break;
            case WxAction.MANAGE_EMAIL_REPLAY_SUCCESS_HOME:
            case WxAction.MANAGE_EVENT_DISRTUIBUTE_SUCCESS_HOME:
            case WxAction.ASK_LEAVE_SUCCESS_HOME:
            case WxAction.MANAGE_AFFAIRS_HOME:
            case WxAction.MANAGE_LIKE_HOME:
                onRefresh();
                break;
        }
    }

    @Override
    public void setMeIndex(HttpMeIndex model) {
        // The same HttpMeIndex feeds the name, the avatar and the detail data of the profile
        // header.
        mViewMeInfo.setManageName(model);
        mViewMeInfo.setManageAvatar(model);
        // 信息
        mViewMeInfo.setManagerData(model);
    }

    @Override
    public void setVillageCount(int count) {
        mViewMeInfo.setVillageCount(count);
    }


    @Override
    public void setEmailCount(List<ManageEmailCountModel> list) {
        // A null or empty count list leaves the mail view showing its previous data.
        if (Pub.isListExists(list)) {
            mViewEmail.setManagerData(list);
        }
    }

    @Override
    public void setRoleName(String roleName) {
        mViewMeInfo.setRoleName(roleName);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_manager;
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
