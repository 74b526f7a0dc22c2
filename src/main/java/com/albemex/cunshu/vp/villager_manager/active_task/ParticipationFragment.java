/*
 * Shows who took part in an activity. A header holds the activity details and a bar chart of
 * attendance rates, and below it is a member list grouped by each entry's self_type. A refresh
 * reloads the list and also asks the presenter for the activity detail. setMainData and
 * setViewData, declared by ParticipationView, fill the header text and the chart adapter. The
 * chart's bar widths come from the screen width scaled by each rate, clamped to the range 0 to 100
 * percent.
 */
package com.albemex.cunshu.vp.villager_manager.active_task;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.HttpAttendanceStatistics;
import com.albemex.cunshu.model.manager.HttpPersonAttendance;
import com.albemex.cunshu.model.villager.CustomerMember;
import com.albemex.cunshu.model.villager.task.HttpTaskModel;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.EasyAdapter;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.common.tool.recycleview.ViewHolder;
import com.raltevia.core.tools.DateUtil;
import com.raltevia.core.tools.DensityUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ParticipationFragment extends WxListQuickFragment<CustomerMember, ParticipationView, ParticipationPresenter> implements ParticipationView {

    /**
     * These header views are null until execHeadView finds them in the inflated header.
     */
    RecyclerView mRecycleAttendanceStatistics;
    TextView mTvPartCount;
    protected TextView tvTitle;
    protected TextView tvName;
    protected TextView tvTime;
    TextView tvAddress;
    TextView tvStartTime;

    /**
     * The activity id is only stored in the arguments; nothing in this class reads it back.
     */
    public static ParticipationFragment newInstance(String activity_id) {
        ParticipationFragment fragment=new ParticipationFragment();
        Bundle mBundle=new Bundle();
        mBundle.putString("activity_id",activity_id);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.recycler_rf_noc_hastitle)
                .setItemResourceId(R.layout.item_person_attendance)
                .setHeadViewId(R.layout.view_participation_head)
                .setLoadEnable(false);
    }


    @Override
    protected void execHeadView() {
        super.execHeadView();
        mRecycleAttendanceStatistics = (RecyclerView) domHeadView(R.id.recycle_attendance_statistics);
        mTvPartCount = (TextView) domHeadView(R.id.tv_part_count);
        tvTitle = (TextView) domHeadView(R.id.tv_title);
        tvName = (TextView) domHeadView(R.id.tv_name);
        tvTime = (TextView) domHeadView(R.id.tv_time);
        tvAddress = (TextView) domHeadView(R.id.tv_address);
        tvStartTime = (TextView) domHeadView(R.id.tv_start_time);
    }

    @Override
    protected void init(View v) {
        super.init(v);
        // Needs mRecycleAttendanceStatistics, which is assigned in execHeadView; before the header
        // exists, this would pass a null view.
        setRecyAttendanceStatisticsView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        //获取详情
        getPresenter().getActivityDetailShow();
    }


    @NonNull
    @Override
    public ParticipationPresenter createPresenter() {
        return new ParticipationPresenter();
    }



    /**
     * Created in init. setViewData writes into it, so header data arriving before init would find
     * it null.
     */
    private EasyAdapter adapterChart;

    @Override
    protected void doConvert(BaseViewHolder helper, CustomerMember item, int position) {
        LinearLayout layoutBottom = helper.getView(R.id.layout_bottom);
        FrameLayout layoutTop= helper.getView(R.id.layout_top);
        TextView tvTitle=helper.getView(R.id.tv_title);
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvLogTime=helper.getView(R.id.tv_log_time);
        layoutBottom.setVisibility(Pub.isStringEmpty(item.getCustomer_id())? View.GONE:View.VISIBLE);
        tvTitle.setText(item.getSelf_title());
        // indexOf uses equals, so it finds the first matching element, not necessarily the
        // position passed in.
        int index=getAdapter().getData().indexOf(item);
          // A group header is shown on the first row and wherever self_type differs from the row
          // above. For example, the types A, A, B show headers on rows 0 and 2.
          if (index==0){
              layoutTop.setVisibility(View.VISIBLE);
          }else {
              String type=item.getSelf_type();
              if (type.equals(getData().get(index-1).getSelf_type())){
                  layoutTop.setVisibility(View.GONE);
              }else {
                  layoutTop.setVisibility(View.VISIBLE);
              }
          }
        tvName.setText(item.getCustomer_name());
        tvLogTime.setText(item.getSelf_log_time());
    }





    private void setRecyAttendanceStatisticsView() {
        RecyclerViewUtils.initRecyclerView(mRecycleAttendanceStatistics, getContext());
         adapterChart = getCourseScoreChart(getContext());
        mRecycleAttendanceStatistics.setAdapter(adapterChart);
    }


    /**
     * 考勤统计图表
     */
    public EasyAdapter getCourseScoreChart(Context context) {
        EasyAdapter myAdapter = new EasyAdapter<HttpAttendanceStatistics, ViewHolder>(context, R.layout.item_attendance_statistics) {
            // Read once when the adapter attaches and reused in convert for every bar's width.
            int windowWidth;
            @Override
            public void onAttachedToRecyclerView(RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);
                windowWidth = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getWidth();

            }

            @Override
            public void convert(ViewHolder helper, HttpAttendanceStatistics item, int position) {
                helper.setText(R.id.tv_index, item.getIndex());
                helper.setText(R.id.tv_course_name, item.getName());
                helper.setText(R.id.tv_num, item.getNum());
                helper.setText(R.id.tv_unit, "人");
                View mV_bg = helper.getView(R.id.v_bg);//背景
                RelativeLayout rl_progress = helper.getView(R.id.rl_progress);//进度

                //背景（背景色值 ：#F5F5F5）
                int r = DensityUtil.dp2px(mContext, 7.5f);
                // The radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left,
                // so only the right corners are rounded. With a null inset, the inner radii have
                // no effect.
                float[] outerR = new float[]{0, 0, r, r, r, r, 0, 0};
                float[] innerR = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
                RoundRectShape roundRectShape = new RoundRectShape(outerR, null, innerR);

                ShapeDrawable background = new ShapeDrawable(roundRectShape);
                background.getPaint().setColor(0XFFF5F5F5);
                background.getPaint().setAntiAlias(true);
                background.getPaint().setStyle(Paint.Style.FILL);
                mV_bg.setBackground(background);

                //设置进度的背景和宽度
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_progress.getLayoutParams();
                // The bar width is the screen width minus 32dp, times the clamped ratio. For
                // example, on a 1080 px screen at density 3, a ratio of "50" gives (1080 - 96) *
                // 0.5 = 492 px.
                layoutParams.width = (int) ((windowWidth - DensityUtil.dp2px(mContext, 32)) * getScaleNum(item.getRatio()));

                RoundRectShape roundRectShape2 = new RoundRectShape(outerR, null, innerR);
                ShapeDrawable background2 = new ShapeDrawable(roundRectShape2);
                background2.getPaint().setColor(0XFF2C7FFA);
                background2.getPaint().setAntiAlias(true);
                background2.getPaint().setStyle(Paint.Style.FILL);
                rl_progress.setBackground(background2);
            }
        };
        return myAdapter;
    }


    /**
     * 比例系数（与屏幕宽度的）
     */
    private static float getScaleNum(String score1) {
        // Turns a percentage string into a 0 to 1 factor. Values above 100 give 1, values at or
        // below 0 give 0, and "75.5" gives 0.755.
        float score = Pub.parseFloat(score1);
        if (score > 100) {
            return 1;
        } else if (score <= 0) {
            return 0;
        } else {
            return (float) (score / 100.0);
        }
    }

    @Override
    public void setViewData(HttpPersonAttendance httpPersonAttendance) {
        List<HttpAttendanceStatistics> datas=new ArrayList<>();
         // Full attendance is the participants left after taking out every other category. For
         // example, 20 - 2 - 1 - 0 - 3 - 1 = 13.
         int full=httpPersonAttendance.getPart_count()-httpPersonAttendance.getLeave_count()-
                 httpPersonAttendance.getLate_count()-httpPersonAttendance.getEarly_count()
                 -httpPersonAttendance.getAbsent_count()-httpPersonAttendance.getFree_count();
        // Every rate uses the participant count as its base.
        String strFull=calculateProbability(full,httpPersonAttendance.getPart_count());
        String  strLeave=calculateProbability(httpPersonAttendance.getLeave_count(),httpPersonAttendance.getPart_count());
        String  strLate=calculateProbability(httpPersonAttendance.getLate_count(),httpPersonAttendance.getPart_count());
        String strEarly=calculateProbability(httpPersonAttendance.getEarly_count(),httpPersonAttendance.getPart_count());
        String strAbsent=calculateProbability(httpPersonAttendance.getAbsent_count(),httpPersonAttendance.getPart_count());
        String strFree=calculateProbability(httpPersonAttendance.getFree_count(),httpPersonAttendance.getPart_count());
        // Six chart rows in a fixed order, each carrying its count and the percentage string that
        // also sets its bar length.
        datas.add(new HttpAttendanceStatistics("全勤",String.format("全勤率%s%%",strFull),String.valueOf(full),strFull));
        datas.add(new HttpAttendanceStatistics("请假",String.format("请假率%s%%",strLeave),String.valueOf(httpPersonAttendance.getLeave_count()),strLeave));
        datas.add(new HttpAttendanceStatistics("迟到",String.format("迟到率%s%%",strLate),String.valueOf(httpPersonAttendance.getLate_count()),strLate));
        datas.add(new HttpAttendanceStatistics("早退",String.format("早退率%s%%",strEarly),String.valueOf(httpPersonAttendance.getEarly_count()),strEarly));
        datas.add(new HttpAttendanceStatistics("缺卡",String.format("缺卡率%s%%",strAbsent),String.valueOf(httpPersonAttendance.getAbsent_count()),strAbsent));
        datas.add(new HttpAttendanceStatistics("旷工",String.format("旷工率%s%%",strFree),String.valueOf(httpPersonAttendance.getFree_count()),strFree));
        adapterChart.putList(datas);
        // The header count is the raw participant total, not the full-attendance number.
        mTvPartCount.setText(String.format("全村党员%s人",httpPersonAttendance.getPart_count()));
    }
    private String calculateProbability(int junior_free, int total) {
        // A zero total returns "0" before dividing. A float division by zero would give infinity
        // or NaN, and new BigDecimal(double) rejects both.
        if (total==0){
            return  "0";
        }
        // The rate is computed in float, then rounded half-up to two decimals. For example, 13 of
        // 20 gives "65.0", and 1 of 3 gives 33.333332, which rounds to "33.33".
        BigDecimal bigDecimal=new BigDecimal((junior_free *100.0f)/ total);
        return String.valueOf(bigDecimal.setScale(2,bigDecimal.ROUND_HALF_UP).doubleValue());
    }


    @Override
    public void setMainData(HttpTaskModel taskTaskModel) {
        //发布者
        if (!TextUtils.isEmpty(taskTaskModel.getCreater()))
            tvName.setText("发布者:" + taskTaskModel.getCreater());
        else if (!TextUtils.isEmpty(taskTaskModel.getFullname())) {
            tvName.setText("发布者:" + taskTaskModel.getFullname());
        }
        //时间
        String time = "";
        // The range is built as start, then "—" and end. With only an end time, the text begins
        // with the dash.
        if (!TextUtils.isEmpty(taskTaskModel.getStart_time())) {
            time = time + DateUtil.formatDate(DateUtil.parseDate(taskTaskModel.getStart_time()), "yyyy.MM.dd HH:mm");
        }
        if (!TextUtils.isEmpty(taskTaskModel.getEnd_time())) {
            time = time + "—" + DateUtil.formatDate(DateUtil.parseDate(taskTaskModel.getEnd_time()), "yyyy.MM.dd HH:mm");
        }
        // Shows updated_at, or created_at when updated_at is empty, as a raw string. The formatted
        // start and end range goes to tvStartTime.
        tvTime.setText(Pub.isStringEmpty(taskTaskModel.getUpdated_at())?taskTaskModel.getCreated_at():taskTaskModel.getUpdated_at());
        tvTitle.setText(taskTaskModel.getTitle());
        tvAddress.setText(taskTaskModel.getAddress());
        tvStartTime.setText(time);
    }

    @Override
    public String setAppTitle() {
        // The page title shown for this fragment.
        return "参与情况";
    }

}
