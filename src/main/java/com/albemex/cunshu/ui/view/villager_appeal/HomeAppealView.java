/*
 * A LinearLayout that shows one category of villager events as a titled list. It reads a type code
 * from its XML attributes, inflates its layout and sets the header text, action label and icon for
 * that code. The action label opens the event screen for the code, and a HomeAppealAdapter fills
 * the RecyclerView. The list starts empty and is shown once at start; callers must call
 * setAppealModelList and then setData to display new events.
 */
package com.albemex.cunshu.ui.view.villager_appeal;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.model.villager.home.HomeEventModel;
import com.albemex.cunshu.ui.view.HomeRemarkView;
import com.albemex.cunshu.ui.view.villager_appeal.adpater.HomeAppealAdapter;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAppealView extends LinearLayout {

    /**
     * Type code taken from index 0 of the HomeAppealView styleable, default 0. It picks the header
     * texts and icon, and is passed to the adapter and to the event screen.
     */
    private byte mType;
    private int mItemId = R.layout.item_party_handle_view;
    private int mItemVoiceId = R.layout.item_party_voice;
    private int mItemImageId = R.layout.item_party_image_view;

    private TextView tvOption;
    private TextView textView;
    /**
     * setAppealModelList stores the caller's list reference here. The adapter only sees it once
     * setData runs.
     */
    List<HomeEventModel> appealModelList = new ArrayList<>();
    private HomeAppealAdapter mAdapter;

    public HomeAppealView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public HomeAppealView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomeAppealView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public TextView getTvOption() {
        return tvOption;
    }


    /**
     * The type must be read before inflating, because the header switch and the adapter both use
     * it. A view built in code has null attrs, so mType stays 0 and gets the first variant.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeAppealView);
            // getInt returns an int that is narrowed to a byte, so only values from -128 to 127
            // survive unchanged.
            mType = (byte) typedArray.getInt(0, 0);
            typedArray.recycle();
        }
        inflate(context, R.layout.view_home_appeal, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view);

        HomeRemarkView homeRemarkView = (HomeRemarkView) findViewById(R.id.home_remark);
        tvOption = homeRemarkView.getTvOption();
        textView = homeRemarkView.getTextView();
        ImageView imageView = homeRemarkView.getImageView();
        switch (mType) {
            case 0:
                textView.setText(R.string.home_village_appeal);
                tvOption.setText(R.string.home_village_appeal_ask);
                imageView.setImageResource(R.drawable.ic_a_b_qiuzhu_xxh);
                break;
            case 1:
                textView.setText(R.string.home_village_complain);
                tvOption.setText(R.string.home_village_complain_ask);
                imageView.setImageResource(R.drawable.ic_a_b_tousu_xxh);
                break;
            case 2:
                textView.setText(R.string.home_village_suggest);
                tvOption.setText(R.string.home_village_suggest_ask);
                imageView.setImageResource(R.drawable.ic_a_b_jianyi_xxh);
                break;
            case 3:
                textView.setText(R.string.home_village_reaction);
                tvOption.setText(R.string.home_village_reaction_ask);
                imageView.setImageResource(R.drawable.ic_a_b_yichangfy_xxh);
                break;
            // Any other code leaves the texts and icon as the layout defines them.
            default:
        }


        // Both strings take the last two characters of the option label. For a label of length 5
        // that is substring(3, 5). A label shorter than two characters makes substring throw
        // StringIndexOutOfBoundsException.
        String content = tvOption.getText().toString().substring(tvOption.length() - 2, tvOption.length()) + "内容:";
        String title = "发起" + tvOption.getText().toString().substring(tvOption.length() - 2, tvOption.length());
        tvOption.setOnClickListener(view -> {
            // The type is sent as its decimal string, so code 2 becomes "2".
            StwActivityChangeUtil.toVillagerEvent(getContext(), String.valueOf(mType));
        });
        RecyclerViewUtils.initRecyclerView(recyclerView, getContext());
        mAdapter = new HomeAppealAdapter(0, mType,getContext());
        recyclerView.setAdapter(mAdapter);
        // Runs with the initial empty list, so the view starts with no rows.
        setData();
    }

    public void setAppealModelList(List<HomeEventModel> appealModelList) {
        this.appealModelList = appealModelList;
    }

    public List<HomeEventModel> getAppealModelList() {
        return appealModelList;
    }

    /**
     * Replaces the adapter's rows with the current list, which is the one most recently set by
     * setAppealModelList.
     */
    public void setData() {
        mAdapter.setNewData(appealModelList);

    }

    public HomeAppealAdapter getAdapter() {
        return mAdapter;
    }
}
