/*
 * Assigns each of ManageInfoView's 19 @BindView fields from the view tree and clears them again.
 * The constructor looks each id up under source and casts it to the field's type. unbind nulls the
 * same fields and drops the target, and it can succeed only once. ButterKnife.bind(this) in
 * ManageInfoView reaches the one-argument constructor, so the view serves as its own source.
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

public class ManageInfoView_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live. unbind sets it to null, and that null marks the bindings as
   * cleared.
   */
  private ManageInfoView target;

  @UiThread
  public ManageInfoView_ViewBinding(ManageInfoView target) {
    // The view contains its inflated children, so it is searched as its own root.
    this(target, target);
  }

  @UiThread
  public ManageInfoView_ViewBinding(ManageInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the found view has another type. The
    // quoted field name is used in that error message.
    target.llTitleDown = Utils.findRequiredViewAsType(source, R.id.has_company_title, "field 'llTitleDown'", LinearLayout.class);
    target.tvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_village_name, "field 'tvVillageName'", TextView.class);
    target.ivSelectVillage = Utils.findRequiredViewAsType(source, R.id.select_organization_image, "field 'ivSelectVillage'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ic_sex, "field 'ivSex'", ImageView.class);
    target.rlOption = Utils.findRequiredViewAsType(source, R.id.rl_option, "field 'rlOption'", LinearLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackGround'", ImageView.class);
    target.meHeadLayout = Utils.findRequiredViewAsType(source, R.id.me_head_layout, "field 'meHeadLayout'", LinearLayout.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.me_user_name, "field 'mUserName'", TextView.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'relativeLayout'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_option, "field 'cardView'", CardView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.llGetPoint = Utils.findRequiredViewAsType(source, R.id.ll_get_point, "field 'llGetPoint'", LinearLayout.class);
    target.tvMyPoint = Utils.findRequiredViewAsType(source, R.id.tv_my_point, "field 'tvMyPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled. A
    // second call therefore finds null and throws instead of clearing twice.
    ManageInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the getters on ManageInfoView return null, and any call through the nulled
    // fields would throw NullPointerException.
    target.llTitleDown = null;
    target.tvVillageName = null;
    target.ivSelectVillage = null;
    target.ivSex = null;
    target.rlOption = null;
    target.ivSetting = null;
    target.ivTel = null;
    target.ivUser = null;
    target.ivBackGround = null;
    target.meHeadLayout = null;
    target.mUserName = null;
    target.relation = null;
    target.status = null;
    target.relativeLayout = null;
    target.cardView = null;
    target.llRank = null;
    target.llPoint = null;
    target.llGetPoint = null;
    target.tvMyPoint = null;
  }
}
