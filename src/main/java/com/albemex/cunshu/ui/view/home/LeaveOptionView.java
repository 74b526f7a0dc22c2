/*
 * Inflates view_leave_option_view and keeps references to its sign label and the nested
 * HomeOptionRecycleView. setNewData forwards a list of HttpTaskTypeEnum straight to that nested
 * view, whose adapter shows each enum's option text. Callers that need item clicks reach its
 * adapter through getOptionRecycleView.
 */
package com.albemex.cunshu.ui.view.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.task.HttpTaskTypeEnum;

import java.util.List;

public class LeaveOptionView extends LinearLayout {

    private HomeOptionRecycleView optionRecycleView;
    private TextView tvSign;

    public LeaveOptionView(Context context) {
        super(context);
        initView(context,null);
    }

    public LeaveOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LeaveOptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_leave_option_view, this);
        tvSign = (TextView)findViewById(R.id.tv_sign);
        // The layout must contain a HomeOptionRecycleView under this id. The field is raw-typed,
        // which lets setNewData pass the enum list without a generic type check.
        optionRecycleView = (HomeOptionRecycleView) findViewById(R.id.view_home_option);
    }

    public void setNewData(List<HttpTaskTypeEnum> list){
        optionRecycleView.setNewData(list);
    }

    public HomeOptionRecycleView getOptionRecycleView() {
        return optionRecycleView;
    }
}
