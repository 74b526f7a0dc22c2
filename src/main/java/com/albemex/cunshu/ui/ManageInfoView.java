/*
 * A compound header view that inflates view_manage_info into itself, binds its child views with
 * ButterKnife, and reads a layout variant from the MeInfoView styleable. Variant 1 hides the title
 * row and the telephone icon and shows the option row and the head layout. The ranking and
 * get-point rows open their screens through the stored context. The public methods set the sex
 * icon, avatar and background image and hold a phone string. The getters hand bound child views to
 * the host screen, which fills in text and attaches its own listeners.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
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
import com.albemex.cunshu.vp.point.get.GetPointActivity;
import com.albemex.cunshu.vp.point.ranking.RankingPointFragment;
import com.raltevia.common.base.Pub;

public class ManageInfoView extends RelativeLayout {
    /**
     * Kept so the click listeners created in initView can start screens after construction.
     */
    private Context mContext;
    @BindView(R.id.has_company_title)
    LinearLayout llTitleDown;
    @BindView(R.id.tv_village_name)
    TextView tvVillageName;
    @BindView(R.id.select_organization_image)
    ImageView ivSelectVillage;
    @BindView(R.id.ic_sex)
    ImageView ivSex;
    @BindView(R.id.rl_option)
    LinearLayout rlOption;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_tel)
    ImageView ivTel;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_background)
    ImageView ivBackGround;
    @BindView(R.id.me_head_layout)
    LinearLayout meHeadLayout;
    @BindView(R.id.me_user_name)
    TextView mUserName;
    @BindView(R.id.relation)
    TextView relation;
    @BindView(R.id.status)
    ImageView status;
    @BindView(R.id.rl_bg)
    RelativeLayout relativeLayout;
    @BindView(R.id.card_view_option)
    CardView cardView;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.ll_get_point)
    LinearLayout llGetPoint;
    @BindView(R.id.tv_my_point)
    TextView tvMyPoint;
    /**
     * Only stored and returned here; the view itself neither shows nor dials it.
     */
    private String partyMemberPhone;
    // layout variant read from the MeInfoView styleable
    int type = 0;


    /**
     * Code-created instances pass null attrs, so the styled attributes fall back to defaults and
     * type stays 0.
     */
    public ManageInfoView(Context context) {
        super(context);
        initView(context, null);
    }

    public ManageInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ManageInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflation must come before bind, because binding looks each id up among the children
        // just added. A missing id makes bind throw.
        inflate(context, R.layout.view_manage_info, this);
        ButterKnife.bind(this);
        // Index 0 below is the first entry of the MeInfoView styleable array. The array is
        // recycled right after reading, so it must not be used later.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MeInfoView);
        if (null != ta) {
            type = ta.getInt(0, 0);
            ta.recycle();
        }
        // Only the value 1 changes visibility. Every other value leaves the visibilities set in
        // the layout XML.
        if (type == 1) {
            llTitleDown.setVisibility(GONE);
            rlOption.setVisibility(VISIBLE);
            ivTel.setVisibility(GONE);
            meHeadLayout.setVisibility(VISIBLE);
        }
        // Listeners are attached for every variant, not just type 1.
        llRank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses mContext, so the view needs a context that SimpleFragmentActivity can
                // navigate from.
                SimpleFragmentActivity.gotoFragmentActivityFinish(mContext, RankingPointFragment.class);
            }
        });
        llPoint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        llGetPoint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GetPointActivity.show(mContext);
            }
        });
    }

    /**
     * The string is converted with Pub.GetInt and then switched on. For example "2" shows
     * ic_a_gld_nv_xh, and "0" hides the icon. Values outside 0 to 2 match no case, so the icon
     * keeps whatever image and visibility it already had.
     */
    public void setUserSex(String sex) {
        switch (Pub.GetInt(sex)) {
            case 0:
                ivSex.setVisibility(View.GONE);
                break;
            case 1:
                ivSex.setImageResource(R.drawable.ic_a_gld_nan_xh);
                ivSex.setVisibility(VISIBLE);
                break;
            case 2:
                ivSex.setImageResource(R.drawable.ic_a_gld_nv_xh);
                ivSex.setVisibility(VISIBLE);
                break;
        }
    }

    public void setUserImage(String url, String SexType) {
        // Loading is delegated to GlideHelps, which receives the sex string together with the URL
        // and the target view.
        GlideHelps.showUserHeadImage(url, ivUser, SexType);
    }

    public ImageView getIvUser() {
        return ivUser;
    }

    public void setLogo(String url) {
        // A null or empty URL is ignored, so the current background image stays in place.
        if (!TextUtils.isEmpty(url)) {
            GlideHelps.showImage169Hold(url, ivBackGround);
        }
    }

    public void setPartyMemberPhone(String partyMemberPhone) {
        this.partyMemberPhone = partyMemberPhone;
    }

    public String getPartyMemberPhone() {
        return partyMemberPhone;
    }

    public LinearLayout getLlTitleDown() {
        return llTitleDown;
    }

    public TextView getTvVillageName() {
        return tvVillageName;
    }

    public ImageView getIvSelectVillage() {
        return ivSelectVillage;
    }

    public LinearLayout getRlOption() {
        return rlOption;
    }

    public ImageView getIvSetting() {
        return ivSetting;
    }

    public ImageView getIvTel() {
        return ivTel;
    }

    public TextView getUserName() {
        return mUserName;
    }

    /**
     * Only replaces the field reference. The passed TextView is not added to the layout, so the
     * on-screen name view stays the one that was bound.
     */
    public void setUserName(TextView mUserName) {
        this.mUserName = mUserName;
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

    public TextView getTvMyPoint() {
        return tvMyPoint;
    }
}
