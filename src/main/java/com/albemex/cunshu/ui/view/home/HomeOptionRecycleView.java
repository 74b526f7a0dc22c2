/*
 * A LinearLayout holding a horizontal RecyclerView whose generic adapter writes each item's text
 * into a WxTextView. Construction inflates the layout and calls initOptionRecycleView with null,
 * which creates the layout manager and the adapter. After that, setNewData swaps the list and
 * getAdatper exposes the adapter for click handling. Calling initOptionRecycleView again builds a
 * new adapter, and any listener set on the previous one no longer applies.
 */
package com.albemex.cunshu.ui.view.home;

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
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.albemex.cunshu.ui.WxTextView;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

import java.util.List;

public class HomeOptionRecycleView<T> extends LinearLayout {

    private RecyclerView recyclerView;
    private BaseQuickAdapter<T, BaseViewHolder> adapterSub;
    private int mItemOptionId = R.layout.item_home_party_task_option;


    public HomeOptionRecycleView(Context context) {
        super(context);
        initView(context,null);
    }

    public HomeOptionRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomeOptionRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        View.inflate(getContext(), R.layout.view_home_option, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);

        initOptionRecycleView(null);
    }

    public void initOptionRecycleView(List<T> testRelDataList) {
        // The third argument, true, reverses the layout, so the first item is placed at the end of
        // the row instead of the start.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                true);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerViewUtils.setNestedScrollFalse(recyclerView);

        adapterSub = new BaseQuickAdapter<T, BaseViewHolder>(mItemOptionId) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, T testSubBean) {
                WxTextView wxTextView = baseViewHolder.getView(R.id.wx_text);
                // Only HttpTaskTypeEnum items set text, taken from getOption(); for any other type
                // T the row is left as the layout or a recycled view had it.
                if (testSubBean instanceof HttpTaskTypeEnum){
                    wxTextView.setText(((HttpTaskTypeEnum)testSubBean).getOption());
                }
            }
        };
        recyclerView.setAdapter(adapterSub);
        // initView passes null here, so the list starts with no items until setNewData supplies
        // some.
        adapterSub.setNewData(testRelDataList);
    }


    public void setNewData(List<T> list){
        adapterSub.setNewData(list);
    }

    public BaseQuickAdapter getAdatper(){
        return adapterSub;
    }

}
