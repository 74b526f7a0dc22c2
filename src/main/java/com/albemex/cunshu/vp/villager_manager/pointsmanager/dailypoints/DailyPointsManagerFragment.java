/*
 * Shows the village's points rules as a tappable list and opens the editor for one of them.
 * PointsManagerPresenter fetches the list through ManageService.getConfigList and hands it back
 * through setList, and doConvert then fills one row per HttpPointConfig. Tapping a row pushes the
 * editor built by DesignPointsPresenter.newInstance with that row's pc_id. When the editor posts
 * DESIGN_POINTS_SUCCESS, event reloads the list.
 */
package com.albemex.cunshu.vp.villager_manager.pointsmanager.dailypoints;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.albemex.cunshu.vp.villager_manager.pointsmanager.designpoints.DesignPointsPresenter;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;

public class DailyPointsManagerFragment extends WxListQuickFragment<HttpPointConfig, PointsManagerView, PointsManagerPresenter> implements PointsManagerView {


    @NonNull
    @Override
    public PointsManagerPresenter createPresenter() {
        return new PointsManagerPresenter();
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setAppTitle("积分管理")
                .setLoadEnable(false)
                .setLayoutResId(R.layout.recycler_rf_noc_hastitle)
                .setItemResourceId(R.layout.fragment_points_manager_item);
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final HttpPointConfig model, int position) {

        ((TextView) helper.getView(R.id.action_name)).setText(Pub.isStringNotEmpty(model.getAction_name())?model.getAction_name():"");
        ((TextView) helper.getView(R.id.status)).setText(BoolEnum.isTrue(model.getStatus())?"已开启":"已关闭");
        ((TextView) helper.getView(R.id.status)).setTextColor(BoolEnum.isTrue(model.getStatus())? Pub.FONT_COLOR_MAIN:Pub.FONT_COLOR_RED1);
        ((TextView) helper.getView(R.id.remark)).setVisibility(Pub.isStringNotEmpty(model.getRemark())?View.VISIBLE:View.GONE);
        ((TextView) helper.getView(R.id.remark)).setText(Pub.isStringNotEmpty(model.getRemark())?model.getRemark():"");
        ((LinearLayout) helper.getView(R.id.item_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Only the pc_id goes to the editor, which fetches the full record itself.
               addFragment(DesignPointsPresenter.newInstance(model.getPc_id()));
            }
        });
    }

    @Override
    public void event(int wParam) {
        super.event(wParam);
        // Other action codes get only the superclass handling called above.
        switch (wParam){
            case WxAction.DESIGN_POINTS_SUCCESS:
                onRefresh();
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
