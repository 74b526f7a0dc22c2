/*
 * Swipe-to-refresh layout that gives up a gesture once the gesture moves sideways. The x at
 * ACTION_DOWN is stored. When a later move strays more than the touch slop horizontally from it,
 * the gesture is marked declined and is not intercepted again until the next ACTION_DOWN. Until
 * then, and for every other action, the normal refresh interception decides.
 */
package com.albemex.cunshu.ui.swipe_refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float prevX;
    private boolean declined;

    public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;//是否拦截
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                prevX = MotionEvent.obtain(ev).getX();
                declined = false; // 在一次新的手势中，初始化declined标志
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = ev.getX();//移动
                final float xDiff = Math.abs(eventX - prevX);
                // Once set, declined stays set for the rest of the gesture, even if the finger
                // comes back near its starting x.
                if (declined || xDiff > touchSlop) {//水平移动超过touchSlop后，本次手势不再拦截
                    declined = true;
                    intercepted = false;
                } else {
                    intercepted = super.onInterceptTouchEvent(ev);
                }
                break;
            default:
                intercepted = super.onInterceptTouchEvent(ev);
                break;
        }
        // The switch leaves intercepted false for DOWN, so DOWN is handed to super here and its
        // answer is returned.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            intercepted = super.onInterceptTouchEvent(ev);
        }
        return intercepted;
    }
}
