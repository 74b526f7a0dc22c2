/*
 * Contract the presenter uses to hand the fetched village role list to the screen showing it.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement;

import com.albemex.cunshu.model.villager_manager.HttpRoleManagement;
import com.raltevia.common.base.BaseView;

import java.util.List;

public interface VillageRoleManagementView extends BaseView<HttpRoleManagement> {
    void setRoleManagement(List<HttpRoleManagement> roleManagement);
}
