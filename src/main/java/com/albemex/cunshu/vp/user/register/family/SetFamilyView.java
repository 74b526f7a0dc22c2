/*
 * Callbacks from SetFamilyPresenter to the screen: one delivers the relation list with its dialog
 * flag, the other the registration reply.
 */
package com.albemex.cunshu.vp.user.register.family;

import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.BaseView;

import java.util.List;

public interface SetFamilyView  extends BaseView<Object> {
    void success(List<HttpFamilyMember> list,boolean isShowDialog);
    void onSuccess(HttpModel<Object> value);

}
