package com.raltevia.core.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 对EventBus默认实例的包装。
 */
public class EventWrapper {

    /**
     * The subscriber needs at least one @Subscribe method; registering twice is ignored.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Each registered subscriber gets the event once per @Subscribe method, on that method's
     * thread mode.
     */
    public static void post(Event event) {
        EventBus.getDefault().post(event);
    }
}
