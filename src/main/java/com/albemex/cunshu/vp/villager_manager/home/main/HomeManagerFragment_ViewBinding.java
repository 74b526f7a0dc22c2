/*
 * Connects the six @BindView fields of HomeManagerFragment to the views with the matching ids
 * under a root view, and sets them back to null on unbind. The constructor must run before init
 * touches any of these fields.
 */
package com.albemex.cunshu.vp.villager_manager.home.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.HomeManageAffairsView;
import com.albemex.cunshu.ui.MeInfoView;
import com.albemex.cunshu.ui.view.HomePartyDailyView;
import com.albemex.cunshu.ui.view.HomePartyView;
import com.albemex.cunshu.ui.view.me.MeFindVillagerRecycleView;

public class HomeManagerFragment_ViewBinding implements Unbinder {
  private HomeManagerFragment target;

  @UiThread
  public HomeManagerFragment_ViewBinding(HomeManagerFragment target, View source) {
    this.target = target;

    // Each lookup passes the field name, so a missing view or a wrong type produces an error that
    // names the field.
    target.mViewMeInfo = Utils.findRequiredViewAsType(source, R.id.view_me_info, "field 'mViewMeInfo'", MeInfoView.class);
    target.homeAffairsView = Utils.findRequiredViewAsType(source, R.id.view_home_business, "field 'homeAffairsView'", HomeManageAffairsView.class);
    target.mViewHomeParty = Utils.findRequiredViewAsType(source, R.id.view_home_party, "field 'mViewHomeParty'", HomePartyView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewHomeDailyChart = Utils.findRequiredViewAsType(source, R.id.view_home_daily_chart, "field 'mViewHomeDailyChart'", HomePartyDailyView.class);
    target.mViewEmail = Utils.findRequiredViewAsType(source, R.id.view_me_find_villager, "field 'mViewEmail'", MeFindVillagerRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeManagerFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once they are unbound.
    target.mViewMeInfo = null;
    target.homeAffairsView = null;
    target.mViewHomeParty = null;
    target.mSwipeRefreshLayout = null;
    target.mViewHomeDailyChart = null;
    target.mViewEmail = null;
  }
}
