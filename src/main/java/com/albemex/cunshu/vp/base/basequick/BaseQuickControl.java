/*
 * Holds the settings for a list screen: @LayoutRes ids for the page, items, header and footer,
 * plus boolean flags, a title, right-side text and icon values and an adapter-type byte. Every
 * value is a plain field with a getter and setter, and nothing is checked or derived from other
 * fields. The nested Builder wraps one instance, forwards each call to the matching setter and
 * returns itself so calls can chain. getQuickControl hands back that same instance.
 */
package com.albemex.cunshu.vp.base.basequick;

import android.support.annotation.LayoutRes;

public class BaseQuickControl {

    /**
     * Layout ids that are never set stay at the int default of 0, so readers get 0 rather than an
     * absent value.
     */
    @LayoutRes
    private int headviewId;
    @LayoutRes
    private int itemResourceId;
    /**
     * Stays null until set. The array is kept by reference, so later writes to the caller's array
     * show up here.
     */
    private int[] itemResourceIds;
    @LayoutRes
    private int headViewWithListId;
    /**
     * Both flags start true and stay true unless turned off through a setter or the Builder.
     */
    private boolean isLoadEnable = true;
    private boolean isRefreshEnable = true;
    /**
     * Starts at 0. Only Builder.setBackgroundColor can change it because the setter below is
     * private.
     */
    private int backgroundColor = 0;
    @LayoutRes
    private int LayoutResId;
    /**
     * Starts true, like the other empty-view flags beside it.
     */
    private boolean isHeadAndEmpty = true;
    private String appTitle;
    private boolean isUserEmptyView = true;
    private boolean isShowEmptyInit = true;
    private boolean isLoadEndGone = true;
    private int setRightIcon;
    private String setRightTitleText;
    /**
     * Starts at 1. As a byte it can only hold values from -128 to 127.
     */
    private byte mAdpaterType = 1;

    /**
     * Starts at 0x00000010. The setter stores and returns the int unchanged, and no code here
     * reads its bits.
     */
    private int setViewInVisible = 0x00000010;
    /**
     * Starts false, unlike the other empty-related flags, which start true.
     */
    private boolean isSetAlwayEmpty = false;

    private boolean isFootAndEmpty = true;
    @LayoutRes
    private int footViewId;

    /**
     * Two fields in one declaration, and both start true.
     */
    private boolean isRefreshForce = true, isFill = true;
    /**
     * Null until set, and kept by reference like itemResourceIds.
     */
    private int[] headviewIds;


    /**
     * Returns the stored array itself, so a caller that changes it changes this control's state.
     */
    public int[] getHeadviewIds() {
        return headviewIds;
    }

    public void setHeadviewIds(int[] headviewIds) {
        this.headviewIds = headviewIds;
    }

    public boolean isFill() {
        return isFill;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public boolean isRefreshForce() {
        return isRefreshForce;
    }

    public void setRefreshForce(boolean refreshForce) {
        isRefreshForce = refreshForce;
    }

    public boolean isSetAlwayEmpty() {
        return isSetAlwayEmpty;
    }

    public boolean isFootAndEmpty() {
        return isFootAndEmpty;
    }

    public void setFootAndEmpty(boolean footAndEmpty) {
        isFootAndEmpty = footAndEmpty;
    }

    public int getFootViewId() {
        return footViewId;
    }

    public void setFootViewId(int footViewId) {
        this.footViewId = footViewId;
    }

    public void setSetAlwayEmpty(boolean setAlwayEmpty) {
        isSetAlwayEmpty = setAlwayEmpty;
    }

    public String getSetRightTitleText() {
        return setRightTitleText;
    }

    public void setSetRightTitleText(String setRightTitleText) {
        this.setRightTitleText = setRightTitleText;
    }

    public int getSetRightIcon() {
        return setRightIcon;
    }

    public void setSetRightIcon(int setRightIcon) {
        this.setRightIcon = setRightIcon;
    }

    public int getSetViewInVisible() {
        return setViewInVisible;
    }

    public void setSetViewInVisible(int setViewInVisible) {
        this.setViewInVisible = setViewInVisible;
    }

    public boolean isLoadEndGone() {
        return isLoadEndGone;
    }

    // The value is ignored; isLoadEndGone keeps its default.
    public void setLoadEndGone(boolean loadEndGone) {
    }

    public byte getmAdpaterType() {
        return mAdpaterType;
    }

    public void setmAdpaterType(byte mAdpaterType) {
        this.mAdpaterType = mAdpaterType;
    }

    public boolean isShowEmptyInit() {
        return isShowEmptyInit;
    }

    public void setShowEmptyInit(boolean showEmptyInit) {
        isShowEmptyInit = showEmptyInit;
    }

    public boolean isUserEmptyView() {
        return isUserEmptyView;
    }

    public void setUserEmptyView(boolean userEmptyView) {
        isUserEmptyView = userEmptyView;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public int getLayoutResId() {
        return LayoutResId;
    }

    public void setLayoutResId(int layoutResId) {
        LayoutResId = layoutResId;
    }

    public boolean isHeadAndEmpty() {
        return isHeadAndEmpty;
    }

    public void setHeadAndEmpty(boolean headAndEmpty) {
        isHeadAndEmpty = headAndEmpty;
    }

    public boolean isRefreshEnable() {
        return isRefreshEnable;
    }

    public void setRefreshEnable(boolean refreshEnable) {
        isRefreshEnable = refreshEnable;
    }

    public int getHeadViewWithListId() {
        return headViewWithListId;
    }

    public void setHeadViewWithListId(int headViewWithListId) {
        this.headViewWithListId = headViewWithListId;
    }

    public int getItemResourceId() {
        return itemResourceId;
    }

    public void setItemResourceId(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public int[] getItemResourceIds() {
        return itemResourceIds;
    }

    public void setItemResourceIds(int[] itemResourceIds) {
        this.itemResourceIds = itemResourceIds;
    }

    public int getHeadviewId() {
        return headviewId;
    }

    public void setHeadviewId(int headviewId) {
        this.headviewId = headviewId;
    }

    public boolean isLoadEnable() {
        return isLoadEnable;
    }

    public void setLoadEnable(boolean loadEnable) {
        isLoadEnable = loadEnable;
    }

    /**
     * This setter is private, but Builder.setBackgroundColor can still call it because a nested
     * class can reach its outer class's private members.
     */
    private void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }


    /**
     * Holds a single control built with every default, so any field not set here keeps the value
     * shown in its declaration. Each method applies one setter and returns this for chaining.
     */
    public static class Builder {
        /**
         * Created eagerly, so getQuickControl returns a usable control even before any setter is
         * called.
         */
        private BaseQuickControl quickControl = new BaseQuickControl();

        /**
         * Returns the live instance, not a copy. Builder calls made after this still change the
         * control the caller already holds.
         */
        public BaseQuickControl getQuickControl() {
            return quickControl;
        }

        /**
         * Swaps the object the later Builder calls write to. Passing null makes every later setter
         * here throw NullPointerException.
         */
        public void setQuickControl(BaseQuickControl quickControl) {
            this.quickControl = quickControl;
        }

        /**
         * The Builder uses HeadViewId spelling while the control uses HeadviewId; both write the
         * same headviewId field.
         */
        public Builder setHeadViewId(int headViewId) {
            quickControl.setHeadviewId(headViewId);
            return this;
        }

        public Builder setLoadEnable(boolean loadEnable) {
            quickControl.setLoadEnable(loadEnable);
            return this;
        }

        public Builder setItemResourceId(int itemResourceId) {
            quickControl.setItemResourceId(itemResourceId);
            return this;
        }

        /**
         * Stores the caller's array as-is, with no copy.
         */
        public Builder setItemResourceIds(int[] itemResourceIds) {
            quickControl.setItemResourceIds(itemResourceIds);
            return this;
        }

        /**
         * The parameter is named headViewId, but the value goes to headViewWithListId, not
         * headviewId.
         */
        public Builder setHeadViewWithListId(int headViewId) {
            quickControl.setHeadViewWithListId(headViewId);
            return this;
        }

        public Builder setRefreshEnable(boolean isRefreshEnable) {
            quickControl.setRefreshEnable(isRefreshEnable);
            return this;
        }

        public Builder setHeadAndEmpty(boolean isHeadAndEmpty) {
            quickControl.setHeadAndEmpty(isHeadAndEmpty);
            return this;
        }

        public Builder setLayoutResId(int LayoutResId) {
            quickControl.setLayoutResId(LayoutResId);
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            quickControl.setAppTitle(appTitle);
            return this;
        }

        public Builder setUserEmptyView(boolean isUserEmptyView) {
            quickControl.setUserEmptyView(isUserEmptyView);
            return this;
        }

        public Builder setShowEmptyInit(boolean isShowEmptyInit) {
            quickControl.setShowEmptyInit(isShowEmptyInit);
            return this;
        }

        /**
         * Takes a byte, so an int literal above 127 needs a cast and wraps around.
         */
        public Builder setmAdpaterType(byte mAdpaterType) {
            quickControl.setmAdpaterType(mAdpaterType);
            return this;
        }


        public Builder setLoadEndGone(boolean isLoadEndGone) {
            quickControl.setLoadEndGone(isLoadEndGone);
            return this;
        }

        public Builder setSetViewInVisible(int setViewInVisible) {
            quickControl.setSetViewInVisible(setViewInVisible);
            return this;
        }

        public Builder setSetRightIcon(int setRightIcon) {
            quickControl.setSetRightIcon(setRightIcon);
            return this;
        }

        public Builder setSetRightTitleText(String setRightTitleText) {
            quickControl.setSetRightTitleText(setRightTitleText);
            return this;
        }

        public Builder setSetAlwayEmpty(boolean setAlwayEmpty) {
            quickControl.setSetAlwayEmpty(setAlwayEmpty);
            return this;
        }

        public Builder setFootViewId(int footViewId) {
            quickControl.setFootViewId(footViewId);
            return this;
        }

        public Builder setFootAndEmpty(boolean isFootAndEmpty) {
            quickControl.setFootAndEmpty(isFootAndEmpty);
            return this;
        }


        public Builder setRefreshForce(boolean refreshForce) {
            quickControl.setRefreshForce(refreshForce);
            return this;
        }

        public Builder setFill(boolean fill) {
            quickControl.setFill(fill);
            return this;
        }

        /**
         * The array is stored without copying, the same as setItemResourceIds.
         */
        public Builder setHeadviewIds(int[] headviewIds) {
            quickControl.setHeadviewIds(headviewIds);
            return this;
        }

        /**
         * The only public way to set the background color, since the control's own setter is
         * private.
         */
        public Builder setBackgroundColor(int backgroundColor) {
            quickControl.setBackgroundColor(backgroundColor);
            return this;
        }
    }
}
