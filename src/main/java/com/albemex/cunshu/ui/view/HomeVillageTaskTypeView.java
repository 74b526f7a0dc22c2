/*
 * Renders one notice list as an optional big card above a two-column grid. setNewData decides the
 * split. For an odd-sized list, item 0 goes to the big card through setData and the adapter
 * receives the remaining even count. For an even list the card is hidden and the adapter gets
 * every item. Getters expose the adapter, the big card and the check-more container so a parent
 * such as HomeVillageAffairsView can attach listeners.
 */
package com.albemex.cunshu.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.ui.CheckMoreView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.villager.home.HomeVillageBusinessAdapter;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeVillageTaskTypeView extends LinearLayout {

    private HomeVillageBusinessAdapter mAdapter;
    private ImageView imageView;
    private LinearLayout llMore;

    public LinearLayout getLlBig() {
        return llBig;
    }

    private LinearLayout llBig;
    private TextView tvComment;
    private TextView tvPraise;
    private AttributeSet attributeSet;
    private WxTextView wxTextView;
    private ImageView ivIcon;

    public HomeVillageBusinessAdapter getmAdapter() {
        return mAdapter;
    }

    public HomeVillageTaskTypeView(Context context) {
        super(context);
        initView(context, null);
    }

    public LinearLayout getLlMore() {
        return llMore;
    }

    private void initView(Context context, AttributeSet attrs) {
        attributeSet = attrs;
        inflate(context, R.layout.view_home_busines_type, this);
        llBig = (LinearLayout) findViewById(R.id.ll_big);
        imageView = (ImageView) findViewById(R.id.iv_big);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);



        wxTextView = (WxTextView) findViewById(R.id.wx_tv_big);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        tvPraise = (TextView) findViewById(R.id.tv_praise);

        CheckMoreView viewCheckMore = findViewById(R.id.view_check_more);
        // llMore comes from the nested CheckMoreView, so getLlMore returns that inner container,
        // not this view.
        llMore = viewCheckMore.getLlMore();

        RecyclerView recyclerView = findViewById(R.id.recycle_view_business);
        // Two columns match the pairing rule in setNewData, which keeps the grid at an even item
        // count.
        RecyclerViewUtils.initGridRecyclerView(recyclerView, getContext(), 2);
        mAdapter = new HomeVillageBusinessAdapter(0);
        RecyclerViewUtils.setNestedScrollFalse(recyclerView);
        recyclerView.setAdapter(mAdapter);

        // Passing null hides the big card until data arrives.
        setData(null);

        llBig.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    public void setData(List<HomeNoticeModel> beans) {
        // The card appears only when the list passes Pub.isListExists and has an odd size; every
        // other case hides it.
        if (Pub.isListExists(beans)) {
            if (beans.size() % 2 == 1) {
                llBig.setVisibility(View.VISIBLE);
                GlideHelps.showImage(beans.get(0).getImg_url(), imageView);
                wxTextView.setText(beans.get(0).getTitle());
                // The marker shows for an unviewed item. Otherwise it becomes INVISIBLE rather
                // than GONE, so the row keeps its layout space.
                if (!BoolEnum.isTrue(beans.get(0).getViewed())) {
                    ivIcon.setVisibility(View.VISIBLE);

                } else {
                    ivIcon.setVisibility(View.INVISIBLE);
                }

                // Visibility depends on the count parsed by Pub.GetInt, but the label text below
                // uses the raw string.
                if (Pub.GetInt(beans.get(0).getComment_count()) > 0) {
                    tvComment.setVisibility(VISIBLE);
                } else {
                    tvComment.setVisibility(INVISIBLE);
                }
                if (Pub.GetInt(beans.get(0).getLike_count()) > 0) {
                    tvPraise.setVisibility(VISIBLE);
                } else {
                    tvPraise.setVisibility(INVISIBLE);
                }
                // An empty count string gives a plain "0" without a suffix, because the suffix
                // belongs only to the non-empty branch of the ternary. A count of "3" reads "3评论".
                tvComment.setText(TextUtils.isEmpty(beans.get(0).getComment_count()) ? "0" : beans.get(0).getComment_count() + "评论");
                tvPraise.setText(TextUtils.isEmpty(beans.get(0).getLike_count()) ? "0" : beans.get(0).getLike_count() + "点赞");
            } else {
                llBig.setVisibility(View.GONE);
            }
        } else {
            llBig.setVisibility(View.GONE);
        }
    }

    public HomeVillageTaskTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);

    }

    public HomeVillageTaskTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Positions 0 and 1 run the same steps; any other position changes nothing.
     */
    public void setNewData(List<HomeNoticeModel> beans, int position) {
        switch (position) {

            case 0:
                if (Pub.isListExists(beans)) {
                    setData(beans);
                    // A copy is trimmed so the caller's list keeps item 0, which the parent's
                    // getModel relies on when mapping positions.
                    List<HomeNoticeModel> showList = new ArrayList<>();
                    showList.addAll(beans);
                    if(beans.size()%2 == 1){
                        showList.remove(0);
                    }
                    mAdapter.setNewData(showList);
                } else {
                    // An absent or empty list goes straight to the adapter, and setData hides the
                    // card.
                    setData(beans);
                    mAdapter.setNewData(beans);
                }

                break;
            case 1:
                if (Pub.isListExists(beans)) {
                    setData(beans);
                    List<HomeNoticeModel> showList = new ArrayList<>();
                    showList.addAll(beans);
                    if(beans.size()%2 == 1){
                        showList.remove(0);
                    }
                    mAdapter.setNewData(showList);
                } else {
                    setData(beans);
                    mAdapter.setNewData(beans);
                }
                break;
            default:

                break;
        }

    }
}
