/*
 * Line chart of counts per category, built on the MPAndroidChart LineChart. prepare sets the look
 * once: no description, no scaling, dragging on, a bottom x axis labelled with the names of the
 * stored items, a left y axis starting at zero, and no right axis. setSouceData then stores the
 * items and makes each one a point at x = its index, with y parsed from its value. It also raises
 * the y maximum to fit and zooms horizontally the first time data arrives. The x-axis formatter
 * reads souceData, so souceData must be set before labels are drawn.
 */
package com.albemex.cunshu.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.albemex.cunshu.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class HomeDailyChartView extends LineChart {
    private int blue1Color;

    public HomeDailyChartView(Context context) {
        super(context);
        prepare(context);
    }

    public HomeDailyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepare(context);
    }

    public HomeDailyChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        prepare(context);
        setTouchEnabled(true);//设置图表是否可操作
    }

    public void prepare(Context context) {
        blue1Color = ContextCompat.getColor(getContext(), R.color.blue1);

        getDescription().setEnabled(false); //关闭描述
        setDrawGridBackground(false);
        setNoDataText("无数据");//set a text that will be displayed when the chart has no data.

        setScaleEnabled(false);
        setDragEnabled(true); // 设置是否可以拖拽移动图表

        //XAxis 轴设置
        XAxis xAxis = getXAxis();
        // Granularity 1 keeps x labels on whole numbers, so each label maps to one index into
        // souceData.
        xAxis.setGranularity(1f);      //设置最小间隔
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);            //设置x轴的数据在底部
        xAxis.setDrawGridLines(false);//设置竖线
        xAxis.setDrawAxisLine(false);     // 不显示x轴
        xAxis.setLabelRotationAngle(0f);  //顺时针旋转0度
        xAxis.setLabelCount(6); //最大数量
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(0f);  //顺时针旋转0度
        xAxis.setTextSize(12f);                 //字体大小
        xAxis.setAxisMaximum(6f);              //X轴最大值
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.gray1));
        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The index is clamped to 0..size-1, so labels beyond the data repeat the first or
                // last name: a value of 9 with 5 items shows the name of item 4.
                int index = (int)value;
                if (index < 0) index = 0;
                if (index >= souceData.size()) index = souceData.size() - 1;

                String str = souceData.get(index % souceData.size()).getName();
                // Names longer than 8 characters are cut to their first 8; shorter names pass
                // through unchanged.
                if (str.length() > 7) {
                    str = str.substring(0, 8);
                }
                return str;
            }
        });



        YAxis leftAxis = getAxisLeft();
        // Six labels that are not forced, together with granularity 1 below, keep the y labels on
        // whole counts.
        leftAxis.setLabelCount(6, false);
        leftAxis.setAxisMinimum(0f);
        // The y axis starts as 0..5, labelled at step 1; setSouceData raises the top to fit the data.
        leftAxis.setAxisMaximum(5f);

        leftAxis.setDrawGridLines(true);  //横线，头和尾的也算
        leftAxis.setDrawAxisLine(false);  // 不显示y轴
        leftAxis.setXOffset(5);//字离y轴距离
        leftAxis.setGranularity(1f);

        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);
    }

    boolean isFirst = true;
   List<HttpUserLearnChart> souceData;
    public void setSouceData(List<HttpUserLearnChart> charts) {
        // A missing or empty list clears the chart, which then shows the no-data text set in
        // prepare; souceData keeps its previous value in that case.
        if (!Pub.isListExists(charts)) {//chart为空
            setData(null);
            return;
        }

        getLegend().setEnabled(false); //关闭Legend 不显示题目
        souceData  = charts ;

        ArrayList<Entry> values = new ArrayList<>();//数据源
        float y = 0 ;
        // maxY starts at 5, so the axis top never drops below 5: values 2, 9 and 4 give a top of
        // 9, while values 1 and 3 leave it at 5.
        float maxY = 5f;
        for (int i = 0; i < charts.size(); i++) {//给x、y设值
            y = Pub.parseInt(charts.get(i).getValue());
            // Each entry keeps its source item as its data, at x equal to the item's position in
            // the list.
            values.add(new Entry(i, y , charts.get(i)));//x,y,范型
            maxY = Math.max(maxY, y);
        }
        getAxisLeft().setAxisMaximum(maxY);

        LineDataSet dataSet = new LineDataSet(values, "岗位人数(人)");//DataSet 作为 ChartData arraylist的子容器
        dataSet.setLineWidth(2.5f);
        dataSet.setCircleRadius(4.5f);

        dataSet.setHighLightColor(blue1Color); // 高亮的线的颜色
        dataSet.setColor(blue1Color);// 线的颜色 线
        dataSet.setCircleColor(blue1Color);// 点的颜色 原点

        dataSet.setDrawValues(false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet); // add the datasets

        setData(new LineData(dataSets));// create a data object with the datasets

        animateX(750);//动画

        LineData lingData = getLineData();
        lingData.setDrawValues(true);
        lingData.setValueTextSize(10f);//数字大小
        lingData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Point values are shown as whole numbers, e.g. 3.0 shows as 3.
                return String.valueOf((int) value);
            }
        });

        // The factor is the item count divided by 5, so about five items fill the width: 10 items
        // give a zoom of 2. isFirst limits this to the first data set on this view, so later
        // updates do not apply the factor again.
        float sacle = souceData.size()/5f;
        if (isFirst){
            zoom(sacle,1,0,0);//x轴缩放尺度
            isFirst = false;
        }
    }
}
