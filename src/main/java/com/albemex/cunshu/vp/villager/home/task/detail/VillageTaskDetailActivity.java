/*
 * Shows the detail screen of a village activity: a header with publisher, time range, address and
 * sign-up status above the comment list inherited from the event detail screen. The presenter
 * loads the detail and calls setMainData, which fills the header views found in execHeadView and
 * fills a floating option bar. The bar's items open confirmation dialogs that call back into the
 * presenter to enroll, cancel enrollment or delete. On success the presenter passes
 * MANAGE_ACTI_SIGNUP_SUCCESS to notifyOtherOnRefresh, and event reloads the page when that action
 * arrives.
 */
package com.albemex.cunshu.vp.villager.home.task.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.record.HomeServerModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.ui.view.comment.HomeTaskFloatView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailActivity;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailView;
import com.albemex.cunshu.vp.villager.scene.activity.ActiRegisteredPersonFragment;
import com.albemex.cunshu.vp.villager.scene.activity.ReleaseActiActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.tools.DateUtil;

import java.util.List;

public class VillageTaskDetailActivity extends VillageEventDetailActivity<HomeServerModel, VillageEventDetailView, VillageTaskDetailPresenter> implements VillageEventDetailView  {

    /**
     * Header views are looked up by hand in execHeadView rather than by view binding, so they stay
     * null until that method has run and setMainData must come after it.
     */
    TextView tvAddress;
    TextView tvStartTime;
    LinearLayout layoutSignup;
    TextView tvSignupCount;

    /**
     * Filled by the generated binding class; holds the option items offered for the current
     * activity.
     */
    @BindView(R.id.view_float_task)
    protected HomeTaskFloatView mViewHomeTask;

    @NonNull
    @Override
    public VillageTaskDetailPresenter createPresenter() {
        return new VillageTaskDetailPresenter();
    }

    /**
     * The id is stored under the "notice_id" extra key, so anything reading this intent must use
     * that key.
     */
    public static void show(Context context, String noticeId) {
        Intent i = new Intent(context, VillageTaskDetailActivity.class);
        i.putExtra("notice_id", noticeId);
        context.startActivity(i);
    }

    @Override
    protected void init() {
        super.init();
        getPresenter().setType("1");
    }

    @Override
    protected void doConvert(BaseViewHolder helper, CommentModel object, int position) {
        super.doConvert(helper, object, position);

    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Uses the switchable news detail layout with item_event_detail rows and the active-task
        // head layout, turns off pull-to-refresh and the built-in empty view, and titles the
        // screen "活动详情".
        return new BaseQuickControl.Builder().setLayoutResId(R.layout.activity_village_news_detail_pannel_switch).setItemResourceId(R.layout.item_event_detail).setmAdpaterType((byte) 1).setAppTitle("活动详情").setRefreshEnable(false).setUserEmptyView(false).setHeadViewId(R.layout.view_active_task_head);
    }

    @Override
    protected void execHeadView() {
        // The base header lookups run first, then the four activity-specific views are fetched
        // from the head layout set in initWxQuickParams.
        super.execHeadView();
        tvAddress = findHeadViewById(R.id.tv_address);
        tvStartTime = findHeadViewById(R.id.tv_start_time);
        layoutSignup = findHeadViewById(R.id.layout_signup);
        tvSignupCount = findHeadViewById(R.id.tv_signup_count);
    }

    @Override
    public void setMainData(final HttpTaskModel data) {
        // The publisher falls back from creator to full name; if both are empty, tvName keeps
        // whatever text it already had.
        if (!TextUtils.isEmpty(data.getCreater())) {
            tvName.setText("发布者:"+data.getCreater());
        } else if (!TextUtils.isEmpty(data.getFullname())) {
            tvName.setText("发布者:"+data.getFullname());
        }

        // Builds the range as start, then an em dash and end, each reformatted to year.month.day
        // hour:minute; with only an end time the text starts with the dash, and with neither it
        // stays empty.
        String startTime = "";
        if (!TextUtils.isEmpty(data.getStart_time())) {
            startTime += DateUtil.formatDate(DateUtil.parseDate(data.getStart_time()),"yyyy.MM.dd HH:mm");
        }
        if (!TextUtils.isEmpty(data.getEnd_time())) {
            startTime += "—"+ DateUtil.formatDate(DateUtil.parseDate(data.getEnd_time()),"yyyy.MM.dd HH:mm");
        }
        // Shows updated_at when set, else created_at, as the raw server string without
        // reformatting.
        tvTime.setText(Pub.isStringEmpty(data.getUpdated_at()) ? data.getCreated_at() : data.getUpdated_at());
        tvTitle.setText(data.getTitle());
        tvAddress.setText(data.getAddress());
        tvStartTime.setText(startTime);
        layoutSignup.setVisibility(View.VISIBLE);
        // When is_apply reads as 0 the first part says no sign-up is needed; otherwise it shows
        // surplus_num as Pub.GetInt reads it. Example: is_apply "1", surplus_num "5", signup_count
        // "3" gives "5，已报名人员3人".
        tvSignupCount.setText(String.format("%s，已报名人员%s人", Pub.GetInt(data.getIs_apply()) == 0 ? "无需报名，可直接参与" : Pub.GetInt(data.getSurplus_num()), data.getSignup_count()));

        // This one final list both fills the bar and is indexed by the click listener, so a
        // clicked position maps to the item shown there.
        final List<HttpTaskTypeEnum> optionList = data.getSceneListOptionPic();

        // The list is handed to the bar before the visibility check, so it is replaced even when
        // there is nothing to show.
        mViewHomeTask.setNewData(optionList);
        BaseQuickAdapter adapter = mViewHomeTask.getAdatper();
        if (Pub.isListExists(optionList)) {
            mViewHomeTask.setVisibility(View.VISIBLE);
            // A new listener is installed on each load, so clicks read the latest data and option
            // list.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    HttpTaskTypeEnum taskType = optionList.get(position);
                    switch (taskType) {
                        case cancelEnrollTypeRes:
                            // Cancelling enrollment sends type "2" only after the user confirms;
                            // the presenter's toast treats any type other than "1" as a
                            // cancellation.
                            showDialog(new DialogModel("确认取消报名")
                                .setSureText("确定").setCancelText("取消")
                                .setSureClickListen(new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getPresenter().applyEnrollActivity(data.getActivity_id(),"2");
                                    }
                                }));

                            break;
                        case alreadyEnrollTypeRes:
                            // Opens the list of enrolled people as a fragment, keyed by the
                            // activity id.
                            addFragment(ActiRegisteredPersonFragment.newInstance(data.getActivity_id()));

                            break;
                        case iWantEnrollTypeRes:
                            showDialog(new DialogModel("确认报名此活动，报名后请确保不会缺席哦")
                                .setSureText("确定").setCancelText("取消")
                                .setSureClickListen(new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getPresenter().applyEnrollActivity(data.getActivity_id(),"1");
                                    }
                                }));

                            break;
                        case editTypeRes:
                            // Opens the release screen with code 10 and the activity id.
                            ReleaseActiActivity.show(getContext(), 10,data.getActivity_id());
                            break;
                        case deleteTypeRes:
                            // Deletion also waits for confirmation; the presenter reports success
                            // through the same refresh action as enrollment.
                            showDialog(new DialogModel("确认删除活动")
                                .setSureText("确定").setCancelText("取消")
                                .setSureClickListen(new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getPresenter().deleteVillageActivity(data.getActivity_id());
                                    }
                                }));
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            mViewHomeTask.setVisibility(View.GONE);
        }

        setPraiseCount(data.getLike_count(), data.getComment_count());
    }

    @Override
    public void event(int event) {
        // Base handling runs first; both the add-activity and the sign-up success actions reload
        // the whole page through onRefresh.
        super.event(event);
        switch (event) {
            case WxAction.MANAGE_ADD_ACTI_SUCCESS:
                onRefresh();
                break;
            case WxAction.MANAGE_ACTI_SIGNUP_SUCCESS:
                onRefresh();
                break;

        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
