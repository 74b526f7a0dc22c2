/*
 * Shows a searchable list of village members or families, driven by the MemberParams object that
 * the presenter reads from its arguments. Each keyword change from the search view writes the
 * keyword into that shared params object and refreshes the list, so the presenter's next query
 * carries it. Rows are drawn through MemberMessageView. A tap either reports the chosen family
 * master through an event and closes the screen, opens a family detail page, or, on the manager
 * side, opens a customer detail page. Incoming events with JSON are decoded as members so a
 * big-image fragment can be shown.
 */
package com.albemex.cunshu.vp.villager.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.ui.CommonSearchView;
import com.albemex.cunshu.ui.swipe.EasySwipeMenuLayout;
import com.albemex.cunshu.vp.base.SimpleFragmentActivity;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.FamilyDetailFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberMessageView;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.villagedtail.VillageDetailFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.bigimage.ShowBigImageFragment;
import com.google.gson.Gson;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.base.Pub;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

public class VillagerSearchActivity extends WxListQuickActivity<HttpFamilyMember, VillagerSearchView, VillagerSearchPresenter> implements VillagerSearchView {

    @BindView(R.id.view_search)
    CommonSearchView commonSearchView;
    /**
     * The same instance the presenter holds, because getMemberParams returns its field. Setting
     * the full name here therefore changes what the presenter puts into the next query.
     */
    private MemberParams mParams;

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setItemResourceId(R.layout.item_me_all_member)
                .setLayoutResId(R.layout.activity_villager_search);
    }

    @Override
    protected void init() {
        super.init();
        // May be null when the arguments carried no "model_params"; doConvert checks for this
        // before drawing any row.
        mParams = getPresenter().getMemberParams();

        commonSearchView.setOnKeyWordChangeListener(new CommonSearchView.OnKeyWordChangeListener() {
            @Override
            public void onChange(String keyWord, int open) {
                // A non-empty keyword with open == 1 runs a search. An empty keyword with open ==
                // 0 calls the left-menu handler. Any other pair, such as an empty keyword with
                // open == 1, does nothing.
                if (Pub.isStringNotEmpty(keyWord) && open == 1) {
                    mParams.setFullname(keyWord);
                    VillagerSearchActivity.this.onRefresh();
                } else if (Pub.isStringEmpty(keyWord) && open == 0) {
                    VillagerSearchActivity.this.OnLeftMenuClick();
                }
            }
        });
    }

    @Override
    protected void doConvert(final BaseViewHolder holder, final HttpFamilyMember model, int position) {
        // Skips drawing when no params were passed, since every visibility choice below reads
        // mParams.
        if (mParams == null) return;
        EasySwipeMenuLayout easySwipe = holder.getView(R.id.easy_swipe_layout);
        //设置是否能左滑
        easySwipe.setCanLeftSwipe(false);
        holder.<MemberMessageView>getView(R.id.member_view_item).setBaseView((BaseView) getMvpView());
        holder.<MemberMessageView>getView(R.id.member_view_item)
                .setMemberData(model, mParams.isIs_family() ? 0 : 2, mParams.getRole());
        holder.<MemberMessageView>getView(R.id.member_view_item).getSelectImage().setVisibility(mParams.isSelectFamilyMaster() ? View.VISIBLE : View.GONE);

        // && binds tighter than ||. The icon is hidden when picking a family master, or when not
        // on the manager side and not in family mode. For example, manager side with a member list
        // gives false || (false && true), so the icon is visible.
        holder.<MemberMessageView>getView(R.id.member_view_item).getIconMore().setVisibility(mParams.isSelectFamilyMaster() || !Config.isOnManager() && !mParams.isIs_family() ? View.GONE : View.VISIBLE);
        holder.<MemberMessageView>getView(R.id.member_view_item).getSelectImage().setSelected(model.isSelected());

        if (mParams.isSelectFamilyMaster() && !Config.isOnManager()) {
            holder.<MemberMessageView>getView(R.id.member_view_item).getFamilyMember().setVisibility(View.GONE);
        }
        holder.<MemberMessageView>getView(R.id.member_view_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps so a single row cannot post the event or open a detail
                // page twice.
                if (Pub.isFastDoubleClick()) return;
                if (mParams.isIs_family()) {
                    if (mParams.isSelectFamilyMaster()) {
                        //设置选中状态
                        holder.<MemberMessageView>getView(R.id.member_view_item).getSelectImage().setSelected(true);
                        // Receivers get both the action code and the member serialized as JSON.
                        // The screen then finishes, so selection ends the search.
                        Event event = Event.create(R.id.event_notify_has_json);
                        event.putParam(Integer.class, WxAction.SELECT_FAMILY_MASTER_SUCCESS);
                        event.putParam(String.class, new Gson().toJson(model));
                        EventWrapper.post(event);
                        getHoldingActivity().finish();
                    } else {
                        //家庭信息
                        Bundle mBundle = new Bundle();
                        mBundle.putString("family_id", model.getFamily_id());
                        SimpleFragmentActivity.gotoFragmentActivity(getContext(), FamilyDetailFragment.class, mBundle);
                    }
                } else {
                    //管理端才有
                    if (Config.isOnManager() && Pub.GetInt(Config.getRole()) != 2) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("village_customer_id", model.getCustomer_id());
                        SimpleFragmentActivity.gotoFragmentActivity(getContext(), VillageDetailFragment.class, mBundle);
                    }
                }
            }
        });

    }

    /**
     * An empty override, so nothing the base class does in this hook runs for this screen.
     */
    @Override
    protected void initRefresh() {
    }

    @Override
    protected void execEmptyView() {
        super.execEmptyView();
        // Replaces the empty layout's second line after the base class has prepared it.
        getmEmptyLayout().setWxSecondTextView("暂无相关搜索结果");
    }

    @NonNull
    @Override
    public VillagerSearchPresenter createPresenter() {
        return new VillagerSearchPresenter();
    }

    @Override
    public void event(int eventCode, String json) {
        super.event(eventCode, json);
        // Non-null JSON is decoded as a member before the event code is checked; only
        // SHOW_BIG_IMAGE uses the result.
        if (json==null) return;

        HttpFamilyMember model = new Gson().fromJson(json, HttpFamilyMember.class);
        if (eventCode == WxAction.SHOW_BIG_IMAGE) {
            addFragment(ShowBigImageFragment.newInstance(model.getAvatar(),model.getSex()));
        }

    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
