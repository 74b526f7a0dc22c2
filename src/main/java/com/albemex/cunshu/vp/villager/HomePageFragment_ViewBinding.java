/*
 * Looks up the home page fragment's views in a given root view, assigns them to the fragment's
 * fields, and undoes that on unbind. Utils.findRequiredView and findRequiredViewAsType throw when
 * an id is missing from the layout, so the layout and this list must stay in step. Only the
 * company title row gets a click listener, and it forwards to the fragment's onViewClicked. That
 * view is also kept in its own field so unbind can detach the listener. unbind may run once; a
 * second call throws.
 */
package com.albemex.cunshu.vp.villager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.view.HomePartyView;
import com.albemex.cunshu.ui.view.HomeVillageAffairsView;
import com.albemex.cunshu.ui.viewpager.CircleNavigator;
import com.albemex.cunshu.ui.viewpager.WxLoopViewPager;

public class HomePageFragment_ViewBinding implements Unbinder {
    private HomePageFragment target;

    /**
     * Kept apart from target.mHasCompanyTitle because unbind nulls the fragment's fields before
     * removing the listener, and this reference survives that.
     */
    private View hasCompanyTitleView;

    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.circleNavigator = Utils.findRequiredViewAsType(source, R.id.circle_navigator, "field 'circleNavigator'", CircleNavigator.class);
        target.flLoop = Utils.findRequiredViewAsType(source, R.id.fl_loop, "field 'flLoop'", RelativeLayout.class);
        target.viewPagerLoop = Utils.findRequiredViewAsType(source, R.id.vp_loop, "field 'viewPagerLoop'", WxLoopViewPager.class);
        View view;
        // The description names both the field and the method, so an error for a missing view says
        // which binding needed it.
        view = Utils.findRequiredView(source, R.id.has_company_title, "field 'mHasCompanyTitle' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout and fails with this description
        // otherwise.
        target.mHasCompanyTitle = Utils.castView(view, R.id.has_company_title, "field 'mHasCompanyTitle'", LinearLayout.class);
        hasCompanyTitleView = view;
        // The debouncing listener ignores further clicks until the main thread has re-enabled
        // them, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view on so the fragment can branch on its id.
                target.onViewClicked(clickedView);
            }
        });
        target.tvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_village_name, "field 'tvVillageName'", TextView.class);
        target.ivSelectVillage = Utils.findRequiredViewAsType(source, R.id.select_organization_image, "field 'ivSelectVillage'", ImageView.class);
        target.mTypeRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mTypeRecycleView'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", ScrollView.class);
        target.homeTaskView = Utils.findRequiredViewAsType(source, R.id.view_home_business, "field 'homeTaskView'", HomeVillageAffairsView.class);
        target.mViewHomeParty = Utils.findRequiredViewAsType(source, R.id.view_home_party, "field 'mViewHomeParty'", HomePartyView.class);
        target.mRecycleViewEvent = Utils.findRequiredViewAsType(source, R.id.recycle_view_event, "field 'mRecycleViewEvent'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecycleViewTitle = Utils.findRequiredViewAsType(source, R.id.recycle_view_title, "field 'mRecycleViewTitle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below still has the
        // fragment to work on.
        HomePageFragment target = this.target;
        // A null target means unbind has already run, and a second call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.circleNavigator = null;
        target.flLoop = null;
        target.viewPagerLoop = null;
        target.mHasCompanyTitle = null;
        target.tvVillageName = null;
        target.ivSelectVillage = null;
        target.mTypeRecycleView = null;
        target.nestedScrollView = null;
        target.homeTaskView = null;
        target.mViewHomeParty = null;
        target.mRecycleViewEvent = null;
        target.mSwipeRefreshLayout = null;
        target.mRecycleViewTitle = null;

        // Removing the listener drops the anonymous class's hold on target, which it captured from
        // the constructor parameter and would otherwise keep reachable through this view.
        hasCompanyTitleView.setOnClickListener(null);
        hasCompanyTitleView = null;
    }
}
