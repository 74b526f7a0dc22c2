/*
 * Edits the village name. onRefresh asks the presenter for the current village record, and setData
 * keeps that record and fills the text field. The title bar's done button checks the trimmed name,
 * writes it into the kept record and sends the whole record to the presenter. On success the
 * screen broadcasts MANAGE_VILLAGE_INFO_SUCCESS so other screens reload, then calls
 * OnLeftMenuClick.
 */
package com.albemex.cunshu.vp.villager.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.villager.VillageInfoData;
import com.albemex.cunshu.ui.TitleLayout;
import com.albemex.cunshu.vp.base.WxFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;

public class VillageInfoNameFragment extends WxFragment<Object,VillageInfoNameView, VillageInfoNameViewPresenter> implements VillageInfoNameView{


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_clear)
    ImageView ivClear;


    /**
     * The last record loaded. It is null until setData receives data, and an update sends its
     * other fields back unchanged.
     */
    VillageInfoData mInfoData;



    @Override
    public VillageInfoNameViewPresenter createPresenter() {
        return new VillageInfoNameViewPresenter();
    }



    @Override
    public void onRefresh() {
        super.onRefresh();
        getPresenter().villageInfoShow();

    }

    @Override
    protected void init(View view) {
        super.init(view);

        mTitleLayout.setRightText("完成");

        mTitleLayout.setOnRightButtonClickListener(new TitleLayout.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
                // A blank or whitespace-only name is refused with a toast saying the village name
                // cannot be empty; "  A  " is saved as "A".
                if(Pub.isStringEmpty(etName.getText().toString().trim())){
                    ToastTool.showShortToast(getContext(), "村名不能为空");
                    return;
                }
                // Before the record has loaded there is nothing to update, so the tap does
                // nothing.
                if (mInfoData == null) {
                    return;
                }
                mInfoData.setVillage_name(etName.getText().toString().trim());
                getPresenter().villageInfoUpdate(mInfoData);
            }
        });
    }


    @OnClick(R.id.iv_clear)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clears only the text field; the kept record is unchanged until done is tapped.
                etName.setText("");
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_village_info_name;
    }

    @Override
    public String setAppTitle() {
        return "村名称";
    }



    @Override
    public int setViewInVisible() {
        return 17;
    }


    @Override
    public void setData(VillageInfoData infoData) {
        // A null record is ignored, so an earlier record, if one exists, stays in use.
        if (infoData == null) {
            return;
        }
        mInfoData = infoData;
        etName.setText(infoData.getVillage_name());
    }

    @Override
    public void updateSuccess() {
        ToastTool.showShortToast(getHoldingActivity(), "更新成功");
        notifyOtherOnRefresh(WxAction.MANAGE_VILLAGE_INFO_SUCCESS);
        OnLeftMenuClick();
    }
}
