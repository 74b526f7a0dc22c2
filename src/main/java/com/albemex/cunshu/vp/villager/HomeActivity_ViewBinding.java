/*
 * Binds HomeActivity's annotated fields to views found by id under a source view. Clicks on the
 * four tab indicators, the revitalization button and the panel delete button are routed to
 * onViewClicked. The bound fields and the click views are held until unbind, which nulls the
 * fields and removes the listeners. unbind can run only once per binding.
 */
package com.albemex.cunshu.vp.villager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.TabIndicator;
import com.albemex.cunshu.ui.WxTextView;
import com.effective.android.panel.view.ContentContainer;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.PanelView;

/**
 * Becomes null in unbind, which is how a second unbind is detected.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners even after the activity's
   * fields are cleared.
   */
  private View tabHomeView;
  private View tabVillageView;
  private View villageCircleView;
  private View tabMeView;
  private View tabRevitalizationView;
  private View ivPanelDeleteView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binds against the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type throws, and the message names the field
    // described in the string.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'mTabHome' and method 'onViewClicked'");
    target.mTabHome = Utils.castView(view, R.id.tab_home, "field 'mTabHome'", TabIndicator.class);
    tabHomeView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while the previous one is
    // still being handled, so a quick double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_village_in_out, "field 'mTabVillage' and method 'onViewClicked'");
    target.mTabVillage = Utils.castView(view, R.id.tab_village_in_out, "field 'mTabVillage'", TabIndicator.class);
    tabVillageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.village_circle, "field 'mVillageCircle' and method 'onViewClicked'");
    target.mVillageCircle = Utils.castView(view, R.id.village_circle, "field 'mVillageCircle'", TabIndicator.class);
    villageCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_me, "field 'mTabMe' and method 'onViewClicked'");
    target.mTabMe = Utils.castView(view, R.id.tab_me, "field 'mTabMe'", TabIndicator.class);
    tabMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_revitalization, "field 'tabRevitalization' and method 'onViewClicked'");
    target.tabRevitalization = Utils.castView(view, R.id.tab_revitalization, "field 'tabRevitalization'", ImageView.class);
    tabRevitalizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.emotionBtn = Utils.findRequiredViewAsType(source, R.id.emotion_btn, "field 'emotionBtn'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.panelSwitchLayout = Utils.findRequiredViewAsType(source, R.id.panel_switch_layout, "field 'panelSwitchLayout'", PanelSwitchLayout.class);
    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mViewContent'", ContentContainer.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.mPanelView = Utils.findRequiredViewAsType(source, R.id.panel_emotion, "field 'mPanelView'", PanelView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", WxTextView.class);
    // The delete button gets only a click listener; no field holds it.
    view = Utils.findRequiredView(source, R.id.iv_panel_delete, "method 'onViewClicked'");
    ivPanelDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds views after unbinding.
    target.frameLayout = null;
    target.mTabHome = null;
    target.mTabVillage = null;
    target.mVillageCircle = null;
    target.mTabMe = null;
    target.tabRevitalization = null;
    target.llTab = null;
    target.emotionBtn = null;
    target.editText = null;
    target.panelSwitchLayout = null;
    target.mViewContent = null;
    target.llInput = null;
    target.mPanelView = null;
    target.send = null;

    // Each listener captures the activity, so removing it releases that reference from the views.
    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabVillageView.setOnClickListener(null);
    tabVillageView = null;
    villageCircleView.setOnClickListener(null);
    villageCircleView = null;
    tabMeView.setOnClickListener(null);
    tabMeView = null;
    tabRevitalizationView.setOnClickListener(null);
    tabRevitalizationView = null;
    ivPanelDeleteView.setOnClickListener(null);
    ivPanelDeleteView = null;
  }
}
