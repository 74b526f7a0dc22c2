/*
 * Presenter for EmotionMainFragment. The static factory packs the hint, hide-input and bind-to-bar
 * flags into the fragment's arguments, handleArguments copies each key that is present into
 * fields, and attachView passes all three to the view's setHintStr. Missing keys keep the defaults
 * of an empty hint and false flags.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class EmotionMainPresent extends AppPresenter<EmotionMainView> {
    private String hintStr = "";
    private boolean isHidEditText;
    private boolean isBindToBarEditText;

    public static Fragment toEmotionMainFrament(String hintStr , boolean isHidEditText,boolean isBindToBarEditText)
    {
        Bundle extras = new Bundle();
        extras.putString("hintStr",hintStr);
        extras.putBoolean("isHidEditText",isHidEditText);
        extras.putBoolean("isBindToBarEditText",isBindToBarEditText);
        Fragment fragment = new EmotionMainFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void handleArguments(@NonNull Bundle extras) {
        super.handleArguments(extras);
        if( extras == null ) return;
        if( extras.containsKey("hintStr"))
            hintStr =  extras.getString("hintStr");
        if( extras.containsKey("isHidEditText"))
            isHidEditText =  extras.getBoolean("isHidEditText");
        if( extras.containsKey("isBindToBarEditText"))
            isBindToBarEditText =  extras.getBoolean("isBindToBarEditText");
    }

    @Override
    public void attachView( EmotionMainView emotionMainView) {
        super.attachView( emotionMainView);
        // Runs on every attach, so the hint and input mode are applied again whenever the view
        // attaches again.
        getView().setHintStr(hintStr,isHidEditText,isBindToBarEditText);
    }
}
