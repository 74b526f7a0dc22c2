/*
 * Shows one member's daily visits grouped by year. newInstance stores the member id in the
 * arguments, and the presenter reads it from there and fetches a list of year groups. doConvert
 * then turns each group into a row with the year, a visit count and one inflated sub-view per
 * visit. Tapping a visit's content opens the detail screen for that visit's id.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.DailyVisitDetail;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DensityUtil;

public class DailyVisitStatisticsFragment extends WxListQuickFragment<DailyVisitDetail, DailyVisitStatisticsView, DailyVisitStatisticsPresenter> implements DailyVisitStatisticsView {


    /**
     * The "visit_member_id" key must match the key DailyVisitStatisticsPresenter reads in
     * handleArguments, or the request is sent without a member id.
     */
    public static DailyVisitStatisticsFragment newInstance(String visit_member_id) {
        Bundle args = new Bundle();
        args.putString("visit_member_id", visit_member_id);
        DailyVisitStatisticsFragment fragment = new DailyVisitStatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Uses a list layout with a title bar, and each year group is drawn with
        // item_daily_visit_statistics.
        BaseQuickControl.Builder builder = new BaseQuickControl.Builder();
        builder.setLayoutResId(R.layout.recycler_rf_noc_hastitle).
                setAppTitle("日常走访统计").
                setItemResourceId(R.layout.item_daily_visit_statistics);
        return builder;
    }

    @NonNull
    @Override
    public DailyVisitStatisticsPresenter createPresenter() {
        return new DailyVisitStatisticsPresenter();
    }


    @Override
    protected void doConvert(BaseViewHolder helper, DailyVisitDetail dailyVisitDetail, int position) {
        LinearLayout layout_item = helper.getView(R.id.layout_item);
        TextView tv_year = helper.getView(R.id.tv_year);
        TextView tv_count = helper.getView(R.id.tv_count);

        tv_year.setText(String.valueOf(dailyVisitDetail.getYear()));

        // Holders are recycled, so the visit sub-views from a previous binding are removed first;
        // otherwise a reused row would show another year's visits followed by this year's.
        layout_item.removeAllViews();
        // When the visits list fails the existence check, no sub-views are added and the count
        // reads "0".
        if (Pub.isListExists(dailyVisitDetail.getVisits()))
        {
            // The count is simply the size of this year's visit list, so a year with three visits
            // shows "3".
            tv_count.setText(String.valueOf(dailyVisitDetail.getVisits().size()));
            for(int k = 0; k< dailyVisitDetail.getVisits().size(); k++)
            {
                final DailyVisitDetail.VisitsBean visitsBean = dailyVisitDetail.getVisits().get(k);
                // Each visit gets its own freshly inflated view, inflated without a parent and
                // then appended to layout_item in list order.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_daily_visit_statistics_sub,null);
                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView family_customers_count = view.findViewById(R.id.family_customers_count);
                TextView family_address = view.findViewById(R.id.family_address);
                WxTextView tv_visit_content = view.findViewById(R.id.tv_visit_content);
                TextView tv_title1 = view.findViewById(R.id.tv_title1);
                TextView tv_created_at = view.findViewById(R.id.tv_created_at);
                tv_name.setText(visitsBean.getMaster_fullname());
                family_customers_count.setText(String.format("家庭成员：%s人", visitsBean.getFamily_customers_count()));
                family_address.setText(visitsBean.getFamily_address());
                tv_title1.setText(String.format("%s（与户主关系%s）", visitsBean.getMember_name(), visitsBean.getRelation()));
                tv_created_at.setText(visitsBean.getCreated_at());
                tv_visit_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The numeric visit id is turned into a string by concatenating it with an
                        // empty string before it is passed to the detail screen.
                        VisitContentActivity.show(getContext(), visitsBean.getVisit_id()+"");
                    }
                });
                layout_item.addView(view);

                // After the view is added, the inner layout_sub gets a top margin of 10dp,
                // converted to pixels for the current screen density, which spaces consecutive
                // visits apart.
                LinearLayout layoutSub = view.findViewById(R.id.layout_sub);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutSub.getLayoutParams();
                params.setMargins(0, DensityUtil.dp2px(getContext(), 10), 0, 0);
            }
        }else{
            tv_count.setText("0");
        }
    }
}
