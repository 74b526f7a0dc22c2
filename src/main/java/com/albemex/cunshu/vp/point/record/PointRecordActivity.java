/*
 * Shows a point history as a refreshable, pageable list built on WxListQuickActivity.
 * initWxQuickParams configures the title, the row and screen layouts and the empty view,
 * createPresenter supplies the presenter that fetches pages, and doConvert fills each row from a
 * RuleRecord.
 */
package com.albemex.cunshu.vp.point.record;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.raltevia.core.tools.DateUtil;

public class PointRecordActivity extends WxListQuickActivity<RuleRecord, PointRecordView, PointRecordPresenter> implements PointRecordView {

    /**
     * Opens the screen without extras, so the screen needs nothing from its caller.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, PointRecordActivity.class));
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Refresh and load-more are both enabled, so the base class asks the presenter for first
        // and following pages, and setUserEmptyView(true) turns on the base's empty view.
        BaseQuickControl.Builder builder = new BaseQuickControl.Builder()
                .setAppTitle(getString(R.string.point_record))
                .setUserEmptyView(true)
                .setLoadEnable(true)
                .setRefreshEnable(true)
                .setItemResourceId(R.layout.item_point_record)
                .setLayoutResId(R.layout.recycler_rf_noc_hastitle);
        return builder;
    }

    @NonNull
    @Override
    public PointRecordPresenter createPresenter() {
        return new PointRecordPresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder helper, RuleRecord item, int position) {

        View viewLine = helper.getView(R.id.view_line);
        // The divider is hidden only at position 0, so it separates rows but never sits above the
        // first one.
        if (position == 0) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPoint = helper.getView(R.id.tv_point);

        tvTitle.setText(item.getAction_name());
        // created_at arrives as a string and is shown as year-month-day hour:minute:second.
        tvTime.setText(DateUtil.getFormatTimeString(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss"));
        // A non-empty point gets a plus sign, so "5" shows as "+5", while null or empty shows
        // nothing.
        tvPoint.setText(!TextUtils.isEmpty(item.getPoint()) ? "+" + item.getPoint() : "");
    }
}
