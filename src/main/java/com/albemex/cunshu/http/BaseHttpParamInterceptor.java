/*
 * Rewrites each outgoing OkHttp request so it carries extra parameters supplied by a subclass.
 * intercept passes the request to handlerRequest, which reads the existing parameters and merges
 * in changedParams. It then rebuilds either the GET query or a form body before the chain
 * proceeds.
 */
package com.albemex.cunshu.http;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求参数拦截器
 *
 */
public abstract class BaseHttpParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request newRequest = handlerRequest(request);
        return chain.proceed(newRequest);
    }

    public Request handlerRequest(Request request) {
        // If parsing returns null, an empty map is used so the subclass params can still be added.
        LinkedHashMap parseParams = UrlUtil.parseParams(request);
        if (parseParams == null) {
            parseParams = new LinkedHashMap();
        }
        //add common param
        LinkedHashMap changeParams = changedParams(parseParams);
        // Subclass values replace existing ones on duplicate keys. A replaced key keeps its first
        // position in the LinkedHashMap, and new keys go at the end.
        if (changeParams != null) {
            Iterator iterator = changeParams.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                parseParams.put(key, changeParams.get(key));
            }
        }

        String method = request.method();
        if ("GET".equals(method)) {
            // GET requests keep their host and path. The original query is replaced by the merged
            // params.
            String url = new StringBuilder(request.url().newBuilder().encodedQuery(null).build().toString()).append("?").
                    append(UrlUtil.map2QueryStr(parseParams)).toString();
            Request.Builder builder = request.newBuilder();
            return builder.url(url).build();
        } else if (UrlUtil.isOtherHttpMethod(method)) {
            // Only form bodies are rebuilt, with null values dropped; any other body passes
            // through unchanged and gets no added params.
            if (request.body() instanceof FormBody) {
                FormBody.Builder newBuilder = new FormBody.Builder();
                Iterator iterator2 = parseParams.keySet().iterator();
                while (iterator2.hasNext()) {
                    String key2 = (String) iterator2.next();
                    if (parseParams.get(key2) != null) {
                        newBuilder.add(key2, (String) parseParams.get(key2));
                    }
                }
                return request.newBuilder().method(method, newBuilder.build()).build();
            }
            return request;
        } else {
            return request;
        }
    }

    /**
     * Receives the parsed params and returns the entries to add or override; returning null adds
     * nothing.
     */
    protected abstract LinkedHashMap<String, String> changedParams(Map<String, String> map);
}
