/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package com.albemex.cunshu.vp.base.presenter;

public class HomeBasicPresenter {
}
