/*
 * Button that starts with the main colour and white text and, once it has a BackType from XML or
 * setBackType, swaps in a matching background and, for some styles, a text colour. invalidateBack
 * applies the style for the current enabled state. setEnabled and setBackType both run it again,
 * so toggling enabled keeps the look in step. Only the constructors that take attributes read the
 * type from XML.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.albemex.cunshu.R;

public class WxButton extends AppCompatButton {

    /**
     * Null means no style has been chosen; invalidateBack then leaves the colours alone.
     */
    private BackType mBackType;

    public WxButton(Context context) {
        super(context);
        // This constructor leaves mBackType null, so the base colours stay until setBackType is
        // called.
        inits(context);
    }

    public WxButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inits(context);
        initView(context, attrs);
    }

    public WxButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inits(context);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // 获取TypedArray
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewType);
        // 获取xml的属性
        int backType = typedArray.getInt(0, 0);

        // 回收一个TypedArray，以便后面重用。在调用这个函数后，你就不能再使用这个TypedArray。在TypedArray后调用recycle主要是为了缓存
        typedArray.recycle();

        // The int comes from index 0 of the ViewType styleable, default 0; BackType.getBackType
        // maps it to a style and invalidateBack applies it at once.
        mBackType = BackType.getBackType(backType);
        invalidateBack();
    }

    private void inits(Context context) {
        // Base colours set before any style; a later invalidateBack replaces the background and,
        // for two of the styles, the text colour.
        setBackgroundColor(ContextCompat.getColor(context, R.color.main));
        setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Applies the style again so the enabled and disabled backgrounds follow the new state.
        invalidateBack();
    }

    public void setBackType(BackType backType) {
        mBackType = backType;
        invalidateBack();
    }

    private void invalidateBack() {
        if (mBackType == null) {
            return;
        }
        switch (mBackType) {
            case OUT_MAIN_INSIDE_WHITE:
                if (isEnabled()) {
                    this.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
                    this.setBackgroundResource(R.drawable.button_halfround_board_on);
                } else {
                    this.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
                    this.setBackgroundResource(R.drawable.button_halfround_board_off);
                }
                break;
            case INSIDE_MAIN:
                if (isEnabled()) {
                    this.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    this.setBackgroundResource(R.drawable.button_halfround_on);
                } else {
                    this.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
                    this.setBackgroundResource(R.drawable.button_halfround_off);
                }
                break;
            // This style changes only the background, so the text keeps whatever colour it already
            // had, white from inits unless changed since.
            case OUT_GRAY1_INSIDE_WHITE:
                if (isEnabled()) {
                    this.setBackgroundResource(R.drawable.button_halfround_gray1_board_on);
                } else {
                    this.setBackgroundResource(R.drawable.button_halfround_board_off);
                }
                break;
            // Every other BackType value gets the plain main or gray3 background and leaves the
            // text colour untouched.
            default:
                if (isEnabled()) {
                    this.setBackgroundResource(R.drawable.back_layout_main_color);
                } else {
                    this.setBackgroundResource(R.drawable.back_layout_gray3_color);
                }
                break;
        }
    }


    public void setBackColor(int res) {
        // Sets a background directly; the next setEnabled or setBackType call replaces it with the
        // style's background.
        this.setBackgroundResource(res);
    }

    public void setButtonTextColor(int color) {
        // Takes a colour resource id, not a colour value, and resolves it through the context.
        this.setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
