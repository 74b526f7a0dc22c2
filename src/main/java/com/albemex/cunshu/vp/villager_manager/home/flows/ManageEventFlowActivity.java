/*
 * Shows one village event's detail and its processing history to a manager: a header holds status,
 * time, text, voice clips and images, and the list below holds one row per flow step. init reads
 * the event from the intent and gives its id to the presenter. Each load response calls setModel
 * for the header and then the base class's setList for the steps. The cancel button starts hidden;
 * setModel may reveal it from the last step's status, and a successful cancel reloads the screen
 * through onRefresh.
 */
package com.albemex.cunshu.vp.villager_manager.home.flows;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.model.villager.home.HomeFlowsModel;
import com.albemex.cunshu.model.villager_manager.ManageEventModel;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.view.villager_appeal.adpater.HomeAppealImageAdapter;
import com.albemex.cunshu.ui.view.villager_appeal.adpater.HomeVoiceAdapter;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.villager.home.handle.detail.VillageEventFlowActivity;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

import java.util.List;

public class ManageEventFlowActivity extends WxListQuickActivity<HomeFlowsModel, ManageEventFlowView, ManageEventFlowPresenter> implements ManageEventFlowView {

    @BindView(R.id.wx_button)
    WxButton wxButton;

    /**
     * Puts the event model into the intent extras under the key "model" before starting the
     * activity.
     */
    public static void show(Context context, ManageEventModel model) {
        Intent intent = new Intent(context, VillageEventFlowActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    /**
     * Pull-to-refresh is on, paging is off, the built-in empty view is off, and the header layout
     * is the one execHeadView wires up.
     */
    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder().setLayoutResId(R.layout.recycler_rf_noc_hastitle_button)
                .setItemResourceId(R.layout.item_handle_detail)
                .setRefreshEnable(true)
                .setLoadEnable(false)
                .setUserEmptyView(false)
                .setHeadViewId(R.layout.view_head_handle_detail);
    }
    /**
     * Header views and adapters, created once in execHeadView and refilled by setModel on each
     * load.
     */
    private TextView tvTime, tvStatus, tvContent;
    private RecyclerView recyclerViewVoice, recyclerViewImage;
    private HomeVoiceAdapter mVoiceAdapter;
    private HomeAppealImageAdapter mImageAdapter;
    private List<VoiceModel> list;
    private List<String> listImage;
    /**
     * setModel writes to these views and adapters without null checks, so this must have run
     * before the first response arrives.
     */
    protected void execHeadView() {
        super.execHeadView();

        tvTime = (TextView) findHeadViewById(R.id.tv_time);
        tvStatus = (TextView) findHeadViewById(R.id.tv_status);
        tvContent = (TextView) findHeadViewById(R.id.tv_content);
        recyclerViewVoice = (RecyclerView) findHeadViewById(R.id.recycle_view_voice);
        recyclerViewImage = (RecyclerView) findHeadViewById(R.id.recycle_view_image);
        RecyclerViewUtils.setNestedScrollFalse(recyclerViewVoice);
        HomeVoiceAdapter voiceAdapter = actionWithVoice(recyclerViewVoice, list);
        voiceAdapter.setNewData(list);
        RecyclerViewUtils.setNestedScrollFalse(recyclerViewImage);
        actionWithImage(recyclerViewImage, listImage);

    }

    /**
     * Keeps the adapter in mVoiceAdapter so setModel can swap in each load's voice clips.
     */
    private HomeVoiceAdapter actionWithVoice(RecyclerView recyclerView, List<VoiceModel> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewUtils.setNestedScrollFalse(recyclerView);
        mVoiceAdapter = new HomeVoiceAdapter(R.layout.item_party_voice);
        recyclerView.setAdapter(mVoiceAdapter);
        mVoiceAdapter.setNewData(list);
        return mVoiceAdapter;
    }

    /**
     * Keeps the adapter in mImageAdapter so setModel can swap in each load's images.
     */
    private void actionWithImage(RecyclerView recyclerView, List<String> list) {
        RecyclerViewUtils.initRecyclerView(recyclerView, getContext(), 0, false);
        RecyclerViewUtils.setNestedScrollFalse(recyclerView);
        mImageAdapter = new HomeAppealImageAdapter(R.layout.item_party_image_view);
        recyclerView.setAdapter(mImageAdapter);
        mImageAdapter.setNewData(list);
    }

    @NonNull
    @Override
    public ManageEventFlowPresenter createPresenter() {
        return new ManageEventFlowPresenter();
    }

    private String flow_id;
    /**
     * The event id from the "model" extra goes to the presenter, which sends it as event_id in the
     * detail request. The title adds the event's type label.
     */
    protected void init() {
        super.init();
        ManageEventModel model = (ManageEventModel) getIntent().getSerializableExtra("model");
        flow_id = model.getEvent_id();
        String typeString = Pub.getTypeString(model.getType());
        mTitleLayout.setAppTitle("村民" + typeString);
        getPresenter().setFlowId(flow_id);
        // Hidden until setModel sees a last flow step whose status allows it; a click asks the
        // presenter to cancel this event.
        wxButton.setVisibility(View.GONE);
        wxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().cancelEvent(model);
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    /**
     * Only the first row, at position 0, gets the blue marker; rows 1, 2 and so on show the gray
     * one.
     */
    @Override
    protected void doConvert(BaseViewHolder helper, HomeFlowsModel item, int position) {
// 蓝色的图标和灰色的图标
        View view_blue_icon = helper.getView(R.id.view_blue_icon);
        View view_gray_icon = helper.getView(R.id.view_gray_icon);

        if (position == 0) {
            view_blue_icon.setVisibility(View.VISIBLE);
            view_gray_icon.setVisibility(View.GONE);
        } else {
            view_blue_icon.setVisibility(View.GONE);
            view_gray_icon.setVisibility(View.VISIBLE);
        }
// 状态
        TextView tv_status = helper.getView(R.id.tv_status);
        tv_status.setText(item.getStringStatus());
        TextView tv_record = helper.getView(R.id.tv_record);
        // A non-empty remark is wrapped in parentheses, e.g. "late" shows as "(late)". A null or
        // empty remark clears the view.
        if (!TextUtils.isEmpty(item.getRemark())) {
            tv_record.setText("(" + item.getRemark() + ")");
        } else {
            tv_record.setText("");
        }
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setText(item.getCreated_at());
    }

    /**
     * The model's voice, image and text fields were filled by the presenter's getFormatData.
     */
    @Override
    public void setModel(HomeEventModel model) {
        if (model != null) {
            String contentString = model.getContentString();
            tvStatus.setText(model.getStringStatus());
            tvTime.setText(model.getCreated_at());
            tvContent.setText(contentString);
            List<VoiceModel> voiceModel = model.getVoiceModel();
            mVoiceAdapter.setNewData(voiceModel);
            List<String> imageList = model.getImageList();
            mImageAdapter.setNewData(imageList);
            // The presenter calls this before setList, so the list checked here is the one shown
            // from the previous load. With an empty list the button keeps its current visibility.
            // A last status of "1" or "0" shows the button; any other value, or a null item, hides
            // it.
            if(Pub.isListExists(getAdapter().getData())){
                HomeFlowsModel homeFlowsModel = (HomeFlowsModel) getAdapter().getData().get(getAdapter().getData().size() - 1);
                if ((homeFlowsModel != null && TextUtils.equals(homeFlowsModel.getStatus(), "1")) ||
                        (homeFlowsModel != null && TextUtils.equals(homeFlowsModel.getStatus(), "0"))) {
                    wxButton.setVisibility(View.VISIBLE);
                } else {
                    wxButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reloads the detail so the header and flow steps reflect the cancellation.
     */
    @Override
    public void setCancelSuccess() {
        onRefresh();
    }
}
