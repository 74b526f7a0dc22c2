/*
 * Measures how long a list screen stays in the foreground and reports the total, in minutes, when
 * the screen is destroyed. Each onResume starts a one-second RxJava interval whose tick value is
 * copied into seconds. Each onStop adds seconds to totalSeconds, resets it and disposes the timer,
 * so repeated resume/stop cycles accumulate. onDestroy disposes any timer still running and, if
 * more than one second was collected, sends the minutes through PointTimePresenter. Subclasses
 * supply the list model, view and presenter types.
 */
package com.albemex.cunshu.vp.point;

import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class PointCollectActivity<M, V extends WxListQuickView<M>, P extends WxListQuickPresenter<V>> extends WxListQuickActivity<M, V, P> {

    /**
     * Set in onStop so a late tick cannot overwrite seconds after the period has been added to
     * totalSeconds.
     */
    boolean isStop = false;
    /**
     * Sum of all finished foreground periods, added to in onStop only.
     */
    long totalSeconds = 0;
    long seconds = 0;

    private PointTimePresenter mTimePresenter;
    @Override
    protected void init() {
        super.init();
        isNetUnsubscribe = false;
        mTimePresenter = new PointTimePresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
        // interval emits 0 after the first second, then 1, 2 and so on, so five seconds in the
        // foreground leaves seconds at 4.
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (!isStop){
                        seconds = aLong;
                    }
                }
            });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Adding before the reset and dispose is what keeps each period from being lost when the
        // next onResume starts from zero.
        totalSeconds = totalSeconds + seconds;
        seconds = 0;
        isStop = true;
        if (mDisposable != null){
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private Disposable mDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null){
            mDisposable.dispose();
            mDisposable = null;
        }

        // Example: totalSeconds 150 gives 150 / 60 = 2.5, formatted as "2.5" in the default
        // locale.
        if (mTimePresenter != null &&totalSeconds > 1){
            double minutes2 = (double)totalSeconds;
            String minutes = String.format("%.1f",minutes2/60);
            mTimePresenter.updateTime(minutes);
        }
    }
}
