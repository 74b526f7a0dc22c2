package com.raltevia.core.event;

import java.util.HashMap;
import java.util.Map;

/**
 * The body of an Event: its _id and its parameters, kept by type, so each type holds at most one
 * value. Kept out of the generic Event so that a raw Event still hands out typed parameters.
 */
public class EventCenter {
    public final int _id;
    private final Map<Class<?>, Object> params = new HashMap<>();

    EventCenter(int id) {
        this._id = id;
    }

    /**
     * A second value of the same type replaces the first.
     */
    public <K> void putParam(Class<K> type, K value) {
        params.put(type, value);
    }

    /**
     * Null when no value of that type was put.
     */
    public <K> K getParam(Class<K> type) {
        return type.cast(params.get(type));
    }
}
