/*
 * Lets a user join a village as a member of an existing family by choosing a family master and
 * their relation to that master, then submitting both with the village id. init reads the village
 * id from the launching intent and preloads the relation list without showing it. The relation row
 * shows a dialog from that cached list, or refetches with the dialog flag set. The chosen master
 * arrives later as a JSON event, so save checks both mFamilyMasterId and mFamily before calling
 * registerFamily. A non-null server reply shows a toast and opens VillageRequestListActivity.
 */
package com.albemex.cunshu.vp.user.register.family;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.model.User;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.ui.BackType;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.user.info.VillageRequestListActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.member.ChooseFamilyMasterActivity;
import com.google.gson.Gson;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.ToastTool;

import java.util.ArrayList;
import java.util.List;

public class SetFamilyActivity extends WxActivtiy<Object, SetFamilyView, SetFamilyPresenter> implements SetFamilyView {
    /**
     * Both extras are read back in init under the same keys, and only villageId is used after
     * that.
     */
    public static void show(Context context, User user,String villageId) {
        Intent intent = new Intent(context, SetFamilyActivity.class);
        intent.putExtra("model", user);
        intent.putExtra("villageId", villageId);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public SetFamilyPresenter createPresenter() {
        return new SetFamilyPresenter();
    }

    @BindView(R.id.wx_btn_save)
    WxButton wxBtnSave;
    @BindView(R.id.wx_tv_village_name)
    WxTextView wTvVillageName;
    /**
     * Names of the relation entries, in the same order as model, so a dialog position indexes
     * both. It stays null until success receives a non-empty list.
     */
    private String[] items;

    @BindView(R.id.ll_choose_village)
    LinearLayout llChooseVillage;
    @BindView(R.id.ll_choose_relation)
    LinearLayout llChooseRelation;
    @BindView(R.id.wtv_choose_relation)
    WxTextView wxTvVillageName;
    private List<String> list;

    boolean mIsSetRelation = false;

    /**
     * The relation picked in the dialog. Its relation type is what save sends, and while it is
     * null save is refused.
     */
    private HttpFamilyMember mFamily;
    /**
     * Relation entries backing items, so dialog position p maps to model.get(p).
     */
    List<HttpFamilyMember> model;
    /**
     * Set only by the SELECT_FAMILY_MASTER_SUCCESS event, and save is refused while it is empty or
     * null.
     */
    private String mFamilyMasterId;
    private String mIdNumber;

    private String mVillageId;


    @Override
    protected void init() {
        super.init();
        wxBtnSave.setBackType(BackType.INSIDE_MAIN);

        User model = (User) getIntent().getSerializableExtra("model");
        mVillageId = getIntent().getStringExtra("villageId");
        // The false flag only fills the cache without opening a dialog, so a later tap on the
        // relation row can show it at once.
        getPresenter().getVillageList(false,mVillageId);
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.user_set_family_head);
    }

    @OnClick({R.id.ll_choose_village, R.id.wx_tv_village_name, R.id.ll_choose_relation, R.id.wx_btn_save,  R.id.wtv_choose_relation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_relation:
            case R.id.wtv_choose_relation:
                // Opens the relation dialog, fetching the list first if it is not cached yet.
                chooseVillage();
                break;
            case R.id.ll_choose_village:
            case R.id.wx_tv_village_name:
                // The master picker gets the village id, an empty master id and both family flags
                // set. Its choice comes back through event, not through an activity result.
                MemberParams params=new MemberParams();
                params.setVillage_id(mVillageId);
                params.setFamily_master_id("");
                params.setIs_family(true);
                params.setSelectFamilyMaster(true);
                ChooseFamilyMasterActivity.show(getContext(), params);
                break;
            case R.id.wx_btn_save:
                // Drops a save tapped again too quickly, in addition to the per-click debouncing
                // in the view binding.
                if (Pub.isFastDoubleClick())
                    return;
                // The master is checked before the relation, and each failure shows a toast and
                // returns without sending a request.
                if (TextUtils.isEmpty(mFamilyMasterId)) {
                    ToastTool.showShort(getContext(), "家庭户主不能为空");
                    return;
                }
                if(mFamily==null){
                    ToastTool.showShort(getContext(), "选择关系不能为空");
                    return;
                }
                getPresenter().registerFamily(mVillageId, mFamilyMasterId, mFamily.getRelation_type());
                break;
        }
    }

    private void chooseVillage() {
        // A non-empty cache means the list already arrived. Otherwise it asks again with true so
        // that success opens the dialog when the data returns. An empty response opens nothing,
        // because success ignores empty lists.
        if (items != null && items.length > 0) {
            showVillageDialog();
        } else {
            getPresenter().getVillageList(true,mVillageId);
        }
    }


    /**
     * Kept so the cancel button can dismiss the dialog it belongs to.
     */
    AlertDialog alertDialog;

    private void showVillageDialog() {
        AlertDialog.Builder alertBuilder2 = new AlertDialog.Builder(getContext());
        alertBuilder2.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int position) {
                // position comes from items, which is built from model in the same order, so
                // tapping the second name picks model.get(1).
                mFamily = model.get(position);
                wxTvVillageName.setText(mFamily.getName());
                wxBtnSave.setEnabled(true);
            }
        });
        alertBuilder2.setNegativeButton(getString(R.string.user_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (alertDialog != null)
                    alertDialog.dismiss();
            }
        });
        alertDialog = alertBuilder2.create();
        alertDialog.show();
    }

    @Override
    public void success(List<HttpFamilyMember> model, boolean isShowDialog) {
        // A missing or empty list leaves the earlier items and model untouched, so any previous
        // cache stays in use.
        if (Pub.isListExists(model)) {
            this.model = model;
            list = new ArrayList<>();
            for (int i = 0; i < model.size(); i++) {
                list.add(model.get(i).getName());
            }
            items = new String[list.size()];
            list.toArray(items);
            if (isShowDialog)
                showVillageDialog();
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void event(int msgEvent, String data) {
        super.event(msgEvent, data);
        // Empty payloads are skipped; any other payload is parsed as HttpFamilyMember before the
        // event type is checked.
        if (Pub.isStringEmpty(data)) {
            return;
        }
        HttpFamilyMember model = new Gson().fromJson(data, HttpFamilyMember.class);
        // event sent after a family master was chosen
        if (msgEvent == WxAction.SELECT_FAMILY_MASTER_SUCCESS) {
            // A missing full name sets the label to an empty string instead of the text null.
            wTvVillageName.setText(Pub.isStringNotEmpty(model.getFullname()) ? model.getFullname() : "");
            mFamilyMasterId = model.getFamily_master_id();
        }
    }

    @Override
    public void onSuccess(HttpModel<Object> model) {
        // A null reply does nothing, so the user stays on this screen.
        if(model!=null){
            showToast("注册成功，请等待村管理员审核");
            VillageRequestListActivity.show(getContext(), null);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_family;
    }
}
