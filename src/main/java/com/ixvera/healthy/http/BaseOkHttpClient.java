package com.ixvera.healthy.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.healthy.application.MyApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's calls to its server: url, params and files, then get(), post() (a form, or multipart
 * with files) or json(). The stored log-in token goes with every call as the "token" header.
 */
public class BaseOkHttpClient {

    private static final String TAG = "BaseOkHttpClient";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private enum Method { GET, POST, JSON }

    private final Builder builder;

    private BaseOkHttpClient(Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void enqueue(Context context, final BaseCallBack callBack) {
        Request request = buildRequest();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                Log.e(TAG, call.request().url() + " failed: " + e);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                final JsonObject envelope;
                try {
                    envelope = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    onFailure(call, new IOException("HTTP " + response.code() + ": not an answer of the server"));
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(envelope, callBack);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(JsonObject envelope, BaseCallBack callBack) {
        JsonElement code = envelope.get("code");
        JsonElement msg = envelope.get("msg");
        String message = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
        int c;
        try {
            c = code == null || code.isJsonNull() ? 0 : code.getAsInt();
        } catch (RuntimeException e) {
            c = 0;
        }
        if (c != 1) {
            callBack.onError(c, message);
            return;
        }
        JsonElement data = envelope.get("data");
        String text;
        if (data == null || data.isJsonNull()) {
            text = "";
        } else if (data.isJsonPrimitive()) {
            text = data.getAsString();
        } else {
            text = data.toString();
        }
        callBack.onSuccess(text, message);
    }

    private Request buildRequest() {
        Request.Builder request = new Request.Builder();
        String token = MyApplication.mPreferenceProvider == null ? null : MyApplication.mPreferenceProvider.getToken();
        if (token != null && !token.isEmpty()) {
            request.header("token", token);
        }
        if (builder.method == Method.GET) {
            HttpUrl.Builder url = HttpUrl.get(builder.url).newBuilder();
            for (Map.Entry<String, String> e : builder.params) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            return request.url(url.build()).get().build();
        }
        request.url(builder.url);
        if (builder.method == Method.JSON) {
            Map<String, String> map = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : builder.params) {
                map.put(e.getKey(), e.getValue());
            }
            return request.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                    new Gson().toJson(map))).build();
        }
        if (builder.files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : builder.params) {
                form.add(e.getKey(), e.getValue());
            }
            return request.post(form.build()).build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : builder.params) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (FilePart f : builder.files) {
            multipart.addFormDataPart(f.field, f.fileName,
                    RequestBody.create(MediaType.get("application/octet-stream"), f.file));
        }
        return request.post(multipart.build()).build();
    }

    private static class FilePart {
        final String field;
        final String fileName;
        final File file;

        FilePart(String field, String fileName, File file) {
            this.field = field;
            this.fileName = fileName;
            this.file = file;
        }
    }

    public static class Builder {
        private String url;
        private Method method = Method.POST;
        private final List<Map.Entry<String, String>> params = new ArrayList<>();
        private final List<FilePart> files = new ArrayList<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** A null value is sent as "". */
        public Builder addParam(String key, Object value) {
            params.add(new java.util.AbstractMap.SimpleEntry<>(key, value == null ? "" : String.valueOf(value)));
            return this;
        }

        public Builder addFile(String field, String fileName, File file) {
            files.add(new FilePart(field, fileName, file));
            return this;
        }

        public Builder get() {
            method = Method.GET;
            return this;
        }

        public Builder post() {
            method = Method.POST;
            return this;
        }

        public Builder json() {
            method = Method.JSON;
            return this;
        }

        public BaseOkHttpClient build() {
            return new BaseOkHttpClient(this);
        }
    }
}
