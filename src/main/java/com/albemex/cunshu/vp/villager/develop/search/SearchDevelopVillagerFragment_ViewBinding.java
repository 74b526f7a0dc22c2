/*
 * Butter Knife view binding for the search fragment. The constructor finds the required search
 * view inside the given root view and stores it in the fragment's field, and unbind clears that
 * field again.
 */
package com.albemex.cunshu.vp.villager.develop.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.CommonSearchView;

public class SearchDevelopVillagerFragment_ViewBinding implements Unbinder
{
    private SearchDevelopVillagerFragment target;

    @UiThread
    public SearchDevelopVillagerFragment_ViewBinding(SearchDevelopVillagerFragment target, View source)
    {
        this.target = target;

        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'mSearchView'",
                CommonSearchView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        SearchDevelopVillagerFragment target = this.target;
        // Only one unbind is allowed: a second call finds target already null and throws instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
    }
}
