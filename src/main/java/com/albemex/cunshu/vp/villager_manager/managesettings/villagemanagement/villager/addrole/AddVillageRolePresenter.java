/*
 * Presenter for the role editor. It builds the fragment with its model argument, sends add, update
 * and detail requests through ManageService, and reports results to the view. It also turns a
 * permission list into the text shown on screen and into the id list sent on save.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole;

import android.os.Bundle;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager_manager.HttpPermission;
import com.albemex.cunshu.model.villager_manager.HttpRoleManagement;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class AddVillageRolePresenter extends AppPresenter<AddVillageRoleView> {
    /**
     * Stores the model under "model_params", the key the fragment reads in getParamsFromBundle.
     */
    public static AddVillageRoleFragment newInstance(AddVillageRole addVillageRole) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model_params", addVillageRole);
        AddVillageRoleFragment fragment = new AddVillageRoleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void addRole(AddRoleParams params) {
        ManageService manageService = RetrofitClient.createApi(ManageService.class);
        // On success the view only gets addRoleSuccess; the response body is ignored.
        doHttp(manageService.addRole(params), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel httpModel) {
                getView().addRoleSuccess();
            }
        });
    }

    public void upDataRole(AddRoleParams params) {
        ManageService manageService = RetrofitClient.createApi(ManageService.class);
        // Uses the same success callback as addRole; the fragment tells the two apart with
        // isAddRole.
        doHttp(manageService.upDataRole(params), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel httpModel) {
                getView().addRoleSuccess();
            }
        });
    }

    /**
     * Sends both ids as a map; the role data from the response goes to setRoleInfo.
     */
    public void getRoleInfo(String village_id, String role_id) {
        WxMap map = new WxMap();
        map.put("village_id", village_id);
        map.put("role_id", role_id);
        ManageService manageService = RetrofitClient.createApi(ManageService.class);
        doHttp(manageService.getRoleInfo(map), new WxNetWorkSubscriber<HttpModel<HttpRoleManagement>>() {
            @Override
            public void onSuccess(HttpModel<HttpRoleManagement> httpModel) {
                getView().setRoleInfo(httpModel.getData());
            }
        });
    }

    /**
     * Joins the names with "、" and drops the trailing separator; for example, names A and B give
     * "A、B、", which becomes "A、B". A null or empty list gives "".
     */
    public String getPermissionStr(List<HttpPermission> permissions) {
        String permissionStr = "";
        if (Pub.isListExists(permissions)) {
            for (HttpPermission permission : permissions) {
                permissionStr += permission.getName() + "、";
            }
        }
        if (Pub.isStringNotEmpty(permissionStr)) {
            permissionStr = permissionStr.substring(0, permissionStr.length() - 1);
        } else {
            permissionStr = "";
        }
        return permissionStr;
    }

    /**
     * Returns a new list with the ids in input order, which is empty but not null for a null or
     * empty input.
     */
    public List<String> getPermissionList(List<HttpPermission> permissions) {
        List<String> permissionsIds = new ArrayList<>();
        if (Pub.isListExists(permissions)) {
            for (HttpPermission permission : permissions) {
                permissionsIds.add(permission.getId());
            }
        }
        return permissionsIds;
    }
}
