/*
 * Connects each field of AddVillageMessageFragment to its view in the inflated layout and routes
 * every clickable view to the fragment's onClick. The constructor looks up each view in source,
 * stores it into target, and attaches a debouncing listener where a click is handled. Each view
 * that gets a listener is also kept in one of the view2131… fields, so unbind can detach it later.
 * unbind clears the fragment's fields and then removes those listeners, and it may be called only
 * once.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.addmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class AddVillageMessageFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private AddVillageMessageFragment target;

  /**
   * Each of these holds a view that received a click listener, so unbind can remove that listener
   * again.
   */
  private View view2131296785;

  private View view2131297077;

  private View view2131296784;

  private View view2131297076;

  private View view2131296575;

  private View view2131296578;

  private View view2131297226;

  private View view2131296616;

  @UiThread
  public AddVillageMessageFragment_ViewBinding(final AddVillageMessageFragment target,
      View source) {
    this.target = target;

    // A scratch reference reused for every view that needs both a field and a click listener.
    View view;
    // Looks up the id in source and casts the view to the given type. The quoted text names the
    // field in the error raised when the view is missing or the cast fails.
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'mIdCard'", TextView.class);
    target.mFullname = Utils.findRequiredViewAsType(source, R.id.fullname, "field 'mFullname'", EditText.class);
    // The view is found once and then used twice: cast into the fragment's field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.is_party_member, "field 'mIsPartyMember' and method 'onClick'");
    target.mIsPartyMember = Utils.castView(view, R.id.is_party_member, "field 'mIsPartyMember'", TextView.class);
    view2131296785 = view;
    // Every listener forwards to the same target.onClick, which switches on the view's id. The
    // debouncing base class absorbs repeated rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_party_member, "field 'mNotPartyMember' and method 'onClick'");
    target.mNotPartyMember = Utils.castView(view, R.id.not_party_member, "field 'mNotPartyMember'", TextView.class);
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.is_family_master, "field 'mIsFamilyMaster' and method 'onClick'");
    target.mIsFamilyMaster = Utils.castView(view, R.id.is_family_master, "field 'mIsFamilyMaster'", TextView.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_family_master, "field 'mNotFamilyMaster' and method 'onClick'");
    target.mNotFamilyMaster = Utils.castView(view, R.id.not_family_master, "field 'mNotFamilyMaster'", TextView.class);
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'mDetailAddress'", EditText.class);
    target.family_master_idcard_layout = Utils.findRequiredViewAsType(source, R.id.family_master_idcard_layout, "field 'family_master_idcard_layout'", LinearLayout.class);
    // The family-master row is both a field and clickable. Its click opens the family-master
    // chooser.
    view = Utils.findRequiredView(source, R.id.family_master_idcard, "field 'family_master_idcard' and method 'onClick'");
    target.family_master_idcard = Utils.castView(view, R.id.family_master_idcard, "field 'family_master_idcard'", TextView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detail_address_layout = Utils.findRequiredViewAsType(source, R.id.detail_address_layout, "field 'detail_address_layout'", RelativeLayout.class);
    target.family_master_relation_ship_layout = Utils.findRequiredViewAsType(source, R.id.family_master_relation_ship_layout, "field 'family_master_relation_ship_layout'", LinearLayout.class);
    // The relation row is clickable too, and its click shows the relation picker.
    view = Utils.findRequiredView(source, R.id.family_master_relation_ship, "field 'familyMasterRelationShip' and method 'onClick'");
    target.familyMasterRelationShip = Utils.castView(view, R.id.family_master_relation_ship, "field 'familyMasterRelationShip'", TextView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.familyMasterLayout = Utils.findRequiredViewAsType(source, R.id.family_master_layout, "field 'familyMasterLayout'", LinearLayout.class);
    target.editMessageLayout = Utils.findRequiredViewAsType(source, R.id.edit_message_layout, "field 'editMessageLayout'", RelativeLayout.class);
    target.changeMessageButton = Utils.findRequiredViewAsType(source, R.id.change_message_button, "field 'changeMessageButton'", Switch.class);
    // This view is kept as a plain View, because the fragment only toggles its visibility.
    target.changeView = Utils.findRequiredView(source, R.id.change_view, "field 'changeView'");
    // The save and map buttons have no field in the fragment. They are looked up only to attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_map_address, "method 'onClick'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws if the bindings were already cleared. Otherwise it nulls target before doing anything
   * else.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddVillageMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are set to null so they no longer point at the old layout.
    target.mIdCard = null;
    target.mFullname = null;
    target.mIsPartyMember = null;
    target.mNotPartyMember = null;
    target.mMobile = null;
    target.mIsFamilyMaster = null;
    target.mNotFamilyMaster = null;
    target.mAddress = null;
    target.mDetailAddress = null;
    target.family_master_idcard_layout = null;
    target.family_master_idcard = null;
    target.detail_address_layout = null;
    target.family_master_relation_ship_layout = null;
    target.familyMasterRelationShip = null;
    target.familyMasterLayout = null;
    target.editMessageLayout = null;
    target.changeMessageButton = null;
    target.changeView = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the fragment.
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
  }
}
