/*
 * Shows a horizontal row of three selectable filter chips, each labelled from a format template
 * plus a count. setOptionType chooses the set of templates and selects the first chip. setTotal
 * updates one chip's count. Clicking a chip makes it the only selected one and reports optionType
 * and the chip's position to the listener. setOptionType has to run before setTotal, because
 * setTotal reads the adapter's list by index.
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

public class ManageEventOptionView extends LinearLayout{

    private EventTypeAdapter eventTypeAdapter;
    private List<HttpManageEventOption> stringList;
    /**
     * When this is null, clicks still update the selection and only the callback is skipped.
     */
    public OnTypeChangeListener listener;
    /**
     * Each label template holds one %s, which convert fills with the chip's count through
     * String.format.
     */
    String all = "全部(%s)";
    String mIn24Hours = "24h内未处理(%s)";
    String mAfter24Hours = "超过24h未处理(%s)";

    String mPoint4_5 = "4-5分(%s)";
    String mPoint3 = "3分(%s)";
    String mPoint1_2 = "1-2分(%s)";

    /**
     * Stored by setOptionType and passed back in each onChange call, so the listener can tell
     * which chip set was clicked.
     */
    private int optionType = 0;

    public ManageEventOptionView(Context context) {
        super(context);
        initView(context,null);
    }

    public ManageEventOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ManageEventOptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

    public void setOptionType(int optionType){
        List<HttpManageEventOption> stringList = new ArrayList<>();

        this.optionType = optionType;
        // Types 0 and 1 share the time-based set and type 2 uses the score set; any other value
        // matches no case and installs an empty list.
        switch (optionType){
            case 0:
            case 1:
                HttpManageEventOption httpManageEventOption = new HttpManageEventOption(all, 0, true);
                HttpManageEventOption httpManageEventOption1 = new HttpManageEventOption(mIn24Hours, 1, false);
                HttpManageEventOption httpManageEventOption2 = new HttpManageEventOption(mAfter24Hours, 2, false);

                stringList.add(httpManageEventOption);
                stringList.add(httpManageEventOption1);
                stringList.add(httpManageEventOption2);

                break;
            case 2:
                HttpManageEventOption httpManageEventOption3 = new HttpManageEventOption(mPoint4_5, 0, true);
                HttpManageEventOption httpManageEventOption4 = new HttpManageEventOption(mPoint3, 1, false);
                HttpManageEventOption httpManageEventOption5 = new HttpManageEventOption(mPoint1_2, 2, false);

                stringList.add(httpManageEventOption3);
                stringList.add(httpManageEventOption4);
                stringList.add(httpManageEventOption5);
                break;
        }

        eventTypeAdapter.setNewData(stringList);
    }

    public void setTotal(int total , @Nullable Integer totalAll, int optionPosition){
        // optionPosition indexes the current list, so it must be 0 to 2 after setOptionType; any
        // other value makes get throw IndexOutOfBoundsException.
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
            // With count 5, the template "全部(%s)" is shown as "全部(5)".
            wxTextView.setText(String.format(item.getOption(), item.getCount()));

            // The selected chip gets the INSIDE_MAIN background and all the others get the gray
            // outline style.
            if (item.isSelect()){
                wxTextView.setBackType(BackType.INSIDE_MAIN);
            }else {
                wxTextView.setBackType(BackType.OUT_GRAY1_INSIDE_GRAY1);
            }

            // The position is captured when the row is bound, and the click handler uses it both
            // to select the chip and to report it.
            final int position = helper.getAdapterPosition();
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every item first leaves only the tapped chip selected; the full
                    // notify then rebinds all rows so their backgrounds match the new state.
                    for (int i = 0; i < getData().size(); i++) {
                        HttpManageEventOption item = getData().get(i);
                        item.setSelect(false);
                    }
                    getData().get(position).setSelect(true);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onChange(optionType, position);
                    }
                }
            });
        }
    }

    public interface OnTypeChangeListener{
        void onChange(int optionType, int position);
    }
}
