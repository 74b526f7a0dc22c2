/*
 * Shows a fixed set of three selectable chips in a horizontal row, using the same item layout and
 * HttpManageEventOption model as the event filter. setOptionType fills in the three plain labels
 * with the first one selected, and setTotal stores a count on one item. Clicking a chip makes it
 * the only selected one and calls the listener with option type 0 and a position. setOptionType
 * must run before setTotal, since setTotal indexes the adapter's list.
 */
package com.albemex.cunshu.ui.view.manager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager_manager.HttpManageEventOption;
import com.albemex.cunshu.ui.BackType;
import com.albemex.cunshu.ui.WxTextView;

import java.util.ArrayList;
import java.util.List;

public class ManageSituationView extends LinearLayout{

    private EventTypeAdapter eventTypeAdapter;
    private List<HttpManageEventOption> stringList;
    /**
     * When this is null, clicks still move the selection but nothing is reported.
     */
    public OnTypeChangeListener listener;
    String mIn24Hours = "未查看家庭";
    String mAfter24Hours = "未查看人员";

    String mPoint4_5 = "已查看人员";


    private int optionType = 0;

    public ManageSituationView(Context context) {
        super(context);
        initView(context,null);
    }

    public ManageSituationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ManageSituationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(getContext(), R.layout.view_manage_event_option, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        eventTypeAdapter = new EventTypeAdapter(0);


        recyclerView.setAdapter(eventTypeAdapter);

    }

    public void setOptionType(){
        List<HttpManageEventOption> stringList = new ArrayList<>();
        HttpManageEventOption httpManageEventOption = new HttpManageEventOption(mIn24Hours, 0, true);
        HttpManageEventOption httpManageEventOption1 = new HttpManageEventOption(mAfter24Hours, 1, false);
        HttpManageEventOption httpManageEventOption2 = new HttpManageEventOption(mPoint4_5, 2, false);

        stringList.add(httpManageEventOption);
        stringList.add(httpManageEventOption1);
        stringList.add(httpManageEventOption2);

        eventTypeAdapter.setNewData(stringList);
    }

    /**
     * The position comes first here and the total second; optionPosition must be 0 to 2 once
     * setOptionType has run.
     */
    public void setTotal(int optionPosition, int total ){
        HttpManageEventOption item = eventTypeAdapter.getData().get(optionPosition);
        item.setCount(total);

        eventTypeAdapter.getData().set(optionPosition, item);
        eventTypeAdapter.notifyDataSetChanged();
    }

    public void setOnTypeChangeListener(OnTypeChangeListener listener) {
        this.listener = listener;
    }

    public EventTypeAdapter getEventTypeAdapter() {
        return eventTypeAdapter;
    }

    class EventTypeAdapter extends BaseQuickAdapter<HttpManageEventOption, BaseViewHolder>{

        public EventTypeAdapter(int layoutResId) {
            super(R.layout.item_manage_event_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpManageEventOption item) {
            WxTextView wxTextView = helper.getView(R.id.wx_tv);
            // The text is the option label alone, with no format placeholder, so counts stored by
            // setTotal are not shown.
            wxTextView.setText(item.getOption());

            if (item.isSelect()){
                wxTextView.setBackType(BackType.INSIDE_MAIN);
            }else {
                wxTextView.setBackType(BackType.OUT_GRAY1_INSIDE_GRAY1);
            }

            // This position is captured at bind time and sent to the listener, while the click
            // selects using the holder's adapter position read at click time.
            final int position = helper.getAdapterPosition();
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every item is deselected before the tapped one is selected, so only that
                    // chip ends up highlighted once notifyDataSetChanged redraws the backgrounds.
                    for (int i = 0; i < getData().size(); i++) {
                        HttpManageEventOption item = getData().get(i);
                        item.setSelect(false);
                    }
                    getData().get(helper.getAdapterPosition()).setSelect(true);
                    notifyDataSetChanged();
                    if (listener != null) {
                        // The option type reported by this view is 0 on every click.
                        listener.onChange(0, position);
                    }
                }
            });
        }
    }

    public interface OnTypeChangeListener{
        void onChange(int optionType, int position);
    }
}
