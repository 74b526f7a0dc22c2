/*
 * Home panel with two tabs sharing one HomeVillageTaskTypeView list and one empty placeholder:
 * position 0 shows village-affairs notices and position 1 shows accounting notices. Callers push
 * data through setVillageList and setFinanceTask. Tab selection updates currentPosition, swaps
 * which stored list feeds the shared list view, and toggles between the placeholder and the list.
 * currentPosition also decides which list getModel reads and which type code, 5 or 7, the click
 * handlers pass to the detail, add and list activities. Two XML attributes control whether the
 * root is shown and whether the placeholder is ever used.
 */
package com.albemex.cunshu.ui;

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
import com.albemex.cunshu.ui.view.HomeAffairsEmptyView;
import com.albemex.cunshu.ui.view.HomeTabView;
import com.albemex.cunshu.ui.view.HomeVillageTaskTypeView;
import com.albemex.cunshu.vp.villager_manager.home.email.event.detail.ManageEventDetailActivity;
import com.albemex.cunshu.vp.villager_manager.village_task.ManageNoticeListActivity;
import com.albemex.cunshu.vp.villager_manager.village_task.notice.AddNoticeActivity;
import com.raltevia.common.base.Pub;

import java.util.List;

/**
 * 村务
 */
public class HomeManageAffairsView extends LinearLayout {

    private HomeVillageTaskTypeView homeBusinessTypeView;
    private HomeAffairsEmptyView homeAffairsEmptyView;
    private TypedArray typedArray;
    private boolean isShowEmpty; // 数据为空时是否显示缺省图
    private boolean isAffairsVisible;
    private String villageOpen, // 村务公开
            accountingOpen; // 账目公开

    private List<HomeNoticeModel> villageList, financeList; // ui数据
    private LinearLayout llRoot;

    public HomeManageAffairsView(Context context) {
        super(context);
        initView(context, null);
    }

    public HomeManageAffairsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomeManageAffairsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeVillageAffairsView);
        // Index 1 controls the empty placeholder and index 0 controls root visibility; both
        // default to true.
        isShowEmpty = typedArray.getBoolean(1, true);
        isAffairsVisible = typedArray.getBoolean(0, true);
        typedArray.recycle();
        villageOpen = getContext().getString(R.string.home_village_business_open);
        accountingOpen = getContext().getString(R.string.home_village_accounting_open);
        inflate(context, R.layout.view_home_business, this);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);

        if (isAffairsVisible) {
            llRoot.setVisibility(VISIBLE);
        } else {
            llRoot.setVisibility(GONE);
        }

        homeBusinessTypeView = (HomeVillageTaskTypeView) findViewById(R.id.view_home_business_type);
        homeAffairsEmptyView = (HomeAffairsEmptyView) findViewById(R.id.view_home_affairs_empty);
        // No data exists yet, so with isShowEmpty the placeholder starts visible.
        setEmptyVisible(isShowEmpty);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_home);
        //设置下划线宽度
        double lineWidth = TabLayoutTool.getAffairPadding(getContext());
        TabLayoutTool.setIndicator(getContext(), tabLayout, lineWidth, lineWidth);
        // Tab 0 is selected before the listener is attached, so onTabSelected does not run here.
        // The two selectTab calls style the custom tab views by hand instead.
        tabLayout.getTabAt(0).select();

        selectTab(0, tabLayout.getTabAt(0), true);
        selectTab(1, tabLayout.getTabAt(1), false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectPosition = tab.getPosition();
                // currentPosition is updated before the data swap, so getModel and the click
                // handlers see the new tab.
                currentPosition = selectPosition;
                selectTab(selectPosition, tab, true);
                // The empty state is checked only when isShowEmpty is set; otherwise the list
                // view's visibility is left as it is.
                if (selectPosition == 0) {
                    if (isShowEmpty) {
                        if (Pub.isListExists(villageList)) {
                            setEmptyVisible(false);
                        } else {
                            setEmptyVisible(true);
                        }
                    }
                    homeBusinessTypeView.setNewData(villageList, selectPosition);
                } else if (selectPosition == 1) {
                    if (isShowEmpty) {
                        if (Pub.isListExists(financeList)) {
                            setEmptyVisible(false);
                        } else {
                            setEmptyVisible(true);
                        }
                    }
                    homeBusinessTypeView.setNewData(financeList, selectPosition);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int selectPosition = tab.getPosition();
                selectTab(selectPosition, tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        initAffairsListener(this);
    }

    /**
     * Each of the four handlers maps position 0 to code 5 and position 1 to code 7, and does
     * nothing for any other position.
     */
    private void initAffairsListener(HomeManageAffairsView homeAffairsView) {
        homeAffairsView.getLLBig().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (homeAffairsView.getCurrentPosition()) {
                    case 0:
                        // The large header entry is always the first element of the current tab's
                        // list.
                        ManageEventDetailActivity.show(getContext(), homeAffairsView.getModel(true, 0), 5);
                        break;
                    case 1:
                        ManageEventDetailActivity.show(getContext(), homeAffairsView.getModel(true, 0), 7);
                        break;
                }
            }
        });

        homeAffairsView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (homeAffairsView.getCurrentPosition()) {
                    case 0:
                        // The adapter position is converted to a list element through getModel,
                        // which skips the header for odd-sized lists.
                        ManageEventDetailActivity.show(getContext(), homeAffairsView.getModel(false, position), 5);
                        break;
                    case 1:
                        ManageEventDetailActivity.show(getContext(), homeAffairsView.getModel(false, position), 7);
                        break;
                }
            }
        });

        homeAffairsView.getAddNotice().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (homeAffairsView.getCurrentPosition()) {
                    case 0:
                        AddNoticeActivity.show(getContext(), 5);
                        break;
                    case 1:
                        AddNoticeActivity.show(getContext(), 7);
                        break;
                }
            }
        });

        homeAffairsView.getCheckMoreView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (homeAffairsView.getCurrentPosition()) {
                    case 0:
                        ManageNoticeListActivity.show(getContext(), 5);
                        break;
                    case 1:
                        ManageNoticeListActivity.show(getContext(), 7);
                        break;
                }
            }
        });
    }

    /**
     * The placeholder and the list are shown one at a time, never together.
     */
    private void setEmptyVisible(boolean isShowEmpty) {
        if (isShowEmpty) {
            homeAffairsEmptyView.setVisibility(VISIBLE);
            homeBusinessTypeView.setVisibility(GONE);
        } else {
            homeAffairsEmptyView.setVisibility(GONE);
            homeBusinessTypeView.setVisibility(VISIBLE);
        }
    }

    public View getCheckMoreView() {
        return homeBusinessTypeView.getLlMore();
    }

    /**
     * Package-private; it starts at 0 to match the tab selected in initView.
     */
    int currentPosition = 0;

    public int getCurrentPosition() {
        return currentPosition;
    }

    private void selectTab(int position, TabLayout.Tab tab, boolean isSelect) {
        // The custom view is cast to HomeTabView, and tabs without a custom view are skipped.
        HomeTabView customView = (HomeTabView) tab.getCustomView();
        if (customView != null) {
            customView.selectTab(position, isSelect);
        }
    }

    public String getTabTitle() {
        if (getCurrentPosition() == 0) {
            return villageOpen;
        } else if (getCurrentPosition() == 1) {
            return accountingOpen;
        }
        // Any position other than 0 or 1 yields an empty title.
        return "";
    }

    public void setVillageList(List<HomeNoticeModel> models) {
        if (isShowEmpty) {
            if (Pub.isListExists(models)) {
                setEmptyVisible(false);
            } else {
                setEmptyVisible(true);
            }
        } else {
            // Without isShowEmpty, a non-empty list makes the root visible, but an empty one does
            // not hide it. The placeholder is never shown in this case.
            if (Pub.isListExists(models)) {
                llRoot.setVisibility(VISIBLE);
            }
            setEmptyVisible(false);
        }

        this.villageList = models;
        // The shared list refreshes only when tab 0 is current; otherwise the data is stored until
        // that tab is selected.
        if (getCurrentPosition() == 0) {
            homeBusinessTypeView.setNewData(villageList, 0);
        }
    }

    public void setFinanceTask(List<HomeNoticeModel> models) {
        // The empty state follows villageList while tab 0 is current. On tab 1 it follows the
        // finance list.
        if (isShowEmpty) {
            if (Pub.isListExists(models)) {
                // Example: on tab 0 with no village data, a non-empty finance list still leaves
                // the placeholder showing.
                if (getCurrentPosition() == 1 || Pub.isListExists(villageList)) {
                    setEmptyVisible(false);
                } else {
                    setEmptyVisible(true);
                }
            } else {
                // An empty finance list while tab 0 shows village data leaves visibility
                // unchanged.
                if (getCurrentPosition() == 1 || !Pub.isListExists(villageList)) {
                    setEmptyVisible(true);
                }
            }
        } else {
            if (Pub.isListExists(models)) {
                llRoot.setVisibility(VISIBLE);
            }
            setEmptyVisible(false);
        }

        this.financeList = models;
        if (getCurrentPosition() == 1) {
            homeBusinessTypeView.setNewData(financeList, 1);
        }
    }

    public View getAddNotice() {
        return homeAffairsEmptyView.getWxTextView();
    }

    public BaseQuickAdapter getAdapter() {
        return homeBusinessTypeView.getmAdapter();
    }

    public View getLLBig() {
        return homeBusinessTypeView.getLlBig();
    }

    /**
     * Non-header positions are offset by one when the list size is odd. Example: with 5 items the
     * header is index 0 and adapter position 0 maps to index 1. With 4 items positions map
     * directly. Returns null for any tab other than 0 or 1.
     */
    public HomeNoticeModel getModel(boolean isHeader, int position) {
        if (getCurrentPosition() == 0) {
            if (isHeader) {
                return villageList.get(0);
            } else {
                // 头部头几条，有大小显示，需要除去大
                if (villageList.size() % 2 == 1) {
                    return villageList.get(position + 1);
                } else {
                    return villageList.get(position);
                }
            }
        } else if (getCurrentPosition() == 1) {
            if (isHeader) {
                return financeList.get(0);
            } else {
                // 头部头几条，有大小显示，需要除去大
                if (financeList.size() % 2 == 1) {
                    return financeList.get(position + 1);
                } else {
                    return financeList.get(position);
                }
            }
        } else {
            return null;
        }
    }
}
