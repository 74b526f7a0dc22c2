/*
 * Callbacks that push a saved name and avatar, and a fetched sex, to the screen.
 */
package com.albemex.cunshu.vp.villager.me.info.edit;

import com.raltevia.common.base.BaseView;

public interface EditInfoView extends BaseView<Object> {

    void success(String name, String avator);
    void setSex(String sex);

}
