/*
 * Links AddVillageActivity's layout to its fields and click handler. The constructor finds the
 * idcard EditText and the sure_button view in source, stores the EditText in target.idcard, and
 * sends clicks on the button to target.onClick through a debouncing listener. unbind undoes all of
 * this.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class AddVillageActivity_ViewBinding implements Unbinder {
  private AddVillageActivity target;

  private View viewSureButton;

  @UiThread
  public AddVillageActivity_ViewBinding(AddVillageActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVillageActivity_ViewBinding(final AddVillageActivity target, View source) {
    this.target = target;

    View view;
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_button, "method 'onClick'");
    viewSureButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVillageActivity target = this.target;
    // unbind may run only once. A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idcard = null;

    viewSureButton.setOnClickListener(null);
    viewSureButton = null;
  }
}
