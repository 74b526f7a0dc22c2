/*
 * Callbacks for registration success and opening the dialer.
 */
package com.albemex.cunshu.vp.user.register.head;

import com.albemex.cunshu.model.page.HttpModel;
import com.raltevia.common.base.BaseView;

public interface SetFamilyHeadView extends BaseView<Object> {
    void onSuccess(HttpModel httpObject);

    void toTel();

}
