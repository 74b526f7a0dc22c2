/*
 * Screen that reads an ID card number, checks its format and asks AddVillagePresenter for the
 * matching person in the village given in the launch bundle. When the presenter returns the
 * record, setIdCardInfo adds a fragment built by AddVillageMessagePresenter.newInstance from that
 * record, false and the village id.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.addmessage.AddVillageMessagePresenter;
import com.raltevia.common.base.Pub;

public class AddVillageActivity extends WxActivtiy<HttpFamilyMember, AddVillageView, AddVillagePresenter> implements AddVillageView {

    /**
     * Empty until getParamsFromBundle reads "village_id". It is sent with every lookup and passed
     * on to the next fragment.
     */
    String villageId = "";
    String idCard = "";
    @BindView(R.id.idcard)
    EditText idcard;

    @OnClick({R.id.sure_button})
    void onClick(View view) {
        // Drops rapid repeat taps, so one press starts at most one lookup.
        if (Pub.isFastDoubleClick()) {
            return;
        }
        idCard = idcard.getText().toString().trim();
        // If Pub.isIdentityCode rejects the number, a toast is shown and no request is sent.
        if (!Pub.isIdentityCode(idCard)) {
            showToast("请输入正确的身份证号码");
            return;
        }
        getPresenter().getIdCardInfo(villageId, idCard);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_village;
    }

    @Override
    public String setAppTitle() {
        return "添加村民";
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        villageId = getParamsString("village_id");
    }

    @NonNull
    @Override
    public AddVillagePresenter createPresenter() {
        return new AddVillagePresenter();
    }

    @Override
    public void setIdCardInfo(HttpFamilyMember familyMember) {
        addFragment(AddVillageMessagePresenter.newInstance(familyMember, false, villageId));
    }
}
