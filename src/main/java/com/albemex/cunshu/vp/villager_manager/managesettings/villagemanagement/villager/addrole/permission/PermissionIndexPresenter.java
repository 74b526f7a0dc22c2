/*
 * Holds the list logic behind the permission screen and loads its data. newInstance puts the role
 * into the fragment's arguments. getPermission requests the village's permissions and passes them
 * to the view, which runs reChangePermission to build the rows. selectAll, isAllSelect and
 * setSpecialPermissn keep the select-all row and the fixed permissions consistent as switches
 * change, and getSelectPermissionList extracts the result. Rows are changed in place, so returned
 * lists share their elements with the lists passed in.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole.permission;

import android.os.Bundle;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager_manager.HttpPermission;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole.AddVillageRole;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 分配权限
 */

public class PermissionIndexPresenter extends AppPresenter<PermissionIndexView> {

    public static PermissionIndexFragment newInstance(AddVillageRole addVillageRole){
        final Bundle bundle = new Bundle();
        bundle.putSerializable("model_params", addVillageRole);
        PermissionIndexFragment fragment = new PermissionIndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    public void getPermission(String villageId) {
        WxMap wxMap = new WxMap();
        wxMap.put("village_id", villageId);

        doHttp(RetrofitClient.createApi(ManageService.class).getPermission(wxMap), new WxNetWorkSubscriber<HttpModel<List<HttpPermission>>>(){
            @Override
            public void onSuccess(HttpModel<List<HttpPermission>> listHttpModel) {
                // Only the success callback is overridden; the data list goes to the view
                // unchanged.
                getView().setPermissionList(listHttpModel.getData());
            }
        });
    }

    public List<HttpPermission> getSelectPermissionList(List<HttpPermission> list){
        List<HttpPermission> tempList = new ArrayList<>();
        // For example, rows with ids 3 (checked), 5 (unchecked) and 12 (checked) yield the rows
        // with ids 3 and 12.
        for (HttpPermission p : list){
            if (p.isChkeked() && Pub.GetInt(p.getId()) > 0) {
                tempList.add(p);
            }
        }
        return tempList;
    }

    /**
     *@desc 全部权限选择
     *@param state the value of selectall btn
     */
    public List<HttpPermission> selectAll(List<HttpPermission> list, boolean state){
        List<HttpPermission> tempList = new ArrayList<>();
        // Sets the state on each row, after which setSpecialPermissn re-checks ids 11 to 14.
        // Turning select-all off therefore still leaves those four on.
        for (HttpPermission p : list){
            p.setChkeked(state);
            tempList.add(p);
        }
        return setSpecialPermissn(tempList);
    }

    /**
     *@desc 重新组装权限信息
     *@param list the global permission
     *@param selectedPermission the selected permission info
     */
    public List<HttpPermission> reChangePermission(List<HttpPermission> list, List<HttpPermission> selectedPermission){

        List<HttpPermission> listData = new ArrayList<>();
        // A missing or empty server list gives an empty result, so the adapter shows no select-all
        // row.
        if (Pub.isListExists(list)){
            HttpPermission p = new HttpPermission();
            p.setName("全部权限");
            p.setDescription("开启则默认拥有下列全部权限");
            // reChangeData changes the rows in place. The "全部权限" row sits at index 0 when
            // isAllSelect runs.
            //添加全部
            listData.add(0, p);

            //添加列表
            listData.addAll(reChangeData(list, selectedPermission));
            // isAllSelect skips index 0, so this row's checked state comes only from the rows
            // after it.
            p.setChkeked(isAllSelect(listData));
        }
        return listData;
    }

    private List<HttpPermission> reChangeData(List<HttpPermission> list, List<HttpPermission> selectedPermission ){

        List<HttpPermission> listData = new ArrayList<>();
        // Three cases. No server list gives an empty list. With no saved selection, the server's
        // own flags are kept and only the fixed permissions are applied. Otherwise each row is
        // reset and then checked only if its id matches a saved id.
        if (!Pub.isListExists(list)){
            return listData;
        }else if(Pub.isListExists(list) && !Pub.isListExists(selectedPermission)){
            return setSpecialPermissn(list);
        }else {
            for (HttpPermission p : list){
                p.setChkeked(false);
                for (HttpPermission pSelect : selectedPermission){
                    // Ids from both lists are compared as ints through Pub.GetInt.
                    if (Pub.GetInt(p.getId()) == Pub.GetInt(pSelect.getId())){
                        p.setChkeked(true);
                    }
                }
                listData.add(p);
            }
            return setSpecialPermissn(listData);
        }

    }

    /**
     *@desc 编号为 11、12、13、14 的权限固定开启且不可修改
     */
    public List<HttpPermission> setSpecialPermissn(List<HttpPermission> list){
        // Works in place and returns the same list. Rows with ids 11 to 14 become checked and
        // disabled, and the fragment shows a disabled row as a switch that can't be clicked.
        if (Pub.isListExists(list)){
            for (HttpPermission p : list){
                if (Pub.GetInt(p.getId())== 11 || Pub.GetInt(p.getId())== 12 || Pub.GetInt(p.getId())== 13 || Pub.GetInt(p.getId())== 14){
                    p.setChkeked(true);
                    p.setEnable(false);
                }
            }

            return list;
        }
        return new ArrayList<>();
    }


    /**
     *@desc check is all selected true, ignoring the first item
     *@param list the permission list
     */
    public boolean  isAllSelect(List<HttpPermission> list){
        if (!Pub.isListExists(list)){
            return false;
        }
        for (int i=0; i<Pub.getListSize(list);  i++){
            // The i > 0 test skips the select-all row. Flags [false, true, true] give true, and
            // [true, true, false] give false; a list holding only row 0 counts as all selected.
            if (!list.get(i).isChkeked() && i > 0){
                return false;
            }
        }
        return true;
    }

}
