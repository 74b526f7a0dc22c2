/*
 * Connects FamilyDetailFragment's RecyclerView field to the view with id family_recycle and clears
 * that field again on unbind.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class FamilyDetailFragment_ViewBinding implements Unbinder {
	private FamilyDetailFragment target;

	@UiThread
	public FamilyDetailFragment_ViewBinding(FamilyDetailFragment target, View source) {
		this.target = target;

		// Fails if the layout lacks family_recycle or the view there is not a RecyclerView.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.family_recycle, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FamilyDetailFragment target = this.target;
		// A second unbind call throws, because target has already been set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
	}
}
