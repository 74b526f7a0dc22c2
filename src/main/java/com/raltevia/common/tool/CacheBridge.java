/*
 * Keeps shared objects in one static map for the life of the process; put and get both lock on the
 * class, so every thread reads and writes the same map.
 */
package com.raltevia.common.tool;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的键值缓存，进程结束即丢失。
 */
public class CacheBridge {
    private static final Map<String, Object> CACHE = new HashMap<>();

    /**
     * A null value removes the key.
     */
    public static synchronized void put(String key, Object value) {
        if (value == null) {
            CACHE.remove(key);
        } else {
            CACHE.put(key, value);
        }
    }

    public static synchronized Object get(String key) {
        return CACHE.get(key);
    }
}
