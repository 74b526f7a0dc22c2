/*
 * Header for the points screen: it inflates view_point_head into itself, binds its child views
 * through ButterKnife, styles the embedded title bar, and wires the rank, point-record and
 * get-points areas to open their screens. An integer read from the MeInfoView styleable decides
 * whether the user header block is made visible. Callers then fill in content through setLogo,
 * setTotalPoint and the getters that expose the inner views.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.point.PointRuleActivity;
import com.albemex.cunshu.vp.point.ranking.RankingPointFragment;
import com.albemex.cunshu.vp.point.record.PointRecordActivity;

/**
 * 积分头部
 */
public class PointHeadView extends RelativeLayout {
    @BindView(R.id.iv_background)
    ImageView ivBackGround;
    @BindView(R.id.me_head_layout)
    LinearLayout meHeadLayout;
    @BindView(R.id.me_user_name)
    TextView mUserName;
    @BindView(R.id.relation)
    TextView relation;
    @BindView(R.id.rl_bg)
    RelativeLayout relativeLayout;
    @BindView(R.id.card_view_option)
    CardView cardView;
    @BindView(R.id.tv_points)
    TextView mTvPoint;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.ll_get_point)
    LinearLayout llGetPoint;
    /**
     * Holds the first MeInfoView attribute. A value of 1 makes meHeadLayout visible, and any other
     * value keeps the layout's own visibility.
     */
    int type;
    @BindView(R.id.common_title)
    TitleLayout mViewTitile;
    private Context mContext;
    private String partyMemberPhone;

    public TitleLayout getmViewTitile() {
        return mViewTitile;
    }

    public PointHeadView(Context context) {
        super(context);
        initView(context, null);
    }

    public PointHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PointHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        inflate(context, R.layout.view_point_head, this);
        // Must follow inflate, because binding looks up the @BindView ids among the children just
        // added, and the code below uses those fields.
        ButterKnife.bind(this);
        // With null attrs, as from the one-argument constructor, getInt falls back to 0, so the
        // header block stays as laid out.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MeInfoView);
        if (ta != null) {
            type = ta.getInt(0, 0);
            ta.recycle();
        }
        if (type == 1) {
            meHeadLayout.setVisibility(VISIBLE);
        }
        mViewTitile.getIvLeft().setImageResource(R.drawable.ic_back_fc_ac_xh);
        mViewTitile.getTitleTv().setText("获取积分");
        mViewTitile.getTitleTv().setTextColor(Color.WHITE);
        mViewTitile.setBackgroundColor(Color.TRANSPARENT);
        // Each area opens its screen using the context saved at construction.
        llRank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleFragmentActivity.gotoFragmentActivity(mContext, RankingPointFragment.class);
            }
        });
        llPoint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PointRecordActivity.show(PointHeadView.this.mContext);
            }
        });
        llGetPoint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PointRuleActivity.show(PointHeadView.this.mContext);
            }
        });
    }

    public void setLogo(String logo) {
        if (!TextUtils.isEmpty(logo)) {
            // A null or empty logo leaves the current background image unchanged.
            GlideHelps.showImage169Hold(logo, ivBackGround);
        }
    }

    public void setPartyMemberPhone(String phone) {
        partyMemberPhone = phone;
    }

    public String getPartyMemberPhone() {
        return partyMemberPhone;
    }

    public TextView getUserName() {
        return mUserName;
    }

    /**
     * Replaces only the field reference; setTotalPoint writes to whichever TextView this field
     * holds, which need not be the one in the layout.
     */
    public void setUserName(TextView userName) {
        mUserName = userName;
    }

    public TextView getRelation() {
        return relation;
    }

    public void setRelation(TextView relation) {
        this.relation = relation;
    }

    public ImageView getIvBackGround() {
        return ivBackGround;
    }

    public void setTotalPoint(int totalPointType, int totalPoint) {
        // Writes the day's total into the user-name TextView; for example, 15 gives 今日已累计15积分.
        mUserName.setText("今日已累计" + totalPoint + "积分");
    }

    public TextView getmTvPoint() {
        return mTvPoint;
    }
}
