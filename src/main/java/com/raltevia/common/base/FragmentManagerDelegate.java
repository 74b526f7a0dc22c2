package com.raltevia.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment的操作代理：默认用Activity的FragmentManager，setFragmentManager可换成子FragmentManager。
 */
public class FragmentManagerDelegate {
    public FragmentManager fragmentManager;
    private final FragmentActivity mActivity;

    public FragmentManagerDelegate(FragmentActivity activity) {
        mActivity = activity;
        fragmentManager = activity.getSupportFragmentManager();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Adds into the holding BaseActivity's fragment container, on the back stack, without
     * animation.
     */
    public void addFragment(Fragment fragment) {
        int containerId = mActivity instanceof BaseActivity
                ? ((BaseActivity) mActivity).getFragmentContainerId() : android.R.id.content;
        addFragment(containerId, fragment, true, 0, 0, 0, 0);
    }

    /**
     * Adds the fragment over the ones shown, in this container or another (a home's tab), which
     * are hidden; with addToBackStack, back removes it and shows them again. The four animations
     * are anim resources, 0 for none.
     */
    public void addFragment(int containerId, Fragment fragment, boolean addToBackStack,
                            int enter, int exit, int popEnter, int popExit) {
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit);
        hideShown(transaction, 0, fragment);
        String tag = fragment.getClass().getName();
        transaction.add(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment in the container (adding it the first time) and hides the others
     * there, as tabs do. withAnim uses the application's enter and exit animations. Without
     * addToBackStack it takes effect at once, so the fragment can be refreshed right after.
     */
    public void switchFragment(int containerId, Fragment fragment, boolean addToBackStack, boolean withAnim) {
        // A tab closes the pages added over the home: Back would show the tab they hid again.
        if (!addToBackStack && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (withAnim) {
            BaseActivity holder = mActivity instanceof BaseActivity ? (BaseActivity) mActivity : null;
            if (holder != null) {
                transaction.setCustomAnimations(holder.getApplicationDelegate().enterAnim(),
                        holder.getApplicationDelegate().exitAnim());
            }
        }
        hideShown(transaction, containerId, fragment);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, fragment.getClass().getName());
        }
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Empties the back stack and removes every fragment; allowStateLoss commits even after the
     * state was saved.
     */
    public void removeAllFragment(boolean allowStateLoss) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.remove(fragment);
        }
        if (allowStateLoss) {
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitNow();
        }
    }

    /** Hides the shown fragments of the container, or of every container when it is 0. */
    private void hideShown(FragmentTransaction transaction, int containerId, Fragment keep) {
        for (Fragment shown : fragmentManager.getFragments()) {
            if (shown != keep && shown.getId() != 0 && (containerId == 0 || shown.getId() == containerId) && !shown.isHidden()) {
                transaction.hide(shown);
            }
        }
    }
}
