/*
 * Shows three tabs of village event lists for one event type, which arrives with a display title
 * as intent extras. init reads the extras and then builds the fragments, so that each fragment
 * gets the type, a status filter and its tab position. Fragments report counts back through
 * setTotal, which rewrites the matching tab label in place. The button opens the screen for
 * starting an event of the same type. event() reacts to a published event by jumping to the first
 * tab, and to a cancelled event by refreshing.
 */
package com.albemex.cunshu.vp.villager.home.handle;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.viewpager.title.IWXViewPager;
import com.albemex.cunshu.ui.viewpager.title.WxViewPager;
import com.albemex.cunshu.ui.viewpager.title.WxViewPagerAdapter;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager.home.handle.fragment.VillageEventSubFragment;
import com.albemex.cunshu.vp.villager.home.handle.fragment.VillageHandleSubPresenter;

import java.util.ArrayList;
import java.util.List;

public class VillageEventListActivity extends WxActivtiy<Object, VillageHandleView, VillageHandlerPresenter> implements IWXViewPager {
    @BindView(R.id.wx_view_pager)
    WxViewPager mWxViewPager;
    @BindView(R.id.wx_btn)
    WxButton    wxButton;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Event type from the launching intent, passed to every fragment and to the start-event
     * screen.
     */
    private String             mType;
    private List<VillageEventSubFragment> fragments;
    private String             mTitle;
    /**
     * Label templates, each with one %s slot for a count; tabs 0, 1 and 2 use them in this order.
     */
    private String   sovle             = "待处理(%s)";
    private String   waitSolve         = "待解决(%s)";
    private String   alreadySolve      = "已解决(%s)";

    /**
     * Puts the "type" and "title" extras under the same keys that init reads; any other key would
     * leave mType and mTitle null.
     */
    public static void show(Context mContext, String type, String title) {
        Intent intent = new Intent(mContext, VillageEventListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // The extras must be read before getFragments runs, because each fragment is built with
        // mType.
        mType = getIntent().getStringExtra("type");
        mTitle = getIntent().getStringExtra("title");
        mTitleLayout.setAppTitle("我的" + mTitle);
        llRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        wxButton.setText("+发起" + mTitle);
        fragments = getFragments();
        // Labels and fragments are matched by position, so both lists must have three entries in
        // the same order.
        mWxViewPager.setAdapter(new WxViewPagerAdapter(getFragmentManagerDelegate().fragmentManager, fragments), getLabels());
        // With three pages, a limit of 2 keeps every page within reach of the current one.
        mWxViewPager.setOffscreenPageLimit(2);
    }

    @OnClick(R.id.wx_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.wx_btn) {
            // The new event is started with the same type as this list.
            StwActivityChangeUtil.toVillagerEvent(getContext(), mType);
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @NonNull
    @Override
    public VillageHandlerPresenter createPresenter() {
        return new VillageHandlerPresenter();
    }

    @Override
    public String setAppTitle() {
        // The title is set in init from the extra instead of here.
        return "";
    }

    /**
     * Every count starts at 0, and setTotal overwrites the label at the same position later.
     */
    @Override
    public List<String> getLabels() {
        List<String> labels = new ArrayList<>();
        labels.add(String.format(sovle, 0));
        labels.add(String.format(waitSolve, 0));
        labels.add(String.format(alreadySolve, 0));
        return labels;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_pager_has_title_has_normal_button;
    }

    @Override
    public void event(int eventType) {
        super.event(eventType);
        switch (eventType) {
            case WxAction.VILLAGE_WAIT_ALREADY:
                // After a publish, the first tab (status filter "0") is shown and its fragment is
                // told to update.
                mWxViewPager.getViewPager().setCurrentItem(0);
                fragments.get(0).onPublishEventSuccess();
                break;
            case WxAction.CANCEL_VILLAGE_EVENT_SUCCESS:
                onRefresh();
                break;
        }
    }

    /**
     * The second argument is the fragment's status filter and the third is its tab position. The
     * last tab covers statuses 2 and 3 together but sits at position 2.
     */
    @Override
    public List<VillageEventSubFragment> getFragments() {
        List<VillageEventSubFragment> list = new ArrayList<>();
        list.add(VillageHandleSubPresenter.newInstance(mType, "0",0));
        list.add(VillageHandleSubPresenter.newInstance(mType, "1",1));
        list.add(VillageHandleSubPresenter.newInstance(mType, "2,3",2));
        return list;
    }

    /**
     * status is the tab position, not the filter value. For example, setTotal(5, 2) turns label 2
     * into alreadySolve formatted with 5, even though that tab lists statuses "2,3". Values
     * outside 0–2 change nothing.
     */
    public void setTotal(int total, int status) {
        List<String> labels = new ArrayList<>();
        if (status == 0) {
            mWxViewPager.getLabels().set(0, String.format(sovle, total));
            // The navigator is not redrawn until it is notified of the changed label.
            mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();
        } else if (status == 1) {
            mWxViewPager.getLabels().set(1, String.format(waitSolve, total));
            mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();

        } else if (status == 2) {
            mWxViewPager.getLabels().set(2, String.format(alreadySolve, total));
            mWxViewPager.getCommonNavigatorAdapter().notifyDataSetChanged();

        }
    }
}
