/*
 * Shows a family's members as list rows with four weighted columns (name, relationship, sex,
 * operation), plus an optional description line with a tappable part. setViewData stores the
 * family and hands its customers to the adapter. Each row bind then reads that stored family, the
 * configured role and the manager flag to decide which links and labels appear. Taps are not
 * handled here. They go to the BaseView given through setBaseView as an action code plus the
 * family or member serialised to JSON by Gson, so taps do nothing until setBaseView has been
 * called.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.tool.ToolsUtils;
import com.google.gson.Gson;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.common.tool.recycleview.EasyAdapter;
import com.raltevia.common.tool.recycleview.RecyclerViewUtils;
import com.raltevia.common.tool.recycleview.ViewHolder;

public class ViewFamilyMemberView extends FrameLayout {


    /**
     * Receiver of every forwarded tap; while it is null, detail, link-man and description taps do
     * nothing.
     */
    private BaseView mBaseView;

    /**
     * Colon-separated weights for the name, relationship, sex and operation columns, in that
     * order; a weight of 0 hides the relationship, sex or operation column.
     */
    protected String weightStr = "2:1:1:2";

    private EasyAdapter mAdapter;

    private TextView familyDescription;

    private LinearLayout descriptionLayout;

    private TextView clickDescription;

    /**
     * Family last passed to setViewData; row binding and the tap checks read its in-family and
     * type flags, so it decides what every row offers.
     */
    private HttpFamilyMember mFamilyMember;


    public ViewFamilyMemberView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ViewFamilyMemberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewFamilyMemberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, so the views and listeners exist whichever constructor the
     * inflater uses.
     */
    private void initView(final Context context) {
        inflate(context, R.layout.view_family_member_view, this);
        familyDescription = findViewById(R.id.family_description);
        RecyclerView memberRecycleView = findViewById(R.id.member_recycle_view);
        descriptionLayout = findViewById(R.id.description_layout);
        familyDescription = findViewById(R.id.family_description);
        clickDescription = findViewById(R.id.click_description);

        RecyclerViewUtils.initRecyclerView(memberRecycleView, context);
        memberRecycleView.setFocusable(false);
        initRecycleViewAdapter(context);
        memberRecycleView.setAdapter(mAdapter);

        clickDescription.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap sends the stored family, so nothing is sent until both setViewData and
                // setBaseView have supplied a value.
                if (mBaseView != null && mFamilyMember != null) {
                    mBaseView.event(WxAction.EDIT_FAMILY_DETAIL_ADDRESS, new Gson().toJson(mFamilyMember));
                }
            }
        });

    }

    private void initRecycleViewAdapter(final Context context) {
        // One adapter serves the view's whole lifetime and setViewData only swaps its list;
        // convert runs for each row, including heading rows that label the columns.
        mAdapter = new EasyAdapter<HttpFamilyMember, ViewHolder>(context, R.layout.view_family_member_view_item) {
            @Override
            public void convert(ViewHolder holder, final HttpFamilyMember model, int position) {
                // Full-width colons are turned into ASCII ones before splitting, so "2：1：0：2"
                // gives the weights 2, 1, 0 and 2 and hides the sex column.
                String weight = weightStr.replace("：", ":");
                String[] weights = weight.split(":");
                // With any count other than four, nothing is set on the row: no text, weight or
                // listener.
                if (weights.length == 4) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.name_layout).getLayoutParams();
                    // The name column takes its weight but, unlike the other three columns, is
                    // never hidden by a zero weight.
                    layoutParams.weight = Pub.GetFloat(weights[0], 0.0F);
                    holder.getView(R.id.name_layout).setLayoutParams(layoutParams);

                    ((TextView) holder.getView(R.id.name)).setText(model.getFullname());
                    ((ImageView) holder.getView(R.id.link_man_image)).setVisibility(BoolEnum.isTrue(model.getLink_man()) ? View.VISIBLE : View.GONE);
                    ((TextView) holder.getView(R.id.name)).setTextColor(model.isHeading() ? Pub.FONT_COLOR_BLACK : Pub.FONT_COLOR_BLACK2);
                    ((TextView) holder.getView(R.id.name)).setTextSize(model.isHeading() ? 14 : 12);

                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.getView(R.id.relationship).getLayoutParams();
                    layoutParams2.weight = Pub.GetFloat(weights[1], 0.0F);
                    holder.getView(R.id.relationship).setLayoutParams(layoutParams2);
                    ((TextView) holder.getView(R.id.relationship)).setText(!Pub.isStringEmpty(model.getRelation_type()) && !TextUtils.equals("未知",model.getRelation_type()) ? model.getRelation_type() : "/");
                    ((TextView) holder.getView(R.id.relationship)).setTextColor(model.isHeading() ? Pub.FONT_COLOR_BLACK : Pub.FONT_COLOR_BLACK2);
                    ((TextView) holder.getView(R.id.relationship)).setVisibility(layoutParams2.weight>0 ? VISIBLE : GONE);
                    ((TextView) holder.getView(R.id.relationship)).setTextSize(model.isHeading() ? 14 : 12);


                    LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) holder.getView(R.id.sex).getLayoutParams();
                    layoutParams3.weight = Pub.GetFloat(weights[2], 0.0F);
                    holder.getView(R.id.sex).setLayoutParams(layoutParams3);
                    ((TextView) holder.getView(R.id.sex)).setText(model.getSex());
                    ((TextView) holder.getView(R.id.sex)).setTextColor(model.isHeading() ? Pub.FONT_COLOR_BLACK : Pub.FONT_COLOR_BLACK2);
                    ((TextView) holder.getView(R.id.sex)).setTextSize(model.isHeading() ? 14 : 12);
                    ((TextView) holder.getView(R.id.sex)).setVisibility(layoutParams3.weight>0 ? VISIBLE : GONE);


                    LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) holder.getView(R.id.operation_layout).getLayoutParams();
                    layoutParams4.weight = Pub.GetFloat(weights[3], 0.0F);
                    holder.getView(R.id.operation_layout).setLayoutParams(layoutParams4);
                    holder.getView(R.id.operation_layout).setVisibility(layoutParams4.weight > 0 ? VISIBLE : GONE);

                    // phone_line is gone on heading rows and on rows where the detail link is
                    // offered, and shown otherwise. Because && binds tighter than ||, the
                    // condition reads as (role other than 2 and manager mode on) or (manager mode
                    // off and the family's in-family flag true).
                    holder.getView(R.id.phone_line).setVisibility(model.isHeading() || !(Pub.GetInt(Config.getRole()) != 2 && Config.isOnManager() ||
                            !Config.isOnManager()
                                    && mFamilyMember != null && BoolEnum.isTrue(mFamilyMember.getIn_the_family()))
                            ? GONE : VISIBLE);
                    // On member rows, tel_image and tv_no_tel never show together: a non-empty
                    // mobile shows the phone icon, an empty one shows the no-phone label. Heading
                    // rows show neither.
                    holder.getView(R.id.tel_image).setVisibility(model.isHeading() || !Pub.isStringNotEmpty(model.getMobile()) ? GONE : VISIBLE);
                    holder.getView(R.id.tv_no_tel).setVisibility(model.isHeading() || !Pub.isStringEmpty(model.getMobile()) ? GONE : VISIBLE);
                    ((TextView) holder.getView(R.id.operation)).setTextColor(model.isHeading() ? Pub.FONT_COLOR_BLACK : Pub.FONT_COLOR_BLACK2);
                    ((TextView) holder.getView(R.id.operation)).setTextSize(model.isHeading() ? 14 : 12);

                    ((TextView) holder.getView(R.id.operation)).setText(model.isHeading() ? "操作"
                            : (Pub.GetInt(Config.getRole()) != 2 && Config.isOnManager() ||
                            !Config.isOnManager()
                                    && mFamilyMember != null && BoolEnum.isTrue(mFamilyMember.getIn_the_family()))
                            ? "详情>>" : "");

                    if (model.isHeading()) {
                        holder.getView(R.id.cut_off_rule_view).setVisibility(GONE);
                        ((TextView) holder.getView(R.id.link_man)).setVisibility(GONE);
                    } else {
                        // A member who is already the link man gets the button and divider
                        // INVISIBLE rather than GONE, so the column keeps its width, and
                        // link_man_image marks them instead; other members show both.
                        if (isShowSetManager()) {
                            holder.getView(R.id.cut_off_rule_view).setVisibility(BoolEnum.isTrue(model.getLink_man()) ? INVISIBLE : VISIBLE);
                            ((TextView) holder.getView(R.id.link_man)).setVisibility(!BoolEnum.isTrue(model.getLink_man()) ? VISIBLE : INVISIBLE);
                            ((TextView) holder.getView(R.id.link_man)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mBaseView != null) {
                                        mBaseView.event(WxAction.SET_LINK_MAN, new Gson().toJson(model));
                                    }
                                }
                            });
                        } else {
                            holder.getView(R.id.cut_off_rule_view).setVisibility(GONE);
                            ((TextView) holder.getView(R.id.link_man)).setVisibility(GONE);
                        }
                    }
                    ((ImageView) holder.getView(R.id.tel_image)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The number is checked again at tap time because this listener is
                            // attached on every row, including headings and rows whose icon is
                            // hidden.
                            if (Pub.isStringNotEmpty(model.getMobile())) {
                                ToolsUtils.call(context, model.getMobile());
                            }
                        }
                    });
                    ((TextView) holder.getView(R.id.operation)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // isShowDetail also requires mBaseView, so the call below never runs
                            // with a null receiver.
                            if (isShowDetail(model)) {
                                mBaseView.event(WxAction.SEE_FAMILY_DETAIL, new Gson().toJson(model));
                            }
                        }
                    });

                }
            }
        };
    }

    /**
     * True only for a member row when the receiver and the stored family are both set and the
     * role/manager condition holds; with manager mode off and the family's in-family flag true,
     * the role does not matter.
     */
    private boolean isShowDetail(HttpFamilyMember familyMember) {
        if (familyMember.isHeading())
            return false;
        if (mBaseView == null)
            return false;
        if (mFamilyMember == null)
            return false;
        return Pub.GetInt(Config.getRole()) != 2 && Config.isOnManager() ||
                !Config.isOnManager()
                        && BoolEnum.isTrue(mFamilyMember.getIn_the_family());
    }

    /**
     * Decides whether member rows offer the set-link-man action. A family whose type flag is true
     * never offers it. The final expression equals isOnManager() or the family's in-family flag,
     * so with manager mode off only that flag counts.
     */
    private boolean isShowSetManager() {
        if (mFamilyMember == null)
            return false;
        if (BoolEnum.isTrue(mFamilyMember.getType()))
            return false;
        return Config.isOnManager() ||
                !Config.isOnManager()
                        && BoolEnum.isTrue(mFamilyMember.getIn_the_family());
    }


    /**
     * The family is stored before the null check, so null also turns off the detail and link-man
     * actions, but putList is not called and the current rows remain. It is stored before putList
     * because binding reads mFamilyMember.
     */
    public void setViewData(HttpFamilyMember familyMember) {
        this.mFamilyMember = familyMember;
        if (familyMember == null) {
            return;
        }
        mAdapter.putList(familyMember.getCustomers());
    }

    /**
     * The description block stays hidden unless there is a plain description or a clickable part;
     * when only one is given, the other text view is set to empty. The parameter shadows the
     * field, hence this.clickDescription.
     */
    public void setDescription(String description, SpannableString clickDescription) {
        descriptionLayout.setVisibility(GONE);
        if (Pub.isStringNotEmpty(description) || clickDescription != null) {
            descriptionLayout.setVisibility(VISIBLE);
            familyDescription.setText(Pub.isStringNotEmpty(description) ? description : "");
            this.clickDescription.setText(clickDescription == null ? "" : clickDescription);
        }
    }

    public void setBaseView(BaseView baseView) {
        this.mBaseView = baseView;
    }


    /**
     * Read on every row bind, so a new value applies to rows bound afterwards; it must hold
     * exactly four colon-separated numbers or rows are not filled.
     */
    public void setWeightStr(String weightStr) {
        this.weightStr = weightStr;
    }


}
