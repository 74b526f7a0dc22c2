package com.albemex.cunshu.vp.villager_manager.visit.presenter;

import com.raltevia.common.base.BaseView;

/**
 * View of the visit sign-in screen; it needs nothing beyond the base view.
 */
public interface VisitSignInView extends BaseView<Object> {
}
