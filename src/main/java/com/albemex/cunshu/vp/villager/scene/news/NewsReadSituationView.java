/*
 * View contract for the read-situation fragment, adding nothing to BaseView over Object data.
 */
package com.albemex.cunshu.vp.villager.scene.news;

import com.raltevia.common.base.BaseView;

public interface NewsReadSituationView extends BaseView<Object> {

}
