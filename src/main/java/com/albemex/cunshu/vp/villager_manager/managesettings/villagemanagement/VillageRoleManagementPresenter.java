/*
 * Presenter for the role list screen. It fetches the current village's roles and deletes roles
 * through ManageService, and passes the results or a refresh back to the view. It also maps a
 * platform group string to its icon and title, and tests bits of a role's mod value for the
 * fragment's row rendering.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement;

import android.os.Bundle;

import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager_manager.HttpRoleManagement;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;

import java.util.List;

public class VillageRoleManagementPresenter extends AppPresenter<VillageRoleManagementView> {

    /**
     * Creates the role list fragment with an empty argument bundle; nothing more is needed,
     * because the village comes from Config.
     */
    public static VillageRoleManagementFragment newInstance() {
        Bundle args = new Bundle();
        VillageRoleManagementFragment fragment = new VillageRoleManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void getRoleList(){
        WxMap map = new WxMap();
        map.put("village_id",Config.getVillageId());
        // Only the village id is sent; the returned rows go to the view as they are, in server
        // order.
        doHttp(RetrofitClient.createApi(ManageService.class).getRoleIndex(map), new WxNetWorkSubscriber<HttpModel<List<HttpRoleManagement>>>() {
            @Override
            public void onSuccess(HttpModel<List<HttpRoleManagement>> model) {
                getView().setRoleManagement(model.getData());
            }
        });
    }

    public void deleteRole(String id){
        WxMap map = new WxMap();
        map.put("village_id",Config.getVillageId());
        map.put("role_id",id);
        // Sends both the village and the role id, so the delete applies to the current village
        // only.
        doHttp(RetrofitClient.createApi(ManageService.class).deleteRole(map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                getView().showToast("删除成功");
                // Reloads the whole list from the server instead of removing the row locally.
                getView().onRefresh();
            }
        });
    }

    /**
     * 通过data返回的字符串设置不同角色的icon
     */
    public int getRoleTitleIcon(String data){
        // Returns 0, meaning no drawable, for a null or empty group and for any value other than
        // part, village or other.
        int resId = 0;
        if (Pub.isStringNotEmpty(data)){
            switch (data){
                case "part":
                    resId = R.drawable.ic_a_b_dangwgk_xxh;
                    break;
                case "village":
                    resId = R.drawable.ic_a_b_cunguanli_xxh;
                    break;
                case "other":
                    resId = R.drawable.ic_a_b_cunguanll_xxh;
                    break;
            }
        }
        return resId;
    }

    /**
     * 通过data返回的字符串设置不同的角色标题
     */
    public String setRoleTitle(String data){
        // Returns an empty title for an empty or unknown group, so such rows show no heading text.
        String title = "";
        if (Pub.isStringNotEmpty(data)){
            switch (data){
                case "part":
                    title = "党组织角色";
                    break;
                case "village":
                    title = "村组织角色";
                    break;
                case "other":
                    title = "其他角色";
                    break;
            }
        }
        return title;
    }

    /**
     * 返回mod按位操作的值
     */
    public int  getBaseModel(int values,int mod){
        // Callers test a bit by comparing the result with the mask itself, e.g. 3 & 2 = 2 means
        // set and 1 & 2 = 0 means clear.
        return values&mod;
    }
}
