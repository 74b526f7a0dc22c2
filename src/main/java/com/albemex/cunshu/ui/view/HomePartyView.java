/*
 * Combines two HomePartyItemView sections (notices and study) and one HomePartyTaskView under a
 * shared root and title. Two layout attributes drive setup: index 0 (isTotalVisible, default true)
 * sets the task view's manage mode and the starting visibility of the root and the task view, and
 * index 1 (type) puts both item sections into member mode (1) or manager mode (2). The data
 * setters pass lists down to the child views. When isTotalVisible is false, a section with no data
 * is hidden, and any section that gets data reveals the shared root and title.
 */
package com.albemex.cunshu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.raltevia.common.base.Pub;

import java.util.List;

/**
 * 功能：党务模块
 */
public class HomePartyView extends LinearLayout
{
    private boolean isTotalVisible;
    private HomePartyItemView businessView;
    private HomePartyItemView learnView;
    private HomePartyTaskView homePartyTaskView;
    /**
     * Wraps the sections; it starts hidden when isTotalVisible is false and is shown by
     * setTitleVisible once any data arrives.
     */
    LinearLayout llRoot;
    private HomeRemarkView viewPartyTitle;

    public HomePartyTaskView getHomePartyTaskView()
    {
        return homePartyTaskView;
    }

    public HomePartyView(@NonNull Context context)
    {
        super(context);
        initView(context, null);
    }

    public HomePartyView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomePartyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        //获取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomePartyView);
        int type = ta.getInt(1, 0);
        isTotalVisible = ta.getBoolean(0, true);
        ta.recycle();

        View.inflate(context, R.layout.view_home_party, this);
        llRoot = findViewById(R.id.ll_root);
        viewPartyTitle = findViewById(R.id.view_party_title);
        businessView = findViewById(R.id.home_party_business_item);
        learnView = findViewById(R.id.home_party_learn_item);
        homePartyTaskView = findViewById(R.id.view_party_task);

        // isTotalVisible also acts as the task view's manager flag, so the task list uses the
        // manager row logic exactly when this view starts fully visible.
        homePartyTaskView.setIsManage(isTotalVisible);
        if (!isTotalVisible)
        {
            //村民端不显示
            llRoot.setVisibility(GONE);
            homePartyTaskView.setVisibility(GONE);
        }
        else
        {
            llRoot.setVisibility(VISIBLE);
            homePartyTaskView.setVisibility(VISIBLE);
        }

        // A type other than 1 or 2, including the default 0, configures no child, so both item
        // sections keep mType 0: their links do nothing and their empty toggle never runs.
        switch (type)
        {
            case 1:
                //村民
                businessView.setVillager(type);
                learnView.setVillager(type);
                homePartyTaskView.setUseEmptyView(false);
                break;
            case 2:
                //管理员
                businessView.setVillagerManager(type);
                learnView.setVillagerManager(type);
                learnView.setVisibility(VISIBLE);
                homePartyTaskView.setUseEmptyView(true);
                break;
        }
        // Runs last, so the fixed section titles replace anything the children set from their own
        // attributes.
        setData();
    }

    public View getCheckMoreView()
    {
        return homePartyTaskView.getLlMore();
    }

    public void setData()
    {
        businessView.setData("党务公告");
        learnView.setData("学习专栏");
    }

    /**
     * With no data and isTotalVisible true, null is passed down, which in manager mode shows the
     * notice section's placeholder rows; with isTotalVisible false, the section is simply hidden.
     */
    public void setPartyData(List<HomeNoticeModel> datas)
    {
        if (!Pub.isListExists(datas))
        {
            if (!isTotalVisible)
            {
                businessView.setVisibility(GONE);
            }
            else
            {
                businessView.setNewData(null);
            }
        }
        else
        {
            setTitleVisible();
            businessView.setVisibility(VISIBLE);
            businessView.setNewData(datas);
        }
    }

    /**
     * Follows the same rules as setPartyData, applied to the study section.
     */
    public void setLearnData(List<HomeNoticeModel> datas)
    {
        if (!Pub.isListExists(datas))
        {
            if (!isTotalVisible)
            {
                learnView.setVisibility(GONE);
            }
            else
            {
                learnView.setNewData(null);
            }
        }
        else
        {
            setTitleVisible();
            learnView.setVisibility(VISIBLE);
            learnView.setNewData(datas);
        }
    }

    /**
     * Only acts when isTotalVisible is false, because otherwise initView has already shown the
     * root.
     */
    private void setTitleVisible()
    {
        if (!isTotalVisible)
        {
            llRoot.setVisibility(VISIBLE);
            viewPartyTitle.setVisibility(VISIBLE);
        }
    }

    public BaseQuickAdapter getTaskAdapter()
    {
        return homePartyTaskView.getAdater();
    }

    /**
     * The raw List goes straight into the task view's generic setNewData. When the list is empty
     * and isTotalVisible is true, nothing is changed, so the task view keeps its current rows and
     * visibility.
     */
    public void setActivityList(List list)
    {
        if (Pub.isListExists(list))
        {
            setTitleVisible();
            homePartyTaskView.setVisibility(VISIBLE);
            homePartyTaskView.setNewData(list);
        }
        else
        {
            if (!isTotalVisible)
            {
                homePartyTaskView.setVisibility(GONE);
            }
        }
    }

    public View getAddNotice()
    {
        return businessView.getAddNotice();
    }

    /**
     * Returns the study section's link view, the same view that getLearnMore returns.
     */
    public View getAddColumn()
    {
        return learnView.getAddNotice();
    }

    public TextView getPartyTitle()
    {
        return businessView.getTvTitle();
    }

    public TextView getLearnTitle()
    {
        return learnView.getTvTitle();
    }

    public HomePartyItemView.PartyItemAdapter getLearnAdapter()
    {
        return learnView.getLearnAdapter();
    }

    public View getLearnMore()
    {
        return learnView.getLearnMore();
    }

    /**
     * Despite the name of the child method it calls, this returns the notice section's adapter,
     * not the study one.
     */
    public HomePartyItemView.PartyItemAdapter getPartyAdpater()
    {
        return businessView.getLearnAdapter();
    }

    public View getPartyMore()
    {
        return businessView.getLearnMore();
    }
}
