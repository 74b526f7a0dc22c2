/*
 * Reads the parameters an OkHttp request carries and turns them into strings. The parameters come
 * from the query string for GET, or from a form body for POST, PUT, DELETE and PATCH. parseParams
 * picks the source by method and gives an ordered map, which map2QueryStr joins and requestUrl
 * places after a fixed host and the request path. synCookies is a separate path: it copies OkHttp
 * cookies and session values from Config into the WebView CookieManager for one url.
 */
package com.albemex.cunshu.http;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.model.User;
import com.raltevia.core.http.common.CookieHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * <p>描述：对接口中的URL处理工具类<p>
 */

public class UrlUtil {

    public static final String HTTPMETHOD_GET = "GET";
    public static final String HTTPMETHOD_POST = "POST";
    public static final String HTTPMETHOD_PUT = "PUT";
    public static final String HTTPMETHOD_DELETE = "DELETE";
    public static final String HTTPMETHOD_PATCH = "PATCH";

    /**
     * Returns null for any other method, for a body that is not a FormBody, and for an empty form,
     * so callers must handle null.
     */
    public static LinkedHashMap<String, String> parseParams(Request request) {
        String httpmethod = request.method();
        LinkedHashMap<String, String> notNullParams = null;
        if (HTTPMETHOD_GET.equals(httpmethod)) {
            notNullParams = doGet(request);
        } else if (isOtherHttpMethod(httpmethod)) {
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                if (requestBody instanceof FormBody) {
                    notNullParams = doForm(request);
                }
            }
        }
        return notNullParams;
    }

    /**
     * For a repeated query name, OkHttp's queryParameter gives only the first value, so "a=1&a=2"
     * yields {a=1}; names keep their URL order.
     */
    private static LinkedHashMap<String, String> doGet(Request request) {
        HttpUrl httpurl = request.url();
        Set<String> names = httpurl.queryParameterNames();
        LinkedHashMap<String, String> hmp = null;
        if (names != null) {
            Iterator<String> iterator = names.iterator();
            hmp = new LinkedHashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = httpurl.queryParameter(key);
                hmp.put(key, value);
            }
        }
        return hmp;
    }

    /**
     * A form with zero fields gives null rather than an empty map; for a repeated field name the
     * later value replaces the earlier one.
     */
    private static LinkedHashMap<String, String> doForm(Request request) {
        FormBody formBody = null;
        try {
            formBody = (FormBody) request.body();
        } catch (ClassCastException e) {
        }
        LinkedHashMap<String, String> hmp = null;
        if (formBody != null) {
            int size = formBody.size();
            if (size > 0) {
                hmp = new LinkedHashMap<>();
                for (int i = 0; i < size; i++) {
                    hmp.put(formBody.name(i), formBody.value(i));
                }
            }
        }
        return hmp;
    }

    public static boolean isOtherHttpMethod(String httpmethod) {
        if (HTTPMETHOD_POST.equals(httpmethod)
                || HTTPMETHOD_PUT.equals(httpmethod)
                || HTTPMETHOD_DELETE.equals(httpmethod)
                || HTTPMETHOD_PATCH.equals(httpmethod)) {
            return true;
        }
        return false;
    }

    /**
     * Values are appended as-is, without URL encoding; a null map is treated as empty, so the
     * result is "".
     */
    public static String map2QueryStr(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        StringBuffer buffer = new StringBuffer();
        // Order follows the map's iteration order, so {a=1, b=2} in a LinkedHashMap gives
        // "a=1&b=2&" here.
        for (String key : params.keySet()) {
            buffer.append(key).append("=").append(params.get(key)).append("&");
        }
        String requestUrl = buffer.toString();
        // Cuts the single trailing "&" left by the loop.
        if (requestUrl.length() > 0) {
            return requestUrl.substring(0, requestUrl.length() - 1);
        }
        return requestUrl;
    }

    /**
     * Uses only the encoded path, so the request's own host and query are replaced by the fixed
     * host and the parsed parameters; with no parameters the result still ends in "?".
     */
    public static String requestUrl(Request request) {
        HashMap<String, String> params = parseParams(request);
        if (params == null) {
            params = new HashMap<>();
        }
        StringBuilder paramString = new StringBuilder("https://api.village-app.example" + request.url().encodedPath())
                .append("?")
                .append(map2QueryStr(params));
        return paramString + "";
    }


    /**
     * 给地址加上 ？ 防止出错
     *
     * @param url
     * @return
     */
    public static String addHttpPathEnd(String url) {
        // "x/y" becomes "x/y?", while "x/y?a=1", null and "" come back unchanged.
        if (!TextUtils.isEmpty(url) && !url.contains("?")) {
            return url + "?";
        }
        return url;
    }
    
    
    /**
     * Fills the WebView cookie store for url from OkHttp's saved cookies plus customer_token,
     * customer_id and customer_token_time from Config, then syncs and returns the manager.
     */
    public static CookieManager synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All existing WebView cookies are cleared first, so only the set built below remains
        // afterwards.
        cookieManager.removeAllCookie();

        //获取 cookie
        List<Cookie> cookies = CookieHelper.getOkHttp3Cookies(context);
        StringBuffer sbCookie = new StringBuffer();
        for (Cookie cookie : cookies) {
            String key = cookie.name();
            String value = cookie.value();
            if (!TextUtils.isEmpty(key) && (!TextUtils.isEmpty(value))) {
                sbCookie.append(key).append("=").append(value + ";");
            }
        }

        if (Config.getToken() != null) {
            sbCookie.append("customer_token=").append(Config.getToken() + ";");
        }

        if (Config.getCurrCustomer() != null && Config.getCurrCustomer().getCustomer_id() != null) {
            sbCookie.append("customer_id=").append(Config.getCurrCustomer().getCustomer_id() + ";");
        }

        try {
            User user = Config.getUser();
            // login_time_out is read as seconds and turned into milliseconds, e.g. "3600" gives
            // 3600000; a null user or a non-numeric value throws, which is caught, so the cookie
            // is just left out.
            long customer_token_time = Long.parseLong(user.getLogin_time_out()) * 1000;
            if (customer_token_time != 0l) {
                sbCookie.append("customer_token_time=").append((customer_token_time) + ";");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Each "name=value" piece is set as a separate cookie on the same url.
        String[] str = sbCookie.toString().split(";");
        for (int i = 0; i < str.length; i++) {
            cookieManager.setCookie(url, str[i]);
        }
        CookieSyncManager.getInstance().sync();
        return cookieManager;
    }
}
