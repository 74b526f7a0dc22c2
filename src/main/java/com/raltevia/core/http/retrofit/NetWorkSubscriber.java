/*
 * Base observer for requests. Each item goes to onSuccess and then onSuccessAfter, and a
 * ResultException error passes its JSON text to onErrorException.
 */
package com.raltevia.core.http.retrofit;

import com.raltevia.core.http.gson.ResultException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 全局请求反馈回调
 * 如果调用了OnErrorException就不打印异常堆栈
 */
public abstract class NetWorkSubscriber<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    public void onSuccess(T baseResult){

    }
    protected abstract void onSuccessAfter(T baseResult);
    @Override
    public void onNext(T baseResult) {
        // onSuccess is an optional hook with an empty default; onSuccessAfter must be implemented
        // and always follows it.
        onSuccess(baseResult);
        onSuccessAfter(baseResult);
    }

    /**
     * retrofit 的接口返回 Json 格式00流,可以选择使用gson来解析。
     */
    public abstract void onErrorException(String e);

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResultException) {
            ResultException resultException = ((ResultException) e);
            onErrorException(resultException.getJson());
        } else {
            // Other errors are only printed; onErrorException is not called for them.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        // This subscriber is not a Disposable, so the call resolves to unsubscribe(Object) and
        // disposes whatever was registered with this subscriber as owner.
        NetWorkManager.unsubscribe(this);
    }


}
