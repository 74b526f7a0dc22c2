/*
 * Callbacks from ChooseVillagePresenter to the screen: success delivers the fetched village list
 * along with the dialog flag, and setSuccess reports whether the user has already applied to the
 * chosen village.
 */
package com.albemex.cunshu.vp.user.register.choose;

import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.user.VillageListModel;
import com.albemex.cunshu.model.user.VillageModel;
import com.raltevia.common.base.BaseView;

public interface ChooseVillageView extends BaseView<Object> {
    void success(HttpModel<VillageListModel> villageListHttpModel, boolean isShowDialog);
    void setSuccess(boolean isApplied, VillageModel villageModel);
}
