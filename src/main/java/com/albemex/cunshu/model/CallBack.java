/*
 * A one-method generic callback that hands a single value of type T to its receiver.
 */
package com.albemex.cunshu.model;

public interface CallBack<T> {
    void call(T data);
}
