// Stand-in for the UpYun Android SDK's UploadEngine: a form upload by multipart POST to the host in UploadEngine.host.
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * POST {host}/{bucket}, multipart/form-data: each params entry as a text field under its own name
 * (bucket, save-key, content-md5, return-url, apps), then the file in the field "file". The server
 * stores the file under save-key (filling in its {placeholders}) and answers with JSON. host is a
 * setting (system property upyun.host, or set by the app); an unset host fails the upload.
 */
public class UploadEngine {

    public static String host = System.getProperty("upyun.host");

    private static final UploadEngine INSTANCE = new UploadEngine();
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "upyun-upload");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UploadEngine getInstance() {
        return INSTANCE;
    }

    /** Credentials are not sent: the stand-in storage server takes every upload. */
    public void formUpload(final File file, final Map<String, Object> params, String operator, String password,
                           final UpCompleteListener completeListener, final UpProgressListener progressListener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                String result;
                try {
                    if (host == null) throw new IOException("upload host not set");
                    MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (Map.Entry<String, Object> entry : params.entrySet())
                        form.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                    form.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    // The UpYun SDK turns these params into a base64 policy signed with the
                    // operator's password and posts it to UpYun's own host. Here the params go as
                    // plain, unsigned fields to the configured host.
                    Request request = new Request.Builder().url(host + "/" + params.get("bucket")).post(counting(form.build(), progressListener)).build();
                    try (Response response = client.newCall(request).execute()) {
                        ok = response.isSuccessful();
                        result = ok ? response.body().string() : "upload failed: HTTP " + response.code();
                    }
                } catch (IOException | RuntimeException e) {
                    result = "upload failed: " + e;
                }
                final boolean success = ok;
                final String reply = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (completeListener != null) completeListener.onComplete(success, reply);
                    }
                });
            }
        });
    }

    private RequestBody counting(final RequestBody body, final UpProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    long written, percent = -1;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final long now = written;
                        // One report per whole percent.
                        if (listener == null || total <= 0 || now * 100 / total == percent) return;
                        percent = now * 100 / total;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRequestProgress(now, total);
                            }
                        });
                    }
                });
                body.writeTo(counted);
                counted.flush();
            }
        };
    }
}
