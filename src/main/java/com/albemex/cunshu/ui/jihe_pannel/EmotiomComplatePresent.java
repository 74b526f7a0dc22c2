/*
 * Presenter for EmotiomComplateFragment that asks its view to fill in emotion data only when the
 * fragment's arguments carry isEmotion set to true. The static factory always sets that flag,
 * handleArguments reads it back and attachView acts on it, so the arguments must be handled before
 * the view attaches.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

public class EmotiomComplatePresent extends AppPresenter<EmotionComplateView> {
    /**
     * Stays false when the arguments lack the key, and attachView then does nothing beyond the
     * base attach.
     */
    boolean isEmotion =false;
    public static Fragment toEmotionMainFrament()
    {
        Bundle extras = new Bundle();
        extras.putBoolean("isEmotion",true);
        Fragment fragment = new EmotiomComplateFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void handleArguments(@NonNull Bundle extras) {
        super.handleArguments(extras);
        if( extras == null ) return;
        if( extras.containsKey("isEmotion"))
            isEmotion =  extras.getBoolean("isEmotion");
    }

    @Override
    public void attachView( EmotionComplateView emotionComplateView) {
        super.attachView( emotionComplateView);
        if(isEmotion)
        {
            getView().setEmotionData();
        }
    }
}
