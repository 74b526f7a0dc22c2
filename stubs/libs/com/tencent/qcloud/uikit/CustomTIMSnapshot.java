// Stand-in for the IM ui kit's image snapshot as the app uses it: downloads its first url into a file.
package com.tencent.qcloud.uikit;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CustomTIMSnapshot {
    private final List<String> mUrls = new ArrayList<>();

    public List<String> getUrls() {
        return mUrls;
    }

    public void addUrl(String url) {
        mUrls.add(url);
    }

    /**
     * Fetches off the main thread; the callback runs on the main thread.
     */
    public void getImage(final String path, final TIMCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(mUrls.get(0)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(path);
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(body.bytes());
                    }
                    main.post(callBack::onSuccess);
                } catch (IOException e) {
                    main.post(() -> callBack.onError(-1, e.getMessage()));
                }
            }
        });
    }
}
