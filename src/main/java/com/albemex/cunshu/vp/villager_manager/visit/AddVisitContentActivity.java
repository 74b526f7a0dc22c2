/*
 * Screen for recording a new visit: the user picks a family, one of its members, a sell or buy
 * type and the recorded content, then submits. The family comes back through event() from the
 * chooser opened by the choose-family click, which fills family_id and selectList and clears any
 * chosen member. The member popup is built from the first entry of selectList. upload() checks
 * family, member and content, converts the record input through VoiceTool and passes the result to
 * the presenter's addEvent. A successful save calls ok(), which posts a refresh event and shows
 * DailyVisitStatisticsFragment.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.global.tool.VoiceTool;
import com.albemex.cunshu.model.villager_manager.HttpFamilyList;
import com.albemex.cunshu.ui.RecordInputView;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.ui.checkbox.WxCheckBox;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.circle.HttpContentArea;
import com.raltevia.common.base.Pub;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.ToastTool;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 走访新增
 */

public class AddVisitContentActivity extends WxActivtiy<Object,AddVisitContentView, AddVisitContentPresenter> implements AddVisitContentView {
    @BindView(R.id.view_record_input)
    RecordInputView mViewRecordInput;
    @BindView(R.id.tv_sign_time)
    TextView mTvSignTime;
    @BindView(R.id.tv_family_name)
    TextView mTvFamilyName;
    @BindView(R.id.tv_family_address)
    TextView mTvFamilyAddress;
    @BindView(R.id.tv_family_member_name)
    TextView mTvFamilyMemberName;
    @BindView(R.id.checkbox_sell)
    WxCheckBox checkboxSell;
    @BindView(R.id.tv_sell)
    WxTextView tvSell;
    @BindView(R.id.checkbox_buy)
    WxCheckBox checkboxBuy;
    @BindView(R.id.tv_buy)
    WxTextView tvBuy;
    @BindView(R.id.tv_choose_family)
    TextView tvChooseFamily;
    @BindView(R.id.fl_visit_object)
    FrameLayout flVisitObject;
    @BindView(R.id.tv_fullname)
    TextView tvFullname;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.family_member_name)
    TextView tvFamilyMemberName;
    /**
     * Set by show(Context, String) and read back in getParamsFromBundle under the same key, then
     * passed on to the family chooser and the statistics fragment.
     */
    String customer_id;

    /**
     * Both ids stay null until a family and a member are picked, and upload() refuses to submit
     * while either is empty.
     */
    String family_id;
    String family_member_id;

    /**
     * The families returned by the chooser; only the first entry is ever read.
     */
    List<HttpFamilyList> selectList;


    public static void show(Context context, String id) {
        Intent intent = new Intent(context, AddVisitContentActivity.class);
        intent.putExtra("customer_id", id);
        context.startActivity(intent);
    }

    @Deprecated
    public static void show(Context context, HttpFamilyList family_id, String family_member_id, String family_member_name, String time) {
        Intent intent = new Intent(context, AddVisitContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("httpFamilyList", family_id);
        bundle.putString("family_member_id", family_member_id);
        bundle.putString("family_member_name", family_member_name);
        bundle.putString("signTime", time);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public AddVisitContentPresenter createPresenter() {
        return new AddVisitContentPresenter();
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        customer_id = getParamsString("customer_id");
    }

    @Override
    protected void init() {
        super.init();
        // If sell is not already checked at this point, sell ends checked and its label turns the
        // main color.
        setBuySellType(0);
        mViewRecordInput.setLabel("*走访内容:");
        mViewRecordInput.setActivity(getHoldingActivity());
        mViewRecordInput.setRootFocus(true);
    }


    @OnClick({R.id.checkbox_sell, R.id.tv_sell, R.id.checkbox_buy, R.id.tv_buy, R.id.tv_choose_family, R.id.fl_visit_object,R.id.bottom_action})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.checkbox_sell:
            case R.id.tv_sell:
                setBuySellType(0);
                break;
            case R.id.checkbox_buy:
            case R.id.tv_buy:
                setBuySellType(1);
                break;
            case R.id.tv_choose_family: {
                // Opens the family chooser; the chosen families come back through event() with the
                // type WxAction.CHOOSE_FAMILY, the same action passed here.
                StwActivityChangeUtil.toChooseFamilyActivity(getContext(),getHoldingActivity(),1,WxAction.CHOOSE_FAMILY,true,"family",customer_id);
            }
            break;
            case R.id.fl_visit_object: {
                // A family must be chosen first, because the menu lists the members of the first
                // family in selectList.
                if (!Pub.isListExists(selectList)) {
                    ToastTool.showShort(getContext(), "请选择家庭");
                    return;
                }
                PopupMenu popup = new PopupMenu(getContext(), view);
                if (!Pub.isListExists(selectList.get(0).getFamily_customers())) {
                    ToastTool.showShort(getContext(), "当前家庭无成员");
                    return;
                }
                for (HttpFamilyList.FamilyCustomers family_customer : selectList.get(0).getFamily_customers()) {
                    // Each menu item's id is the member's customer id parsed by Pub.GetInt. For
                    // customer id "42" the item id is 42, and tapping that item stores
                    // family_member_id as "42".
                    popup.getMenu().add(0, Pub.GetInt(family_customer.getCustomer_id()), 1, family_customer.getFullname());
                }
                popup.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        family_member_id = String.valueOf(item.getItemId());
                        tvFamilyMemberName.setText(item.getTitle());
                        return false;
                    }
                });
                popup.show();
            }
            break;
            case R.id.bottom_action:{  //添加走访
                upload();
            }
            break;
            default:
                break;
        }
    }

    private void upload() {
        // A tap that Pub.isFastDoubleClick reports is dropped before any validation runs.
        if (Pub.isFastDoubleClick()) {
            return;
        }

        if (TextUtils.isEmpty(family_id)) {
            ToastTool.showShortToast(MainApplication.getContext(), "走访家庭不能为空");
            return;
        }
        if (TextUtils.isEmpty(family_member_id)) {
            ToastTool.showShortToast(MainApplication.getContext(), "走访对象不能为空");
            return;
        }
        if (mViewRecordInput.isEmptyData()) {
            ToastTool.showShortToast(MainApplication.getContext(), "走访内容不能为空");
            return;
        }

        // The presenter is called only inside this subscriber, once the converted content areas
        // are emitted.
        VoiceTool.getServerObjectFormat(VoiceTool.getRemoteRecordInputModel(mViewRecordInput.getRecordInputModel(), mViewRecordInput.getVoiceAdapter(), mViewRecordInput.getImageAdapter(), null, mViewRecordInput.mRecyclerViewImage, getHoldingActivity()))
                .subscribe(new Consumer<List<HttpContentArea>>() {
                    @Override
                    public void accept(List<HttpContentArea> contentAreas) throws Exception {
                        // Sell checked gives "2"; buy checked, or neither box checked, gives "1".
                        String visit_type = "1";
                        if (checkboxSell.isCheck())
                            visit_type = "2";

                        getPresenter().addEvent(visit_type, family_id, family_member_id, contentAreas);
                    }
                });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_visit_content;
    }

    @Override
    public String setAppTitle() {
        return "新增走访";
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    /**
     * A non-empty chooser result sets the family from its first entry and shows its head's name
     * and address. An empty result clears the family and hides both fields. The member is cleared
     * in both cases because it belonged to the earlier family. Every other event type is passed to
     * the record input.
     */
    @Override
    public void event(int type, List objects) {
        super.event(type, objects);
        if (type == WxAction.CHOOSE_FAMILY) {
            if (Pub.isListExists(objects)) {
                selectList = objects;
                HttpFamilyList httpFamilyList  = (HttpFamilyList) objects.get(0);
                family_id = httpFamilyList.getFamily_id();
                tvFullname.setText(httpFamilyList.getMaster_fullname());
                tvAddress.setText(httpFamilyList.getAddress());
                tvFullname.setVisibility(View.VISIBLE);
                tvAddress.setVisibility(View.VISIBLE);
            } else {
                family_id = null;
                selectList = null;
                tvFullname.setVisibility(View.GONE);
                tvAddress.setVisibility(View.GONE);
            }
            family_member_id = null;
            tvFamilyMemberName.setText("");
        } else {
            mViewRecordInput.event(type, objects);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceTool.onDestory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request codes 1000 and 2000 reach the record input; all
        // other results stop here.
        if (resultCode == RESULT_OK && (requestCode == 1000 || requestCode == 2000)) {
            mViewRecordInput.onActivityResult(requestCode, data);
        }

    }

    @Override
    public void ok() {
        // Posts an onrefresh event carrying WxAction.VISIT_CONTENT_ADD before adding the
        // statistics fragment for the same customer.
        Event event = Event.create(R.id.event_notify_onrefresh);
        event.putParam(Integer.class, WxAction.VISIT_CONTENT_ADD);
        EventWrapper.post(event);
        addFragment(DailyVisitStatisticsFragment.newInstance(customer_id));
    }

    /**
     * Checks the requested box and unchecks the other, but a request for the box that is already
     * checked becomes -1 and leaves both unchecked. For example, with sell checked,
     * setBuySellType(0) leaves neither box checked and both labels gray1, while setBuySellType(1)
     * checks buy and gives its label the main color.
     */
    protected void setBuySellType(int buySellType) {
        if (checkboxSell.isCheck() && buySellType == 0)
            buySellType = -1;
        if (checkboxBuy.isCheck() && buySellType == 1)
            buySellType = -1;

        checkboxSell.setCheck(buySellType == 0);
        checkboxBuy.setCheck(buySellType == 1);

        tvSell.setTextColor(ContextCompat.getColor(getContext(), buySellType == 0 ? R.color.main : R.color.gray1));
        tvBuy.setTextColor(ContextCompat.getColor(getContext(), buySellType == 1 ? R.color.main : R.color.gray1));
    }
}
