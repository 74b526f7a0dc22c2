/*
 * Shows a small popup with a like button and a comment button beside an anchor view, and reports
 * taps to a listener as 0 for like or 1 for comment. The constructor inflates the layout, sizes
 * the window in dp, and makes it focusable and closable by an outside touch. showPopupWindow
 * places the window to the left of the anchor, or dismisses it if it is already open, so repeated
 * calls toggle it. setmItemClickListener must be called before the popup is shown, since onClick
 * forwards to the listener directly.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.raltevia.common.tool.BoolEnum;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SnsPopupWindow extends PopupWindow implements View.OnClickListener {
    private TextView digBtn;
    private LinearLayout commentBtn, digBtnLayout;
    private OnItemClickListener mItemClickListener;
    private Rect mRect = new Rect();

    /**
     * A reused buffer that receives the anchor's screen x and y.
     */
    private final int[] mLocation = new int[2];


    public interface OnItemClickListener {
        /**
         * 0/点赞 1/评论
         */
        void onItemClick(int position);
    }

    public void setmItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }




    /**
     * 初始化弹窗、获取view实例
     */
    public SnsPopupWindow(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.social_sns_popupwindow, null);
        digBtn = (TextView) mView.findViewById(R.id.digBtn);
        commentBtn = (LinearLayout) mView.findViewById(R.id.commentBtn);
        digBtnLayout = (LinearLayout) mView.findViewById(R.id.digBtn_layout);
        digBtnLayout.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        this.setContentView(mView);
        // The fixed width is also used below to place the window left of the anchor.
        this.setWidth(UIUtil.dip2px(context, 170));
        this.setHeight(UIUtil.dip2px(context, 39));
        //获得焦点
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        //设置popwindow的背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.social_pop_anim);
    }

    /**
     * 显示弹窗
     */
    public void showPopupWindow(final View v, String status) {
        v.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + v.getWidth(), mLocation[1] + v.getHeight());
        // A status that BoolEnum treats as true means the item is already liked, so the button
        // reads 取消 instead of 赞.
        digBtn.setText(BoolEnum.isTrue(status)?"取消":"赞");
        if (!isShowing()) {
            // x puts the window's right edge at the anchor's left edge, and y centres the window
            // on the anchor; e.g. an anchor at (500,1000) that is 40px tall, at density 2
            // (340x78px window), gives x 160 and y 1000-(78-40)/2 = 981.
            showAtLocation(v, Gravity.NO_GRAVITY, mLocation[0] - getWidth(), mLocation[1] - (getHeight() - v.getHeight()) / 2);
        } else {
            dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying, so the window is already closed when the listener runs.
        dismiss();
        switch (v.getId()) {
            case R.id.digBtn_layout:
                // 0 stands for like and 1 for comment, matching the interface's documented codes.
                mItemClickListener.onItemClick(0);
                break;
            case R.id.commentBtn:
                mItemClickListener.onItemClick(1);
                break;
            default:
                break;
        }
    }

}
