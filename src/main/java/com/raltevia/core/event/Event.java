package com.raltevia.core.event;

/**
 * EventBus消息：_id 区分消息，参数见EventCenter。T names the main parameter's type for readers.
 */
public class Event<T> extends EventCenter {

    private Event(int id) {
        super(id);
    }

    public static <T> Event<T> create(int id) {
        return new Event<>(id);
    }
}
