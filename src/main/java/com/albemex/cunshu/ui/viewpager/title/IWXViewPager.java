/*
 * Supplies the tab labels and matching fragments that setFragments turns into pages.
 */
package com.albemex.cunshu.ui.viewpager.title;

import android.support.v4.app.Fragment;

import java.util.List;

public interface IWXViewPager {
    List<String> getLabels();
    List<? extends Fragment> getFragments();
}
