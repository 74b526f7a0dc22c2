/*
 * Callback through which the presenter hands the loaded permission rows to the fragment that
 * implements it.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.villager.addrole.permission;

import com.albemex.cunshu.model.villager_manager.HttpPermission;
import com.raltevia.common.base.BaseView;

import java.util.List;

public interface PermissionIndexView  extends BaseView<HttpPermission> {
    public void setPermissionList(List<HttpPermission> list);
}
