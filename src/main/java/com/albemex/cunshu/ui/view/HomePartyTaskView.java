/*
 * Shows a list of activity tasks with an optional empty placeholder and an add-activity link, and
 * routes each row's option buttons to the matching screen or callback. The adapter is created once
 * during construction. Every item is cast to HomeNoticeModel whatever T is, and isManage, read at
 * bind time, picks the manager layout logic or setVillageData. Empty handling is driven by
 * isShowPartyEmpty, taken from the layout attribute or from setUseEmptyView: showEmptyView swaps
 * the placeholder with the content area, and setNewData chooses between them by whether rows
 * exist. Delete and cancel options reach the host only through OnCancelActivityListener, and only
 * from the manager branch.
 */
package com.albemex.cunshu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.ui.CheckMoreView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.view.home.HomeOptionRecycleView;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.villager.home.task.attendance.TaskAttendanceActivity;
import com.albemex.cunshu.vp.villager.home.task.leave.TaskLeaveActivity;
import com.albemex.cunshu.vp.villager.scene.activity.ReleaseActiActivity;
import com.albemex.cunshu.vp.villager_manager.active_task.ParticipationFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

import java.util.List;

/**
 * 功能：党务活动
 */
public class HomePartyTaskView<T> extends LinearLayout
{
    private BaseQuickAdapter<T,BaseViewHolder> mAdapter;

    private boolean isShowPartyEmpty;
    /**
     * Field initializers run after the LinearLayout constructor returns but before initView is
     * called, so this row layout is already set when the adapter is built.
     */
    private int mItemId = R.layout.item_home_party_task;
    /**
     * Read inside convert, so a change affects only rows bound after it.
     */
    private boolean isManage;

    private TextView tvOption;
    private LinearLayout llTaskContent;
    private HomeAffairsEmptyView affairsEmptyView;
    private LinearLayout llMore;

    private OnCancelActivityListener listener;

    public HomePartyTaskView(Context context)
    {
        super(context);
        initView(context, null);
    }

    public HomePartyTaskView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomePartyTaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        //获取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomePartyTaskView);
        // Index 0 of the HomePartyTaskView styleable, defaulting to false when the attribute is
        // absent.
        isShowPartyEmpty = ta.getBoolean(0, false);
        ta.recycle();

        View.inflate(context, R.layout.view_home_party_task, this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvOption = findViewById(R.id.tv_option);
        tvTitle.setText("活动任务");
        tvOption.setText("+新增活动");
        tvOption.setVisibility(GONE);
        tvOption.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the release screen with code 11, as the button inside the empty
                // placeholder also does.
                ReleaseActiActivity.show(context, 11);
            }
        });

        llTaskContent = findViewById(R.id.ll_task_content);
        affairsEmptyView = findViewById(R.id.view_affairs_empty);
        affairsEmptyView.getWxTextView().setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ReleaseActiActivity.show(context, 11);
            }
        });
        // Must run after tvOption, llTaskContent and affairsEmptyView are looked up, because
        // showEmptyView touches all three.
        showEmptyView(isShowPartyEmpty);

        //设置Recycler
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        llMore = ((CheckMoreView) findViewById(R.id.view_more)).getLlMore();
        // initListRecycleView assigns mAdapter, so it has to run before the adapter is attached on
        // the next line.
        initListRecycleView(recyclerView);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * When shown, the placeholder's own add button needs the permission check with code 16, and
     * becomes INVISIBLE without it so its space is kept. The header add link is always hidden
     * here, because the placeholder already offers one. When hidden, the content area returns and
     * the header link follows the same permission check.
     */
    private void showEmptyView(boolean visible)
    {
        if (visible)
        {
            affairsEmptyView.setVisibility(VISIBLE);
            affairsEmptyView.getWxTextView().setVisibility(Config.checkPermission(16) ? VISIBLE : INVISIBLE);
            llTaskContent.setVisibility(GONE);
            tvOption.setVisibility(GONE);
        }
        else
        {
            affairsEmptyView.setVisibility(GONE);
            llTaskContent.setVisibility(VISIBLE);
            tvOption.setVisibility(Config.checkPermission(16) ? VISIBLE : GONE);
        }
    }

    public LinearLayout getLlMore()
    {
        return llMore;
    }

    //初始化Recycler
    private void initListRecycleView(RecyclerView recyclerView)
    {
        RecyclerViewUtils.initRecyclerView(recyclerView, getContext());
        RecyclerViewUtils.setNestedScrollFalse(recyclerView);
        mAdapter = new BaseQuickAdapter<T,BaseViewHolder>(mItemId)
        {
            @Override
            protected void convert(BaseViewHolder helper, T item)
            {
                // The cast below works only when the list holds HomeNoticeModel items; any other T
                // fails at bind time with a ClassCastException.
                if (isManage)
                {
                    //管理员
                    final HomeNoticeModel noticeModel = (HomeNoticeModel) item;
                    WxTextView tvTitle = helper.getView(R.id.wx_tv_title);
                    TextView tvTime = helper.getView(R.id.tv_time);
                    TextView tvPlace = helper.getView(R.id.tv_place);

                    ImageView ivCover = helper.getView(R.id.cover_image);
                    GlideHelps.showImage(noticeModel.getImage(), ivCover);

                    // A status of 0 shows the plain title without a status prefix. The manager
                    // branch takes its prefix from getStatsString.
                    int status = noticeModel.getColorStatus();
                    if (status != 0)
                    {
                        tvTitle.setBrandFirstColorText(status, noticeModel.getStatsString(), noticeModel.getTitle());
                    }
                    else
                    {
                        tvTitle.setText(noticeModel.getTitle());
                    }
                    tvTime.setText(String.format("活动时间：%s", Pub.getTimeShow(noticeModel.getStart_time(), noticeModel.getEnd_time())));
                    tvPlace.setText(String.format("活动地址：%s", noticeModel.getAddress()));

                    TextView tvSign = helper.getView(R.id.tv_sign);
                    // The same tv_sign view shows the leave mark; it is hidden for other rows so a
                    // reused row does not keep an earlier mark.
                    if (noticeModel.isAlreadySign())
                    {
                        tvSign.setVisibility(VISIBLE);
                        tvSign.setText("已请假");
                    }
                    else
                    {
                        tvSign.setVisibility(GONE);
                    }

                    HomeOptionRecycleView viewOption = helper.getView(R.id.view_home_option);
                    final List<HttpTaskTypeEnum> optionList = noticeModel.getPartyListOption();
                    viewOption.initOptionRecycleView(optionList);
                    BaseQuickAdapter<HttpTaskTypeEnum,BaseViewHolder> adatper = viewOption.getAdatper();
                    // The click listener is reattached on every bind, and optionList is captured
                    // as final, so the tapped position is looked up in this row's own options.
                    if (Pub.isListExists(optionList))
                    {
                        viewOption.setVisibility(VISIBLE);
                        adatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                            {
                                HttpTaskTypeEnum taskType = optionList.get(position);
                                // Unlike setVillageData, this branch forwards delete and cancel to
                                // the host listener; every other option opens the same screens in
                                // both branches.
                                switch (taskType)
                                {
                                    case activityAttendance:
                                        //活动考勤
                                        TaskAttendanceActivity.show(getContext(), noticeModel, false);
                                        break;
                                    case singType:
                                        //签到
                                        TaskAttendanceActivity.show(getContext(), noticeModel, true);
                                        break;
                                    case participateSituation:
                                        //参与情况
                                        Bundle bundle = new Bundle();
                                        bundle.putString("activity_id", noticeModel.getActivity_id());
                                        SimpleFragmentActivity.gotoFragmentActivityFinish(getContext(), ParticipationFragment.class, bundle);
                                        break;
                                    case leaveType:
                                        //请假
                                        TaskLeaveActivity.show(getContext(), noticeModel);
                                        break;
                                    case editType:
                                        //编辑
                                        ReleaseActiActivity.show(getContext(), 11, noticeModel.getActivity_id());
                                        break;
                                    case deleteType:
                                        //删除
                                        if (listener != null)
                                        {
                                            listener.onDelete(noticeModel);
                                        }
                                        break;
                                    case cancelActivityType:
                                        if (listener != null)
                                        {
                                            listener.onCancel(noticeModel);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                    else
                    {
                        // Rows with no options hide the option strip, and no listener is attached
                        // to it.
                        viewOption.setVisibility(GONE);
                    }
                }
                else
                {
                    //普通人员
                    HomeNoticeModel noticeModel = (HomeNoticeModel) item;
                    // The cast here carries the same HomeNoticeModel requirement as the manager
                    // branch.
                    setVillageData(helper, noticeModel);
                }
            }
        };
    }

    public void setOnCancelActivityListener(OnCancelActivityListener listener)
    {
        this.listener = listener;
    }

    /**
     * Binds a member row the same way as the manager branch, except that the title prefix comes
     * from getStringStatus and the delete and cancel options are ignored.
     */
    private void setVillageData(BaseViewHolder helper, final HomeNoticeModel item)
    {
        //普通人员
        WxTextView tvTitle = helper.getView(R.id.wx_tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPlace = helper.getView(R.id.tv_place);

        ImageView ivCover = helper.getView(R.id.cover_image);
        GlideHelps.showImage(item.getImage(), ivCover);

        int status = item.getColorStatus();
        if (status != 0)
        {
            tvTitle.setBrandFirstColorText(status, item.getStringStatus(), item.getTitle());
        }
        else
        {
            tvTitle.setText(item.getTitle());
        }
        tvTime.setText(String.format("活动时间：%s", Pub.getTimeShow(item.getStart_time(), item.getEnd_time())));
        tvPlace.setText(String.format("活动地址：%s", item.getAddress()));

        TextView tvSign = helper.getView(R.id.tv_sign);
        if (item.isAlreadySign())
        {
            tvSign.setVisibility(VISIBLE);
            tvSign.setText("已请假");
        }
        else
        {
            tvSign.setVisibility(GONE);
        }

        HomeOptionRecycleView viewOption = helper.getView(R.id.view_home_option);
        final List<HttpTaskTypeEnum> optionList = item.getPartyListOption();
        viewOption.initOptionRecycleView(optionList);
        BaseQuickAdapter<HttpTaskTypeEnum,BaseViewHolder> adatper = viewOption.getAdatper();
        if (Pub.isListExists(optionList))
        {
            viewOption.setVisibility(VISIBLE);
            adatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    HttpTaskTypeEnum taskType = optionList.get(position);
                    switch (taskType)
                    {
                        // Delete and cancel fall through to an empty case, so for members these
                        // options show but do nothing when tapped.
                        case cancelActivityType:
                        case deleteType:
                            break;
                        case activityAttendance:
                            //活动考勤
                            TaskAttendanceActivity.show(getContext(), item, false);
                            break;
                        case singType:
                            //签到
                            TaskAttendanceActivity.show(getContext(), item, true);
                            break;
                        case participateSituation:
                            //参与情况
                            Bundle bundle = new Bundle();
                            // The activity id is passed under the key "activity_id" for
                            // ParticipationFragment to read.
                            bundle.putString("activity_id", item.getActivity_id());
                            SimpleFragmentActivity.gotoFragmentActivityFinish(getContext(), ParticipationFragment.class, bundle);
                            break;
                        case leaveType:
                            //请假
                            TaskLeaveActivity.show(getContext(), item);
                            break;
                        case editType:
                            //编辑
                            ReleaseActiActivity.show(getContext(), 11, item.getActivity_id());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        else
        {
            viewOption.setVisibility(GONE);
        }
    }

    public BaseQuickAdapter getAdater()
    {
        return mAdapter;
    }

    /**
     * The placeholder is toggled only when empty mode is on; otherwise the rows are replaced with
     * no change to visibility. Example: with empty mode on, an empty list shows the placeholder,
     * and two items show the content area with those two rows.
     */
    public void setNewData(List<T> datas)
    {
        if (isShowPartyEmpty)
        {
            //管理员显示没有申请
            if (Pub.isListExists(datas))
            {
                showEmptyView(false);
            }
            else
            {
                showEmptyView(true);
            }
        }
        mAdapter.setNewData(datas);
    }

    //设置是否显示空view
    public void setUseEmptyView(boolean isShow)
    {
        this.isShowPartyEmpty = isShow;
        showEmptyView(isShowPartyEmpty);
    }

    //设置管理员权限显示
    public void setIsManage(boolean isManage)
    {
        this.isManage = isManage;
    }

    public interface OnCancelActivityListener
    {
        // 删除
        void onDelete(HomeNoticeModel item);

        // 取消活动
        void onCancel(HomeNoticeModel item);
    }
}
