/*
 * Draws a vertical column of index letters and reports the letter under the finger. Letters come
 * from setLetters, and each row is a fixed 16dp tall, both when drawing and when mapping touches.
 * When the height is wrap_content, the measured height follows the letter count. A touch sets the
 * chosen row, which onDraw highlights, calls the listener and shows the letter in an optional
 * overlay TextView; lifting or cancelling clears the highlight and hides the overlay.
 */
package com.albemex.cunshu.ui.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.raltevia.core.tools.DensityUtil;

public class SideLetterXBar extends View {
    public interface OnLetterChangedListener {
        public void onLetterChanged(String letter);
    }

    /**
     * Must hold Strings, because the drawing and touch code cast each element to String.
     */
    private Object[] sections = new Object[0];

    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;
    /**
     * Index of the highlighted row, or -1 while no row is chosen.
     */
    private int          choose = -1;
    private Paint        paint = new Paint();

    private boolean showBg = false;
    private int         mCurrentHeight;
    private String      TAG = this.getClass().getSimpleName();
    /**
     * Row height in dp, converted to pixels wherever rows are measured, drawn or hit-tested.
     */
    int height = 16;

    public SideLetterXBar(Context context) {
        super(context);
    }

    public SideLetterXBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterXBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 为SideLetterXBar显示字母 设置 数据
     */
    public void setLetters(Object[] sections){
        // Expects a non-null array, since onMeasure and the touch handling read its length
        // directly.
        this.sections = sections;
        this.requestLayout();//重新布局 调用onMeasure
    }

    /**
     * 为SideLetterXBar 设置 显示TextView
     */
    public void setOverlay(TextView overlay){
        this.overlay = overlay;
    }

    //绘制
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(showBg){
            canvas.drawColor(0x00000000);//透明背景
        }

        if (sections == null || sections.length == 0){
            return;
        }

        // Rows are dp2px(16) each whatever the view's real height, so sectionHeight equals that
        // row height: with 26 letters at density 2, rows are 32px and mCurrentHeight is 832px.
        mCurrentHeight = sections.length * DensityUtil.dp2px(getContext(), height);
        int width = getWidth();// 获取对应宽度
        int sectionHeight = mCurrentHeight / sections.length;// 获取每一个字母的高度

        for (int i = 0; i < sections.length; i++) {
            int textSize = DensityUtil.sp2px(getContext(), 9);
            paint.setTextSize(textSize);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.black1));
            paint.setAntiAlias(true);//抗锯齿
            if (i == choose) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.blue1));
            }
            // Each letter is centred across the width, and its baseline sits at the bottom of its
            // row, e.g. row 2 of 32px rows draws at y = 96.
            float xPos = width / 2 - paint.measureText((String) sections[i])/ 2;
            float yPos = sectionHeight * i + sectionHeight;// 文字的y坐标
            canvas.drawText((String) sections[i], xPos, yPos, paint);// 绘制文字

            // Resetting drops the highlight colour, so the next row starts again from the settings
            // made at the top of the loop.
            paint.reset();// 重置画笔
        }
    }

    //获取文字
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnLetterChangedListener listener = onLetterChangedListener;
        // Touch rows are mapped against the same fixed dp row height used for drawing, so they
        // line up with drawn rows whatever the view height.
        final int c = (int) (y / DensityUtil.dp2px(getContext(), height));// 点击y坐标 / 每行高度
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBg = true;
                // A row is taken only when it differs from the current choice, lies within the
                // letters and a listener is set; with no listener, nothing is highlighted or
                // shown. For example, y = 100 with 32px rows gives c = 3, the fourth letter, and
                // touches below the last row are ignored.
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < sections.length) {

                        listener.onLetterChanged((String) sections[c]);
                        choose = c;
                        invalidate();
                        if (overlay != null) {
                            overlay.setVisibility(View.VISIBLE);
                            overlay.setText((String) sections[c]);

                        }
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Sliding re-fires only when the row changes, so the listener gets one call per
                // letter crossed rather than one per move event.
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < sections.length) {

                        listener.onLetterChanged((String) sections[c]);
                        choose = c;
                        invalidate();
                        if (overlay != null) {
                            overlay.setVisibility(View.VISIBLE);
                            overlay.setText((String) sections[c]);
                        }
                    }
                }
                break;

            // Lifting the finger or a cancelled gesture clears the highlight and hides the overlay.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBg = false;
                choose = -1;
                invalidate();
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
                break;
        }
        // Every event is consumed here without calling super, so this view keeps the whole gesture
        // and onTouchEvent is not reached through this path.
        return true;
    }

    /*改变其测量大小*/
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super stores a default size first; the branches below replace it only when the width or
        // height is wrap_content, and otherwise that default stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // When both sides wrap content, the 10dp value becomes the width and the 488dp value the
        // height.
        int mScreenWidth = DensityUtil.dp2px(getContext(), 488);
        int mScreenHeight = DensityUtil.dp2px(getContext(), 10);

        mCurrentHeight = sections.length*DensityUtil.dp2px(getContext(), height);

        if(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(mScreenHeight, mScreenWidth);//宽高调换
        }else if(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT ){
            // With only the width wrapping, the bar is 10dp wide and takes the height offered by
            // the parent.
            setMeasuredDimension(mScreenHeight, specSizeHeight);
        }else if(getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT ){//高度按字母数量计算
            // With only the height wrapping, 26 letters at 16dp make the bar 416dp tall.
            setMeasuredDimension(specSizeWidth, mCurrentHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }
}
