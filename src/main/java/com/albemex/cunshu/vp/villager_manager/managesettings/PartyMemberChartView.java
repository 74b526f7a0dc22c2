/*
 * Bar chart of party members where each bar's height is an item's part count and its label is "≥"
 * followed by that item's visit_egt value. Every constructor calls init, which registers the chart
 * as its own selection listener and configures the legend, description and both axes.
 * initChartData then supplies the data and stores the list in mList, which the x-axis formatter
 * reads, so the labels always follow the last non-empty list passed. Small counts get a fixed
 * y-axis maximum of 5 or 9, while larger counts let the axis scale itself. The viewport is zoomed
 * so about five bars are visible at a time.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class PartyMemberChartView extends BarChart implements OnChartValueSelectedListener {

    /**
     * Kept as a field so initChartData can adjust the maximum after setYAxis has assigned it
     * during init.
     */
    YAxis leftAxis;

    public PartyMemberChartView(Context context) {
        super(context);
        init(context);
    }

    public PartyMemberChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PartyMemberChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        this.setOnChartValueSelectedListener(this);
        this.getDescription().setEnabled(false);
        // Shown when initChartData receives an empty list and sets the data to null.
        this.setNoDataText("无数据");
        this.setPinchZoom(false);
        this.setDrawBarShadow(false);
        this.setDrawGridBackground(false);

        setLegend();

        setDescription();

        setXAxis();

        setYAxis();
    }

    private void setYAxis() {
        leftAxis = this.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        // The baseline is fixed at 0 so bar heights read as absolute counts; the label count of 5
        // is not forced, so the library may pick nearby tick values.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(5, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(Pub.FONT_COLOR_GRAY3);
        leftAxis.setTextSize(10);
        this.getAxisRight().setEnabled(false);
    }

    private void setXAxis() {
        XAxis xAxis = this.getXAxis();
        // A granularity of 1 keeps labels on whole indexes, matching the bar x positions 0..n-1
        // set in initChartData.
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Pub.FONT_COLOR_GRAY3);
        xAxis.setTextSize(10);
        // The first bar is centered at x = 0 and is 0.3 wide, so it spans -0.15 to 0.15, and a
        // minimum of -0.3 leaves a margin before it.
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Clamps the axis value into [0, size - 1]; e.g. a value of 7.0 with five items
                // labels index 4, and -0.3 truncates to 0.
                int index = (int) value;
                if (index < 0) index = 0;
                if (index >= mList.size()) index = mList.size() - 1;
                return String.format("≥%s", mList.get(index % mList.size()).getVisit_egt());
            }
        });
    }

    private void setLegend() {
        Legend legend = this.getLegend();
        legend.setEnabled(false);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(true);
        legend.setForm(Legend.LegendForm.NONE);
        legend.setYOffset(0f);
        legend.setXOffset(0f);
        legend.setYEntrySpace(6f);
        legend.setXEntrySpace(0f);
        legend.setTextSize(10);
        legend.setTextColor(Pub.FONT_COLOR_GRAY3);
    }

    private void setDescription() {
        this.getDescription().setEnabled(true);
        this.getDescription().setText("走访次数");
        this.getDescription().setTextColor(Pub.FONT_COLOR_GRAY3);
        this.getDescription().setTextSize(10);
    }

    /**
     * Assigned only for non-empty input, so an empty call keeps the previous list for the
     * formatter.
     */
    List<HttpPartyMember> mList;

    public void initChartData(List<HttpPartyMember> list) {
        if (!Pub.isListExists(list)) {
            setData(null);
            return;
        }

        mList = list;
        // Example: counts [3, 7, 2] have none above 9 and a maximum of 7, giving an axis maximum
        // of 9; [2, 4] gives 5; any count such as 12 lets the axis compute its own maximum.
        boolean resetAxisMaximum = resetAxisMaximum(list);
        if (resetAxisMaximum) {
            leftAxis.resetAxisMaximum();
        } else leftAxis.setAxisMaximum(getMaxValue(list) > 5 ? 9 : 5);

        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            values.add(new BarEntry(i, list.get(i).getPart_count(), list.get(i)));
        }
        BarDataSet set1;
        // After the first load, values are replaced in the existing data set and both data and
        // chart are notified; otherwise a new data set is built with its color and formatter.
        if (this.getData() != null &&
                this.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) this.getData().getDataSetByIndex(0);
            set1.setValues(values);
            this.getData().notifyDataChanged();
            this.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "走访次数");
            set1.setColor(Pub.FONT_COLOR_BLUE1);
            BarData data = new BarData(set1);
            // The formatter appends "人" to each value label drawn above a bar.
            data.setValueFormatter(new LargeValueFormatter("人"));
            this.setData(data);
        }
        this.getBarData().setBarWidth(0.3f);
        this.getBarData().setValueTextSize(10);
        this.getBarData().setValueTextColor(Pub.FONT_COLOR_BLACK2);

        // 設置一屏顯示5條
        Matrix matrix = new Matrix();
        // Scales x by size / 5, e.g. 10 items zoom to 2x so five bars fill the view and the rest
        // are reached by scrolling.
        matrix.postScale(mList.size() / 5f, 1f);
        // Applies the matrix without redrawing; the invalidate call after it triggers the redraw.
        this.getViewPortHandler().refresh(matrix, this, false);

        this.invalidate();
    }

    /**
     * Returns true as soon as any part count exceeds 9, which is the cutoff where fixed maximums
     * stop being used.
     */
    private boolean resetAxisMaximum(List<HttpPartyMember> list) {
        boolean resetAxisMaximum = false;
        for (HttpPartyMember soctorTeam : list) {
            if (soctorTeam.getPart_count() > 9) {
                resetAxisMaximum = true;
                break;
            }
        }
        return resetAxisMaximum;
    }

    /**
     * Returns the largest part count, or 0 when no count is positive.
     */
    private int getMaxValue(List<HttpPartyMember> list) {
        int max = 0;
        for (HttpPartyMember soctorTeam : list) {
            if (soctorTeam.getPart_count() > max) {
                max = soctorTeam.getPart_count();
            }
        }
        return max;
    }

    /**
     * The chart registers itself for selection events in init, but selecting or clearing a bar has
     * no effect.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
