/*
 * Shows one tab of village events, filtered by the type and status strings in its arguments. For
 * each row, doConvert sets the margins, status, time and text, fills a nested voice list and a
 * horizontal image list, chooses which spacers show through setSpace, draws the route, and for
 * status "0" or "1" offers a cancel button that asks the presenter to cancel after a confirm
 * dialog. Voice playback goes through the shared AudioPlayerInstance: a tapped voice row hands its
 * holder and item to it, and pausing or refreshing the fragment pauses it. Totals loaded by the
 * presenter are forwarded to the hosting VillageEventListActivity.
 */
package com.albemex.cunshu.vp.villager.home.handle.fragment;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.ui.AppealRouteView;
import com.albemex.cunshu.ui.CheckMoreView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.view.villager_appeal.adpater.HomeAppealImageAdapter;
import com.albemex.cunshu.ui.view.villager_appeal.adpater.HomeVoiceAdapter;
import com.albemex.cunshu.vp.album.ShowBigImageActivity;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.video.BaseListVoiceFragment;
import com.albemex.cunshu.vp.villager.home.handle.VillageEventListActivity;
import com.albemex.cunshu.vp.villager.home.handle.adapter.AudioPlayerInstance;
import com.albemex.cunshu.vp.villager.home.handle.detail.VillageEventFlowActivity;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.core.tools.DateUtil;
import com.raltevia.core.tools.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class VillageEventSubFragment extends BaseListVoiceFragment<HomeEventModel, VillageHandleSubView, VillageHandleSubPresenter> implements VillageHandleSubView {


    private String mType;
    /**
     * Obtained in init; voice rows call it without a null check, so it must exist before any row
     * is bound.
     */
    private AudioPlayerInstance instance;
    private OnItemClickChangeListener listener;
    private List<HomeVoiceAdapter> mAdapterList;
    /**
     * Must be present in the arguments, because doConvert switches on it and a switch on a null
     * String throws NullPointerException.
     */
    String status;
    /**
     * Pixel values for 15dp and 16dp, computed on the first bind because a Context is needed; 0
     * means not yet computed.
     */
    private int divide, leftdivide;

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder().setLayoutResId(R.layout.recycleview_refresh_include).setItemResourceId(R.layout.item_party_handle_view);
    }

    @Override public void onDetach() {
        super.onDetach();
        isSetEmptyViewAfterData = false;
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        // These keys match the ones written by VillageHandleSubPresenter.newInstance.
        mType = getParamsString("type");
        status = getParamsString("status");
    }


    private void initPlayer() {
        instance = AudioPlayerInstance.getInstance();
    }

    @Override protected void init(View rootView) {
        super.init(rootView);
        // Runs before rows are bound, so the voice click handler in doConvert always finds the
        // player set.
        initPlayer();
        setOnItemClickChangeListener(new OnItemClickChangeListener() {
            @Override
            public void onChange(SeekBar mSeekBar, TextView tvDuration, VoiceModel item, BaseViewHolder helper, BaseViewHolder parentHelper, HomeEventModel homeListModel) {
                if (instance != null) {
                    instance.onAudioPause();
                }
            }
        });

    }




    @Override public void onPause() {
        super.onPause();
        if (instance != null) {
            // Stops audio started from this list once the fragment is no longer in the foreground.
            instance.onPauseActivity();
        }
    }

    @Override public boolean eventEnable() {
        return true;
    }

    @Override public void event(int msg) {
        super.event(msg);
    }

    @NonNull
    @Override
    public VillageHandleSubPresenter createPresenter() {
        return new VillageHandleSubPresenter();
    }

    /**
     * Example with 1dp = 3px: divide is 45 and leftdivide is 48, so the first row gets margins
     * 48,45,48,45 and every later row gets 48,0,48,45, giving one 45px gap between rows.
     */
    @Override protected void doConvert(final BaseViewHolder holder, final HomeEventModel model, int type) {
        LinearLayout ll_content = holder.getView(R.id.ll_content);//整个item
        /**
         * 设置第一个item和其余item的间距
         */
        if (divide == 0 || leftdivide == 0) {
            divide = DensityUtil.dp2px(getContext(), 15);
            leftdivide = DensityUtil.dp2px(getContext(), 16);
        }
        if (type == 0) {//第一个item边距： 左边16 上15 右16 下15
            // A new LayoutParams is built on each bind, so a recycled row moves correctly between
            // first-row and later-row margins.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(leftdivide, divide, leftdivide, divide);
            ll_content.setLayoutParams(linearParams);
        } else { //上边为0  左右下为15 或者16
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(leftdivide, 0, leftdivide, divide);
            ll_content.setLayoutParams(linearParams);
        }

        TextView tvStatus = holder.getView(R.id.tv_status);//状态
        tvStatus.setText(model.getStringStatus());


        TextView tvTime = (TextView) holder.getView(R.id.tv_time);//时间
        WxTextView tvOption = (WxTextView) holder.getView(R.id.wx_tv_option);//操作
        RecyclerView voiceRecyclerView = (RecyclerView) holder.getView(R.id.recycle_view_voice);//音频
        RecyclerView imageRecyclerView = (RecyclerView) holder.getView(R.id.recycle_view_image);
        /**
         * 处理路线
         */
        AppealRouteView routeView = (AppealRouteView) holder.getView(R.id.view_appeal_route);
        /**
         * 展开更多
         */
        final CheckMoreView moreView = (CheckMoreView) holder.getView(R.id.view_check_more);
        moreView.setVisibility(View.GONE);
        // Example: a creation time in the afternoon of March 5 shows as "03-05 14:30", with no
        // year.
        tvTime.setText(DateUtil.getFormatTimeString(model.getCreated_at(), "MM-dd HH:mm"));

        // The whole argument string is compared: "0" or "1" shows the cancel button, while a
        // combined value such as "0,1", which the presenter splits into two statuses, falls to
        // default and hides it.
        switch (status) {
            case "0":
            case "1":
                tvOption.setVisibility(View.VISIBLE);
                tvOption.setText("取消" + model.getStringType());
                tvOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the prompt and the button label include the event's type label, so
                        // the same code serves every event type.
                        showDialog(new DialogModel("确认取消"+model.getStringType()+"?").setSureText("确定").setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position is read when the dialog is confirmed, so it
                                // reflects where the row is now, not where it was when it was
                                // bound.
                                getPresenter().cancelEvent(model, holder.getAdapterPosition());
                            }
                        }));
                    }
                });
                break;
            default:
                tvOption.setVisibility(View.GONE);
                break;
        }

        /**
         * 处理文字
         */
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        // Long text is capped at three lines and ends with an ellipsis.
        tvContent.setMaxLines(3);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContent.setText(model.getContentString());

        /**
         * 处理语音
         */
        RecyclerViewUtils.setNestedScrollFalse(voiceRecyclerView);
        // A new voice adapter is created on every bind; tapping a voice row hands that row's
        // holder and item to the shared player.
        HomeVoiceAdapter adapter = actionWithVoice(voiceRecyclerView, model.getVoiceModel());
        adapter.setOnItemClickChangeListener(new HomeVoiceAdapter.OnItemClickChangeListener() {
            @Override public void onChange(SeekBar mSeekBar, TextView tvDuration, VoiceModel item, BaseViewHolder helper) {
                instance.setCurrentHolder(helper, item);
            }
        });

        /**
         * 处理图片
         */
        RecyclerViewUtils.setNestedScrollFalse(imageRecyclerView);
        // Tapping an image opens the full-screen viewer over the whole list, starting at the
        // tapped index.
        actionWithImage(imageRecyclerView, model.getImageList());

        // Visibility depends only on which of voice, text and images are present, so the order
        // relative to filling the lists does not matter.
        setSpace(holder, model, voiceRecyclerView, imageRecyclerView, tvContent);


        /**
         * 路线
         */
        routeView.setData(model.getFlows(), model.getType());

        // Tapping anywhere else on the row opens the flow screen for this event.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VillageEventFlowActivity.show(getContext(), model);
            }
        });
    }

    /**
     * Across all eight cases: the voice list, text and image list each show only when their
     * content exists, voiceSpace shows only with text and no voice, imageSpace shows with text or
     * images, and imageSpace1 shows only with images. Example: voice and text but no images shows
     * the voice list, the text and imageSpace, and hides the rest.
     */
    private void setSpace(BaseViewHolder holder, HomeEventModel model, RecyclerView voiceRecyclerView, RecyclerView imageRecyclerView, TextView tvContent) {
        Space voiceSpace = (Space) holder.getView(R.id.space_voice_tv);
        Space imageSpace = (Space) holder.getView(R.id.space_tv_img);
        Space imageSpace1 = (Space) holder.getView(R.id.space_img);

        if (!Pub.isListExists(model.getVoiceModel())) {
            voiceRecyclerView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(model.getContentString())) {
                voiceSpace.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                if (!Pub.isListExists(model.getImageList())) {
                    //无音、无文、无图片
                    imageRecyclerView.setVisibility(View.GONE);
                    imageSpace.setVisibility(View.GONE);
                    imageSpace1.setVisibility(View.GONE);
                } else {
                    //无音、无文、图片
                    imageRecyclerView.setVisibility(View.VISIBLE);
                    imageSpace.setVisibility(View.VISIBLE);
                    imageSpace1.setVisibility(View.VISIBLE);
                }
            } else {
                voiceSpace.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                if (!Pub.isListExists(model.getImageList())) {
                    //无音、有文、无图
                    imageRecyclerView.setVisibility(View.GONE);
                    imageSpace.setVisibility(View.VISIBLE);
                    imageSpace1.setVisibility(View.GONE);
                } else {
                    //无音、有文、有图
                    imageRecyclerView.setVisibility(View.VISIBLE);
                    imageSpace.setVisibility(View.VISIBLE);
                    imageSpace1.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //有音
            voiceRecyclerView.setVisibility(View.VISIBLE);
            voiceSpace.setVisibility(View.GONE);
            if (TextUtils.isEmpty(model.getContentString())) {
                tvContent.setVisibility(View.GONE);
                if (!Pub.isListExists(model.getImageList())) {
                    //有音、无文、无图
                    imageRecyclerView.setVisibility(View.GONE);
                    imageSpace.setVisibility(View.GONE);
                    imageSpace1.setVisibility(View.GONE);
                } else {
                    //有音、无文、图
                    imageRecyclerView.setVisibility(View.VISIBLE);
                    imageSpace.setVisibility(View.VISIBLE);
                    imageSpace1.setVisibility(View.VISIBLE);
                }
            } else {
                tvContent.setVisibility(View.VISIBLE);
                if (!Pub.isListExists(model.getImageList())) {
                    //有音、有文、无图
                    imageRecyclerView.setVisibility(View.GONE);
                    imageSpace.setVisibility(View.VISIBLE);
                    imageSpace1.setVisibility(View.GONE);
                } else {
                    //有音、有文、有图
                    imageRecyclerView.setVisibility(View.VISIBLE);
                    imageSpace.setVisibility(View.VISIBLE);
                    imageSpace1.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private HomeVoiceAdapter actionWithVoice(RecyclerView voiceRecyclerView, List<VoiceModel> models) {
        // The layout manager is set again on each call because the RecyclerView may come from a
        // recycled row.
        voiceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewUtils.setNestedScrollFalse(voiceRecyclerView);
        HomeVoiceAdapter adapter = new HomeVoiceAdapter(R.layout.item_party_voice);
        voiceRecyclerView.setAdapter(adapter);
        // Replaces any data the adapter held, so the row shows only this event's voices.
        adapter.setNewData(models);
        return adapter;
    }

    private void actionWithImage(RecyclerView view, final List<String> list) {
        // Horizontal and not reversed, so images run left to right in list order.
        RecyclerViewUtils.initRecyclerView(view, getContext(), RecyclerView.HORIZONTAL, false);

        RecyclerViewUtils.setNestedScrollFalse(view);
        HomeAppealImageAdapter imgAdapter = new HomeAppealImageAdapter(R.layout.item_party_image_view);
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires the list to be an ArrayList at runtime; any other List type
                // throws ClassCastException on tap.
                ShowBigImageActivity.show(getContext(), getHoldingActivity(), (ArrayList<String>) list, position);
            }
        });
        view.setAdapter(imgAdapter);
        imgAdapter.setNewData(list);
    }


    @Override
    public void setTotal(int total, int position) {
        // Assumes the host is VillageEventListActivity; the call is skipped when the fragment is
        // detached and getActivity returns null.
        VillageEventListActivity activity = (VillageEventListActivity) getActivity();
        if (activity != null)
            activity.setTotal(total, position);
    }


    @Override
    public void setCancelSuccess(int position) {
        // Reloads the whole list instead of removing the row at that position, and through
        // onRefresh also pauses audio.
        onRefresh();
    }

    public void onPublishEventSuccess() {
        onRefresh();
    }

    @Override public void onRefresh() {
        super.onRefresh();
        // The null check covers a refresh that runs before init has created the player.
        if(instance != null){
            instance.onPauseActivity();
        }
    }

    public void setOnItemClickChangeListener(OnItemClickChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Carries the seek bar, duration label and voice item of the tapped voice row, that row's
     * holder, the parent event row's holder and the event.
     */
    public interface OnItemClickChangeListener {
        void onChange(SeekBar mSeekBar, TextView tvDuration, VoiceModel item, BaseViewHolder helper, BaseViewHolder parentHelper, HomeEventModel homeListModel);
    }

}
