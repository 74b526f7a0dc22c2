/*
 * Connects MeInfoView's bound fields to the views in its inflated layout, and later disconnects
 * them. The constructor searches the source view for each id and assigns the typed result straight
 * into the target's package-visible field, so the field names and the layout ids must stay in step
 * with the @BindView annotations. unbind nulls every one of those fields and the stored target,
 * and a second unbind throws. MeInfoView must inflate its layout before binding, because every
 * lookup is required.
 */
package com.albemex.cunshu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.flowlayout.TagFlowLayout;
import com.albemex.cunshu.ui.viewpager.CircleNavigator;
import com.albemex.cunshu.ui.viewpager.WxLoopViewPager;

public class MeInfoView_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
   */
  private MeInfoView target;

  @UiThread
  public MeInfoView_ViewBinding(MeInfoView target) {
    this(target, target);
  }

  @UiThread
  public MeInfoView_ViewBinding(MeInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the found view
    // is not of the given class. The quoted text names the field in that message.
    target.llTitleDown = Utils.findRequiredViewAsType(source, R.id.has_company_title, "field 'llTitleDown'", LinearLayout.class);
    target.tvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_village_name, "field 'tvVillageName'", TextView.class);
    target.ivSelectVillage = Utils.findRequiredViewAsType(source, R.id.select_organization_image, "field 'ivSelectVillage'", ImageView.class);
    target.flLoop = Utils.findRequiredViewAsType(source, R.id.fl_loop, "field 'flLoop'", RelativeLayout.class);
    // The layout must declare a WxLoopViewPager for this id, or the type check fails at bind time.
    target.viewPagerLoop = Utils.findRequiredViewAsType(source, R.id.vp_loop, "field 'viewPagerLoop'", WxLoopViewPager.class);
    target.circleNavigator = Utils.findRequiredViewAsType(source, R.id.circle_navigator, "field 'circleNavigator'", CircleNavigator.class);
    target.tvManageName = Utils.findRequiredViewAsType(source, R.id.tv_manage_name, "field 'tvManageName'", TextView.class);
    target.llManageEdit = Utils.findRequiredViewAsType(source, R.id.ll_manage_edit, "field 'llManageEdit'", LinearLayout.class);
    target.ivManageEdit = Utils.findRequiredViewAsType(source, R.id.iv_manage_edit, "field 'ivManageEdit'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ic_sex, "field 'ivSex'", ImageView.class);
    target.llVillagerCommonHead = Utils.findRequiredViewAsType(source, R.id.ll_villager_common_head, "field 'llVillagerCommonHead'", LinearLayout.class);
    target.llMeInfoHeadChild = Utils.findRequiredViewAsType(source, R.id.ll_me_info_head, "field 'llMeInfoHeadChild'", LinearLayout.class);
    target.llVillagerInfoHeadChild = Utils.findRequiredViewAsType(source, R.id.ll_villager_info_head, "field 'llVillagerInfoHeadChild'", LinearLayout.class);
    target.llVillagerInfoManager = Utils.findRequiredViewAsType(source, R.id.ll_villager_info_manager, "field 'llVillagerInfoManager'", LinearLayout.class);
    target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
    target.tvVillagerNum = Utils.findRequiredViewAsType(source, R.id.tv_villager_num, "field 'tvVillagerNum'", TextView.class);
    target.tvVillageViewNum = Utils.findRequiredViewAsType(source, R.id.tv_village_view_num, "field 'tvVillageViewNum'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.rlOption = Utils.findRequiredViewAsType(source, R.id.rl_option, "field 'rlOption'", LinearLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackGround'", ImageView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvManageLabel = Utils.findRequiredViewAsType(source, R.id.tv_manage_label, "field 'tvManageLabel'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    // The card is looked up as the support-library CardView, matching the field's declared type.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.meHeadLayout = Utils.findRequiredViewAsType(source, R.id.me_head_layout, "field 'meHeadLayout'", LinearLayout.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.me_user_name, "field 'mUserName'", TextView.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    MeInfoView target = this.target;
    // A second unbind, or unbind after clearing, fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the repeat check above trips on any later call.
    this.target = null;

    // After these assignments the view references are null, so MeInfoView methods that touch a
    // bound view would throw until it is bound again.
    target.llTitleDown = null;
    target.tvVillageName = null;
    target.ivSelectVillage = null;
    target.flLoop = null;
    target.viewPagerLoop = null;
    target.circleNavigator = null;
    target.tvManageName = null;
    target.llManageEdit = null;
    target.ivManageEdit = null;
    target.ivEdit = null;
    target.ivSex = null;
    target.llVillagerCommonHead = null;
    target.llMeInfoHeadChild = null;
    target.llVillagerInfoHeadChild = null;
    target.llVillagerInfoManager = null;
    target.tvLiveNum = null;
    target.tvVillagerNum = null;
    target.tvVillageViewNum = null;
    target.tagFlowLayout = null;
    target.rlOption = null;
    target.ivSetting = null;
    target.ivTel = null;
    target.llPhone = null;
    target.ivUser = null;
    target.tvName = null;
    target.ivBackGround = null;
    target.mobile = null;
    target.tvLabel = null;
    target.tvManageLabel = null;
    target.userName = null;
    target.ivPhone = null;
    target.mCardView = null;
    target.meHeadLayout = null;
    target.mUserName = null;
    target.relation = null;
    target.status = null;
  }
}
