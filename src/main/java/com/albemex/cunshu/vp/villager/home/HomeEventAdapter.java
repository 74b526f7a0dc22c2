/*
 * Renders each HomeBottomModel as a titled section that holds its own nested list of
 * HomeEventModel entries. For every bound row, convert sets the section title and a "+发起" option
 * label, and registers child clicks on the option and "more" views. It then builds a new
 * HomeAppealAdapter over the item's list. Cancel, more and voice events from that inner adapter
 * are forwarded to the listeners set on this adapter. They carry either the inner adapter or the
 * outer holder and item, so the receiver can update the right section.
 */
package com.albemex.cunshu.vp.villager.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.home.HomeBottomModel;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.ui.view.HomeRemarkView;
import com.albemex.cunshu.ui.view.villager_appeal.adpater.HomeAppealAdapter;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

public class HomeEventAdapter extends BaseQuickAdapter<HomeBottomModel, BaseViewHolder> {

    private OnItemClickChangeListener listener;
    private OnItemVoiceClickListener voiceListener;
    private Context context;
    /**
     * tvOption and textView are reassigned on every convert call, so they only refer to the most
     * recently bound row.
     */
    private TextView tvOption;
    private TextView textView;

    public HomeEventAdapter(int layoutResId, Context context) {
        super(R.layout.view_home_appeal);
        this.context = context;
    }

    public void setOnItemClickChangeListener(OnItemClickChangeListener listener) {
        this.listener = listener;
    }

    public void setOnItemVoiceClickListener(OnItemVoiceClickListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBottomModel item) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycle_view);
        HomeRemarkView home_remark = (HomeRemarkView) helper.getView(R.id.home_remark);
        tvOption = home_remark.getTvOption();
        textView = home_remark.getTextView();
        // These ids go to the base adapter's item-child click listener, not to the listeners
        // declared in this class.
        helper.addOnClickListener(R.id.tv_option);
        helper.addOnClickListener(R.id.ll_more);

        textView.setText(item.getName());
        // Example: an item named "求助" shows "+发起求助" on the option button.
        String name = "+发起" + item.getName();
        tvOption.setText(name);

        RecyclerViewUtils.initRecyclerView(recyclerView, getContext());
        // A new inner adapter is created on each bind, so a recycled row never keeps the previous
        // section's entries.
        HomeAppealAdapter mAdapter = new HomeAppealAdapter(0, item.getType(), getContext());
        mAdapter.setOnItemVoiceClickListener(new HomeAppealAdapter.OnItemVoiceClickListener() {
            @Override
            public void onChange(SeekBar seekBar, TextView tvVoice, VoiceModel voiceModel
                    , BaseViewHolder itemHolder, BaseViewHolder voiceHolder, HomeEventModel model) {
                // The listener field is read when the event fires, not when the row is bound, so a
                // listener set after loading still receives events; while it is null, events are
                // dropped.
                if (voiceListener != null) {
                    voiceListener.onVoiceClick(seekBar, tvVoice, itemHolder, voiceModel, voiceHolder, model, helper, item);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(item.getList());
        mAdapter.setOnItemClickChangeListener(new HomeAppealAdapter.OnItemClickChangeListener() {
            @Override
            public void onOnClickCancel(HomeEventModel model, int position) {
                if (listener != null) {
                    // The inner adapter is passed along so the receiver can act on this section's
                    // own list at the given position.
                    listener.onOnClickCancel(model, position, mAdapter);
                }
            }

            @Override
            public void onClickMore(HomeEventModel model, int position) {
                if (listener != null) {
                    listener.onClickMore(model, position, mAdapter);
                }
            }
        });

    }

    private Context getContext() {
        return context;
    }

    public interface OnItemClickChangeListener {
        void onOnClickCancel(HomeEventModel model, int position, HomeAppealAdapter adapter);

        void onClickMore(HomeEventModel model, int position, HomeAppealAdapter adapter);
    }

    public interface OnItemVoiceClickListener {
        void onVoiceClick(SeekBar seekBar, TextView tvVoice, BaseViewHolder itemHolder, VoiceModel voiceModel, BaseViewHolder voiceHolder, HomeEventModel model, BaseViewHolder helper, HomeBottomModel item);
    }
}
