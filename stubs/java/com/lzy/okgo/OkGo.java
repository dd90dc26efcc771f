// Stand-in for the OkGo HTTP client, which no registry serves: posts the params as a form through okhttp3.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo<T> {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Request.Builder request = new Request.Builder();
    private final FormBody.Builder form = new FormBody.Builder();

    public static <T> OkGo<T> post(String url) {
        OkGo<T> okGo = new OkGo<>();
        okGo.request.url(url);
        return okGo;
    }

    public OkGo<T> tag(Object tag) {
        request.tag(tag);
        return this;
    }

    /**
     * The cache mode is ignored here, so every request goes to the network, unlike OkGo, which
     * applies the chosen mode.
     */
    public OkGo<T> cacheMode(CacheMode cacheMode) {
        return this;
    }

    public OkGo<T> params(String key, String value) {
        form.add(key, value);
        return this;
    }

    public void execute(final StringCallback callback) {
        client.newCall(request.post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                mainHandler.post(() -> {
                    if (response.isSuccessful()) {
                        callback.onSuccess(body, call, response);
                    } else {
                        callback.onError(call, response, new IOException("HTTP " + response.code()));
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(call, null, e));
            }
        });
    }
}
