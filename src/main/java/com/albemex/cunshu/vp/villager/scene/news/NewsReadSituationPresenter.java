/*
 * Adds nothing to AppPresenter, so the read-situation fragment uses only inherited presenter
 * behavior.
 */
package com.albemex.cunshu.vp.villager.scene.news;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class NewsReadSituationPresenter extends AppPresenter<NewsReadSituationView> {
}
