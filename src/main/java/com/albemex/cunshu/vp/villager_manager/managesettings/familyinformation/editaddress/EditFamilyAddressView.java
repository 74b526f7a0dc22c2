/*
 * Callbacks the address presenter uses: one shows a loaded family's address, one reports a saved
 * change.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.editaddress;

import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.BaseView;

public interface EditFamilyAddressView extends BaseView<HttpFamilyMember> {
    void setFamilyAddress(HttpFamilyMember familyMember);

    void upDateAddressSuccess();
}
