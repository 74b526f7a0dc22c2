package com.raltevia.core.event;

import android.arch.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字共享的LiveData：同一名字总是同一个MutableLiveData，观察者随生命周期自动解绑。
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /**
     * The type only fixes the caller's view of the value; the first call for a name creates it.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String name, Class<T> type) {
        MutableLiveData<Object> data = bus.get(name);
        if (data == null) {
            data = new MutableLiveData<>();
            bus.put(name, data);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) data;
    }
}
