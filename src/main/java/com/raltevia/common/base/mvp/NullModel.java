package com.raltevia.common.base.mvp;

/**
 * 空值model
 */

public class NullModel {
}
