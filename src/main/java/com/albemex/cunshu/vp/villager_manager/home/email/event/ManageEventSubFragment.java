/*
 * Shows one tab of managed village events in a list, with each row carrying its own voice clips,
 * images and action buttons. The tab's type, status and position travel through the fragment
 * arguments, are read back when the list is configured, and are handed to the presenter before any
 * load. The presenter reports back through setTotal, setEmailCount and the success callbacks, and
 * most of these end in onRefresh. Voice playback goes through the shared AudioPlayerInstance,
 * which is paused on refresh and on pause. Bus events also reload the list.
 */
package com.albemex.cunshu.vp.villager_manager.home.email.event;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.EventTool;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.model.villager_manager.ManageEmailCountModel;
import com.albemex.cunshu.model.villager_manager.ManageEventModel;
import com.albemex.cunshu.ui.AppealRouteView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.view.home.HomeOptionRecycleView;
import com.albemex.cunshu.ui.view.manager.ManageEventOptionView;
import com.albemex.cunshu.ui.view.villager_appeal.adpater.HomeAppealImageAdapter;
import com.albemex.cunshu.vp.album.ShowBigImageActivity;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.video.BaseListVoiceFragment;
import com.albemex.cunshu.vp.villager.home.handle.adapter.AudioPlayerInstance;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.albemex.cunshu.vp.villager_manager.home.alreay_solve.AddAlreadySolveActivity;
import com.albemex.cunshu.vp.villager_manager.home.column.AddColumnActivity;
import com.albemex.cunshu.vp.villager_manager.home.distribute.AppealDistributeActivity;
import com.albemex.cunshu.vp.villager_manager.home.email.ManageEventListActivity;
import com.albemex.cunshu.vp.villager_manager.home.email.event.adapter.ManageVoiceAdapter;
import com.albemex.cunshu.vp.villager_manager.home.flows.ManageEventFlowActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.core.tools.DateUtil;
import com.raltevia.core.tools.ToastTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic arguments bind the row model, the view contract this class implements, and the presenter
 * created in createPresenter.
 */
public class ManageEventSubFragment
        extends BaseListVoiceFragment<ManageEventModel, ManageEventSubView, ManageEventSubPresenter>
        implements ManageEventSubView
{
    /**
     * Set in init to route voice clicks to the audio player; doConvert checks it for null before
     * forwarding.
     */
    private OnItemClickChangeListener listener;
    /**
     * Header view found in execHeadView; until then it is null, and setEmailCount writes nothing.
     */
    private ManageEventOptionView optionView;

    /**
     * Both are numeric strings read with Pub.GetInt: a type of 9 selects the learn options, and
     * status 0, 1 or 3 selects the click behaviour of the manage options.
     */
    private String type, status;

    /**
     * Tab index taken from the arguments; it is passed to the header option view and to the
     * presenter.
     */
    private int position;

    /**
     * Stores the three values as fragment arguments. The keys must match the ones
     * initWxQuickParams reads back.
     */
    public static ManageEventSubFragment newInstance(String type, String status, int position)
    {
        ManageEventSubFragment fragment = new ManageEventSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("status", status);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Resets the inherited isSetEmptyViewAfterData flag, so it is false the next time the
        // fragment is attached.
        isSetEmptyViewAfterData = false;
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams()
    {

        // The three fields are filled here from the arguments and then pushed to the presenter;
        // onRefresh, doConvert and the click handlers all read them afterwards.
        type = getParamsString("type");
        status = getParamsString("status");
        position = getParamsInt("position");
        getPresenter().setTypeStatus(type, status, position);
        // The head view layout must contain view_manage_event, because execHeadView looks it up
        // and casts it.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.recycler_rf_noc_notitle)
                .setItemResourceId(R.layout.item_manage_event)
                .setHeadViewId(R.layout.view_head_manage);

    }

    @Override
    public void onRefresh()
    {
        super.onRefresh();
        // instance is null until init runs. Pausing here stops any clip that is playing before the
        // rows are reloaded.
        if (instance != null)
        {
            instance.onPauseActivity();
        }
        // Passes the current type and tab to the presenter; its results come back through setTotal
        // and setEmailCount.
        getPresenter().getVillageEmail(type, position);
    }

    @Override
    protected void execHeadView()
    {
        super.execHeadView();
        // The cast requires the header view to be a ManageEventOptionView.
        optionView = (ManageEventOptionView) findHeadViewById(R.id.view_manage_event);
        optionView.setOptionType(position);
        // Picking a sub-option in the header first stores the new server type and tab in the
        // presenter, then reloads, so the refresh already uses the new filter.
        optionView.setOnTypeChangeListener(new ManageEventOptionView.OnTypeChangeListener()
        {
            @Override
            public void onChange(int serverType, int mPosition)
            {
                getPresenter().setServerType(serverType, mPosition);
                onRefresh();
            }
        });

    }

    /**
     * Shared player from AudioPlayerInstance.getInstance(). It is null before init, which is why
     * onRefresh and onPause check it.
     */
    private AudioPlayerInstance instance;

    @Override
    protected void init(View v)
    {
        super.init(v);
        instance = AudioPlayerInstance.getInstance();

        // The holder given to the player is the fourth callback argument. doConvert fills that
        // slot with the voice item's holder, not with the row's holder.
        setOnItemClickChangeListener(new OnItemClickChangeListener()
        {
            @Override
            public void onChange(SeekBar seekBar, TextView tvDuration, VoiceModel voiceModel, BaseViewHolder holder, BaseViewHolder voiceHolder, ManageEventModel managerEventModel)
            {
                instance.setCurrentHolder(holder, voiceModel);
            }
        });
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (instance != null)
        {
            instance.onPauseActivity();
        }
    }

    /**
     * Forwards the totals to the host activity unless mPosition is 2. For example, mPosition 0
     * calls activity.setTotal(allTotal, rectifyType, 0), while mPosition 2 sends nothing. The last
     * parameter is not read.
     */
    @Override
    public void setTotal(int allTotal, int rectifyType, Integer mPosition, int position)
    {
        // The host must be a ManageEventListActivity. A null activity, as after a detach, skips
        // the update.
        ManageEventListActivity activity = (ManageEventListActivity) getActivity();
        if (activity != null)
        {
            if (mPosition != 2)
            {
                activity.setTotal(allTotal, rectifyType, mPosition);
            }
        }
    }

    @Override
    public void onDeleteSuccess(ManageEventModel managerAppealModel)
    {
        // Each of the three success callbacks shows a short toast and then reloads the list.
        ToastTool.showShortToast(getContext(), "删除成功");
        onRefresh();
    }

    @Override
    public void onUpdateSuccess()
    {
        ToastTool.showShortToast(getContext(), "评分成功");
        onRefresh();
    }

    @Override
    public void setCancelSuccess()
    {
        ToastTool.showShortToast(getContext(), "取消成功");
        onRefresh();
    }

    /**
     * Fills three counters on the header option view for the given type. Slots 0, 1 and 2 take the
     * type's own count, then its count within 24h and beyond 24h. Only the first element of
     * emailCount is read. Nothing happens while optionView is null, or for a type other than 0, 1
     * or 2.
     */
    @Override
    public void setEmailCount(List<ManageEmailCountModel> emailCount, int type)
    {
        ManageEventListActivity activity = (ManageEventListActivity) getActivity();
        if (optionView != null)
        {
            switch (type)
            {
                case 0:
                    // Checks the list, its first element and that element's data before reading
                    // any counts.
                    if (emailCount != null && emailCount.get(0) != null && emailCount.get(0).getData() != null)
                    {
                        optionView.setTotal(Pub.GetInt(emailCount.get(0).getData().getReady_reply_count()), type, 0);
                        optionView.setTotal(emailCount.get(0).getData().getUndeal_in24h_count_status_0(), type, 1);
                        optionView.setTotal(emailCount.get(0).getData().getUndeal_out24h_count_status_0(), type, 2);
                    }
                    break;
                case 1:
                    if (emailCount != null && emailCount.get(0) != null && emailCount.get(0).getData() != null)
                    {
                        optionView.setTotal(Pub.GetInt(emailCount.get(0).getData().getReady_kill_count()), type, 0);
                        optionView.setTotal(emailCount.get(0).getData().getUndeal_in24h_count_status_1(), type, 1);
                        optionView.setTotal(emailCount.get(0).getData().getUndeal_out24h_count_status_1(), type, 2);
                    }
                    break;
                // Type 2 only: grade buckets map to slots in reverse order, with "4_5" to slot 0,
                // "3" to slot 1 and "1_2" to slot 2. All bucket counts are summed into allTotal,
                // so with 4_5=5, 3=2 and 1_2=1 the slots show 5, 2 and 1 and the activity gets 8.
                case 2:
                    if (emailCount != null && emailCount.get(0) != null && emailCount.get(0).getData() != null)
                    {
                        if (Pub.isListExists(emailCount.get(0).getData().getJudge_grade_count()))
                        {
                            List<ManageEmailCountModel.DataBean.JudgeGradeCount> judge_grade_counts = emailCount.get(0).getData().getJudge_grade_count();
                            int allTotal = 0;
                            for (int i = 0; i < judge_grade_counts.size(); i++)
                            {
                                // Every bucket adds to the total, including grades that match none
                                // of the three slots.
                                allTotal += Pub.GetInt(judge_grade_counts.get(i).getCount());
                                if (judge_grade_counts.get(i).getGrade().equals("1_2"))
                                {
                                    optionView.setTotal(Pub.GetInt(judge_grade_counts.get(i).getCount()), type, 2);
                                } else if (judge_grade_counts.get(i).getGrade().equals("4_5"))
                                {
                                    optionView.setTotal(Pub.GetInt(judge_grade_counts.get(i).getCount()), type, 0);
                                } else if (judge_grade_counts.get(i).getGrade().equals("3"))
                                {
                                    optionView.setTotal(Pub.GetInt(judge_grade_counts.get(i).getCount()), type, 1);
                                }
                            }
                            if (activity != null)
                            {
                                // Only this case updates the activity, and it always passes a
                                // rectifyType of 0.
                                activity.setTotal(allTotal, 0, type);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void setOnItemClickChangeListener(OnItemClickChangeListener listener)
    {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ManageEventSubPresenter createPresenter()
    {
        return new ManageEventSubPresenter();
    }

    /**
     * Binds one row. The title shows the demander name, the person field shows the pusher name,
     * and the options, voice list and image list are rebuilt on every bind.
     */
    @Override
    protected void doConvert(final BaseViewHolder holder, final ManageEventModel model, int position)
    {
        LinearLayout ll_content = holder.getView(R.id.ll_content);
        TextView tv_status = holder.getView(R.id.tv_status);
        tv_status.setText(model.getDemander_name());
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_person = holder.getView(R.id.tv_person);
        WxTextView wx_tv_option = holder.getView(R.id.wx_tv_option);

        RecyclerView recycle_view_voice = holder.getView(R.id.recycle_view_voice);
        RecyclerView recycle_view_image = holder.getView(R.id.recycle_view_image);
        AppealRouteView view_appeal_route = holder.getView(R.id.view_appeal_route);
        View view_line = holder.getView(R.id.view_line);

        HomeOptionRecycleView recycle_view_option = holder.getView(R.id.recycle_view_option);
        tv_person.setText(model.getPusher_name());

        holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A tap anywhere on the row root opens the flow screen for this row's model.
                ManageEventFlowActivity.show(ManageEventSubFragment.this.getContext(), model);
            }
        });
        // With a type of 9, the learn options are bound to the option view. Any other type binds
        // the manage options instead.
        if (Pub.GetInt(type) == 9)
        {
            actionOptionLearnRecycleView(model, recycle_view_option, view_line);
        } else
        {
            actionOptionRecycleView(model, recycle_view_option, view_line);
        }

        // Formats the creation time as month-day and hour-minute.
        tv_time.setText(DateUtil.getFormatTimeString(model.getCreated_at(), "MM-dd HH:mm"));
        wx_tv_option.setText(model.getStringStatus());
        TextView tv_content = holder.getView(R.id.tv_content);
        tv_content.setText(model.getContentString());
        RecyclerViewUtils.setNestedScrollFalse(recycle_view_voice);

        // A new voice adapter is created for each bind. Its click is forwarded with the row's
        // holder and model captured from this call.
        ManageVoiceAdapter adapter = actionWithVoice(recycle_view_voice, model.getVoiceModel());
        adapter.setOnItemClickChangeListener(new ManageVoiceAdapter.OnItemClickChangeListener()
        {
            @Override
            public void onChange(SeekBar seekBar, TextView tvDuration, VoiceModel voiceModel, BaseViewHolder voiceHolder)
            {
                if (listener != null)
                {
                    // The argument order is voiceHolder then holder, so the listener's holder
                    // parameter receives the voice item's holder and its voiceHolder parameter
                    // receives the row's holder.
                    listener.onChange(seekBar, tvDuration, voiceModel, voiceHolder, holder, model);
                }
            }
        });
        RecyclerViewUtils.setNestedScrollFalse(recycle_view_image);
        actionWithImage(recycle_view_image, model.getImageList());
        EventTool.setSpace(holder, model, recycle_view_voice, recycle_view_image, tv_content);

    }

    /**
     * Both the option list and its divider are shown only when the learn options are non-empty.
     * Delete asks for confirmation first, and alter opens the column editor.
     */
    private void actionOptionLearnRecycleView(final ManageEventModel model, HomeOptionRecycleView recycle_view_option, View view_line)
    {
        final List<HttpTaskTypeEnum> listOption = model.getLearnListOption(true);
        if (Pub.isListExists(listOption))
        {
            recycle_view_option.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        } else
        {
            recycle_view_option.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        recycle_view_option.setNewData(listOption);
        recycle_view_option.getAdatper().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {

                // Option types other than delete and alter are ignored on click.
                switch (listOption.get(position))
                {
                    case deleteType:
                        ManageEventSubFragment.this.showDialog(new DialogModel("确认删除，删除后无法找回").setSureText("确定").setCancelText("取消").
                                setSureClickListen(new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // Runs only when the dialog is confirmed; onDeleteSuccess
                                        // then shows a toast and reloads.
                                        getPresenter().delete(model);

                                    }
                                }));
                        break;
                    case alterType:
                        // The 9 passed here matches the type value that sends rows to this method.
                        AddColumnActivity.showEdit(getContext(), 9, model.getEvent_id());
                        break;

                }
            }
        });
    }

    /**
     * The option list depends on the numeric type. A click is first split by status (0, 1 or 3),
     * then by option. Any other status, such as 2, does nothing on click.
     */
    private void actionOptionRecycleView(final ManageEventModel model, HomeOptionRecycleView recycle_view_option, View view_line)
    {
        final List<HttpTaskTypeEnum> listOption = model.getManageListOption(Pub.GetInt(type), true);
        if (Pub.isListExists(listOption))
        {
            recycle_view_option.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        } else
        {
            recycle_view_option.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        recycle_view_option.setNewData(listOption);
        recycle_view_option.getAdatper().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            // Kept in the anonymous listener so the negative button can dismiss it. Each score
            // click overwrites it.
            private AlertDialog alertDialog;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {

                switch (Pub.GetInt(status))
                {

                    case 0:
                        switch (listOption.get(position))
                        {
                            case resolvedType:
                                // Resolve opens the same screen as reply, but with "2" instead of
                                // "1".
                                AddAlreadySolveActivity.show(getContext(), ManageEventSubFragment.this.type, model.getEvent_id(), "2");
                                break;
                            case replyType:
                                AddAlreadySolveActivity.show(getContext(), ManageEventSubFragment.this.type, model.getEvent_id(), "1");
                                break;
                            case distributeType:
                                AppealDistributeActivity.show(getContext(), ManageEventSubFragment.this.type, model);
                                break;
                            case cancelAppealType:
                            case cancelSuggestType:
                            case cancelComplainType:
                            case cancelReactionType:
                                // All four cancel variants share one confirmation dialog. Its
                                // message is built from the type string, and cancelEvent runs only
                                // when the dialog is confirmed.
                                ManageEventSubFragment.this.showDialog(new DialogModel("确认取消" + Pub.getTypeString(ManageEventSubFragment.this.type) + "?").setSureText("确定").setCancelText("取消").
                                        setSureClickListen(new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                getPresenter().cancelEvent(model);
                                            }
                                        }));
                                break;
                        }
                        break;
                    // Status 1 has no reply option, but adds solve detail, which opens the flow
                    // screen.
                    case 1:

                        switch (listOption.get(position))
                        {
                            case distributeType:
                                AppealDistributeActivity.show(getContext(), ManageEventSubFragment.this.type, model);
                                break;
                            case resolvedType:
                                AddAlreadySolveActivity.show(getContext(), ManageEventSubFragment.this.type, model.getEvent_id(), "2");
                                break;
                            case solveDetailType:

                                ManageEventFlowActivity.show(getContext(), model);

                                break;
                            case cancelAppealType:
                            case cancelSuggestType:
                            case cancelComplainType:
                            case cancelReactionType:
                                ManageEventSubFragment.this.showDialog(new DialogModel("确认取消" + Pub.getTypeString(ManageEventSubFragment.this.type) + "?").setSureText("确定").setCancelText("取消").
                                        setSureClickListen(new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                getPresenter().cancelEvent(model);
                                            }
                                        }));
                                break;
                        }
                        break;
                    case 3:
                        switch (listOption.get(position))
                        {

                            case solveDetailType:

                                ManageEventFlowActivity.show(getContext(), model);

                                break;
                            case alterPointType:
                                // Choice index which runs from 0 to 4, and the score sent is which
                                // + 1. Tapping the third item, index 2, sends 3.
                                final String[] ss = {"1分", "2分", "3分", "4分", "5分"};
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                // The title shows the row's current grade.
                                builder.setTitle(String.format("当前评分:%s分", model.getGrade()));
                                builder.setItems(ss, new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // On success the presenter calls onUpdateSuccess, which
                                        // shows a toast and reloads.
                                        getPresenter().updateEventPoint(ManageEventSubFragment.this.type, model.getEvent_id(), which + 1);
                                    }
                                });
                                builder.setNegativeButton(getString(R.string.user_cancel), new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        if (alertDialog != null)
                                        {
                                            alertDialog.dismiss();
                                        }
                                    }
                                });
                                alertDialog = builder.create();
                                alertDialog.show();
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sets a vertical linear layout and fills a fresh adapter. The adapter is returned so the
     * caller can attach the click listener.
     */
    private ManageVoiceAdapter actionWithVoice(RecyclerView view, List<VoiceModel> voiceUrlList)
    {
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewUtils.setNestedScrollFalse(view);
        ManageVoiceAdapter adapter = new ManageVoiceAdapter(R.layout.item_party_voice);
        view.setAdapter(adapter);
        adapter.setNewData(voiceUrlList);
        return adapter;
    }


    /**
     * Shows the images in a horizontal list. Tapping one opens the full-size viewer with the whole
     * list and the tapped index, so strings must be an ArrayList at click time for the cast to
     * succeed.
     */
    private void actionWithImage(RecyclerView mView_recycle_image, final List<String> strings)
    {
        RecyclerViewUtils.initRecyclerView(mView_recycle_image, getContext(), RecyclerView.HORIZONTAL, false);
        RecyclerViewUtils.setNestedScrollFalse(mView_recycle_image);

        HomeAppealImageAdapter adapter = new HomeAppealImageAdapter(R.layout.item_party_image_view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                ShowBigImageActivity.show(getContext(), getHoldingActivity(), (ArrayList<String>) strings, position);
            }
        });
        mView_recycle_image.setAdapter(adapter);
        adapter.setNewData(strings);
    }

    /**
     * Callback for a voice item click inside a row. It receives the seek bar, the duration label,
     * the clip, both holders and the row model.
     */
    public interface OnItemClickChangeListener
    {
        void onChange(SeekBar seekBar, TextView tvDuration, VoiceModel voiceModel, BaseViewHolder holder, BaseViewHolder voiceHolder, ManageEventModel managerEventModel);
    }

    @Override
    public void event(int event)
    {
        // The base handling runs before the reload cases below.
        super.event(event);
        // Events that change the event list trigger a reload
        switch (event)
        {
            // All six listed actions lead to the same onRefresh; any other event value is ignored
            // here.
            case WxAction.ALTER_COLUMN_SUCCESS:
                onRefresh();
                break;
            case WxAction.MANAGE_ADD_EMAIL_SUCCESS:
                onRefresh();
                break;
            case WxAction.MANAGE_EMAIL_REPLAY_SUCCESS:
                onRefresh();
                break;
            case WxAction.MANAGE_EVENT_DISRTUIBUTE_SUCCESS:
                onRefresh();
                break;
            case WxAction.CANCEL_VILLAGE_EVENT_SUCCESS:
                onRefresh();
                break;
            case WxAction.MANAGE_ALTER_POINT_SUCCESS:
                onRefresh();
                break;
        }
    }

    /**
     * Always returns true, so any base-class behaviour gated on this flag stays enabled for this
     * fragment.
     */
    @Override
    public boolean eventEnable()
    {
        return true;
    }
}
