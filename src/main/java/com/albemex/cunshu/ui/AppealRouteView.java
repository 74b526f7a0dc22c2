/*
 * Draws a progress route for a list of HomeFlowsModel steps as dots joined by lines and
 * half-circle turns, with each step's remark and time written below its dot. setData appends a
 * trailing status marker, marks the earlier steps done and drops status "3" steps, then resizes
 * the view and redraws. onMeasure records the width that onDraw and every helper position against.
 * Step 0 sits at the top left, steps with index mod 3 equal to 1 sit in the centre of even rows,
 * and the remaining steps sit in pairs at one quarter and three quarters of the width on odd rows.
 * Yellow marks done parts and gray the rest.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.home.HomeFlowsModel;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AppealRouteView extends View {
    /**
     * Shared by dots, turns and text; each helper sets the color it needs first, and drawTextList
     * relies on drawFillCircle, called just before it, having switched the style to FILL.
     */
    private Paint mPaint;
    private Paint mLineYellowPaint;
    private Paint mGrayPaint;

    /**
     * Replaced by a fresh list on each setData call that Pub.isListExists accepts; otherwise the
     * previous steps stay.
     */
    private List<HomeFlowsModel> list = new ArrayList<>();
    float radius = 0;
    float arrowWidth = 0;
    float arrowHeight = 0;
    float arrowHalfHeight = 0;
    float itemHeight = 0;//竖着的距离
    float textCirclePadding = 0;//文字与圆点的间距
    private int windowWidth;
    private int black1Color;
    private int blue1Color;
    private int gray3Color;
    private int blackTextSize = 12;
    private int blueTextSize =10;
    private int yellowColor;

    /**
     * In raw pixels, unlike the dp-converted sizes set in initView.
     */
    float mLineWidth = 6;
    /**
     * Pixel inset that keeps the half-circle arcs just inside the view's left and right edges.
     */
    int deviation = 2;

    public AppealRouteView(Context context) {
        super(context);
        initView(context,null);}

    public AppealRouteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public AppealRouteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        radius = DensityUtil.dp2px(getContext(), 8);
        arrowWidth = DensityUtil.dp2px(getContext(), 6);
        arrowHeight = DensityUtil.dp2px(getContext(), 8);
        arrowHalfHeight = arrowHeight / 2;
        itemHeight = DensityUtil.dp2px(getContext(), 60);
        textCirclePadding = DensityUtil.dp2px(getContext(), 12);

        yellowColor = ContextCompat.getColor(context, R.color.yellow1);
        black1Color = ContextCompat.getColor(context, R.color.black1);
        blue1Color = ContextCompat.getColor(context, R.color.blue1);
        gray3Color = ContextCompat.getColor(context, R.color.gray3);

        mPaint = new Paint();
        mPaint.setColor(this.yellowColor);// 设置颜色
        mPaint.setStyle(Paint.Style.STROKE);// 设置空心
        mPaint.setStrokeWidth(mLineWidth); // 线宽
        mPaint.setAntiAlias(true);  //去除锯齿

        mLineYellowPaint = new Paint();
        mLineYellowPaint.setColor(this.yellowColor);// 设置颜色
        mLineYellowPaint.setStyle(Paint.Style.STROKE);// 设置空心
        mLineYellowPaint.setStrokeWidth(mLineWidth); // 线宽
        mLineYellowPaint.setAntiAlias(true);  //去除锯齿

        mGrayPaint = new Paint();
        mGrayPaint.setColor(gray3Color);
        mGrayPaint.setAntiAlias(true); //去除锯齿
        mGrayPaint.setStyle(Paint.Style.STROKE);// 设置空心
        mGrayPaint.setStrokeWidth(mLineWidth); // 线宽

        windowWidth = DensityUtil.getWindowWidth(getContext());
    }

    String finished = "结束";

    /**
     * Works on the caller's list in place (appending the marker, setting flags and removing
     * entries) before copying the result into this.list.
     */
    public void setData(List<HomeFlowsModel> list, String type) {
        if (Pub.isListExists(list)) {
            this.list = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // The marker is chosen from the last step's status: 0 or 1 adds a pending remark,
                // and 2 adds the type text plus the finished text. The appended marker has no
                // status, so later passes of this loop add nothing, and at most one marker is
                // added.
                if (TextUtils.equals(list.get(list.size() - 1).getStatus(), "0")) {
                    HomeFlowsModel model = new HomeFlowsModel();
                    model.setRemark("待回复");
                    list.add(model);
                } else if (TextUtils.equals(list.get(list.size() - 1).getStatus(), "1")) {
                    HomeFlowsModel model = new HomeFlowsModel();
                    model.setRemark("待解决");
                    list.add(model);
                } else if (TextUtils.equals(list.get(list.size() - 1).getStatus(), "2")) {
                    HomeFlowsModel model = new HomeFlowsModel();
                    model.setRemark(Pub.getTypeString(type) + finished);
                    // Only the finished marker starts out done, because the loop below marks every
                    // step except the last.
                    model.setOk(true);
                    list.add(model);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                if (i != list.size() - 1) {
                    HomeFlowsModel model = list.get(i);
                    model.setOk(true);
                    list.set(i, model);
                }
                // Status "3" steps are removed after their done flag is set; stepping i back keeps
                // the element that shifts into slot i from being skipped.
                if (TextUtils.equals(list.get(i).getStatus(), "3")) {
                    list.remove(i);
                    i--;
                }
            }
            this.list.addAll(list);
        }
        setMeasureHeight();
        invalidate();
    }

    /**
     * Row count for a step count not of the form 3k+1, using integer division: 3 gives 2, 5 gives
     * 6/3 + 4/3 = 3, and 6 gives 7/3 + 5/3 = 3.
     */
    public float getTwoIndex(int index) {
        float index2;
        if (index == 3) {
            index2 = 2;
        } else {
            index2 = (index + 1) / 3 + (index - 1) / 3;
        }
        return index2;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;

        // onDraw positions everything against measuredWidth, which stays 0 until the view has been
        // measured once.
        measuredWidth = getMeasuredWidth();
        width = getWidth();
    }

    //全局变量。
    int widthMeasureSpec, heightMeasureSpec;
    private int measuredWidth;
    private int width;

    /**
     * Converts the step count into rows of itemHeight: 4 steps give getDiv3Index(4) = 2 rows, 6
     * steps give getTwoIndex(6) + 1 = 4 rows, and 1 or 2 steps give 1 row. The result is then
     * reduced by 4 dp. With no steps the height stays at 200 px.
     */
    private void setMeasureHeight() {
        int measuredHeight = 200;
        if (Pub.isListExists(list)) {
            measuredHeight = list.size();
            measuredHeight = (int) (measuredHeight % 3 == 1 ? getDiv3Index(measuredHeight) : getTwoIndex(measuredHeight));
            if (list.size() == 1) {
                measuredHeight = 1;
            } else if (list.size() == 2) {
                measuredHeight = 1;
            } else if (list.size() > 3 && list.size() % 3 == 0) {
                measuredHeight = measuredHeight + 1;
            }
            measuredHeight = (int) (measuredHeight * itemHeight);
            measuredHeight = measuredHeight - (int) (DensityUtil.dp2px(getContext(), 4));
        }

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, measuredHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Pub.isListExists(list)) {
            int size = list.size();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).getStringStatus();
                String remark = list.get(i).getRemark();
                String time = list.get(i).getCreated_at();
                if (i == 0) {
                    // The first segment runs from the left edge to the centre and is yellow only
                    // when there are more than two steps.
                    if (size == 2) {
                        canvas.drawLine(0, radius, measuredWidth / 2, radius, mGrayPaint);
                    } else if (size > 2) {
                        canvas.drawLine(0, radius, measuredWidth / 2, radius, mLineYellowPaint);
                    } else {
                        canvas.drawLine(0, radius, measuredWidth / 2, radius, mGrayPaint);
                    }
                    drawFillCircle(canvas, radius, radius, list.get(i).isOk());
                    drawTextList(canvas, i, 0, radius, remark, "", time);
                } else {
                    // Steps repeat in groups of three. Index mod 3 = 1 sits in the centre of rows
                    // 0, 2, 4 and so on; mod 3 = 2 sits at three quarters of the width and mod 3 =
                    // 0 at one quarter of the following odd row. For example, steps 2 and 3 share
                    // row 1, and steps 5 and 6 share row 3.
                    int i1 = i % 3;
                    if (i1 == 1) {
                        int i2 = i + 1;
                        if (list.size() > i2) {
                            if (list.size() > i2) {
                                // The turn down to the next row takes its color from the done flag
                                // of the step it leads to.
                                drawHalfCircle(canvas, i, list.get(i2).isOk());
                            }
                        }

                        drawFillCircle(canvas, measuredWidth / 2, getDiv3Height(i), list.get(i).isOk());
                        drawTextList(canvas, i, measuredWidth / 2, getDiv3Height(i), remark, "", time);

                    } else if (i1 == 0) {
                        int i2 = i + 1;
                        if (list.size() > i2) {
                            drawLeftHalfCircle(canvas, i, list.get(i2).isOk());
                        }
                        float twoHeight = getTwoLeftHeight(i);

                        // This segment joins the quarter and three-quarter dots on the row. When
                        // no step follows, its color depends on whether this step's remark
                        // contains the finished text.
                        if (list.size() > i2) {
                            if (list.get(i2).isOk()) {
                                canvas.drawLine(measuredWidth / 4 + radius / 2, twoHeight, measuredWidth / 4 * 3 - radius, twoHeight, mLineYellowPaint);
                            } else {
                                canvas.drawLine(measuredWidth / 4 + radius / 2, twoHeight, measuredWidth / 4 * 3 - radius, twoHeight, mGrayPaint);
                            }
                        } else {
                            if (list.get(i).getRemark().contains(finished)) {
                                canvas.drawLine(measuredWidth / 4 + radius / 2, twoHeight, measuredWidth / 4 * 3 - radius, twoHeight, mLineYellowPaint);
                            } else {
                                canvas.drawLine(measuredWidth / 4 + radius / 2, twoHeight, measuredWidth / 4 * 3 - radius, twoHeight, mGrayPaint);
                            }
                        }

                        drawFillCircle(canvas, measuredWidth / 4, twoHeight, list.get(i).isOk());
                        drawTextList(canvas, i, measuredWidth / 4, twoHeight, remark, "", time);
                    } else {
                        float twoHeight = getTwoRightHeight(i);
                        drawFillCircle(canvas, measuredWidth / 4 * 3, twoHeight, list.get(i).isOk());
                        drawTextList(canvas, i, measuredWidth / 4 * 3, twoHeight, remark, "", time);
                    }
                }
            }
        }
    }


    /**
     * Writes the title s1 just below the dot, with s2 beside it in blue, and the time s3 one line
     * lower. Step 0 is left-aligned at its dot; every other step is centred on its dot.
     */
    private void drawTextList(Canvas canvas, int index, float pointX, float pointY, String s1, String s2, String s3) {
        float top = 0;
        float left = 0;

        top = (int) (pointY + radius) + textCirclePadding;

        if (index != 0) {
            float textLength2 = 0;
            if (!TextUtils.isEmpty(s1)) {
                String whole = !TextUtils.isEmpty(s2) ? s1 + s2 : s1;
                textLength2 = mPaint.measureText(whole) / 2;
            }
            left = pointX - textLength2;
        } else {
            left = pointX;
        }

        float everyLineHeight = 0;
        float e1Right = 0;
        if (!TextUtils.isEmpty(s1)) {
            mPaint.setColor(this.black1Color);
            mPaint.setTextSize(DensityUtil.sp2px(getContext(), blackTextSize));
            Rect rect_1 = new Rect();
            mPaint.getTextBounds(s1, 0, s1.length(), rect_1);
            Paint.FontMetrics fm1 = mPaint.getFontMetrics();
            everyLineHeight = fm1.leading + (fm1.descent - fm1.ascent);
            e1Right = mPaint.measureText(s1);
            canvas.drawText(s1, left, top, mPaint);
        }
        if (!TextUtils.isEmpty(s2)) {
            mPaint.setColor(this.blue1Color);
            mPaint.setTextSize(DensityUtil.sp2px(getContext(), blueTextSize));
            canvas.drawText(s2, e1Right == 0 ? 0 : left + (e1Right + 3), top, mPaint);
        }
        // The time's vertical offset uses the line height measured from s1, so the time is drawn
        // only when s1 is present.
        if (!TextUtils.isEmpty(s3) && !TextUtils.isEmpty(s1)) {
            mPaint.setColor(this.gray3Color);
            mPaint.setTextSize(DensityUtil.sp2px(getContext(), this.blueTextSize));
            if (index == 0) {
                canvas.drawText(s3, 0, top + everyLineHeight, mPaint);
            } else {
                canvas.drawText(s3, pointX - mPaint.measureText(s1) / 2, top + everyLineHeight, mPaint);
            }
        }
    }


    /**
     * Y of a three-quarter dot: index 2 gives row 1, and index 5 gives 6/3 + 4/3 = 3, so y =
     * radius + 3 * itemHeight.
     */
    public float getTwoRightHeight(int index) {
        float index2;
        if (index == 2) {
            index2 = 1;
        } else {
            index2 = (index + 1) / 3 + (index - 1) / 3;
        }
        return index2 * itemHeight + radius;
    }

    /**
     * Row of a quarter-width dot: index 3 gives row 1, sharing it with step 2, and index 6 gives
     * 7/3 + 5/3 = 3.
     */
    public float getDrawTwoIndex(int index) {
        float index2;
        if (index == 3) {
            index2 = 1;
        } else {
            index2 = (index + 1) / 3 + (index - 1) / 3;
        }
        return index2;
    }


    public float getTwoLeftHeight(int index) {
        return getDrawTwoIndex(index) * itemHeight + radius;
    }

    /**
     * Strokes from the centre leftwards, then a half circle of diameter itemHeight against the
     * left edge, then back to the centre one row lower. A start angle of -90 with a sweep of -180
     * runs counter-clockwise from the top of the arc through its left side to the bottom.
     */
    private void drawLeftHalfCircle(Canvas canvas, int index, boolean status) {
        Path path = new Path();
        float twoHeight = getTwoLeftHeight(index);

        path.moveTo(measuredWidth / 2, twoHeight);
        path.lineTo(0 + itemHeight / 2, twoHeight);
        RectF rect = new RectF(new Rect(0 + deviation, (int) twoHeight, (int) itemHeight + deviation, (int) (twoHeight + itemHeight)));
        path.addArc(rect, -90, -180);
        path.lineTo(measuredWidth / 2, twoHeight + itemHeight);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(status ? this.yellowColor : this.gray3Color);
        canvas.drawPath(path, mPaint);
    }

    /**
     * Row of a centre step, computed as (index - 1) / 3 * 2 with integer division: 1 gives 0, 4
     * gives 2 and 7 gives 4. setMeasureHeight also uses it as a row count.
     */
    public float getDiv3Index(int index) {
        return index == 0 ? 0 : (index - 1) / 3 * 2;
    }

    public float getDiv3Height(int index) {
        float dip = getDiv3Index(index);
        return (float) (radius + dip * itemHeight);
    }

    /**
     * Mirror of the left turn: runs from the centre rightwards, then a clockwise half circle
     * against the right edge, then ends at the three-quarter dot one row lower.
     */
    private void drawHalfCircle(Canvas canvas, int index, boolean status) {
        Path path = new Path();
        float dip;
        dip = getDiv3Height(index);
        path.moveTo(measuredWidth / 2, dip);
        path.lineTo(measuredWidth - itemHeight / 2, dip);
        RectF rect = new RectF(new Rect((int) (measuredWidth - itemHeight - deviation), (int) dip, measuredWidth - deviation, (int) (dip + itemHeight)));
        path.addArc(rect, -90, 180);
        path.lineTo(measuredWidth / 4 * 3, dip + itemHeight);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(status ? this.yellowColor : this.gray3Color);
        canvas.drawPath(path, mPaint);
    }


    private void drawFillCircle(Canvas canvas, float x, float y, boolean status) {
        // 填充样式画实心圆点
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(status ? this.yellowColor : this.gray3Color);
        canvas.drawCircle(x, y, radius, mPaint);
    }

    private void drawArrow(Canvas canvas, float x, float y, boolean status) {
        Path path = new Path();
        path.moveTo(x - arrowWidth, y - arrowHalfHeight);
        path.lineTo(x, radius);
        path.lineTo(x - arrowWidth, arrowHalfHeight + y);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(status ? this.yellowColor : this.gray3Color);
        canvas.drawPath(path, mPaint);
    }

    private void initData() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);
    }
}
