/*
 * Home card for a village manager's daily visits, built by inflating a layout. Construction wires
 * four click targets. The family, villager and visit-count tiles add fragments to the host
 * activity, and the option text opens the add-visit screen; the family, visit-count and add-visit
 * actions use the current customer id from Config. setData fills the counts. When visit data is
 * present, it also fills the visit total, a shortfall notice, the year and the chart fed through
 * HomeDailyChartView.setSouceData.
 */
package com.albemex.cunshu.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager_manager.home.visit.HttpVisitModel;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.albemex.cunshu.vp.villager_manager.visit.AddVisitContentActivity;
import com.albemex.cunshu.vp.villager_manager.visit.DailyVisitStatisticsFragment;
import com.albemex.cunshu.vp.villager_manager.visit.ResponsibleFamilyFragment;
import com.albemex.cunshu.vp.villager_manager.visit.ResponsibleVillagersFragment;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class HomePartyDailyView extends  LinearLayout {

    /**
     * Looked up in initView and written again on each setData call.
     */
    TextView tvNotice;
    TextView tv_daily_visit_count,tv_family_num,tv_villager_num;
    TextView tvYear;
    TextView tvFamilyCount;
    private HomeDailyChartView chartView;

    public HomePartyDailyView(Context context) {
        super(context);
        initView(context);
    }

    public HomePartyDailyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomePartyDailyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        View view = View.inflate(context, R.layout.view_home_party_daily, this);
        TextView tvTitle  =  (TextView) view.findViewById(R.id.tv_title);
        TextView    tvOption = (TextView) findViewById(R.id.tv_option);
        tvNotice = (TextView) view.findViewById(R.id.tv_notice);
        LinearLayout llFamilyNum = (LinearLayout) findViewById(R.id.ll_family_num);
        LinearLayout llVillagerNum = (LinearLayout) findViewById(R.id.ll_villager_num);
        LinearLayout llDailyVisitCount = (LinearLayout) findViewById(R.id.ll_daily_visit_count);
        tv_family_num = (TextView)  findViewById(R.id.tv_family_num);
        tv_villager_num = (TextView)  findViewById(R.id.tv_villager_num);
        tv_daily_visit_count = (TextView)  findViewById(R.id.tv_daily_visit_count);
        tvYear = (TextView)  findViewById(R.id.tv_year);
        tvFamilyCount = (TextView)  findViewById(R.id.tv_family_count);
        // The layout must contain a HomeDailyChartView with this id; setData passes the chart
        // points it builds to this view.
        chartView = (HomeDailyChartView)  findViewById(R.id.home_daily_chart_view);

        tvTitle.setText(R.string.home_daily_task);
        tvOption.setText(R.string.home_add_visit);

        // context is cast to WxActivtiy on each click, so the view must be inflated under such an
        // activity.
        llFamilyNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WxActivtiy)context).addFragment(ResponsibleFamilyFragment.newInstance(Config.getCustomer_id()));
            }
        });
        llVillagerNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberParams memberParams = new MemberParams();
                // The villager list filter is built from a fresh MemberParams and
                // getPositionRoleEnum(2); only the returned object is handed to the fragment.
                MemberParams memberParams2 = memberParams.getManageParams(memberParams, memberParams.getPositionRoleEnum(2));
                ((WxActivtiy)context).addFragment(ResponsibleVillagersFragment.newInstance(memberParams2));
            }
        });
        llDailyVisitCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WxActivtiy)context).addFragment(DailyVisitStatisticsFragment.newInstance(Config.getCustomer_id()));
            }
        });
        tvOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-visit screen as an activity instead of a fragment.
                AddVisitContentActivity.show(context, Config.getCustomer_id());
            }
        });
    }

    public void setData(HttpVisitModel homeAffairs) {
        // homeAffairs must be non-null; the two counts are shown with their unit suffixes whatever
        // fv_data holds.
        tv_family_num.setText(String.format("%s户",homeAffairs.getMngfamily_count()));
        tv_villager_num.setText(String.format("%s人",homeAffairs.getMngcustomer_count()));
        // Without fv_data, the visit total, notice, chart, year and family-count views keep what
        // they showed before.
        if (homeAffairs.getFv_data()!=null){
            tv_daily_visit_count.setText(String.format("今年累计走访%s次",homeAffairs.getFv_data().getTotal()));
            // Below 4 visits the notice shows the gap 4 - total, so a total of 1 asks for 3 more;
            // at 4 or above the notice is hidden.
            if (homeAffairs.getFv_data().getTotal()<4){//走访次数低于4次时提示
                tvNotice.setVisibility(VISIBLE);
                tvNotice.setText(String.format("*您的走访次数远低于年标准走访，接下来一月得走访%s户才能达标",4-homeAffairs.getFv_data().getTotal()));
            }else {
                tvNotice.setVisibility(GONE);
            }
            // Each xy bucket becomes one chart point, named "≥" plus its visit-count threshold and
            // valued at the matching family count, so a threshold of 2 gives the label "≥2". A
            // missing or empty xy list leaves this list empty, and passing it on clears the chart.
            List<HttpUserLearnChart> httpUserLearnChartList = new ArrayList<>();
            if (Pub.isListExists(homeAffairs.getFv_data().getXy())){
                for (int i = 0; i < homeAffairs.getFv_data().getXy().size(); i++) {
                    HttpVisitModel.FvDataBean.XyBean xyBean = homeAffairs.getFv_data().getXy().get(i);
                    HttpUserLearnChart httpUserLearnChart = new HttpUserLearnChart();
                    httpUserLearnChart.setName(String.format("≥%s",xyBean.getVisitor_visit_count_egt()));
                    httpUserLearnChart.setValue(xyBean.getVisitor_visit_family_count_eq());
                    httpUserLearnChartList.add(httpUserLearnChart);
                }
            }
            chartView.setSouceData(httpUserLearnChartList);

            tvYear.setText(homeAffairs.getFv_data().getYear()+"年");
            tvFamilyCount.setText(homeAffairs.getMngfamily_count()+ "户家庭");
        }

    }
}
