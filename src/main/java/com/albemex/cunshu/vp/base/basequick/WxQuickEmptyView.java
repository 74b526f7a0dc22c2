/*
 * Inflates the empty-list layout used by the list fragment and keeps its icon container, icon and
 * two text views so they can be changed later. The usable view is the inflated layout returned by
 * getEmptyView, not this FrameLayout itself. Taps on it reach the OnEmptyViewClickListener unless
 * a caller replaces the layout's click listener.
 */
package com.albemex.cunshu.vp.base.basequick;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;

public class WxQuickEmptyView extends FrameLayout {


    private final String TAG = getClass().getSimpleName();
    /**
     * icon get set
     */
    private ImageView ivEmpty;

    public ImageView getIvEmpty() {
        return ivEmpty;
    }

    public void setIvEmpty(ImageView ivEmpty) {
        this.ivEmpty = ivEmpty;

    }

    public LinearLayout getLlIcon() {
        return llIcon;
    }

    public void setLlIcon(LinearLayout llIcon) {
        this.llIcon = llIcon;
    }

    private LinearLayout llIcon;

    public String getTAG() {
        return TAG;
    }

    /**
     * This is called when the inflated layout is tapped. It may be null, in which case taps do
     * nothing.
     */
    OnEmptyViewClickListener listener;

    private enum Status {
        EMPTY, REFRESHING, FALIED
    }

    public OnEmptyViewClickListener getListener() {
        return listener;
    }

    public void setListener(OnEmptyViewClickListener listener) {
        this.listener = listener;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public TextView getWxFirstTextView() {
        return wxFirstTextView;
    }

    public void setWxFirstTextView(TextView wxFirstTextView) {
        this.wxFirstTextView = wxFirstTextView;
    }

    public TextView getWxSecondTextView() {
        return wxSecondTextView;
    }

    public void setWxSecondTextView(TextView wxSecondTextView) {
        this.wxSecondTextView = wxSecondTextView;
    }

    private View emptyView;
    /**
     * 最内部返回 空布局
     * 对 内部空布局 进行操作
     */

    private FrameLayout flContent;
    /**
     * wxFirstTextView  用于显示 text a
     */
    private TextView wxFirstTextView;
    /**
     * wxSecondTextView  用于显示 text a
     */
    private TextView wxSecondTextView;


    /**
     * This constructor throws; use the constructor that takes a RecyclerView.
     */
    public WxQuickEmptyView(Context context) {
        super(context);
        throw new IllegalArgumentException("请看第四个构造方法");
    }

    public WxQuickEmptyView(Context context, RecyclerView mRecyclerView, boolean isFill) {
        super(context);
        // The RecyclerView's parent only supplies layout params. The layout is not attached, so
        // the caller places it, for example as an adapter's empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_layout_quick, ((ViewGroup) mRecyclerView.getParent()), false);
        flContent = (FrameLayout) emptyView.findViewById(R.id.fl_content);

        // isFill stretches the inner content container to fill the layout in both directions;
        // otherwise it keeps the size defined in the layout.
        if (isFill) {
            flContent.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        }

        llIcon = (LinearLayout) emptyView.findViewById(R.id.empty_layout);
        ivEmpty = ((ImageView) emptyView.findViewById(R.id.iv_icon));
        wxFirstTextView = (TextView) emptyView.findViewById(R.id.empty_text);
        wxSecondTextView = (TextView) emptyView.findViewById(R.id.second_empty_text);
        // The listener field is read at tap time, so a listener set after construction still
        // receives clicks.
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onClick();
            }
        });

    }

    /**
     * This leaves the layout uninflated and every child field null, so the text setters below do
     * nothing, because they check for null.
     */
    public WxQuickEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setOnEmptyViewClickListener(OnEmptyViewClickListener listener) {
        this.listener = listener;
    }

    public WxQuickEmptyView(Context context, @Nullable AttributeSet attrs) {
        // The new RecyclerView has no parent, so the layout is inflated without a root and with
        // isFill true.
        this(context, new RecyclerView(context), true);
    }

    public void setWxFirstTextView(String text) {
        if (wxFirstTextView != null) {
            wxFirstTextView.setText(text);
        }
    }

    public void setWxSecondTextView(String text) {
        if (wxSecondTextView != null)
            wxSecondTextView.setText(text);
    }


    public View getEmptyView() {

        return emptyView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Logs every measure pass at error level.
        Log.e(TAG, "onMeasure: onMeasure");
    }

    /**
     * 空布局 回调 OnEmptyViewClickListener
     */
    public interface OnEmptyViewClickListener {
        void onClick();
    }
}
