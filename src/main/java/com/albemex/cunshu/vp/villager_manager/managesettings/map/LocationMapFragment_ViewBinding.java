/*
 * Fills the fragment's map view field from the given source view when constructed, and sets it
 * back to null on unbind.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.amap.api.maps2d.MapView;

/**
 * Binds the map view of LocationMapFragment; the id must exist in the layout, or the lookup throws.
 */
public class LocationMapFragment_ViewBinding implements Unbinder {
  private LocationMapFragment target;

  @UiThread
  public LocationMapFragment_ViewBinding(LocationMapFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the view is missing or is not a
    // MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationMapFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field is nulled, so a later unbind fails at the check
    // above.
    this.target = null;

    target.mMapView = null;
  }
}
