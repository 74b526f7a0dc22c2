/*
 * Lets the user pick a village and then continue to registration or family setup. init fetches the
 * village list quietly through the presenter. success caches the names in items, in the same order
 * as mVillageList, and a later tap on the village row shows them in a dialog. Picking an entry
 * stores it in model and enables the save button. Saving goes straight to RegisterActivity for a
 * new account; otherwise the presenter checks membership and answers through setSuccess, which
 * chooses the next screen or shows a toast.
 */
package com.albemex.cunshu.vp.user.register.choose;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.user.VillageListModel;
import com.albemex.cunshu.model.user.VillageModel;
import com.albemex.cunshu.ui.BackType;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxTextView;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.base.h5.BaseWebViewActivity;
import com.albemex.cunshu.vp.user.register.RegisterActivity;
import com.albemex.cunshu.vp.user.register.family.SetFamilyActivity;
import com.raltevia.common.base.Pub;

import java.util.ArrayList;
import java.util.List;

public class ChooseVillageActivity extends WxActivtiy<Object,ChooseVillageView,ChooseVillagePresenter> implements ChooseVillageView {

    /**
     * Village names in the same order as mVillageList, so a dialog index points to the matching
     * VillageModel.
     */
    private List<String> list;
    private List<VillageModel> mVillageList;
    /**
     * Stays null until a response with a non-empty list arrives; chooseVilllage uses it to decide
     * between showing the dialog and fetching again.
     */
    private String[] items;
    /**
     * Holds the latest dialog so its cancel button can dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * True only when the screen was opened through showNewAccount.
     */
    private boolean isNew;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ChooseVillageActivity.class));
    }
    public static void showNewAccount(Context context) {
        Intent intent = new Intent(context, ChooseVillageActivity.class);
        intent.putExtra("isNew",true);
        context.startActivity(intent);
    }

    @BindView(R.id.wx_btn_save)
    WxButton wxBtnSave;
    @BindView(R.id.ll_village)
    LinearLayout llChooseVillage;
    @BindView(R.id.wx_tv_village_name)
    WxTextView wxTvVillageName;

    /**
     * Village picked in the dialog; null until a pick, and save does nothing while it is null.
     */
    private VillageModel model;

    @Override
    protected void init() {
        super.init();
        // Defaults to false when the extra is absent, as it is when the screen is opened through
        // show.
        isNew = getIntent().getBooleanExtra("isNew",false);
        wxBtnSave.setBackType(BackType.INSIDE_MAIN);
        // Stays disabled until a village is picked in the dialog.
        wxBtnSave.setEnabled(false);
        // false: loads the list without opening the dialog, so the first tap can show cached names
        // at once.
        getPresenter().getVillageList(false);
    }

    @NonNull
    @Override
    public ChooseVillagePresenter createPresenter() {
        return new ChooseVillagePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_village;
    }

    @Override
    public String setAppTitle() {
        return getString(R.string.user_choose_village);
    }

    @OnClick({R.id.wx_btn_save,R.id.ll_village,R.id.wx_tv_village_name
            ,R.id.tv_privacy,R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_btn_save:
                // A tap is ignored when Pub.isFastDoubleClick() returns true.
                if (Pub.isFastDoubleClick()) {
                    return;
                }
                if(null != model){
                    if(isNew){
                        RegisterActivity.show(getContext(),model);
                    }else{
                        // For an existing account, the presenter decides whether the user already
                        // applied to this village and answers through setSuccess.
                        getPresenter().getUserVillageList(model);
                    }
                }

                break;
            case R.id.ll_village:
                chooseVilllage();
                break;

            case R.id.wx_tv_village_name:
                chooseVilllage();
                break;
            case R.id.ll_choose_village:
                chooseVilllage();
                break;
            case R.id.tv_protocol:
                BaseWebViewActivity.showProtocol(getContext());
                break;
            case R.id.tv_privacy:
                BaseWebViewActivity.showPrivacy(getContext());
                break;
        }
    }

    private void chooseVilllage(){
        // Cached names are reused; when none exist yet, the list is fetched with the flag true, so
        // success opens the dialog once data arrives.
        if(null != items && items.length > 0){
            showVillageDialog();
        }else{
            getPresenter().getVillageList(true);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void success(HttpModel<VillageListModel> model,boolean isShowDialog) {
        if (model == null){
            return;
        }
        VillageListModel villageListModel = model.getData();
        if(villageListModel == null){
            return;
        }
        // An empty or missing list leaves the earlier cache as it was; if nothing was ever loaded,
        // the next tap fetches again.
        if(Pub.isListExists(villageListModel.getVillage_list())){
            mVillageList = model.getData().getVillage_list();
            list = new ArrayList<>();
            // Example: villages A and B give list ["A","B"] and items of length 2, so picking
            // index 1 maps to mVillageList.get(1).
            for (int  i = 0; i< mVillageList.size(); i++){
                list.add(mVillageList.get(i).getVillage_name());
            }
            items = new String[list.size()];
            list.toArray(items);
            // True only when the fetch came from a tap in chooseVilllage.
            if(isShowDialog){
                showVillageDialog();
            }
        }
    }

    @Override
    public void setSuccess(boolean isApplied,VillageModel villageModel) {
        // When not yet applied, a logged-in user goes to SetFamilyActivity with the village id,
        // and anyone else goes to RegisterActivity with the village.
        if(!isApplied){
            if(Config.isLogin()){
                SetFamilyActivity.show(getContext(),null,villageModel.getVillage_id());
            }else{
                if(null != villageModel){
                    RegisterActivity.show(getContext(),villageModel);
                }

            }
        }else{
            showToast("您已申请过成为该村村民");
        }

    }
    // 展示选择的村
    private void showVillageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into items, which matches mVillageList because both are built
                // in the same loop.
                model = mVillageList.get(which);
                wxTvVillageName.setText(mVillageList.get(which).getVillage_name());
                wxBtnSave.setEnabled(true);
            }
        });
        builder.setNegativeButton(getString(R.string.user_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(null != alertDialog){
                    alertDialog.dismiss();
                }
            }
        });
        // Stored before show so the cancel listener can reach it.
        alertDialog = builder.create();
        alertDialog.show();
    }
}
