package com.raltevia.core.http.retrofit;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raltevia.core.http.common.CookieHelper;
import com.raltevia.core.http.gson.ResultException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口服务的创建入口（Retrofit + OkHttp + Gson + RxJava2）。
 * The app calls init once at start with the server's base URL and its own interceptors (the one
 * that adds the login token and the common params); createApi then builds each service once.
 */
public class RetrofitClient {
    private static String sBaseUrl;
    private static Interceptor[] sInterceptors = new Interceptor[0];
    private static Retrofit sRetrofit;
    private static final Map<Class<?>, Object> sApis = new HashMap<>();

    /**
     * baseUrl is the server's root, such as "http://127.0.0.1:8080/"; the services' absolute
     * paths ("/v1/...") are resolved against its host. Interceptors run in the order given.
     * A later call replaces the settings and drops the services already built.
     */
    public static synchronized void init(String baseUrl, Interceptor... interceptors) {
        sBaseUrl = baseUrl;
        sInterceptors = interceptors;
        sRetrofit = null;
        sApis.clear();
    }

    /**
     * Fails with IllegalStateException until init has run.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T createApi(Class<T> service) {
        if (sBaseUrl == null) {
            throw new IllegalStateException("RetrofitClient.init has not been called");
        }
        if (sRetrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder().cookieJar(new CookieHelper());
            for (Interceptor interceptor : sInterceptors) {
                client.addInterceptor(interceptor);
            }
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .client(client.build())
                    .addConverterFactory(new ResultConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        T api = (T) sApis.get(service);
        if (api == null) {
            api = sRetrofit.create(service);
            sApis.put(service, api);
        }
        return api;
    }

    /**
     * Reads the body before Gson does: a JSON object whose "code" is 300 or more (300 failure,
     * 301 login expired, 302 form errors, 402 ...) ends the call with a ResultException holding
     * the raw body; anything else goes on to the Gson converter.
     */
    private static final class ResultConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter<ResponseBody, Object> next = retrofit.nextResponseBodyConverter(this, type, annotations);
            return body -> {
                String json = body.string();
                JsonElement code = null;
                try {
                    JsonElement root = new JsonParser().parse(json);
                    if (root.isJsonObject()) {
                        code = root.getAsJsonObject().get("code");
                    }
                } catch (RuntimeException e) {
                    // Not JSON: left to the next converter to report.
                }
                if (code != null && code.isJsonPrimitive() && parseCode(code.getAsString()) >= 300) {
                    throw new ResultException(json);
                }
                return next.convert(ResponseBody.create(body.contentType(), json));
            };
        }

        private static int parseCode(String code) {
            try {
                return Integer.parseInt(code.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
