/*
 * Builds a compound row from view_home_remark with an icon, title, option label, spacer and sub
 * label. When an attribute set was supplied, it fills the icon, title and option from the
 * HomeRemarkView styleable. The sub title text and colour are only stored, not applied, so a
 * subclass such as MeRemarkView can use them after calling super.initView. Getters expose the
 * child views so callers can change text or attach listeners after inflation.
 */
package com.albemex.cunshu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.albemex.cunshu.R;

public class HomeRemarkView extends LinearLayout {

    /**
     * The two- and three-argument constructors assign this before initView runs, and initView
     * reads this field rather than its attrs parameter.
     */
    AttributeSet attributeSet;
    private ImageView imageView;

    protected TypedArray typedArray;

    private TextView textView;


    private TextView tvOption;
    protected Space space;
    protected TextView tvSub;
    /**
     * Comes from attribute index 0 and defaults to black; only subclasses apply it.
     */
    protected int color;
    protected String tvSubTitle;
    public HomeRemarkView(Context context) {
        super(context);
        initView(context, null);
    }

    public HomeRemarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.attributeSet = attrs;
        initView(context, attrs);
    }

    public HomeRemarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attributeSet = attrs;
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_home_remark, this);
        imageView = (ImageView) findViewById(R.id.iv);
        textView = (TextView) findViewById(R.id.tv);
        tvOption = (TextView) findViewById(R.id.tv_option);
        space = (Space) findViewById(R.id.space);
        tvSub = (TextView) findViewById(R.id.tv_sub);

        // The one-argument constructor leaves attributeSet null, so no attributes are read and the
        // layout's own defaults stay.
        if (attributeSet != null) {
            typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HomeRemarkView);

            // Attributes are read by position in the styleable array: 1 icon resource, 5 title, 4
            // sub title, 0 colour, 3 option text, 2 hide-option flag.
            int resourceId = typedArray.getResourceId(1, 0);
            String title = typedArray.getString(5);
            tvSubTitle = typedArray.getString(4);
            color = typedArray.getColor(0, Color.BLACK);
            String oprionText = typedArray.getString(3);
            boolean hideOption = typedArray.getBoolean(2, false);
            // Every value is copied out first because the TypedArray must not be read after
            // recycle.
            typedArray.recycle();

            if (resourceId != 0) {
                imageView.setImageResource(resourceId);
            }
            if (!TextUtils.isEmpty(title)) {
                textView.setText(title);
            }

            if (!TextUtils.isEmpty(oprionText)) {
                tvOption.setText(oprionText);
            }

            // Visibility is set in both branches, so a false flag forces the option label visible
            // even if the layout hid it.
            if (hideOption) {
                tvOption.setVisibility(GONE);
            }else {
                tvOption.setVisibility(VISIBLE);
            }

        }
    }


    public TextView getTvOption() {
        return tvOption;
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTvSub() {
        return tvSub;
    }
}
