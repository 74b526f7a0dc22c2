package com.albemex.cunshu.model.villager.home;

import java.util.List;

/**
 * One block of the home notices; type 5 tasks, 7 finance, 8 party, 9 learning, 11 party tasks.
 */
public class HomeActivityModel {
    private int type;
    private List<HomeNoticeModel> list;

    public int getType() {
        return type;
    }

    public List<HomeNoticeModel> getList() {
        return list;
    }
}
