/*
 * Shows a titled section whose body is one of two lists: a placeholder list built from the layout
 * attribute's notice text, and the main list of HomeNoticeModel entries with a month-day date. A
 * caller picks the mode with setVillager or setVillagerManager, which store mType and choose which
 * list is shown. mType is read again when the two link texts are clicked and when setNewData runs,
 * so one of those setters should be called before data arrives. In mode 2, setNewData shows the
 * placeholder when no entries exist and the real list otherwise.
 */
package com.albemex.cunshu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.villager.home.affairs.VillageAffairsListActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.core.tools.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能：党务公告
 */
public class HomePartyItemView extends LinearLayout
{
    private TextView tvTitle;
    private WxTextView wxMore;
    @Deprecated
    private LinearLayout llManager;
    private TextView tvNewNotice;
    private TextView tvMore;

    /**
     * Role code set by setVillager or setVillagerManager; stays 0 until one of them runs, and in
     * that state the clicks and the empty toggle do nothing.
     */
    private int mType;

    private RecyclerView recyclerViewNoStatus;
    private PartyStatusAdapter statusAdapter;

    private RecyclerView recyclerView;
    private PartyItemAdapter adapter;

    public HomePartyItemView(Context context)
    {
        super(context);
        initView(context, null);
    }

    public HomePartyItemView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomePartyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        //获取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomePartyItemView);
        // Indexes 0 and 1 follow the order of the HomePartyItemView styleable; getString returns
        // null when the attribute is absent, which the isEmpty checks below handle.
        String moreText = ta.getString(0);
        String noticeTitle = ta.getString(1);
        ta.recycle();

        View.inflate(context, R.layout.view_home_party_item, this);
        tvTitle = findViewById(R.id.tv_title);
        recyclerViewNoStatus = findViewById(R.id.recycle_view_no_status);
        RecyclerViewUtils.initRecyclerView(recyclerViewNoStatus, getContext());
        statusAdapter = new PartyStatusAdapter(0);
        recyclerViewNoStatus.setAdapter(statusAdapter);
        wxMore = findViewById(R.id.wx_more);
        llManager = findViewById(R.id.ll_manager);
        tvNewNotice = findViewById(R.id.tv_new_notice);
        tvMore = findViewById(R.id.tv_more);
        if (!TextUtils.isEmpty(moreText))
        {
            wxMore.setText(moreText);
        }

        // With a notice text, the placeholder list gets two rows of the same title, the first
        // shown and the second made INVISIBLE by PartyStatusAdapter, so the second only takes up
        // space; without one, the placeholder list stays empty.
        if (!TextUtils.isEmpty(noticeTitle))
        {
            HomeNoticeModel homeNoticeModel = new HomeNoticeModel();
            homeNoticeModel.setTitle(noticeTitle);
            homeNoticeModel.setVisible(true);

            HomeNoticeModel homeNoticeModel1 = new HomeNoticeModel();
            homeNoticeModel1.setTitle(noticeTitle);
            homeNoticeModel1.setVisible(false);

            List<HomeNoticeModel> modelList = new ArrayList<>();
            modelList.add(homeNoticeModel);
            modelList.add(homeNoticeModel1);
            statusAdapter.setNewData(modelList);
        }

        recyclerView = findViewById(R.id.recycle_view);
        RecyclerViewUtils.initRecyclerView(recyclerView, getContext());

        adapter = new PartyItemAdapter(0);
        recyclerView.setAdapter(adapter);
        // The main list starts with no rows until setNewData supplies them.
        adapter.setNewData(null);

        tvNewNotice.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only mode 1 opens the affairs list; in mode 2 or before a mode is set, the tap
                // is ignored.
                if (mType == 1)
                {
                    VillageAffairsListActivity.show(getContext(), 0);
                }
            }
        });

        tvMore.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mType == 1)
                {
                    VillageAffairsListActivity.show(getContext(), 0);
                }
            }
        });
    }

    public void setData(String title)
    {
        tvTitle.setText(title);
    }

    public TextView getTvTitle()
    {
        return tvTitle;
    }

    /**
     * Manager mode: always shows the placeholder list, and shows the link text only when the
     * permission check with code 16 passes. The given position becomes mType, so the click and
     * empty rules follow that value.
     */
    public void setVillagerManager(int position)
    {
        mType = position;
        wxMore.setVisibility(Config.checkPermission(16) ? VISIBLE : GONE);
        setEmptyVisible(true);
    }

    private void setEmptyVisible(boolean visible)
    {
        if (visible)
        {
            recyclerViewNoStatus.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
        }
        else
        {
            recyclerViewNoStatus.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
    }

    /**
     * Member mode: shows the main list and always shows the link text, replacing any text taken
     * from the layout attribute.
     */
    public void setVillager(int position)
    {
        mType = position;
        setEmptyVisible(false);
        wxMore.setText("查看更多>>");
        wxMore.setVisibility(VISIBLE);
    }

    /**
     * The visibility switch applies only in mode 2; in other modes, whichever list the last setter
     * chose stays visible. Example: in mode 2, an empty or null list shows the placeholder rows,
     * and a list with three entries shows those three.
     */
    public void setNewData(List<HomeNoticeModel> datas)
    {
        if (mType == 2)
        {
            //管理员显示没有申请
            if (Pub.isListExists(datas))
            {
                setEmptyVisible(false);
            }
            else
            {
                setEmptyVisible(true);
            }
        }

        adapter.setNewData(datas);
    }

    /**
     * Returns the same wxMore view as getLearnMore.
     */
    public View getAddNotice()
    {
        return wxMore;
    }

    public PartyItemAdapter getLearnAdapter()
    {
        return adapter;
    }

    public View getLearnMore()
    {
        return wxMore;
    }

    /**
     * Binds the placeholder rows; the constructor argument is not used, and the row layout is
     * fixed.
     */
    public class PartyStatusAdapter extends BaseQuickAdapter<HomeNoticeModel,BaseViewHolder>
    {
        private TextView tvContent;

        public PartyStatusAdapter(int layoutResId)
        {
            super(R.layout.item_party_open_status);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeNoticeModel item)
        {
            // tvContent is overwritten on each bind, so it only ever refers to the row bound most
            // recently.
            tvContent = helper.getView(R.id.tv_content);
            tvContent.setText(item.getTitle());
            if (item.isVisible())
            {
                tvContent.setVisibility(VISIBLE);
            }
            else
            {
                // INVISIBLE rather than GONE keeps the row's height, so the hidden second row
                // still reserves space.
                tvContent.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Binds notice rows as a title plus a short date; the constructor argument is not used, and
     * the row layout is fixed.
     */
    public class PartyItemAdapter extends  BaseQuickAdapter<HomeNoticeModel,BaseViewHolder>
    {
        private TextView tvContent;
        private TextView tvMonth;

        public PartyItemAdapter(int layoutResId)
        {
            super(R.layout.item_party_open);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeNoticeModel item)
        {
            tvContent = helper.getView(R.id.tv_content);
            tvMonth = helper.getView(R.id.tv_month);
            tvContent.setText(item.getTitle());
            // Rows are reused, so the date is cleared first; otherwise a row with no usable
            // created_at would show the date left over from an earlier item.
            tvMonth.setText("");

            // Shows month and day only, as two digits each ("MM-dd"). When created_at is empty or
            // fails to parse, the month text is left blank and the exception is dropped.
            if (!TextUtils.isEmpty(item.getCreated_at()))
            {
                try
                {
                    Date date = DateUtil.parseDate(item.getCreated_at());
                    String time = DateUtil.formatDate(date, "MM-dd");
                    tvMonth.setText(time);
                }
                catch (Exception e)
                {
                }
            }
        }
    }
}
