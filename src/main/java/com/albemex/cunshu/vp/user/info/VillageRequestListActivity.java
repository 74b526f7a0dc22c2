/*
 * Shows the villages the user belongs to or has applied to join, and lets them enter one. The
 * presenter loads the list from the refreshToken response and hands it to the base list class.
 * doConvert fills one row per VillageModel and decides what a tap does from the row's status. The
 * bottom button and the dialog for a stopped village both open ChooseVillageActivity.
 * customerInfoBean comes in through the launching intent and is passed on to PerfectInfoActivity
 * when a manager must still bind a household.
 */
package com.albemex.cunshu.vp.user.info;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.model.user.CustomerInfoBean;
import com.albemex.cunshu.model.user.VillageModel;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.user.perfect.PerfectInfoActivity;
import com.albemex.cunshu.vp.user.register.choose.ChooseVillageActivity;
import com.raltevia.common.base.BaseActivity;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.tools.ToastTool;

import java.util.Random;

public class VillageRequestListActivity extends WxListQuickActivity<VillageModel, VillageRequestListView, VillageRequestListPresenter> implements VillageRequestListView {

    /**
     * Read from the intent in init; null when the screen was opened by showFragmentResult or
     * showResult, because those put no extra.
     */
    private CustomerInfoBean customerInfoBean;

    public static void show(Context context, CustomerInfoBean customerInfoBean) {
        Intent intent = new Intent(context, VillageRequestListActivity.class);
        intent.putExtra("customerInfoBean", customerInfoBean);
        context.startActivity(intent);
    }
    /**
     * The result goes to the fragment's onActivityResult. No customerInfoBean extra is added, so a
     * later PerfectInfoActivity launch gets null for it.
     */
    public static void showFragmentResult(Context context, Fragment fragment, int requestCode) {
        Intent intent = new Intent(context, VillageRequestListActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Deprecated
    public static void showResult(Context context, BaseActivity activity, int requestCode) {
        Intent intent = new Intent(context, VillageRequestListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The chosen layout must contain wx_button, because init looks it up by that id.
     */
    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setAppTitle(getString(R.string.user_choose_village))
                .setUserEmptyView(true)
                .setLoadEnable(false)
                .setItemResourceId(R.layout.item_village_request_list)
                .setLayoutResId(R.layout.recycler_rf_noc_hastitle_button);
    }

    @Override
    protected void init() {
        super.init();
        // The key must match the one written in show, "customerInfoBean".
        customerInfoBean = (CustomerInfoBean) getIntent().getSerializableExtra("customerInfoBean");
        WxButton wxButton = findViewById(R.id.wx_button);
        wxButton.setText("申请成为其他村村民>>");
        // Both this button and the dialog for a stopped village lead to the same village chooser.
        wxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseVillageActivity.show(getContext());
            }
        });
    }


    @NonNull
    @Override
    public VillageRequestListPresenter createPresenter() {
        return new VillageRequestListPresenter();
    }

    @Override
    protected void doConvert(final BaseViewHolder helper, final VillageModel item, int position) {
        ImageView ivLogo = helper.getView(R.id.iv);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvVillageNum = helper.getView(R.id.tv_village_num);
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvTitle.setText(item.getVillage_name());
        tvStatus.setText(item.getStringStatus());

        // A placeholder is drawn at random on every bind, so a recycled row can show a different
        // one. nextInt(3) returns 0 to 2, one index for each of the three drawables.
        Random rand = new Random();
        int index = rand.nextInt(3);
        final int[] imgs = {R.drawable.village_1, R.drawable.village_2, R.drawable.village_3};
        int img = imgs[index];

        GlideHelps.showImageRadiusHold(item.getLogo(), ivLogo, img, 3);

        // When the count is missing, "0" is passed as the default; a family_amount of 12 shows as
        // 共12户.
        tvNum.setText(String.format("共%s户", Pub.getDefaultString("0", item.getFamily_amount())));//户数
        tvVillageNum.setText(String.format("共%s村民", Pub.getDefaultString("0", item.getVillager_amount())));//村民数
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statuses are checked in this order: waiting, stopped, then open. A status
                // matching none of them makes the tap do nothing.
                if (item.isStatusWait()) {
                    ToastTool.showShortToast(getContext(), "请等待该村管理员审核，审核通过后方可进入村");
                } else if (item.isStatusStop()) {
                    showDialog(new DialogModel("该村已经停止使用村书，是否申请成为其他村村民")
                            .setSureText("申请成为其他村村民>>")
                            .setCancelText("取消")
                            .setCancelable(true)
                            .setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ChooseVillageActivity.show(getContext());
                                }
                            }));
                } else if (item.isStatusOpen()) {
                    // The village is stored before the login point is refreshed and before the
                    // manager check, so those calls run after the selection is in place.
                    Config.setVillageModel(item);
                    RetrofitClientCompat.getLoginPointForce(getHoldingActivity());
                    // A manager whose village has no family_id is sent to fill in household
                    // details, carrying this village and customerInfoBean. Everyone else clears
                    // permissions, flags the state change and goes to home.
                    if (Config.isOnManager() && TextUtils.isEmpty(item.getFamily_id())) {//检查是否绑定户
                        PerfectInfoActivity.show(getHoldingActivity(), item, customerInfoBean);
                    } else {
                        Config.cleanPermission();//清理权限
                        Config.statueChange();
                        StwActivityChangeUtil.toHome(getIntent(), getContext(), getMvpView());
                    }
                }

            }
        });

    }
}
