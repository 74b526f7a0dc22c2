/*
 * Observer of Progress updates whose callbacks are all empty, so a subclass overrides only the
 * ones it needs.
 */
package com.raltevia.core.http.okhttp.upload;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ProgressSubscriber implements Observer<Progress> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Progress progress) {

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Extra hook taking a URL; it is not part of the Observer interface.
     */
    public void onCompleted(String url) {
    }
}
