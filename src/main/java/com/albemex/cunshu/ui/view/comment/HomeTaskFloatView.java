/*
 * A RecyclerView that creates its own adapter and shows one image for each HttpTaskTypeEnum.
 * RecyclerViewUtils.initRecyclerView sets up the list before the adapter is attached. setNewData
 * hands a list to that adapter, and convert sets each row's image from the enum's getResId().
 * Callers reach the adapter through getAdatper, for example to handle item clicks.
 */
package com.albemex.cunshu.ui.view.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

import java.util.List;

public class HomeTaskFloatView extends RecyclerView {

    private TaskFloatAdapter taskFloatAdapter;

    public HomeTaskFloatView(Context context) {
        this(context, null);
    }

    public HomeTaskFloatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTaskFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        RecyclerViewUtils.initRecyclerView(this, context);
        taskFloatAdapter = new TaskFloatAdapter(0);
        setAdapter(taskFloatAdapter);
    }

    public BaseQuickAdapter getAdatper(){
        return taskFloatAdapter;
    }

    public void setNewData(List<HttpTaskTypeEnum> list){
        taskFloatAdapter.setNewData(list);
    }

    private static class TaskFloatAdapter extends BaseQuickAdapter<HttpTaskTypeEnum, BaseViewHolder>{

        public TaskFloatAdapter(int layoutResId) {
            super(R.layout.view_home_task);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpTaskTypeEnum htte) {
            // The id tv_text refers to an ImageView in this layout, and the holder's generic
            // getView returns it already typed.
            ImageView wxTextView = helper.getView(R.id.tv_text);
            wxTextView.setImageResource(htte.getResId());
        }
    }
}
