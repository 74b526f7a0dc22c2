/*
 * Binds each event model into a card showing its status, time, a cancel label, a nested voice
 * list, content text clipped to three lines, a horizontal image list, a flow-route view and a
 * "more" footer. The footer is visible only on the last row. Taps on the card body, title,
 * content, images or route open VillageEventFlowActivity for that item. Cancel and "more" are sent
 * to OnItemClickChangeListener, and voice-button taps to OnItemVoiceClickListener together with
 * both the inner and the row holder. mAdapterList tracks the voice adapter created for each bound
 * row.
 */
package com.albemex.cunshu.ui.view.villager_appeal.adpater;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.albemex.cunshu.vp.villager.home.handle.detail.VillageEventFlowActivity;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.core.tools.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAppealAdapter extends BaseQuickAdapter<HomeEventModel, BaseViewHolder> {

    private final int mType;
    private OnItemClickChangeListener listener;
    private OnItemVoiceClickListener voiceListener;
    /**
     * Each bind removes the adapter its recycled voice RecyclerView was holding before adding the
     * new one. Without that step, every rebind would add another entry.
     */
    private List<HomeVoiceAdapter> mAdapterList;

    public interface OnItemClickChangeListener {
        void onClickMore(HomeEventModel model, int position);

        void onOnClickCancel(HomeEventModel model, int position);

    }

    public void setOnItemClickChangeListener(OnItemClickChangeListener listener) {
        this.listener = listener;
    }

    private final Gson gson = new GsonBuilder().create();

    public interface OnItemVoiceClickListener {
        /**
         * Gets the inner voice row holder and the outer card holder plus the event, so the
         * receiver can update both the clip row and its card.
         */
        void onChange(SeekBar sb, TextView tvStart, VoiceModel voiceModel, BaseViewHolder holder, BaseViewHolder tParentHolder, HomeEventModel homeEventModel);
    }

    public void setOnItemVoiceClickListener(OnItemVoiceClickListener listener) {
        this.voiceListener = listener;
    }


    public HomeAppealAdapter(int layoutResId, int type, Context context) {
        // The row layout is always item_party_handle_view, whatever layoutResId is given; the type
        // is kept in mType.
        super(R.layout.item_party_handle_view);
        mType = type;
        mAdapterList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEventModel item) {
        // The position is captured at bind time, and the cancel and "more" callbacks use this
        // captured value.
        int adapterPosition = helper.getAdapterPosition();

        //标题
        LinearLayout llTitle = helper.getView(R.id.ll_title);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvTime = helper.getView(R.id.tv_time);
        WxTextView wxTvOption = helper.getView(R.id.wx_tv_option);
        CheckMoreView viewCheckMore = helper.getView(R.id.view_check_more);
        tvStatus.setText(item.getStringStatus());
        // created_at is shown as month-day hour:minute.
        tvTime.setText(DateUtil.getFormatTimeString(item.getCreated_at(), "MM-dd HH:mm"));
        // The cancel label is "取消" followed by the event's type name.
        wxTvOption.setText("取消" + item.getStringType());

        //voice
        //内容
        TextView tvContent = helper.getView(R.id.tv_content);

        RecyclerView recycleViewVoice = helper.getView(R.id.recycle_view_voice);
        RecyclerViewUtils.setNestedScrollFalse(recycleViewVoice);
        // The old adapter must be dropped here because actionWithVoice installs a new one on the
        // same RecyclerView.
        mAdapterList.remove(recycleViewVoice.getAdapter());
        HomeVoiceAdapter homeAppealRoleItemAdapterVoice = actionWithVoice(recycleViewVoice, item.getVoiceModel());
        homeAppealRoleItemAdapterVoice.setNewData(item.getVoiceModel());
        // Wraps the inner voice listener so the outer listener also gets this card's holder and
        // event.
        homeAppealRoleItemAdapterVoice.setOnItemClickChangeListener((sb, tvStart, voiceModel, holder) -> {
            if (voiceListener != null) {
                voiceListener.onChange(sb, tvStart, voiceModel, holder, helper, item);
            }
        });
        mAdapterList.add(homeAppealRoleItemAdapterVoice);


        tvContent.setText(item.getContentString());
        // Content is clipped at three lines and ends with an ellipsis.
        tvContent.setMaxLines(3);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);

        //展示图片
        RecyclerView recycleViewImage = helper.getView(R.id.recycle_view_image);
        RecyclerViewUtils.setNestedScrollFalse(recycleViewImage);
        HomeAppealImageAdapter view = actionWithImage(recycleViewImage, item.getImageList());
        // Needs the image adapter just built so that image child clicks can be hooked.
        initListener(wxTvOption, item, adapterPosition, helper, view);
        // Visibility is set only after both nested lists have data, based on whether the voice
        // list, text and images exist.
        setSpace(helper, item, recycleViewVoice, recycleViewImage, tvContent);

        AppealRouteView appealRouteView = helper.getView(R.id.view_appeal_route);
        appealRouteView.setData(item.getFlows(), item.getType());
        initFlowListener(item, appealRouteView);
        // 0 when the adapter has no data, else the row count.
        int size = getSize();
        LinearLayout llMore = viewCheckMore.getLlMore();
        helper.addOnClickListener(R.id.ll_more);
        // Shown only on the last row. With 5 rows, position 4 gives 5 == 5 and the footer is
        // visible; position 2 hides it.
        if (size == 0 || size != adapterPosition + 1) {
            llMore.setVisibility(View.GONE);
        } else {
            llMore.setVisibility(View.VISIBLE);
        }
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickMore(item, adapterPosition);
                }
            }
        });
        // The footer label is "更多" followed by the type name.
        String s = "更多" + item.getStringType();
        viewCheckMore.getWxTvMore().setText(s);
    }

    /**
     * recycle图片占位
     *
     * @param helper
     * @param item
     * @param recyclerViewVoice
     * @param recyclerViewImage
     * @param tvContent
     */
    private void setSpace(BaseViewHolder helper, HomeEventModel item, RecyclerView recyclerViewVoice, RecyclerView recyclerViewImage, TextView tvContent) {

        // Voice list is shown only when voice clips exist. Text is shown only when content is
        // non-empty. The image list and spaceImg are shown only when images exist. spaceTvImg is
        // shown when images exist or text is non-empty. spaceVoiceTv is shown only when there are
        // no clips and text is non-empty. For example, clips present, empty text and no images
        // hides everything except the voice list.
        Space spaceVoiceTv = helper.getView(R.id.space_voice_tv);
        Space spaceTvImg = helper.getView(R.id.space_tv_img);
        Space spaceImg = helper.getView(R.id.space_img);
        if (!Pub.isListExists(item.getVoiceModel())) {
            recyclerViewVoice.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getContentString())) {
                spaceVoiceTv.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                if (Pub.isListExists(item.getImageList())) {
                    recyclerViewImage.setVisibility(View.VISIBLE);
                    spaceTvImg.setVisibility(View.VISIBLE);
                    spaceImg.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewImage.setVisibility(View.GONE);
                    spaceTvImg.setVisibility(View.GONE);
                    spaceImg.setVisibility(View.GONE);
                }
            } else {
                spaceVoiceTv.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                if (Pub.isListExists(item.getImageList())) {
                    recyclerViewImage.setVisibility(View.VISIBLE);
                    spaceTvImg.setVisibility(View.VISIBLE);
                    spaceImg.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewImage.setVisibility(View.GONE);
                    spaceTvImg.setVisibility(View.VISIBLE);
                    spaceImg.setVisibility(View.GONE);
                }
            }
        } else {
            recyclerViewVoice.setVisibility(View.VISIBLE);
            spaceVoiceTv.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getContentString())) {
                tvContent.setVisibility(View.GONE);
                if (Pub.isListExists(item.getImageList())) {
                    recyclerViewImage.setVisibility(View.VISIBLE);
                    spaceTvImg.setVisibility(View.VISIBLE);
                    spaceImg.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewImage.setVisibility(View.GONE);
                    spaceTvImg.setVisibility(View.GONE);
                    spaceImg.setVisibility(View.GONE);
                }
            } else {
                tvContent.setVisibility(View.VISIBLE);
                if (Pub.isListExists(item.getImageList())) {
                    recyclerViewImage.setVisibility(View.VISIBLE);
                    spaceTvImg.setVisibility(View.VISIBLE);
                    spaceImg.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewImage.setVisibility(View.GONE);
                    spaceTvImg.setVisibility(View.VISIBLE);
                    spaceImg.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * 跳转流程记录
     *
     * @param item
     * @param appealRouteView
     */
    private void initFlowListener(HomeEventModel item, AppealRouteView appealRouteView) {
        // A tap on the route view opens the flow record for this item.
        appealRouteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VillageEventFlowActivity.show(getContext(), item);
            }
        });
    }

    /**
     * Cancel goes to the listener with the bind-time position. The white body, the title, the
     * content text and image child clicks all open the flow screen for the item.
     */
    private void initListener(WxTextView wxTvOption, HomeEventModel item, int adapterPosition, BaseViewHolder helper, HomeAppealImageAdapter homeAppealImageAdapter) {
        wxTvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onOnClickCancel(item, adapterPosition);
                }
            }
        });

        helper.getView(R.id.ll_white_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VillageEventFlowActivity.show(getContext(), item);
            }
        });
        helper.getView(R.id.ll_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VillageEventFlowActivity.show(getContext(), item);
            }
        });

        helper.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VillageEventFlowActivity.show(getContext(), item);
            }
        });

        homeAppealImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VillageEventFlowActivity.show(getContext(), item);
            }
        });

    }

    public int getSize() {
        // Pub.isListExists guards getData(), so a missing or empty list gives 0.
        if (Pub.isListExists(getData())) {
            return getData().size();
        }
        return 0;
    }

    private HomeVoiceAdapter actionWithVoice(RecyclerView recyclerView, List<VoiceModel> data) {
        // A new vertical layout manager and a new HomeVoiceAdapter are made on every bind, which
        // replaces whatever the recycled view held.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewUtils.setNestedScrollFalse(recyclerView);
        HomeVoiceAdapter mAdapter = new HomeVoiceAdapter(R.layout.item_party_voice);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(data);
        return mAdapter;
    }

    private Context getContext() {
        // Returns the base adapter's mContext, which is used for layout managers and starting
        // activities.
        return mContext;
    }

    private HomeAppealImageAdapter actionWithImage(RecyclerView recyclerView, List<String> data) {

        // A horizontal, non-reversed list.
        RecyclerViewUtils.initRecyclerView(recyclerView, getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerViewUtils.setNestedScrollFalse(recyclerView);
        HomeAppealImageAdapter homeAppealRoleItemAdapterVoice = new HomeAppealImageAdapter(R.layout.item_party_image_view);
        recyclerView.setAdapter(homeAppealRoleItemAdapterVoice);
        homeAppealRoleItemAdapterVoice.setNewData(data);
        return homeAppealRoleItemAdapterVoice;
    }


}
