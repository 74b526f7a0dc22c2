package com.albemex.cunshu.global.service;

import android.util.Log;

/**
 * Stand-in for the push service, which can't be had here: init() registers nothing remote, so
 * no push message ever arrives. Callers run it after login and on a logged-in start.
 */
public class PushService {

    private static boolean initialized;

    public static void init() {
        if (!initialized) {
            initialized = true;
            Log.i("PushService", "push is not available: nothing registered");
        }
    }
}
