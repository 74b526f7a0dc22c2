package com.albemex.cunshu.vp.villager_manager.home.email.event;

import com.albemex.cunshu.model.villager_manager.ManageEmailCountModel;
import com.albemex.cunshu.model.villager_manager.ManageEventModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

import java.util.List;

/**
 * Callbacks the event and mail list presenter drives after its requests finish: list data, footer
 * totals, grade email counts, and results of delete, score update and cancel.
 */
public interface ManageEventSubView extends WxListQuickView<ManageEventModel> {

    /**
     * position is the tab from setTypeStatus, and optionPosition is the sub-filter from
     * setServerType.
     */
    void setTotal(int total, int childCount, Integer position, int optionPosition);


    void setEmailCount(List<ManageEmailCountModel> list, int position);

    void onDeleteSuccess(ManageEventModel model);

    /**
     * 更新成功
     */
    void onUpdateSuccess();


    void setCancelSuccess();
}
