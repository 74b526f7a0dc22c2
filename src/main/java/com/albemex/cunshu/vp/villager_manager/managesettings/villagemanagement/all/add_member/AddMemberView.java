/*
 * Callbacks through which AddMemberPresenter delivers a customer's role, the filtered role list
 * and the news that a role update succeeded.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.add_member;

import com.albemex.cunshu.model.villager_manager.HttpCustomerRole;
import com.albemex.cunshu.model.villager_manager.HttpRoleManagement;
import com.raltevia.common.base.BaseView;

import java.util.List;

public interface AddMemberView extends BaseView<Object> {

    void addOrEditSuccess();

    void setCustomerRole(HttpCustomerRole model);

    void setModel(List<HttpRoleManagement> list);
}
