/*
 * Shows a family-member table as a RecyclerView whose first row is always a label header. The
 * constructors run initView, which reads an integer type attribute from the layout, creates a
 * MeMemberAdapter with that type, sets up the list and, for types 1 and 2, fills it with a
 * header-only list. Callers later replace the content through setNewData or setNewTransferData.
 * Both place a header at index 0, because the adapter styles position 0 as the header row.
 */
package com.albemex.cunshu.ui.view.me;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.albemex.cunshu.R;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.ui.view.me.adapter.MeMemberAdapter;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MeMemberRecycleView extends RecyclerView
{

    private MeMemberAdapter mAdapter;

    public MeMemberRecycleView(Context context) {
        this(context, null);
    }

    public MeMemberRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MeMemberRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public MeMemberAdapter getmAdapter() {
        return mAdapter;
    }

    private void initView(Context context, AttributeSet attrs) {
        // Index 0 is the first attribute of the MeMemberRecycleView styleable. When the layout
        // omits it, num is 0, so no header is added and the adapter takes its non-1, non-2
        // branches.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.MeMemberRecycleView);
        int num = typeArray.getInt(0, 0);
        // The TypedArray is recycled right after the single read, so it must not be read again
        // after this call.
        typeArray.recycle();

        mAdapter = new MeMemberAdapter(context, 0, num);
        setNestedScrollingEnabled(false);
        setFocusable(false);
        RecyclerViewUtils.initRecyclerView(this, getContext());
        addItemDecoration(new MeFormViewDivider(getContext()));
        setAdapter(mAdapter);

        // Any other num leaves the list empty until one of the setters is called.
        switch (num) {
            case 1:
                setNewDatas();
                break;
            case 2:
                setFamilyNewDatas();
                break;
        }
    }

    public void setNewDatas() {
        List<HttpMeIndex.MyMasterFamilyBean> datas = new ArrayList<>();
        HttpMeIndex.MyMasterFamilyBean bean = new HttpMeIndex.MyMasterFamilyBean();
        bean.setFullname("姓名");
        bean.setRelation_type("关系");
        bean.setOption("操作");
        datas.add(bean);
        mAdapter.setNewData(datas);
    }

    public void setFamilyNewDatas() {
        List<HttpMeIndex.MyMasterFamilyBean> datas = new ArrayList<>();
        HttpMeIndex.MyMasterFamilyBean bean = new HttpMeIndex.MyMasterFamilyBean();
        bean.setFullname("户主");
        bean.setRelation_type("家庭成员");
        bean.setOption("操作");
        datas.add(bean);
        mAdapter.setNewData(datas);
    }

    /**
     * Changes the caller's list in place by inserting the header at index 0, so the list must be
     * non-null and modifiable. A list of three members becomes four rows.
     */
    public void setNewData(List<HttpMeIndex.MyMasterFamilyBean> datas) {
        HttpMeIndex.MyMasterFamilyBean bean = new HttpMeIndex.MyMasterFamilyBean();
        bean.setFullname("姓名");
        bean.setRelation_type("关系");
        bean.setOption("操作");
        datas.add(0, bean);
        mAdapter.setNewData(datas);
    }

    public void setNewTransferData(List<HttpMeIndex.ClanFamilysBean> datas) {
        List<HttpMeIndex.MyMasterFamilyBean> mDatas = new ArrayList<>();
        // Each clan family becomes one row holding the master name, the family id as text and the
        // member count formatted with %s, so a count of 4 gives "4人" in the relation column.
        if (Pub.isListExists(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                HttpMeIndex.MyMasterFamilyBean myBean = new HttpMeIndex.MyMasterFamilyBean();
                myBean.setFullname(datas.get(i).getMaster_name());
                myBean.setFamliy_id(String.valueOf(datas.get(i).getFamily_id()));
                myBean.setRelation_type(String.format("%s人", datas.get(i).getMember_count()));
                myBean.setOption("详情>>");
                mDatas.add(myBean);
            }
        }
        // The header is added after the loop, at index 0, so it leads even when Pub.isListExists
        // rejects the input and mDatas is otherwise empty.
        HttpMeIndex.MyMasterFamilyBean bean = new HttpMeIndex.MyMasterFamilyBean();
        bean.setFullname("户主");
        bean.setRelation_type("家庭成员");
        bean.setOption("操作");
        mDatas.add(0, bean);
        mAdapter.setNewData(mDatas);
    }

}
