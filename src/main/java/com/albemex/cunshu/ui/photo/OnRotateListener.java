package com.albemex.cunshu.ui.photo;

/**
 * Called with the rotation angle and the point it turns around.
 */
interface OnRotateListener {

    /**
     * 旋转手势的监听
     *
     * @param angle  角度
     * @param fx     旋转中心点x坐标
     * @param fy     旋转中心点y坐标
     */
    void onRotate(float angle, float fx, float fy);


}
