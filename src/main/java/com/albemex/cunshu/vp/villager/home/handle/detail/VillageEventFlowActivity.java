/*
 * Shows the detail of one village event: a header with its text, voice clips and images, a list of
 * flow records under it, and a bar of actions the user may take. init reads the launching model
 * from the intent and picks village mode (a HomeEventModel) or management mode. It hands the event
 * id and type to the presenter before the base class initialises. The VillageEventFlowView methods
 * setModel, setCancelEnable and setManageEnum then fill the header and the action bar, and each
 * tapped action opens another screen, shows a dialog, or asks the presenter to cancel or regrade
 * the event. List rows are drawn by a VillageEventFlowAdapterCompat, and a shared
 * AudioPlayerInstance is paused when the screen pauses or refreshes.
 */
package com.albemex.cunshu.vp.villager.home.handle.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.ConstatFuncation;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.villager.home.DemanderFamilys;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.model.villager.home.HomeFlowsModel;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.model.villager_manager.ManageEventModel;
import com.albemex.cunshu.ui.view.home.LeaveOptionView;
import com.albemex.cunshu.ui.view.villager_appeal.adpater.HomeAppealImageAdapter;
import com.albemex.cunshu.ui.view.villager_appeal.adpater.HomeVoiceAdapter;
import com.albemex.cunshu.vp.album.ShowBigImageActivity;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.villager.home.handle.adapter.AudioPlayerInstance;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.albemex.cunshu.vp.villager_manager.home.alreay_solve.AddAlreadySolveActivity;
import com.albemex.cunshu.vp.villager_manager.home.distribute.AppealDistributeActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail.VillageDetailFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.core.tools.record.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

public class VillageEventFlowActivity extends WxListQuickActivity<HomeFlowsModel, VillageEventFlowView, VillageEventFlowPresenter> implements VillageEventFlowView {
    private RecyclerView recyclerViewVoice;
    private RecyclerView recyclerViewImage;
    private Space tvSpaceVoice;
    private Space tvImgSpaceVoice;
    private Space imgSpaceVoice;
    /**
     * The event shown in the header; it stays null until setModel receives one, and the phone,
     * detail and action click handlers read it.
     */
    HomeEventModel model;
    /**
     * Id of the displayed event, copied in setModel; the cancel action in setCancelEnable sends
     * this id, so it is null if tapped before setModel has run.
     */
    private String event_id;
    private HomeVoiceAdapter mVoiceAdapter;
    private List<VoiceModel> list;
    private HomeAppealImageAdapter mImageAdapter;
    /**
     * Image URLs of the current event, replaced in setModel; the image click handler reads this
     * field at tap time, so the viewer gets the set current then.
     */
    private List<String> listImage;
    private TextView tvContent;
    private TextView tvAppealName;
    private TextView tvVillageDetail;
    private TextView tvAppealPhone;
    private TextView tvAppealAddress;
    /**
     * Shared audio player obtained in initPlayer after super.init(); the voice click handler uses
     * it only when a clip is tapped, while onPause and onRefresh check it for null.
     */
    private AudioPlayerInstance instance;

    /**
     * Refers to the same adapter object as mImageAdapter, since actionWithImage returns the field
     * it assigns.
     */
    private HomeAppealImageAdapter homeImageAdapter;
    private TextView tvTime;
    private TextView tvStatus;
    /**
     * Renders each flow row for doConvert; it receives the context at the start of init.
     */
    VillageEventFlowAdapterCompat mCompat = new VillageEventFlowAdapterCompat();

    /**
     * Starts this screen in village mode, because init treats a HomeEventModel under the "model"
     * extra as the village case.
     */
    public static void show(Context context, HomeEventModel model) {
        Intent intent = new Intent(context, VillageEventFlowActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    /**
     * Action bar whose options come from setCancelEnable or setManageEnum; assigned by the view
     * binding.
     */
    @BindView(R.id.view_leave_option)
    LeaveOptionView mViewLeaveOption;
    /**
     * Event id taken from the intent in init and passed to the presenter as the flow id.
     */
    private String flow_id;
    private int mHeadCount = 0;
    /**
     * Event type string from the intent; it feeds the title, the presenter, the cancel option
     * lookup and the screens opened from actions.
     */
    private String type;
    private String typeString;

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_village_event_flow)
                .setItemResourceIds(new int[]{R.layout.item_handle_detail, R.layout.item_handle_detail_lot})
                .setRefreshEnable(true)
                .setmAdpaterType((byte) 3)
                .setLoadEnable(false)
                .setUserEmptyView(false)
                .setHeadViewId(R.layout.view_head_handle_detail);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (instance != null) {
            instance.onPauseActivity();
        }

    }

    private void stopPlayer(AudioPlayer player) {
        if (player != null)
            player.stop();
    }

    @Override
    protected void execHeadView() {
        super.execHeadView();
        LinearLayout layout_1 = (LinearLayout) findHeadViewById(R.id.ll_manage_event_header);
        LinearLayout layout_2 = (LinearLayout) findHeadViewById(R.id.ll_village_header);
        tvSpaceVoice = (Space) findHeadViewById(R.id.space_voice_tv);
        tvImgSpaceVoice = (Space) findHeadViewById(R.id.space_tv_img);
        imgSpaceVoice = (Space) findHeadViewById(R.id.space_img);
        if (isVillage) {
            layout_2.setVisibility(View.VISIBLE);
            layout_1.setVisibility(View.GONE);
            tvTime = findHeadViewById(R.id.tv_time);
            tvStatus = findHeadViewById(R.id.tv_status);
        } else {
            layout_1.setVisibility(View.VISIBLE);
            layout_2.setVisibility(View.GONE);
            tvAppealName = findHeadViewById(R.id.tv_appeal_name);
            tvVillageDetail = findHeadViewById(R.id.tv_detail);
            tvAppealPhone = findHeadViewById(R.id.tv_appeal_phone);
            tvAppealAddress = findHeadViewById(R.id.tv_appeal_address);
            tvAppealPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until setModel has stored a model.
                    if (VillageEventFlowActivity.this.model != null) {
                        Pub.callPhone(VillageEventFlowActivity.this.model.getDemander_mobile(), getContext());
                    }
                }
            });
            tvVillageDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (VillageEventFlowActivity.this.model != null) {
                        // Opens the village detail page for the event's customer id.
                        Bundle bundle = new Bundle();
                        bundle.putString("village_customer_id", VillageEventFlowActivity.this.model.getCustomer_id());
                        SimpleFragmentActivity.gotoFragmentActivity(getContext(), VillageDetailFragment.class, bundle);
                    }
                }
            });
        }
        tvContent = findHeadViewById(R.id.tv_content);
        recyclerViewVoice = findHeadViewById(R.id.recycle_view_voice);
        recyclerViewImage = findHeadViewById(R.id.recycle_view_image);
        RecyclerViewUtils.setNestedScrollFalse(recyclerViewVoice);
        mVoiceAdapter = actionWithVoice(recyclerViewVoice, list);
        mVoiceAdapter.setNewData(list);
        // Clears the voice adapter so clips appear only once setModel supplies them.
        mVoiceAdapter.setNewData(null);
        RecyclerViewUtils.setNestedScrollFalse(recyclerViewImage);
        homeImageAdapter = actionWithImage(recyclerViewImage, listImage);
        // instance is read when a clip is tapped, not when this listener is registered.
        mVoiceAdapter.setOnItemClickChangeListener(new HomeVoiceAdapter.OnItemClickChangeListener() {
            @Override
            public void onChange(SeekBar seekBar, TextView tvTime, VoiceModel item, BaseViewHolder helper) {
                instance.setCurrentHolder(helper, item);
            }
        });
    }

    /**
     * Decides which header parts and spacers show. The voice list shows when it has clips;
     * tvSpaceVoice shows only with no clips but some text; the text shows when non-empty; the
     * image list and imgSpaceVoice show when there are images; tvImgSpaceVoice shows when there
     * are images or text. Example: no clips, text "abc", no images gives voice list gone,
     * tvSpaceVoice visible, text visible, image list gone, tvImgSpaceVoice visible, imgSpaceVoice
     * gone.
     */
    private void setSpace(HomeEventModel model, RecyclerView recyclerViewVoice, RecyclerView recyclerViewImage, TextView tvContent) {
        if (!Pub.isListExists(model.getVoiceModel())) {
            recyclerViewVoice.setVisibility(View.GONE);
            if (TextUtils.isEmpty(model.getContentString())) {
                tvSpaceVoice.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                if (!Pub.isListExists(model.getImageList())) {
                    recyclerViewImage.setVisibility(View.GONE);
                    tvImgSpaceVoice.setVisibility(View.GONE);
                    imgSpaceVoice.setVisibility(View.GONE);
                } else {
                    recyclerViewImage.setVisibility(View.VISIBLE);
                    tvImgSpaceVoice.setVisibility(View.VISIBLE);
                    imgSpaceVoice.setVisibility(View.VISIBLE);
                }
            } else {
                tvSpaceVoice.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                if (!Pub.isListExists(model.getImageList())) {
                    recyclerViewImage.setVisibility(View.GONE);
                    tvImgSpaceVoice.setVisibility(View.VISIBLE);
                    imgSpaceVoice.setVisibility(View.GONE);
                } else {
                    recyclerViewImage.setVisibility(View.VISIBLE);
                    tvImgSpaceVoice.setVisibility(View.VISIBLE);
                    imgSpaceVoice.setVisibility(View.VISIBLE);
                }
            }
        } else {
            recyclerViewVoice.setVisibility(View.VISIBLE);
            tvSpaceVoice.setVisibility(View.GONE);
            if (TextUtils.isEmpty(model.getContentString())) {
                tvContent.setVisibility(View.GONE);
                if (!Pub.isListExists(model.getImageList())) {
                    recyclerViewImage.setVisibility(View.GONE);
                    tvImgSpaceVoice.setVisibility(View.GONE);
                    imgSpaceVoice.setVisibility(View.GONE);
                } else {
                    recyclerViewImage.setVisibility(View.VISIBLE);
                    tvImgSpaceVoice.setVisibility(View.VISIBLE);
                    imgSpaceVoice.setVisibility(View.VISIBLE);
                }
            } else {
                tvContent.setVisibility(View.VISIBLE);
                if (!Pub.isListExists(model.getImageList())) {
                    recyclerViewImage.setVisibility(View.GONE);
                    tvImgSpaceVoice.setVisibility(View.VISIBLE);
                    imgSpaceVoice.setVisibility(View.GONE);
                } else {
                    recyclerViewImage.setVisibility(View.VISIBLE);
                    tvImgSpaceVoice.setVisibility(View.VISIBLE);
                    imgSpaceVoice.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Lays the voice list out vertically and stores the new adapter in mVoiceAdapter, so the
     * returned value and the field are the same object.
     */
    private HomeVoiceAdapter actionWithVoice(RecyclerView recyclerView, List<VoiceModel> meetModels) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewUtils.setNestedScrollFalse(recyclerView);
        mVoiceAdapter = new HomeVoiceAdapter(R.layout.item_party_voice);
        recyclerView.setAdapter(mVoiceAdapter);
        mVoiceAdapter.setNewData(meetModels);
        return mVoiceAdapter;
    }

    /**
     * Lays the images out as a horizontal strip; tapping one opens the full-size viewer at that
     * position over listImage.
     */
    private HomeAppealImageAdapter actionWithImage(RecyclerView recyclerViewImage, List<String> meetModels) {
        RecyclerViewUtils.initRecyclerView(recyclerViewImage, getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerViewUtils.setNestedScrollFalse(recyclerViewImage);
        mImageAdapter = new HomeAppealImageAdapter(R.layout.item_party_image_view);
        mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShowBigImageActivity.show(getContext(), getHoldingActivity(), (ArrayList<String>) listImage, position);
            }
        });
        recyclerViewImage.setAdapter(mImageAdapter);
        mImageAdapter.setNewData(meetModels);
        return mImageAdapter;
    }

    @NonNull
    @Override
    public VillageEventFlowPresenter createPresenter() {
        return new VillageEventFlowPresenter();
    }

    /**
     * Obtains the shared audio player used by the voice list and by the pause handling.
     */
    private void initPlayer() {
        instance = AudioPlayerInstance.getInstance();
    }

    /**
     * Grade dialog kept so its cancel button can dismiss it; replaced each time the grade option
     * is tapped.
     */
    AlertDialog alertDialog;

    @Override
    protected void init() {
        mCompat.setContext(getContext());
        // A HomeEventModel extra means village mode; any other extra is cast to ManageEventModel.
        if (getIntent().getSerializableExtra("model") instanceof HomeEventModel) {
            isVillage = true;
            HomeEventModel serializableExtra = (HomeEventModel) getIntent().getSerializableExtra("model");
            flow_id = serializableExtra.getEvent_id();
            type = serializableExtra.getType();
            getPresenter().setType(type);
            typeString = Pub.getTypeString(type);
            getPresenter().setFlowId(flow_id);
        } else {
            isVillage = false;
            ManageEventModel serializableExtra = (ManageEventModel) getIntent().getSerializableExtra("model");
            flow_id = serializableExtra.getEvent_id();
            type = serializableExtra.getType();
            getPresenter().setType(type);
            typeString = Pub.getTypeString(type);
            getPresenter().setFlowId(flow_id);
        }
        super.init();
        // The title is "村民" followed by the type's display name from Pub.getTypeString.
        mTitleLayout.setAppTitle("村民" + typeString);
        initPlayer();
        getPresenter().setIsVillage(isVillage);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        if (instance != null) {
            instance.onPauseActivity();
        }
    }

    @Override
    protected void doConvert(BaseViewHolder holder, HomeFlowsModel homeFlowModel, int index) {
        mCompat.doConvert(holder, homeFlowModel, index);
    }

    /**
     * True selects the village header, false the management one; init assigns it in both of its
     * branches before the base class initialises.
     */
    boolean isVillage = true;

    @Override
    public void setModel(HomeEventModel model) {
        if (model != null) {
            this.model = model;
            this.event_id = model.getEvent_id();
            String contentString = model.getContentString();
            if (!isVillage) {
                tvAppealName.setText(this.model.getDemander_name());
                tvAppealPhone.setText(Pub.getPhoneNum(this.model.getDemander_mobile()));
                // The address comes from the first family entry only and is left unset when there
                // is none.
                if (Pub.isListExists(this.model.getDemander_familys())) {
                    tvAppealAddress.setText(((DemanderFamilys) this.model.getDemander_familys().get(0)).getAddress());
                }
            }else{
                tvStatus.setText(model.getStringStatus());
                tvTime.setText(model.getCreated_at());
            }
            tvContent.setText(contentString);
            //音频
            List<VoiceModel> voiceList = model.getVoiceModel();
            mVoiceAdapter.setNewData(voiceList);
            //图片
            List<String> image = model.getImageList();
            // Kept in listImage so the image click handler opens the same list the adapter shows.
            listImage = image;
            mImageAdapter.setNewData(listImage);
            setSpace(this.model, recyclerViewVoice, recyclerViewImage, tvContent);
        }
    }

    @Override
    public void setCancelSuccess() {
        notifyOtherOnRefresh(WxAction.CANCEL_VILLAGE_EVENT_SUCCESS);
        finish();
    }

    @Override
    public void setCancelEnable(boolean cancelEnable) {
        List<HttpTaskTypeEnum> list = getLearnListOption(cancelEnable);
        if (Pub.isListExists(list)) {
            mViewLeaveOption.setVisibility(View.VISIBLE);
        } else {
            mViewLeaveOption.setVisibility(View.GONE);
        }
        mViewLeaveOption.setNewData(list);
        // Replaces any item listener set earlier by setCancelEnable or setManageEnum.
        mViewLeaveOption.getOptionRecycleView().getAdatper().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getPresenter().cancelEvent(event_id);
            }
        });
    }

    @Override
    public void event(int what) {
        super.event(what);
        switch (what) {
            case WxAction.MANAGE_EVENT_DISRTUIBUTE_SUCCESS_DETAIL:
            case WxAction.MANAGE_EMAIL_REPLAY_SUCCESS_DETAIL:
                onRefresh();
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void setManageEnum(List<HttpTaskTypeEnum> list, final boolean isSelfReport, final boolean isAlreayJudge, final boolean isWaitSolve, final boolean isWaitReplay, final boolean isManage) {
        if (Pub.isListExists(list)) {
            mViewLeaveOption.setVisibility(View.VISIBLE);

        } else {
            mViewLeaveOption.setVisibility(View.GONE);
        }
        mViewLeaveOption.setNewData(list);
        mViewLeaveOption.getOptionRecycleView().getAdatper().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HttpTaskTypeEnum taskType = (HttpTaskTypeEnum) adapter.getData().get(position);

                if (isSelfReport) {
                    switch (taskType) {
                        case resolvedType:
                            // Both solve and reply open AddAlreadySolveActivity; the last argument
                            // is "2" for solve and "1" for reply.
                            AddAlreadySolveActivity.show(getContext(), type, model.getEvent_id(), "2");
                            break;
                        case replyType:
                            AddAlreadySolveActivity.show(getContext(), type, model.getEvent_id(), "1");
                            break;
                        case distributeType:
                            // The distribution screen receives the whole model, not just its id.
                            AppealDistributeActivity.show(getContext(), type, model);
                            break;
                        case cancelAppealType:
                        case cancelComplainType:
                        case cancelSuggestType:
                        case cancelReactionType:
                            // Cancel options ask for confirmation first; only the confirm button
                            // cancels the event.
                            showDialog(new DialogModel("确认取消" + Pub.getTypeString(type) + "?").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getPresenter().cancelEvent(model.getEvent_id());
                                }
                            }));
                            break;
                    }
                } else if (isWaitReplay) {
                    // Without the management flag, the waiting-for-reply state ignores every tap.
                    if (isManage) {
                        switch (taskType) {
                            case resolvedType:
                                AddAlreadySolveActivity.show(getContext(), type, model.getEvent_id(), "2");
                                break;
                            case alterPointType: {//修改分数
                                //弹出选择框,要求返回选中的信息
                                String list[] = new String[]{"1分", "2分", "3分", "4分", "5分"};
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                // The title shows the event's current grade.
                                builder.setTitle(String.format("当前评分:%s分", model.getGrade()));
                                builder.setItems(list, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The items run from 1 to 5, so index which maps to grade
                                        // which + 1; tapping "3分" (index 2) sends grade 3.
                                        int grade = which + 1;
                                        getPresenter().updateEventPoint(type, model.getEvent_id(), grade);
                                    }
                                });
                                builder.setNegativeButton(getString(R.string.user_cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (alertDialog != null) {
                                            alertDialog.dismiss();
                                        }
                                    }
                                });
                                alertDialog = builder.create();
                                alertDialog.show();
                                break;
                            }
                        }
                    }
                } else if (isWaitSolve) {
                    switch (taskType) {
                        case resolvedType:
                            AddAlreadySolveActivity.show(getContext(), type, model.getEvent_id(), "2");
                            break;
                        case distributeType:
                            AppealDistributeActivity.show(getContext(), type, model);
                            break;
                    }
                } else if (isAlreayJudge) {
                    switch (taskType) {
                        case resolvedType:
                            AddAlreadySolveActivity.show(getContext(), type, model.getEvent_id(), "2");
                            break;
                        case replyType:
                            AddAlreadySolveActivity.show(getContext(), type, model.getEvent_id(), "1");
                            break;
                        case distributeType:
                            AppealDistributeActivity.show(getContext(), type, model);
                            break;
                    }
                }

            }
        });
    }


    /**
     * Returns an empty list, or one cancel option that ConstatFuncation picks from the type parsed
     * as an integer.
     */
    public List<HttpTaskTypeEnum> getLearnListOption(boolean cancelEnable) {
        List<HttpTaskTypeEnum> list = new ArrayList<HttpTaskTypeEnum>();
        if (cancelEnable)
            list.add(ConstatFuncation.getCancelTypeEnum(Pub.GetInt(type)));
        return list;
    }


}
