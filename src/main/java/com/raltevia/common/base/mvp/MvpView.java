package com.raltevia.common.base.mvp;

/**
 * MvpView基础接口
 */

public interface MvpView {
}
