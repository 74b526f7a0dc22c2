/*
 * Shows one ranking list: a header with the current user's rank, avatar, name and points, followed
 * by one row per ranked user. On refresh it asks the presenter for the chart of its "type"
 * argument. The presenter then calls setPointChart, which fills the header from mine_points and
 * passes chart_list to the list. Load-more is disabled, so the whole chart comes from a single
 * response.
 */
package com.albemex.cunshu.vp.point.ranking;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickFragment;
import com.raltevia.common.base.Pub;

public class RankingPointsListFragment extends WxListQuickFragment<HttpPoints, RankingPointsListView, RankingPointsListPresenter> implements RankingPointsListView {

    ImageView userHead;
    TextView userName;
    TextView ranking;
    TextView mPoints;
    /**
     * Read from the arguments that RankingPointsListPresenter.newInstance sets under the "type"
     * key.
     */
    private String type;
    LinearLayout meHeadLayout;

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        type = getParamsString("type");
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLoadEnable(false)
                .setLayoutResId(R.layout.recycler_rf_noc_notitle)
                .setHeadViewId(R.layout.fragment_ranking_points_list_head)
                .setItemResourceId(R.layout.fragment_ranking_points_list_item);
    }

    /**
     * These header views stay null until this runs. setPointChart uses them without null checks,
     * so the header must be created before a response can arrive.
     */
    @Override
    protected void execHeadView() {
        super.execHeadView();
        ranking = domHeadView(R.id.ranking);
        userHead = domHeadView(R.id.user_head);
        userName = domHeadView(R.id.user_name);
        mPoints = domHeadView(R.id.points);
        meHeadLayout = domHeadView(R.id.me_head_layout);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // With no type argument no request is sent, and the list keeps whatever it already shows.
        if(Pub.isStringNotEmpty(type))
            getPresenter().getPointChart(type);
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
        // Hides the "me" header only on the type 2 tab when the user is not a party member. For
        // example, type "2" with a non-member gives GONE, and type "1" is always VISIBLE.
        if(meHeadLayout != null)
            meHeadLayout.setVisibility(Pub.GetInt(type) == 2 && !Config.IsPartyMember() ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public RankingPointsListPresenter createPresenter() {
        return new RankingPointsListPresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder helper, HttpPoints item, int position) {
        // Ranks 1 to 3 show a medal image and higher ranks show the number as text. For example,
        // rank 2 shows the second medal, and rank 5 hides the image and shows "5".
        helper.getView(R.id.number_image).setVisibility(Pub.GetInt(item.getRank()) <= 3 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.number_text).setVisibility(Pub.GetInt(item.getRank()) > 3 ? View.VISIBLE : View.GONE);
        ((ImageView) helper.getView(R.id.number_image)).setImageResource(getPresenter().getImageResource(Pub.GetInt(item.getRank())));
        ((TextView) helper.getView(R.id.number_text)).setText(String.format("%s", item.getRank()));
        GlideHelps.showRoundImage(item.getAvatar(), (ImageView)helper.getView(R.id.user_head), R.drawable.default_image_user_head);
        ((TextView) helper.getView(R.id.user_name)).setText(Pub.isStringNotEmpty(item.getFullname()) ? item.getFullname() : "");
        ((TextView) helper.getView(R.id.points)).setText(item.getShow_points());
    }

    @Override
    public void setPointChart(HttpPoints httpPoints) {
        HttpPoints minePoints = httpPoints.getMine_points();
        // When mine_points is absent the header keeps its previous values. Empty points text is
        // shown as "0" rather than blank.
        if(minePoints != null) {
            ranking.setText(minePoints.getRank());
            GlideHelps.showRoundImage(minePoints.getAvatar(), userHead, R.drawable.default_image_user_head);
            userName.setText(Pub.isStringNotEmpty(minePoints.getFullname()) ? minePoints.getFullname() : "");
            mPoints.setText(Pub.isStringNotEmpty(minePoints.getShow_points()) ? minePoints.getShow_points() : "0");
        }
        // The list is updated whether or not the user's own entry was present.
        setList(httpPoints.getChart_list());
    }
}
