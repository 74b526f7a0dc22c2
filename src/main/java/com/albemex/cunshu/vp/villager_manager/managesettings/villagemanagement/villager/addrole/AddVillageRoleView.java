/*
 * Callbacks the presenter invokes on the role screen: after a successful save, and with loaded
 * role details.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole;

import com.albemex.cunshu.model.villager_manager.HttpRoleManagement;
import com.raltevia.common.base.BaseView;

public interface AddVillageRoleView extends BaseView<HttpRoleManagement> {
    void addRoleSuccess();

    void setRoleInfo(HttpRoleManagement httpRoleManagement);
}
