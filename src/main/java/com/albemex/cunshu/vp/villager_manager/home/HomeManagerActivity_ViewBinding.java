/*
 * Connects a HomeManagerActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields. It gives six views (five tabs and the panel delete button)
 * debounced click listeners that all call the same onViewClicked method. unbind later clears those
 * fields and detaches the listeners. The constructor must run once before unbind, and unbind runs
 * only once per instance.
 */
package com.albemex.cunshu.vp.villager_manager.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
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

public class HomeManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a second unbind checks this field to detect that it is being
   * called again.
   */
  private HomeManagerActivity target;

  /**
   * The fields view2131297344 through view2131296830 keep the six views that received click
   * listeners, so unbind can remove them. The plain views bound further down are not kept here.
   */
  private View view2131297344;

  private View view2131297350;

  private View view2131297653;

  private View view2131297348;

  private View view2131297349;

  private View view2131296830;

  @UiThread
  public HomeManagerActivity_ViewBinding(HomeManagerActivity target) {
    // The window's decor view is used as the search root, so every id below must be somewhere in
    // the activity's inflated content. This means setContentView has to run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeManagerActivity_ViewBinding(final HomeManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method from the description string, if the id
    // is absent. A layout that drops tab_home therefore fails at bind time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'mTabHome' and method 'onViewClicked'");
    target.mTabHome = Utils.castView(view, R.id.tab_home, "field 'mTabHome'", TabIndicator.class);
    view2131297344 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted back
    // to the main thread, and that flag is shared by every such listener. Rapid taps across these
    // tabs therefore reach onViewClicked once, with the tapped view so the activity can branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_village_in_out, "field 'mTabVillage' and method 'onViewClicked'");
    target.mTabVillage = Utils.castView(view, R.id.tab_village_in_out, "field 'mTabVillage'", TabIndicator.class);
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.village_circle, "field 'mVillageCircle' and method 'onViewClicked'");
    target.mVillageCircle = Utils.castView(view, R.id.village_circle, "field 'mVillageCircle'", TabIndicator.class);
    view2131297653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_me, "field 'mTabMe' and method 'onViewClicked'");
    target.mTabMe = Utils.castView(view, R.id.tab_me, "field 'mTabMe'", TabIndicator.class);
    view2131297348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_revitalization, "field 'tabRevitalization' and method 'onViewClicked'");
    // Unlike the four TabIndicator tabs, tab_revitalization is cast to ImageView, so its layout
    // element must be an ImageView or a subclass.
    target.tabRevitalization = Utils.castView(view, R.id.tab_revitalization, "field 'tabRevitalization'", ImageView.class);
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The next eight views get fields but no listeners. findRequiredViewAsType finds and casts
    // each one in a single step.
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.emotionBtn = Utils.findRequiredViewAsType(source, R.id.emotion_btn, "field 'emotionBtn'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.panelSwitchLayout = Utils.findRequiredViewAsType(source, R.id.panel_switch_layout, "field 'panelSwitchLayout'", PanelSwitchLayout.class);
    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mViewContent'", ContentContainer.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.mPanelView = Utils.findRequiredViewAsType(source, R.id.panel_emotion, "field 'mPanelView'", PanelView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", WxTextView.class);
    // iv_panel_delete gets a listener but no field, so the activity only reaches it through the
    // view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_panel_delete, "method 'onViewClicked'");
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeManagerActivity target = this.target;
    // Because the first call clears target, a repeated unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the bound views; any code that
    // reads them after unbind sees null.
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

    // Listeners are detached before their views are dropped, because each anonymous listener holds
    // a reference to the activity.
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
    view2131297348.setOnClickListener(null);
    view2131297348 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
  }
}
