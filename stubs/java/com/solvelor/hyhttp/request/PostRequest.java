/*
 * Stand-in for hyhttp's PostRequest (library served by no registry). Plain params go as a form;
 * addFileParams makes the request multipart with one part per file. execute(...) runs the call on
 * Schedulers.io() and delivers on the Android main thread. The reply {"code","msg","result"} is
 * parsed with Gson into the proxy's wrapper type (e.g. BaseResponse<X>): code 0 emits getData()
 * through onNext, any other code fails with ApiException(code, msg). A transport failure is retried
 * as EasyHttp's retry settings say, then fails with a readable ApiException.
 * Null payload on success: for Object-typed requests a placeholder Object is emitted so that
 * onNext still runs; for any other type nothing is emitted and the request just completes.
 */
package com.solvelor.hyhttp.request;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.body.UIProgressResponseCallBack;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.model.ApiResult;
import com.solvelor.hyhttp.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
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

public class PostRequest {
    private static final Gson GSON = new Gson();

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final HttpParams params = new HttpParams();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();
    private boolean multipart;
    private UIProgressResponseCallBack progressCallBack;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(HttpParams httpParams) {
        if (httpParams != null) {
            params.urlParamsMap.putAll(httpParams.urlParamsMap);
        }
        return this;
    }

    /** The server needs no time stamp, so nothing is added. */
    public PostRequest timeStamp(boolean timeStamp) {
        return this;
    }

    /** Makes the request multipart, one part named key per file; files may be null. */
    public PostRequest addFileParams(String key, List<File> fileList, UIProgressResponseCallBack callBack) {
        multipart = true;
        progressCallBack = callBack;
        if (fileList != null) {
            for (File file : fileList) {
                fileKeys.add(key);
                files.add(file);
            }
        }
        return this;
    }

    public <T> Observable<T> execute(final CallClazzProxy<? extends ApiResult<T>, T> proxy) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    T data = call(proxy, emitter);
                    if (data != null) {
                        emitter.onNext(data);
                    }
                    emitter.onComplete();
                } catch (Throwable e) {
                    emitter.tryOnError(ApiException.handleException(e));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    private <T> T call(CallClazzProxy<? extends ApiResult<T>, T> proxy, ObservableEmitter<T> emitter) throws Exception {
        EasyHttp http = EasyHttp.getInstance();
        Request request = buildRequest(http.getBaseUrl());
        if (http.isDebug()) {
            Log.d(http.getTag(), "POST " + request.url() + " " + params + (files.isEmpty() ? "" : " files=" + files));
        }
        OkHttpClient client = http.getOkHttpClient();
        String body;
        for (int attempt = 0; ; attempt++) {
            final Call call = client.newCall(request);
            emitter.setCancellable(new Cancellable() {
                @Override
                public void cancel() {
                    call.cancel();
                }
            });
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new ApiException(ApiException.HTTP_ERROR, "服务器错误（HTTP " + response.code() + "）");
                }
                body = response.body() == null ? "" : response.body().string();
                break;
            } catch (IOException e) {
                if (emitter.isDisposed() || attempt >= http.getRetryCount()) {
                    throw e;
                }
                Thread.sleep(http.getRetryDelay() + (long) attempt * http.getRetryIncreaseDelay());
            }
        }
        if (http.isDebug()) {
            Log.d(http.getTag(), request.url() + " -> " + body);
        }
        JsonObject json;
        int code;
        try {
            json = JsonParser.parseString(body).getAsJsonObject();
            code = json.get("code").getAsInt();
        } catch (RuntimeException e) {
            throw new ApiException(e, ApiException.PARSE_ERROR, "数据解析错误");
        }
        if (code != 0) {
            JsonElement msg = json.get("msg");
            throw new ApiException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        }
        T data;
        try {
            ApiResult<T> result = GSON.fromJson(json, proxy.getCallType());
            data = result.getData();
        } catch (RuntimeException e) {
            throw new ApiException(e, ApiException.PARSE_ERROR, "数据解析错误");
        }
        if (data == null && proxy.getType() == Object.class) {
            data = (T) new Object();
        }
        return data;
    }

    private Request buildRequest(String baseUrl) {
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        HttpUrl resolved = base == null ? null : base.resolve(url);
        Request.Builder builder = resolved != null && !url.startsWith("http")
                ? new Request.Builder().url(resolved) : new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        RequestBody body;
        if (multipart && !(params.urlParamsMap.isEmpty() && files.isEmpty())) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                if (param.getValue() != null) {
                    form.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                String type = URLConnection.guessContentTypeFromName(file.getName());
                form.addFormDataPart(fileKeys.get(i), file.getName(),
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
            }
            body = progressCallBack == null ? form.build() : new ProgressBody(form.build(), progressCallBack);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            body = form.build();
        }
        return builder.post(body).build();
    }

    /** Counts the bytes written and reports each whole percent to the callback. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final UIProgressResponseCallBack callBack;

        ProgressBody(RequestBody delegate, UIProgressResponseCallBack callBack) {
            this.delegate = delegate;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private long lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long percent = total > 0 ? written * 100 / total : 0;
                    if (percent != lastPercent || written == total) {
                        lastPercent = percent;
                        callBack.onResponseProgress(written, total, written == total);
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
