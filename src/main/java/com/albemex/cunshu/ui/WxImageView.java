/*
 * Image view that can force an aspect ratio chosen by an XML attribute. After the normal measure
 * pass, onMeasure overwrites the measured size using the spec's width or height. ratioType is read
 * once in the constructors.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.albemex.cunshu.R;

public class WxImageView extends AppCompatImageView {

    /**
     * 0 by default; 1, 3 and 4 pick a ratio in onMeasure, and any other value keeps the normal
     * size.
     */
    private int ratioType;

    public WxImageView(Context context) {
        super(context);
        initView(context, null);
    }

    public WxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WxImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Sizes come from the specs whatever their mode. Type 1 gives 16:9 from the width, so 1080
        // becomes 607 after integer division; type 3 gives a square of the width; type 4 takes the
        // width from the height, so 900 gives 1600.
        if (ratioType == 1) {
            setMeasuredDimension(widthSize, widthSize * 9 / 16);
        } else if (ratioType == 3){
            setMeasuredDimension(widthSize, widthSize);
        } else if (ratioType == 4){
            setMeasuredDimension(heightSize * 16 / 9, heightSize);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WxImageView);
        if (typedArray != null) {
            // Index 0 of the WxImageView styleable; with no attrs the default 0 applies.
            ratioType = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
    }

}
