/*
 * A card view that shows one HttpFamilyMember in one of several layouts and turns taps into app
 * events. setMemberData picks the layout from inWhere and extras, and setChoseMemberView picks it
 * from an extras keyword. Both store the member in mMember, which the click listeners read at tap
 * time. Taps on the avatar, the responsible-family label and the lower button send the member as
 * JSON, with an action code, to the BaseView given by setBaseView. A tap on the mobile number
 * dials it. The isShowButton flag is read only while binding, so set it before binding.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.ui.WxImageView;
import com.albemex.cunshu.vp.common.SpannableUtils;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.google.gson.Gson;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DateUtil;

public class MemberMessageView extends FrameLayout {

    WxImageView userHead;
    TextView fullname;
    TextView mobile;
    TextView familyMember;
    TextView address;
    TextView status;
    LinearLayout buttonLayout;
    TextView responsibleFamily;
    TextView dailyVisit;
    ImageView iconMore;
    ImageView selectImage;
    RelativeLayout viewRelativeLayout;

    /**
     * Member shown by the card. The click listeners read it when tapped and do nothing while it is
     * null.
     */
    HttpFamilyMember mMember;
    private BaseView mBaseView;
    /**
     * Read only inside setMemberData case 1, where it decides whether buttonLayout appears.
     */
    private boolean isShowButton = false;//是否显示操作按钮


    public MemberMessageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MemberMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MemberMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this. The layout must be inflated into this frame before the
     * findViewById lookups can find the children. The listeners are attached only once, here, and
     * they read mMember and mBaseView at tap time, so later binds need no new listeners.
     */
    protected void initView(final Context context) {
        FrameLayout.inflate(context, R.layout.member_message_view, this);
        userHead = (WxImageView) findViewById(R.id.user_head);
        fullname = (TextView) findViewById(R.id.fullname);
        mobile = (TextView) findViewById(R.id.mobile);
        familyMember = (TextView) findViewById(R.id.family_member);
        address = (TextView) findViewById(R.id.address);
        status = (TextView) findViewById(R.id.status);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        responsibleFamily = (TextView) findViewById(R.id.responsible_family);
        dailyVisit = (TextView) findViewById(R.id.daily_visit);
        iconMore = (ImageView) findViewById(R.id.icon_more);
        selectImage = (ImageView) findViewById(R.id.select_image);
        viewRelativeLayout = (RelativeLayout) findViewById(R.id.view_relative_layout);
        responsibleFamily.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMember == null) return;
                if (mBaseView != null) {
                    // The receiver gets a Gson JSON snapshot of the member as it is at tap time,
                    // tagged with the action code.
                    mBaseView.event(WxAction.SEE_RESPONSIBLE_FAMILY, new Gson().toJson(mMember));
                }
            }
        });
        userHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMember == null) return;
                if (mBaseView != null) {
                    mBaseView.event(WxAction.SHOW_BIG_IMAGE, new Gson().toJson(mMember));
                }
            }
        });
        mobile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMember == null) return;
                // Dialing uses the raw mobile field, not the formatted text in the view, and runs
                // only when that field is non-empty.
                if (Pub.isStringNotEmpty(mMember.getMobile())) {
                    Pub.callPhone(mMember.getMobile(), context);
                }
            }
        });
    }

    /**
     * Each call replaces the listener on dailyVisit, so a tap sends the event code chosen by the
     * most recent case 1 bind.
     */
    private void setButtonViewCLick(final int eventCode) {
        dailyVisit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMember == null) return;
                if (mBaseView != null) {
                    mBaseView.event(eventCode, new Gson().toJson(mMember));
                }
            }
        });
    }

    /**
     * 设置成员信息
     *
     * @param gson 成员对象
     */
    public void setMemberData(HttpFamilyMember gson, int inWhere, String extras) {
        // mMember is assigned before the null check, so binding null also clears the member the
        // listeners see. The view is hidden first and shown again only when there is data.
        this.mMember = gson;
        setVisibility(GONE);
        if (null == gson) {
            return;
        }
        setVisibility(VISIBLE);
        GlideHelps.showUserHeadImage(gson.getAvatar(), userHead, gson.getSex());
        mobile.setText(Pub.getPhoneNum(gson.getMobile()));
        status.setBackgroundResource(R.drawable.button_halfround_board_off);
        // These defaults run on every bind. Cases 0 and 2 add right padding, and resetting it here
        // stops that padding from carrying over when this view is later bound with another case.
        iconMore.setVisibility(Config.isOnManager() ? VISIBLE : GONE);
        viewRelativeLayout.setPadding(0, 30, 0, 30);//默认值调整

        // inWhere chooses the layout: 0 is a household card, 1 an organization member (split again
        // by extras), 2 a villager with an activation tag, and 3 and 4 share the member card with
        // a join time. Any other value leaves the text from earlier binds in place. Views a case
        // does not touch, such as buttonLayout outside case 1, keep their previous state.
        switch (inWhere) {
            case 0:
                fullname.setText(String.format("户主：%s", Pub.isStringNotEmpty(gson.getFullname()) ? gson.getFullname() : ""));
                familyMember.setVisibility(VISIBLE);
                familyMember.setText(SpannableUtils.getG1_R1("家庭成员：", String.format("%s人", Pub.GetInt(gson.getMenber_count()))));
                status.setVisibility(GONE);
                String fullAddress = "";
                // Regions and address are joined with no separator, and empty parts are skipped.
                // For example, regions "A" and address "B" show as "AB".
                if (!TextUtils.isEmpty(gson.getRegions())) {
                    fullAddress = fullAddress + gson.getRegions();
                }
                if (!TextUtils.isEmpty(gson.getAddress())) {
                    fullAddress = fullAddress + gson.getAddress();
                }
                address.setText("家庭地址:" + fullAddress);
                address.setVisibility(Config.isOnManager() ? VISIBLE : GONE);
                iconMore.setVisibility(VISIBLE);
                viewRelativeLayout.setPadding(0, 30, 30, 30);
                break;
            case 1:
                fullname.setText(Pub.isStringNotEmpty(gson.getFullname()) ? gson.getFullname() : "");
                // extras is parsed as an integer. A value of 1 hides the family count, 0 takes the
                // first branch below, and any other value takes the else branch.
                familyMember.setVisibility(Pub.GetInt(extras) == 1 ? GONE : VISIBLE);
                familyMember.setText(SpannableUtils.getG1_R1("负责家庭：", String.format("%s户", Pub.GetInt(gson.getFamily_count()))));
                address.setText(Pub.isStringNotEmpty(gson.getAddress()) ? gson.getAddress() : "");
                // In this branch the tag shows the organization label from setPartRole. The lower
                // button is relabeled as the action to set someone as a party organization member.
                if (Pub.GetInt(extras) == 0) {
                    status.setText(setPartRole(gson.getRole()));
                    status.setTextSize(10);
                    status.setTextColor(Pub.FONT_COLOR_WHITE);
                    status.setBackgroundResource(R.drawable.button_halfround_yellow);
                    status.setVisibility(Pub.isStringNotEmpty(setPartRole(gson.getRole())) ? VISIBLE : GONE);
                    address.setText(Pub.isStringNotEmpty(gson.getAddress()) ? gson.getAddress() : "");
                    familyMember.setVisibility(GONE);
                    // The button appears only when isShowButton is set and the role parses to 0,
                    // which is also a role that gives no tag.
                    buttonLayout.setVisibility(isShowButton && Pub.GetInt(gson.getRole()) == 0 ? VISIBLE : GONE);
                    responsibleFamily.setVisibility(View.GONE);
                    dailyVisit.setText("设为党组织成员");
                    setButtonViewCLick(WxAction.SET_MEMBERS_OF_THE_PARTY_ORGANIZATION);
                } else {
                    // This branch shows the role_name tag, puts the join time in the address line
                    // and binds the button to daily visit statistics.
                    status.setText(gson.getRole_name());
                    status.setTextSize(10);
                    status.setTextColor(Pub.FONT_COLOR_WHITE);
                    status.setBackgroundResource(R.drawable.button_halfround_yellow);
                    status.setVisibility(Pub.isStringNotEmpty(gson.getRole_name()) ? VISIBLE : GONE);
                    //添加时间
                    try {
                        // When join_time is empty, the address line keeps the address set above.
                        // If parsing or formatting throws, the label is shown with an empty time.
                        if (!TextUtils.isEmpty(gson.getJoin_time())) {
                            String time = DateUtil.formatDate(DateUtil.parseDate(gson.getJoin_time()), "yyyy.MM.dd HH:mm");
                            address.setText(String.format("添加时间：%s", time));
                        }
                    } catch (Exception e) {
                        address.setText(String.format("添加时间：%s", ""));
                    }
                    // The button needs lock_name to equal "server" exactly, and isShowButton must
                    // be set.
                    buttonLayout.setVisibility(Pub.isStringNotEmpty(gson.getLock_name()) &&
                            TextUtils.equals("server", gson.getLock_name()) && isShowButton ? VISIBLE : GONE);
                    responsibleFamily.setVisibility(View.VISIBLE);
                    // The count goes inside the label. For example, a family_count of "3" shows as
                    // responsible family (3).
                    responsibleFamily.setText(String.format("负责家庭（%s）", Pub.GetInt(gson.getFamily_count())));
                    dailyVisit.setText("日常走访记录");
                    setButtonViewCLick(WxAction.SEE_DAILY_VISIT_STATISTICS);
                }
                break;
            case 2:
                fullname.setText(Pub.isStringNotEmpty(gson.getFullname()) ? gson.getFullname() : "");
                familyMember.setVisibility(GONE);
                // The householder name falls back in order: master_name if present, else the
                // master_fullname of the first entry in familys if that list exists, else an empty
                // string.
                address.setText(String.format("家庭户主：%s",
                        Pub.isStringEmpty(gson.getMaster_name()) ? (Pub.isListExists(gson.getFamilys()) ? gson.getFamilys().get(0).getMaster_fullname() : "") : gson.getMaster_name()));
                status.setText("未激活");
                status.setTextSize(12);
                status.setTextColor(Pub.FONT_COLOR_YELLOW);
                // The not-activated tag shows only for a non-empty status that parses to 0. A
                // status of "1" hides it.
                status.setVisibility(Pub.isStringNotEmpty(gson.getStatus()) && Pub.GetInt(gson.getStatus()) == 0 ? VISIBLE : GONE);
                address.setVisibility(Config.isOnManager() ? VISIBLE : GONE);
                viewRelativeLayout.setPadding(0, 30, 30, 30);
                break;
            case 3:
            case 4:
                fullname.setText(Pub.isStringNotEmpty(gson.getFullname()) ? gson.getFullname() : "");
                familyMember.setVisibility(GONE);
                //添加时间
                try {
                    if (!TextUtils.isEmpty(gson.getJoin_time())) {
                        String time = DateUtil.formatDate(DateUtil.parseDate(gson.getJoin_time()), "yyyy.MM.dd HH:mm");
                        address.setText(String.format("添加时间：%s", time));
                    }
                } catch (Exception e) {
                    address.setText(String.format("添加时间：%s", ""));
                }

                status.setText(gson.getRole_name());
                status.setTextSize(10);
                status.setTextColor(Pub.FONT_COLOR_WHITE);
                status.setBackgroundResource(R.drawable.button_halfround_yellow);
                status.setVisibility(Pub.isStringNotEmpty(gson.getRole_name()) ? VISIBLE : GONE);
                break;
        }
    }


    /**
     * Maps a role code to an organization label: 1 gives party organization, 2 village
     * organization and 3 other organization. Any other value, such as "0", gives an empty string,
     * and in setMemberData that hides the status tag.
     */
    private String setPartRole(String role) {
        String memberRole = "";
        switch (Pub.GetInt(role)) {
            case 1:
                memberRole = "党组织";
                break;
            case 2:
                memberRole = "村组织";
                break;
            case 3:
                memberRole = "其他组织";
                break;
        }
        return memberRole;
    }

    /**
     * Binds a member for a selection list. Unlike setMemberData, a null member returns before
     * mMember is assigned, so the previous member stays visible to the listeners while the view is
     * hidden. The avatar is hidden by default, and only extras "family" or "grouper" show it
     * again.
     */
    public void setChoseMemberView(HttpFamilyMember gson, String extras) {
        setVisibility(GONE);
        if (null == gson) {
            return;
        }
        mMember = gson;
        setVisibility(VISIBLE);
        familyMember.setVisibility(View.GONE);
        status.setText("未激活");
        status.setTextSize(12);
        status.setTextColor(Pub.FONT_COLOR_YELLOW);
        status.setVisibility(Pub.isStringNotEmpty(gson.getStatus()) && Pub.GetInt(gson.getStatus()) == 0 ? VISIBLE : GONE);
        GlideHelps.showUserHeadImage(gson.getAvatar(), userHead, gson.getSex());
        fullname.setText(Pub.isStringNotEmpty(gson.getFullname()) ? gson.getFullname() : "");
        mobile.setText(Pub.getPhoneNum(gson.getMobile()));
        address.setText(String.format("%s%s", gson.getRegions(), gson.getAddress()));
        userHead.setVisibility(View.GONE);
        // The switch runs only when extras is non-empty. Any keyword other than the two cases
        // keeps the plain layout built above.
        if (Pub.isStringNotEmpty(extras))
            switch (extras) {
                case "family":
                    fullname.setText(String.format("户主：%s", Pub.isStringNotEmpty(gson.getFullname()) ? gson.getFullname() : ""));
                    familyMember.setVisibility(VISIBLE);
                    familyMember.setText(SpannableUtils.getG1_R1("家庭成员：", String.format("%s人", Pub.GetInt(gson.getMenber_count()))));
                    status.setVisibility(GONE);
                    status.setBackgroundResource(R.drawable.button_halfround_board_off);
                    userHead.setVisibility(VISIBLE);
                    break;
                case "grouper":
                    userHead.setVisibility(VISIBLE);
                    status.setVisibility(GONE);
                    break;
            }
    }

    public BaseView getBaseView() {
        return mBaseView;
    }

    /**
     * Receives the click events. While it is null, taps on the avatar, the responsible-family
     * label and the button send nothing.
     */
    public void setBaseView(BaseView baseView) {
        this.mBaseView = baseView;
    }

    /**
     * Takes effect only at the next setMemberData call, because the flag is not read anywhere
     * else.
     */
    public void setShowButton(boolean showButton) {
        isShowButton = showButton;
    }

    /**
     * These getters expose child views so callers can change their state directly.
     */
    public ImageView getSelectImage() {
        return selectImage;
    }

    public ImageView getIconMore() {
        return iconMore;
    }

    public TextView getFamilyMember() {
        return familyMember;
    }
}
