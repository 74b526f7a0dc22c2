/*
 * Builds a profile header panel by inflating view_personal_info into itself and binding its child
 * views with ButterKnife. An integer mode read from the MeInfoView styleable decides which
 * sections are visible. Only mode 3 resizes the image carousel, and setViewPagerData fills that
 * carousel and links its page events to the CircleNavigator dots and to an optional external
 * scroll listener. The other public setters write text, icons and images into the bound views. The
 * getters expose those views so callers can attach their own click handlers.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.model.user.VillageImageModel;
import com.albemex.cunshu.model.villager.me.HttpMeIndex;
import com.albemex.cunshu.ui.flowlayout.TagFlowLayout;
import com.albemex.cunshu.ui.viewpager.CircleNavigator;
import com.albemex.cunshu.ui.viewpager.LoopMainPagerAdapter;
import com.albemex.cunshu.ui.viewpager.WxLoopViewPager;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MeInfoView extends RelativeLayout {
    @BindView(R.id.has_company_title)
    LinearLayout llTitleDown;
    @BindView(R.id.tv_village_name)
    TextView tvVillageName;
    @BindView(R.id.select_organization_image)
    ImageView ivSelectVillage;
    @BindView(R.id.fl_loop)
    RelativeLayout flLoop;
    @BindView(R.id.vp_loop)
    WxLoopViewPager viewPagerLoop;
    @BindView(R.id.circle_navigator)
    CircleNavigator circleNavigator;
    @BindView(R.id.tv_manage_name)
    TextView tvManageName;
    @BindView(R.id.ll_manage_edit)
    LinearLayout llManageEdit;
    @BindView(R.id.iv_manage_edit)
    ImageView ivManageEdit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.ic_sex)
    ImageView ivSex;
    @BindView(R.id.ll_villager_common_head)
    LinearLayout llVillagerCommonHead;
    @BindView(R.id.ll_me_info_head)
    LinearLayout llMeInfoHeadChild;
    @BindView(R.id.ll_villager_info_head)
    LinearLayout llVillagerInfoHeadChild;
    @BindView(R.id.ll_villager_info_manager)
    LinearLayout llVillagerInfoManager;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.tv_villager_num)
    TextView tvVillagerNum;
    @BindView(R.id.tv_village_view_num)
    TextView tvVillageViewNum;
    @BindView(R.id.flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.rl_option)
    LinearLayout rlOption;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_tel)
    ImageView ivTel;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_background)
    ImageView ivBackGround;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_manage_label)
    TextView tvManageLabel;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.me_head_layout)
    LinearLayout meHeadLayout;
    @BindView(R.id.me_user_name)
    TextView mUserName;
    @BindView(R.id.relation)
    TextView relation;
    @BindView(R.id.status)
    ImageView status;

    /**
     * Replaced by a new adapter on every setViewPagerData call.
     */
    LoopMainPagerAdapter mainPagerAdapter;
    /**
     * Shared by reference with the adapter built in setViewPagerData, so its getView and getCount
     * read the current contents of this list rather than a copy.
     */
    private List<VillageImageModel> mLoopImageList = new ArrayList<>();
    /**
     * Kept so the next setViewPagerData call can detach it first; without that, each call would
     * add another listener and the dots would get every page event more than once.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public ImageView getIvManageEdit() {
        return ivManageEdit;
    }

    public LinearLayout getLlManageEdit() {
        return llManageEdit;
    }

    public LinearLayout getLlPhone() {
        return llPhone;
    }

    public String getPartyMemberPhone() {
        return partyMemberPhone;
    }

    /**
     * Only stored by the setter and returned by the getter; no view in this class shows it.
     */
    private String partyMemberPhone;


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

    /**
     * Layout mode read in initView; it stays 0 when the attribute is absent.
     */
    int type;

    public MeInfoView(Context context) {
        super(context);
        initView(context, null);
    }

    public MeInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MeInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Passing this as the root attaches the inflated layout as children of this view, which
        // must happen before binding.
        View.inflate(mContext, R.layout.view_personal_info, this);
        // Must run before the switch below, because the switch dereferences the bound fields; this
        // resolves to the MeInfoView_ViewBinding constructor.
        ButterKnife.bind(this);

        // The one-argument constructor passes null attrs, in which case the returned array carries
        // only defaults and type ends up 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MeInfoView);
        if (typedArray != null) {
            // Index 0 is the first attribute of the MeInfoView styleable. A value outside 1 to 4
            // matches no case below, so the visibilities from the layout XML stay as they are.
            type = typedArray.getInt(0, 0);
            typedArray.recycle();
        }

        // Layout mode from the styleable attribute; each mode shows a different set of sections
        switch (type) {
            case 1:
                llTitleDown.setVisibility(View.GONE);
                rlOption.setVisibility(View.VISIBLE);
                llVillagerCommonHead.setVisibility(View.VISIBLE);
                llMeInfoHeadChild.setVisibility(View.VISIBLE);
                llVillagerInfoHeadChild.setVisibility(View.GONE);
                llVillagerInfoManager.setVisibility(View.GONE);
                ivEdit.setVisibility(View.GONE);
                ivTel.setVisibility(View.GONE);
                mCardView.setVisibility(View.GONE);
                meHeadLayout.setVisibility(View.VISIBLE);
                break;
            // Modes 2 and 4 both show the villager info head; mode 2 shows the card and hides
            // meHeadLayout, while mode 4 does the reverse and also hides the title row.
            case 2:
                rlOption.setVisibility(View.GONE);
                llVillagerCommonHead.setVisibility(View.VISIBLE);
                llMeInfoHeadChild.setVisibility(View.GONE);
                llVillagerInfoHeadChild.setVisibility(View.VISIBLE);
                llVillagerInfoManager.setVisibility(View.GONE);
                mCardView.setVisibility(View.VISIBLE);
                meHeadLayout.setVisibility(View.GONE);
                break;
            // The only mode that swaps the background image for the carousel container and shows
            // the manager statistics panel.
            case 3:
                ivBackGround.setVisibility(View.GONE);
                flLoop.setVisibility(View.VISIBLE);
                rlOption.setVisibility(View.VISIBLE);
                ivTel.setVisibility(View.GONE);
                llVillagerCommonHead.setVisibility(View.GONE);
                llMeInfoHeadChild.setVisibility(View.GONE);
                llVillagerInfoHeadChild.setVisibility(View.GONE);
                llVillagerInfoManager.setVisibility(View.VISIBLE);
                llTitleDown.setVisibility(View.VISIBLE);
                mCardView.setVisibility(View.VISIBLE);
                meHeadLayout.setVisibility(View.GONE);
                break;
            case 4:
                rlOption.setVisibility(View.GONE);
                llTitleDown.setVisibility(View.GONE);
                llVillagerCommonHead.setVisibility(View.VISIBLE);
                llMeInfoHeadChild.setVisibility(View.GONE);
                llVillagerInfoHeadChild.setVisibility(View.VISIBLE);
                llVillagerInfoManager.setVisibility(View.GONE);
                mCardView.setVisibility(View.GONE);
                meHeadLayout.setVisibility(View.VISIBLE);
                break;
        }

        // Only mode 3 shows flLoop, so the 16:9 sizing is applied just there.
        if (type == 3) {
            initLoopViewPager();
        }

    }

    private void initLoopViewPager() {
        //动态计算高度，来设置Viewpager的大小
        int windowWidth = DensityUtil.getWindowWidth(getContext());
        // A 1080 px wide window gives 1080 * 9 / 16 = 607.5, which the int cast below truncates to
        // a 607 px tall carousel.
        float height = windowWidth * 9 / 16f;

        ViewGroup.LayoutParams params = flLoop.getLayoutParams();
        params.height = (int) height;
        flLoop.setLayoutParams(params);
    }

    /**
     * Loads the carousel images, then builds a fresh adapter and sets the page count on both the
     * pager and the dots from the same list size. It then swaps in a new page listener that keeps
     * the dots in step. It can be called more than once.
     */
    public void setViewPagerData(List<VillageImageModel> imageList) {
        // A non-empty list replaces the current contents. A null or empty list instead adds three
        // entries that carry only a drawable resource id, so the pages show bundled images.
        if (Pub.isListExists(imageList)) {
            mLoopImageList.clear();
            mLoopImageList.addAll(imageList);
        } else {
            VillageImageModel debugImage1 = new VillageImageModel();
            debugImage1.setResId(R.drawable.village_1);
            VillageImageModel debugImage2 = new VillageImageModel();
            debugImage2.setResId(R.drawable.village_2);
            VillageImageModel debugImage3 = new VillageImageModel();
            debugImage3.setResId(R.drawable.village_3);
            mLoopImageList.add(debugImage1);
            mLoopImageList.add(debugImage2);
            mLoopImageList.add(debugImage3);
        }


        mainPagerAdapter = new LoopMainPagerAdapter<VillageImageModel>(mLoopImageList) {
            @Override
            protected View getView(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Guards against a null entry or a position past the list end; in those cases the
                // page is an empty ImageView.
                if (Pub.isListExists(mLoopImageList) && Pub.getListSize(mLoopImageList) > position && mLoopImageList.get(position) != null) {
                    String url = mLoopImageList.get(position).getImg_url();
                    int resId = mLoopImageList.get(position).getResId();
                    // A non-empty URL takes precedence over the resource id. A resId of 0 counts
                    // as unset, so an entry with neither gives a blank image.
                    if (!TextUtils.isEmpty(url)) {
                        GlideHelps.showImage169Hold(url, imageView);
                    } else if (resId != 0) {
                        imageView.setImageResource(resId);
                    }
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Pub.isFastDoubleClick()) {
                            return;
                        }
                    }
                });
                return imageView;
            }

            @Override
            public int getCount() {
                return mLoopImageList.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Returning POSITION_NONE makes ViewPager treat every page as stale on
                // notifyDataSetChanged, so all pages are recreated from the current list.
                return POSITION_NONE;
            }
        };
        viewPagerLoop.setAdapter(mainPagerAdapter);
        // The pager count and the dot count below must both equal the list size so that real
        // positions and dot indices line up.
        viewPagerLoop.setCount(mLoopImageList.size());

        circleNavigator.setCircleCount(mLoopImageList.size());

        // Detaches the listener from the previous call before registering the new one.
        if (mPageChangeListener != null) {
            viewPagerLoop.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Converts the pager position with the adapter's toRealPosition before forwarding
                // it, so the navigator receives a position within the image list.
                position = viewPagerLoop.getmAdapter().toRealPosition(position);
                circleNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                position = viewPagerLoop.getmAdapter().toRealPosition(position);
                circleNavigator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The raw scroll state goes to the dots and, if one is set, to the external
                // listener.
                circleNavigator.onScreenStateChanged(state);
                if (scrollListener != null) {
                    scrollListener.onScrool(state);
                }
            }
        };
        viewPagerLoop.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * Callback that receives each ViewPager scroll state forwarded from onPageScrollStateChanged.
     */
    public interface OnViewPagerScroolListener {
        void onScrool(int state);
    }

    /**
     * Null until set; it is checked for null before each call, and the setter below simply
     * overwrites it.
     */
    public OnViewPagerScroolListener scrollListener;

    public void setOnViewPagerScroolListener(OnViewPagerScroolListener listener) {
        scrollListener = listener;
    }

    public void setRoleName(String role) {
        // For role "admin" the label reads "当前登陆者: admin".
        String roleText = String.format("当前登陆者: %s", role);
        tvManageLabel.setText(roleText);
    }

    /**
     * model must be non-null. Missing statistics show "0" in both counters instead of failing.
     */
    public void setManagerData(HttpMeIndex model) {

        if (model.getVillage_statistics() != null) {
            tvLiveNum.setText(String.valueOf(model.getVillage_statistics().getAll_family()));
        } else {
            tvLiveNum.setText("0");
        }

        if (model.getVillage_statistics() != null && Pub.isListExists(model.getVillage_statistics().getRole_member())) {
            // Only the first element is shown, for example role_member [25, 3] displays "25";
            // String.valueOf is used because the element type is Object here.
            Object number = model.getVillage_statistics().getRole_member().get(0);
            tvVillagerNum.setText(String.valueOf(number));
        } else {
            tvVillagerNum.setText("0");
        }
    }

    public void setUserSex(String sex) {
        // Values other than 0, 1 and 2 match no case, so the icon keeps its previous image and
        // visibility.
        switch (Pub.GetInt(sex)) {
            case 0:
                ivSex.setVisibility(View.GONE);
                break;
            case 1:
                ivSex.setImageResource(R.drawable.ic_a_gld_nan_xh);
                ivSex.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivSex.setImageResource(R.drawable.ic_a_gld_nv_xh);
                ivSex.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setUserImage(String url, String userSex) {
        GlideHelps.showUserHeadImage(url, ivUser, userSex);
    }

    public ImageView getIvUser() {
        return ivUser;
    }

    public void setUserName(String userName) {
        // A null or empty name leaves the previously shown name in place.
        if (!TextUtils.isEmpty(userName)) {
            tvName.setText(userName);
        }
    }


    public TextView getTvName() {
        return tvName;
    }

    public void setTeLabel(String label) {
        // A null or empty label clears the text and collapses the view with GONE; otherwise the
        // label is shown.
        tvLabel.setText(Pub.isStringNotEmpty(label) ? label : "");
        tvLabel.setVisibility(Pub.isStringNotEmpty(label) ? View.VISIBLE : View.GONE);
    }

    public void setPhoneUserName(String name) {
        // A null or empty name becomes an empty string rather than leaving the old text.
        userName.setText(!Pub.isStringNotEmpty(name) ? "" : name);
    }

    public void setLogo(String url) {
        // An empty URL leaves whatever background is already displayed.
        if (!TextUtils.isEmpty(url)) {
            GlideHelps.showImage169Hold(url, ivBackGround);
        }
    }

    public void setVillageName(String villageName) {
        if (!TextUtils.isEmpty(villageName)) {
            ivSelectVillage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so the name text does not shift
            // when it is hidden.
            ivSelectVillage.setVisibility(View.INVISIBLE);
        }

        tvVillageName.setText(villageName);
    }

    public void setBrandImageVisibility(boolean visible) {
        status.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBrandImageResource(int drawableRes) {
        status.setImageResource(drawableRes);
    }

    public void setMobile(String mobile) {
        // An empty number is shown as "未知"; setMobileText below writes the value unchanged.
        this.mobile.setText(!Pub.isStringNotEmpty(mobile) ? "未知" : mobile);
    }

    public void setMobileText(String mobile) {
        this.mobile.setText(mobile);
    }

    public void setPartyMemberPhone(String partyMemberPhone) {
        this.partyMemberPhone = partyMemberPhone;
    }

    public void setManageName(HttpMeIndex model) {

        // Starting from an empty string means a missing full name clears the view instead of
        // keeping old text.
        String temp = "";

        if (!TextUtils.isEmpty(model.getFullname())) {
            temp = temp + model.getFullname();
        }

        tvManageName.setText(temp);
    }

    public void setVillageCount(int count) {
        tvVillageViewNum.setText(String.valueOf(count));
    }

    public void setManageAvatar(HttpMeIndex model) {
        // model must be non-null; its sex value is passed along with the avatar URL to the head
        // image loader.
        GlideHelps.showUserHeadImage(model.getAvatar(), ivUser, model.getSex());
    }

    private Context mContext;

    public void setData() {

    }

    public ImageView getIvPhone() {
        return ivPhone;
    }

    /**
     * Returns the me_user_name view, not the userName field that setPhoneUserName writes to.
     */
    public TextView getUserName() {
        return mUserName;
    }

    /**
     * This overload replaces the bound field itself, unlike setUserName(String), which sets text
     * on tvName.
     */
    public void setUserName(TextView mUserName) {
        this.mUserName = mUserName;
    }

    public TextView getRelation() {
        return relation;
    }

    /**
     * Replaces the bound relation reference rather than changing its text.
     */
    public void setRelation(TextView relation) {
        this.relation = relation;
    }

    public ImageView getIvBackGround() {
        return ivBackGround;
    }
}
