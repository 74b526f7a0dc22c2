/*
 * Fetches a customer's role, saves role changes and loads the village's roles filtered to one
 * platform group, passing each result to an AddMemberView. The position field picks the group: 1
 * is "part", 3 is "village" and 4 is "other". Both reChargeData and getPlatformGroup read it, so
 * setPosition must be called before getAllRole or getPlatformGroup. Two list helpers copy owner
 * fields onto family members and pull out the ids that requests need.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.add_member;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager_manager.HttpCustomerRole;
import com.albemex.cunshu.model.villager_manager.HttpRoleManagement;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class AddMemberPresenter extends AppPresenter<AddMemberView> {

    /**
     * Defaults to 0, which matches no group, so until setPosition is called getAllRole delivers an
     * empty list and getPlatformGroup returns "".
     */
    int position;

    /**
     * Asks for the role of customerId in the current village (from Config) and passes only the
     * response data to setCustomerRole, on success.
     */
    public void getRoleShow(String customerId) {
        WxMap map = new WxMap();
        map.put("village_id", Config.getVillageId());
        map.put("customer_id", customerId);
        doHttp(RetrofitClient.createApi(ManageService.class).getRoleShow(map),
                new WxNetWorkSubscriber<HttpModel<HttpCustomerRole>>() {
                    @Override
                    public void onSuccess(HttpModel<HttpCustomerRole> httpModel) {
                        getView().setCustomerRole(httpModel.getData());
                    }
                });
    }

    /**
     * Sends params unchanged; the view hears addOrEditSuccess only when the request succeeds.
     */
    public void updateRole(AddMemberRoleParams params) {
        doHttp(RetrofitClient.createApi(ManageService.class).updateRole(params),
                new WxNetWorkSubscriber<HttpModel>() {
                    @Override
                    public void onSuccess(HttpModel httpModel) {
                        getView().addOrEditSuccess();
                    }
                });
    }


    /**
     * Copies customer_id, fullname, mobile and status from each member's master customer onto the
     * member itself, changing the passed objects in place, and returns them in a new list in the
     * same order. Null entries and members without a master customer are added unchanged. If
     * Pub.isListExists rejects the input, the result is empty.
     */
    public List<HttpFamilyMember> getFamilyList(List<HttpFamilyMember> familyList) {
        List<HttpFamilyMember> resultList = new ArrayList<>();
        if (Pub.isListExists(familyList)) {
            for (HttpFamilyMember familyMember : familyList) {
                if (familyMember != null && familyMember.getMaster_customer() != null) {
                    familyMember.setCustomer_id(familyMember.getMaster_customer().getCustomer_id());
                    familyMember.setFullname(familyMember.getMaster_customer().getFullname());
                    familyMember.setMobile(familyMember.getMaster_customer().getMobile());
                    familyMember.setStatus(familyMember.getMaster_customer().getStatus());
                }
                resultList.add(familyMember);
            }
        }
        return resultList;
    }

    /**
     * Returns one id per member in input order: family_id when isFamily is true, otherwise
     * customer_id. Running getFamilyList first makes customer_id the master customer's id. Null
     * ids stay in the list as entries.
     */
    public List<String> getIds(List<HttpFamilyMember> familyList, boolean isFamily) {
        List<String> resultList = new ArrayList<>();
        if (Pub.isListExists(familyList)) {
            for (HttpFamilyMember familyMember : familyList) {
                if (isFamily) {
                    resultList.add(familyMember.getFamily_id());
                } else {
                    resultList.add(familyMember.getCustomer_id());
                }
            }
        }
        return resultList;
    }

    /**
     * Loads every role for the current village, then filters by the position held when the
     * response arrives, not when the call was made.
     */
    public void getAllRole() {
        WxMap wxMap = new WxMap();
        wxMap.put("village_id", Config.getVillageId());
        doHttp(RetrofitClientCompat.getManageService().getRoleIndex(wxMap),
                new WxNetWorkSubscriber<HttpModel<List<HttpRoleManagement>>>() {
                    @Override
                    public void onSuccess(HttpModel<List<HttpRoleManagement>> listHttpModel) {
                        if (getView() != null) {
                            List<HttpRoleManagement> list = reChargeData(listHttpModel, position);
                            getView().setModel(list);
                        }
                    }
                });
    }

    /**
     * Keeps only the roles whose platform_group matches position. For example, with position 3 and
     * response groups [part, village, other, village], the two "village" roles are returned in
     * order. Any other position, or a null response, gives an empty list.
     */
    private List<HttpRoleManagement> reChargeData(HttpModel<List<HttpRoleManagement>> listHttpModel, int position) {
        List<HttpRoleManagement> list = new ArrayList<>();
        if (listHttpModel != null) {
            switch (position) {
                case 1:
                    for (int i = 0; i < listHttpModel.getData().size(); i++) {
                        if (listHttpModel.getData().get(i).getPlatform_group().equals("part")) {
                            list.add(listHttpModel.getData().get(i));
                        }
                    }
                    break;
                case 3:
                    for (int i = 0; i < listHttpModel.getData().size(); i++) {
                        if (listHttpModel.getData().get(i).getPlatform_group().equals("village")) {
                            list.add(listHttpModel.getData().get(i));
                        }
                    }
                    break;
                case 4:
                    for (int i = 0; i < listHttpModel.getData().size(); i++) {
                        if (listHttpModel.getData().get(i).getPlatform_group().equals("other")) {
                            list.add(listHttpModel.getData().get(i));
                        }
                    }
                    break;
            }
        }
        return list;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Uses the same mapping as reChargeData but returns the group name. Positions other than 1, 3
     * and 4, including 2, give "".
     */
    public String getPlatformGroup() {
        String platformGroup = "";
        if (position == 1) {
            platformGroup = "part";
        } else if (position == 3) {
            platformGroup = "village";
        } else if (position == 4) {
            platformGroup = "other";
        }
        return platformGroup;
    }
}
