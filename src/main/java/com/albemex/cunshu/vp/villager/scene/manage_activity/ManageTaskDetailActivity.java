/*
 * Shows the detail screen for a village activity on top of the generic event-detail screen, plus
 * the actions a user can take on it. show() starts the screen with a HomeNoticeModel holding only
 * the notice id, and init() then marks the presenter with type "1". When the presenter's detail
 * request succeeds, it calls setMainTaskData, which fills the header views and binds one click
 * handler for the option list. Cancel, delete, enrol and unenrol first ask for confirmation and
 * then call the presenter. Each of those presenter calls posts MANAGE_ACTI_SIGNUP_SUCCESS on
 * success, and event() answers that action by reloading through onRefresh.
 */
package com.albemex.cunshu.vp.villager.scene.manage_activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.manager.CommentModel;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.villager.scene.activity.ActiRegisteredPersonFragment;
import com.albemex.cunshu.vp.villager.scene.activity.ReleaseActiActivity;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.tools.DateUtil;

import java.util.Date;
import java.util.List;

public class ManageTaskDetailActivity extends ManageEventDetailActivity<CommentModel,ManageTaskView,ManageTaskPresenter> implements ManageTaskView {

    /**
     * Only the notice id is set on the model; the presenter later sends that same id as
     * activity_id. The "type" extra is fixed at 10 for this screen.
     */
    public static void show(Context context, String notice_id) {
        Intent intent = new Intent(context, ManageTaskDetailActivity.class);
        HomeNoticeModel model = new HomeNoticeModel();
        model.setNotice_id(notice_id);
        intent.putExtra("noticeModel", model);
        intent.putExtra("type", 10);
        context.startActivity(intent);
    }
    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Refresh and the empty view are turned off. The head layout view_active_task_head holds
        // the address, start-time and signup views that execHeadView looks up.
        return new BaseQuickControl.Builder().setLayoutResId(R.layout.activity_manage_event_detail_pannel_switch)
                .setItemResourceId(R.layout.item_event_detail)
                .setmAdpaterType((byte) 1)
                .setAppTitle("活动详情")
                .setRefreshEnable(false)
                .setUserEmptyView(false)
                .setHeadViewId(R.layout.view_active_task_head);
    }

    @Override
    protected void init() {
        // Runs after super.init so the base setup happens first. ManageTaskPresenter as shown
        // never reads this value itself, so its effect lies in the inherited presenter.
        super.init();
        ((ManageTaskPresenter)getPresenter()).setType("1");
    }

    /**
     * These head views stay null until execHeadView runs, and setMainTaskData writes to them
     * without a null check.
     */
    TextView tvAddress;
    TextView tvStartTime;
    LinearLayout layoutSignup;
    TextView tvSignupCount;

    @Override
    protected void execHeadView() {
        super.execHeadView();
        // The ids are looked up in the head layout set by setHeadViewId, not in the main content
        // layout.
        tvAddress = (TextView) findHeadViewById(R.id.tv_address);
        tvStartTime = (TextView) findHeadViewById(R.id.tv_start_time);
        layoutSignup = (LinearLayout) findHeadViewById(R.id.layout_signup);
        tvSignupCount = (TextView) findHeadViewById(R.id.tv_signup_count);
    }

    @NonNull
    @Override
    public ManageTaskPresenter createPresenter() {
        return new ManageTaskPresenter();
    }

    @Override
    public void setMainTaskData(final HttpTaskModel model) {
        // The publisher label uses creater first and fullname second. If both are empty, tvName
        // keeps whatever text it already had.
        if(!TextUtils.isEmpty(model.getCreater())){
            tvName.setText("发布者:"+model.getCreater());
        }else if(!TextUtils.isEmpty(model.getFullname())){
            tvName.setText("发布者:"+model.getFullname());
        }
        // The range is built piece by piece. Start only gives "yyyy.MM.dd HH:mm", start and end
        // give "start—end", end only gives a string starting with the dash, and neither gives an
        // empty string.
        String time = "";
        if (!TextUtils.isEmpty(model.getStart_time())) {
            Date date = DateUtil.parseDate(model.getStart_time());
            time = time + DateUtil.formatDate(date, "yyyy.MM.dd HH:mm");
        }
        if (!TextUtils.isEmpty(model.getEnd_time())) {
            Date date = DateUtil.parseDate(model.getEnd_time());
            time = time + "—" + DateUtil.formatDate(date, "yyyy.MM.dd HH:mm");
        }
        // updated_at is preferred and created_at is the fallback; the raw string is shown without
        // date formatting.
        tvTime.setText(Pub.isStringEmpty(model.getUpdated_at()) ? model.getCreated_at() : model.getUpdated_at());
        tvTitle.setText(model.getTitle());
        tvAddress.setText(model.getAddress());
        tvStartTime.setText(time);
        layoutSignup.setVisibility(View.VISIBLE);
        // If is_apply parses to 0, the first slot holds the no-registration text; otherwise it
        // holds surplus_num as an int. For example, is_apply "1", surplus_num "5" and signup_count
        // "3" give "5，已报名人员3人", with signup_count inserted as is.
        tvSignupCount.setText(String.format("%s，已报名人员%s人", Pub.GetInt(model.getIs_apply()) == 0 ? "无需报名，可直接参与" : Pub.GetInt(model.getSurplus_num()), model.getSignup_count()));
        //选项-------------------------------------------------
        final List<HttpTaskTypeEnum> optionList = model.getSceneListOption();
        // The options are handed to the view before the existence check, so the adapter always
        // gets this model's list.
        mOptionView.setNewData(optionList);
        final BaseQuickAdapter adatper = mOptionView.getAdatper();
        if (Pub.isListExists(optionList)) {
            llTask.setVisibility(View.VISIBLE);
            mOptionView.setVisibility(View.VISIBLE);
            // The listener captures the same final optionList and model, so position indexes the
            // list the adapter was given. A later call to setMainTaskData installs a new listener
            // that replaces this one.
            adatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HttpTaskTypeEnum htte = optionList.get(position);
                    // Cancel, delete, enrol and unenrol act only after the user confirms the
                    // dialog. Edit and the registered-person list run straight away.
                    switch (htte) {
                        case cancelActivityType:
                            showDialog(new DialogModel("确认取消活动").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getPresenter().cancelVillageActivity(model.getActivity_id());
                                }
                            }));
                            break;
                        case deleteType:
                            showDialog(new DialogModel("确认删除活动").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getPresenter().deleteVillageActivity(model.getActivity_id());
                                }
                            }));
                            break;
                        case editType:
                            // Opens the release screen with mode 10 and the activity id, the same
                            // mode number that show() passes for this screen.
                            ReleaseActiActivity.show(getContext(), 10, model.getActivity_id());
                            break;
                        case alreadyEnrollType:
                            // The registered-person list is pushed as a fragment inside this
                            // activity rather than as a new screen.
                            addFragment(ActiRegisteredPersonFragment.newInstance(model.getActivity_id()));
                            break;
                        case iWantEnrollType:
                            showDialog(new DialogModel("确认报名此活动，报名后请确保不会缺席哦").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // "1" asks to enrol and "2" (below) cancels enrolment; the
                                    // presenter picks its toast text by checking for "1".
                                    getPresenter().applyEnrollActivity(model.getActivity_id(), "1");
                                }
                            }));
                            break;
                        case cancelEnrollType:
                            showDialog(new DialogModel("确认取消报名").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getPresenter().applyEnrollActivity(model.getActivity_id(), "2");
                                }
                            }));
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            mOptionView.setVisibility(View.GONE);
        }
        // The comment and like counts go to the inherited display.
        setPraiseCount(model.getComment_count(), model.getLike_count());
    }
    @Override
    public boolean eventEnable() {
        return true;
    }
    @Override
    public void event(int type) {
        // super.event runs first so the base screen still handles its own actions. Both cases
        // reload through onRefresh, and MANAGE_ACTI_SIGNUP_SUCCESS is the action the presenter
        // posts after every cancel, delete, enrol or unenrol.
        super.event(type);
        switch (type) {
            case WxAction.MANAGE_ADD_ACTI_SUCCESS:
                onRefresh();
                break;
            case WxAction.MANAGE_ACTI_SIGNUP_SUCCESS:
                onRefresh();
                break;
            default:
                break;
        }
    }
}
