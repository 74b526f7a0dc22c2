/*
 * Builds a title bar in code from three children: a square back image on the left, a full-width
 * centred title, and a right container holding a text and an icon. The stored flags, the right
 * text and the right icon id together decide what is visible. refreshViews recomputes every
 * visibility from them, and each setter that changes one of them calls it. Clicks on the back
 * image and on the whole right container go to two optional listeners.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DensityUtil;

/**
 * Title bar (R.id.common_title) of the screens: back button on the left, centred title, and a
 * right button that shows a text, an icon or both. setViewsVisible takes flags: 0x10 shows the
 * back button, 0x01 the right button (16 back only, 17 both, 1 right only, 0 none).
 */
public class TitleLayout extends RelativeLayout {
    /**
     * Bit flags combined with |; setViewsVisible replaces the whole value rather than adding to
     * it.
     */
    public static final int LEFT_VISIBLE = 0x10;
    public static final int RIGHT_VISIBLE = 0x01;

    private ImageView ivLeft;
    private TextView titleTv;
    private TextView tvRightComplete;
    private ImageView ivRight;
    private LinearLayout llRight;
    /**
     * Until setViewsVisible is called, the bar shows the back button only.
     */
    private int viewsVisible = LEFT_VISIBLE;
    private int rightIcon;
    private OnLeftButtonClickListener onLeftButtonClickListener;
    private OnRightButtonClickListener onRightButtonClickListener;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int barHeight = DensityUtil.dp2px(context, 44f);
        int padding = DensityUtil.dp2px(context, 12f);
        setMinimumHeight(barHeight);
        // A background set in the layout XML is kept; white is only the fallback.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        ivLeft = new ImageView(context);
        ivLeft.setImageResource(R.drawable.view_title_layout_back);
        ivLeft.setScaleType(ImageView.ScaleType.CENTER);
        ivLeft.setOnClickListener(v -> {
            if (onLeftButtonClickListener != null) {
                onLeftButtonClickListener.onLeftButtonClick(v);
            }
        });
        // The back button is a square as tall as the bar (44dp), so its touch area covers the full
        // height.
        LayoutParams leftParams = new LayoutParams(barHeight, barHeight);
        leftParams.addRule(CENTER_VERTICAL);
        addView(ivLeft, leftParams);

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTextColor(Pub.FONT_COLOR_BLACK);
        titleTv.setSingleLine();
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setGravity(Gravity.CENTER);
        // Equal side padding of bar height plus 12dp on both sides keeps the centred title clear
        // of both buttons, and it stays truly centred even when only one button shows.
        titleTv.setPadding(barHeight + padding, 0, barHeight + padding, 0);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleTv, titleParams);

        // The container, not the text or icon, carries the click listener, so text and icon form
        // one tap target.
        llRight = new LinearLayout(context);
        llRight.setGravity(Gravity.CENTER_VERTICAL);
        llRight.setPadding(padding, 0, padding, 0);
        tvRightComplete = new TextView(context);
        tvRightComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRightComplete.setTextColor(Pub.FONT_COLOR_MAIN);
        llRight.addView(tvRightComplete);
        ivRight = new ImageView(context);
        llRight.addView(ivRight);
        // With no listener set, taps on either button do nothing.
        llRight.setOnClickListener(v -> {
            if (onRightButtonClickListener != null) {
                onRightButtonClickListener.onRightButtonClick(v);
            }
        });
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(llRight, rightParams);
        // Applies the initial state: back shown, right container hidden, text and icon hidden.
        refreshViews();
    }

    public void setAppTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * For example, setViewsVisible(1) hides the back button and shows the right one.
     */
    public void setViewsVisible(int flags) {
        viewsVisible = flags;
        refreshViews();
    }

    public void setRightText(String text) {
        // Refreshing here hides the text view when the text is empty and shows it otherwise.
        tvRightComplete.setText(text);
        refreshViews();
    }

    /**
     * Gives an empty string when no right text has been set.
     */
    public String getRightText() {
        return tvRightComplete.getText().toString();
    }

    /**
     * 0 means no icon.
     */
    public void setRightIcon(int resId) {
        rightIcon = resId;
        // With 0 the previous image stays in ivRight, but refreshViews hides it.
        if (resId != 0) {
            ivRight.setImageResource(resId);
        }
        refreshViews();
    }

    /**
     * Any visibility set directly on the views returned by the getters below is overwritten on the
     * next call here. If the right flag is on but there is neither text nor icon, the container is
     * visible, empty and still clickable.
     */
    private void refreshViews() {
        ivLeft.setVisibility((viewsVisible & LEFT_VISIBLE) != 0 ? VISIBLE : GONE);
        llRight.setVisibility((viewsVisible & RIGHT_VISIBLE) != 0 ? VISIBLE : GONE);
        tvRightComplete.setVisibility(TextUtils.isEmpty(tvRightComplete.getText()) ? GONE : VISIBLE);
        ivRight.setVisibility(rightIcon == 0 ? GONE : VISIBLE);
    }

    public TextView getTvRightComplete() {
        return tvRightComplete;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        onLeftButtonClickListener = listener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        onRightButtonClickListener = listener;
    }

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick(View view);
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick(View view);
    }
}
