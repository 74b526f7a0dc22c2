/*
 * Adds nothing to AppPresenter; RecordVoiceActivity is declared with it as its presenter type.
 */
package com.albemex.cunshu.vp.villager.home.voice;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class RecordVoicePresenter extends AppPresenter<RecordVoiceView> {

}
