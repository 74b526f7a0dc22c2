/*
 * Relative layout that can force a 16:9 or square shape from its spec width, chosen by an XML
 * attribute that is read once at construction.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.albemex.cunshu.R;

public class WxRelativeLayout extends RelativeLayout {

    /**
     * Package-visible; 1 gives 16:9, 3 gives a square, and any other value keeps the normal size.
     */
    int ratioType;

    public WxRelativeLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public WxRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // super.onMeasure has already measured the children against the original spec, and they
        // aren't measured again for the new height. Example: a width of 720 gives a height of
        // 720*9/16 = 405 for type 1.
        if (ratioType == 1) {
            setMeasuredDimension(widthSize, widthSize * 9 / 16);
        } else if (ratioType == 3){
            setMeasuredDimension(widthSize, widthSize);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WxRelativeLayout);
        if (typedArray != null) {
            // Read at index 0 with a default of 0, so a layout without the attribute keeps its
            // normal size.
            ratioType = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
    }

}
