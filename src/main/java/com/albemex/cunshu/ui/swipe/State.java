/*
 * Three positions a swipeable item can be in: open to the left, open to the right, or closed.
 */
package com.albemex.cunshu.ui.swipe;

public enum State {//枚举
    LEFTOPEN,RIGHTOPEN ,CLOSE;
}
