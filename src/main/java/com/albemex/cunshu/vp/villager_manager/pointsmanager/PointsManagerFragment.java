/*
 * Shows the points-management menu and opens one of two screens from it. The daily_points entry
 * adds a DailyPointsManagerFragment, skipped when Pub.isFastDoubleClick reports a repeated tap.
 * The comment_party_member entry adds VillageEvalPartSetFragment.newInstance() without that check.
 */
package com.albemex.cunshu.vp.villager_manager.pointsmanager;

import android.view.View;

import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.VillageEvalPartSetFragment;
import com.albemex.cunshu.vp.villager_manager.pointsmanager.dailypoints.DailyPointsManagerFragment;
import com.raltevia.common.base.Pub;

/**
 * @desc 积分管理
 */

public class PointsManagerFragment extends WxFragment{

    @OnClick({R.id.daily_points, R.id.comment_party_member})
    void onClick(View  view){
        switch (view.getId()){
            case R.id.daily_points:
                if (!Pub.isFastDoubleClick()){
                    addFragment(new DailyPointsManagerFragment());
                }
                break;
            case R.id.comment_party_member:
                addFragment(VillageEvalPartSetFragment.newInstance());
                break;
        }
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_points_manager;
    }

    @Override
    public String setAppTitle() {
        return "积分管理";
    }

}
