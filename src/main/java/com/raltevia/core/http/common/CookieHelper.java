/*
 * Keeps OkHttp cookies in one static list for the process. saveFromResponse replaces stored
 * cookies that share name, domain and path. loadForRequest returns the stored cookies that match
 * the request URL. getOkHttp3Cookies drops expired cookies before handing out a copy. Every access
 * locks on the list, so all CookieHelper instances and the static reader share one store.
 */
package com.raltevia.core.http.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * RetrofitClient的cookie存储：保存服务器设置的cookie，随后的请求带上，WebView同步时也从这里读取。
 * Cookies live in memory for the process.
 */
public class CookieHelper implements CookieJar {
    /**
     * Static, so each new CookieHelper sees the same cookies.
     */
    private static final List<Cookie> COOKIES = new ArrayList<>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        synchronized (COOKIES) {
            for (Cookie cookie : cookies) {
                // A cookie with the same name, domain and path replaces the stored one.
                Iterator<Cookie> it = COOKIES.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                // The new cookie is added after the old one is removed, so a new "SESSION" for
                // a.com path "/" replaces the stored one. A cookie that has already expired is
                // stored as well, and the next prune drops it.
                COOKIES.add(cookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        // Expired cookies are pruned first; working on the returned copy lets the matching run
        // outside the lock.
        for (Cookie cookie : getOkHttp3Cookies(null)) {
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * Every stored cookie that has not expired; expired ones are dropped.
     */
    public static List<Cookie> getOkHttp3Cookies(Context context) {
        synchronized (COOKIES) {
            long now = System.currentTimeMillis();
            Iterator<Cookie> it = COOKIES.iterator();
            while (it.hasNext()) {
                // expiresAt and currentTimeMillis are both epoch milliseconds. OkHttp gives
                // session cookies a far-future expiry, so they are kept.
                if (it.next().expiresAt() < now) {
                    it.remove();
                }
            }
            // Returns a copy, so callers cannot change the store and can iterate it without the
            // lock.
            return new ArrayList<>(COOKIES);
        }
    }
}
