/*
 * Shows a two-tab panel of notices: tab 0 holds the village list and tab 1 the finance list. One
 * shared HomeVillageTaskTypeView renders whichever list belongs to the current tab. The lists
 * arrive separately through setVillageList and setFinanceTask, and the TabLayout listener swaps
 * the shared view's data and the empty placeholder when the user changes tab. currentPosition is
 * the shared state: the listener writes it, and the setters, getTabTitle and getModel read it to
 * decide which list is live. The whole root stays hidden until a setter receives a list that
 * Pub.isListExists accepts.
 */
package com.albemex.cunshu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albemex.cunshu.R;
import com.albemex.cunshu.global.tool.TabLayoutTool;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.raltevia.common.base.Pub;

import java.util.List;

public class HomeVillageAffairsView extends LinearLayout {

    private HomeVillageTaskTypeView homeBusinessTypeView;
    private TypedArray typedArray;
    private HomeAffairsEmptyView homeAffairsEmptyView;
    private LinearLayout llRoot;
    private List<HomeNoticeModel> villageList;
    private List<HomeNoticeModel> financeList;
    private String villageOpen;
    private String accountingOpen;

    public HomeVillageAffairsView(Context context) {
        super(context);
        initView(context, null);
    }

    public HomeVillageAffairsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomeVillageAffairsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        villageOpen = getContext().getString(R.string.home_village_business_open);
        accountingOpen = getContext().getString(R.string.home_village_accounting_open);
        View inflate = inflate(context, R.layout.view_village_home_business, this);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        // Only setVillageList and setFinanceTask make the root visible again.
        llRoot.setVisibility(View.GONE);
        homeBusinessTypeView = (HomeVillageTaskTypeView) findViewById(R.id.view_home_business_type);
        homeAffairsEmptyView = (HomeAffairsEmptyView) findViewById(R.id.view_home_affairs_empty);
        // The empty view's text link is hidden from the start, and setEmptyVisible hides it again
        // each time the placeholder is shown.
        homeAffairsEmptyView.getWxTextView().setVisibility(GONE);
        setEmptyVisible(false);


        TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.tab_home);



        double tabPadding = TabLayoutTool.getAffairPadding(getContext());
        TabLayoutTool.setIndicator(getContext(),tabLayout,tabPadding,tabPadding);
        // This selection happens before the listener is added, so onTabSelected does not fire for
        // it. The two selectTab calls below set the initial tab looks by hand instead.
        tabLayout.getTabAt(0).select();


        selectTab(0,tabLayout.getTabAt(0),true);
        selectTab(1,tabLayout.getTabAt(1),false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The tab is recorded before the data swap because the setters consult
                // currentPosition to decide whether new data should reach the shared view.
                currentPosition = position;
                selectTab(position,tab,true);
                if(position == 0) {
                    // 村事务
                    if (Pub.isListExists(villageList)) {
                        setEmptyVisible(false);
                    } else {
                        setEmptyVisible(true);
                    }
                    homeBusinessTypeView.setNewData(villageList,position);
                }else if(position == 1){
                    // 财务公开
                    if (Pub.isListExists(financeList)) {
                        setEmptyVisible(false);
                    } else {
                        setEmptyVisible(true);
                    }
                    homeBusinessTypeView.setNewData(financeList,position);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Only the old tab's look changes here. Its list stays stored and is shown again
                // when the tab is reselected.
                selectTab(position,tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Shows either the placeholder or the list view, never both.
     */
    private void setEmptyVisible(boolean isShow) {

        if (isShow) {
            homeAffairsEmptyView.getWxTextView().setVisibility(GONE);
            homeAffairsEmptyView.setVisibility(VISIBLE);
            homeBusinessTypeView.setVisibility(GONE);
        } else {
            homeAffairsEmptyView.setVisibility(GONE);
            homeBusinessTypeView.setVisibility(VISIBLE);
        }

    }


    int currentPosition = 0;

    public View getCheckMoreView() {
        return homeBusinessTypeView.getLlMore();
    }

    public int getCurrentPosition(){
       return currentPosition;
    }

    /**
     * The custom view is cast to HomeTabView, and tabs without a custom view are skipped.
     */
    private void selectTab(int position,TabLayout.Tab tab,boolean isSelect){
        HomeTabView parent = (HomeTabView) tab.getCustomView();
        if(parent != null)
            parent.selectTab(position,isSelect);
    }

    public String getTabTitle() {

        if(getCurrentPosition() == 0){
            return villageOpen;
        } else if (getCurrentPosition() == 1){
            return accountingOpen;
        }
        // Returned for any position other than 0 or 1.
        return "";
    }



    public void setVillageList(List<HomeNoticeModel> villageList) {


        if (Pub.isListExists(villageList)) {
            llRoot.setVisibility(View.VISIBLE);
        }
        // The empty view is always hidden here, even for an empty list. The list is stored even
        // while tab 1 is current, so switching to tab 0 later shows it.
        setEmptyVisible(false);

        this.villageList = villageList;
        int currentPosition = getCurrentPosition();
        if (currentPosition == 0) {
            homeBusinessTypeView.setNewData(this.villageList, 0);
        }
    }


    public void setFinanceTask(List<HomeNoticeModel> financeList) {

        // With finance items present, the empty view follows villageList while tab 0 is current.
        if (Pub.isListExists(financeList)) {
            llRoot.setVisibility(View.VISIBLE);
            if (getCurrentPosition() == 0 && !Pub.isListExists(villageList)) {
                setEmptyVisible(true);
            } else {
                setEmptyVisible(false);
            }
        } else {
            // With no finance items, the placeholder shows only if tab 1 is current. On tab 0 it
            // is hidden when village items exist and otherwise left as it was.
            if (getCurrentPosition() == 1) {
                setEmptyVisible(true);
            } else if (Pub.isListExists(villageList)) {
                setEmptyVisible(false);
            }
        }

        this.financeList = financeList;
        int currentPosition = getCurrentPosition();
        if (currentPosition == 1) {
            homeBusinessTypeView.setNewData(this.financeList, 1);
        }
    }

    public View getAddNotice() {
        return homeAffairsEmptyView.getWxTextView();
    }

    public BaseQuickAdapter getAdapter(){
        return homeBusinessTypeView.getmAdapter();
    }

    public View getLLBig() {
        return homeBusinessTypeView.getLlBig();
    }

    /**
     * Maps a tap back to a model in the current tab's list. An odd-sized list puts item 0 in the
     * big card and the rest in the grid, so grid positions shift by one: with 5 items, grid
     * position 2 returns item 3. With an even size the grid holds every item and positions match.
     * The big view returns item 0, and any tab other than 0 or 1 gives null.
     */
    public HomeNoticeModel getModel(boolean isBigView, int position){

        int currentPos = getCurrentPosition();

        if (currentPos == 0){
            if (isBigView){
                return villageList.get(0);
            } else {
                if (villageList.size()%2 == 1){
                    return villageList.get(position + 1);
                }
                return villageList.get(position);
            }
        }else if (currentPos == 1){
            if (isBigView){
                return financeList.get(0);
            } else {
                if (financeList.size() %2 == 1){
                    return financeList.get(position + 1);
                }
                return financeList.get(position);
            }
        }

        return null;
    }
}
