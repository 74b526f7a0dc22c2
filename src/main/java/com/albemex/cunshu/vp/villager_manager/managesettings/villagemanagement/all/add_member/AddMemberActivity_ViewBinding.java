/*
 * Connects AddMemberActivity's annotated fields to views in its layout and gives the role row and
 * save button debounced click listeners that forward to onViewClicked. The one-argument
 * constructor binds against the activity window's decor view. unbind nulls every bound field,
 * detaches both listeners and may run only once.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.add_member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.CollageTextView;
import com.albemex.cunshu.ui.view.manager.ManagerAddMemberView;

public class AddMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddMemberActivity target;

  /**
   * Views holding listeners are kept so unbind can remove them.
   */
  private View llChooseRoleView;
  private View wxSaveView;

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the named field or method in its message when the id is
    // absent or the view has another type, so a layout lacking these views fails here instead of
    // later.
    target.tvEditName = Utils.findRequiredViewAsType(source, R.id.tv_edit_name, "field 'tvEditName'", TextView.class);
    // The role row is both a bound field and a click source, hence the combined description.
    view = Utils.findRequiredView(source, R.id.ll_choose_role, "field 'llChooseRole' and method 'onViewClicked'");
    target.llChooseRole = Utils.castView(view, R.id.ll_choose_role, "field 'llChooseRole'", LinearLayout.class);
    llChooseRoleView = view;
    // The debouncing listener ignores clicks that arrive before it resets after handling one, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewManagerAddMember = Utils.findRequiredViewAsType(source, R.id.view_manager_add_member, "field 'mViewManagerAddMember'", ManagerAddMemberView.class);
    target.mViewManagerAddNext = Utils.findRequiredViewAsType(source, R.id.view_manager_add_next_member, "field 'mViewManagerAddNext'", ManagerAddMemberView.class);
    target.mViewManagerNextParty = Utils.findRequiredViewAsType(source, R.id.view_manager_add_next_party, "field 'mViewManagerNextParty'", ManagerAddMemberView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.llNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    target.llNextParty = Utils.findRequiredViewAsType(source, R.id.ll_next_party, "field 'llNextParty'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", CollageTextView.class);
    target.tvNextParty = Utils.findRequiredViewAsType(source, R.id.tv_next_party, "field 'tvNextParty'", CollageTextView.class);
    // The save button is looked up only for its click; no field holds it.
    view = Utils.findRequiredView(source, R.id.wx_save, "method 'onViewClicked'");
    wxSaveView = view;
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
    AddMemberActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditName = null;
    target.llChooseRole = null;
    target.mViewManagerAddMember = null;
    target.mViewManagerAddNext = null;
    target.mViewManagerNextParty = null;
    target.tvRole = null;
    target.llNext = null;
    target.llNextParty = null;
    target.tvNext = null;
    target.tvNextParty = null;

    // Listeners are removed so these views no longer reference the activity after unbinding.
    llChooseRoleView.setOnClickListener(null);
    llChooseRoleView = null;
    wxSaveView.setOnClickListener(null);
    wxSaveView = null;
  }
}
