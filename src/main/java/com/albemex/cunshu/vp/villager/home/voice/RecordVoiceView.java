/*
 * Adds no methods to BaseView<Object>; RecordVoiceActivity implements it as its view type.
 */
package com.albemex.cunshu.vp.villager.home.voice;

import com.raltevia.common.base.BaseView;

public interface RecordVoiceView extends BaseView<Object> {
}
