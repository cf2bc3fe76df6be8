// Stands in for Fast Android Networking's ANRequest and its builders
// (com.amitshekhar.android:android-networking, not served here). The HTTP work is done by OkHttp;
// answers and errors reach the listeners on the Android main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.androidnetworking.internal.ANRequestQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendHosts;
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
import okhttp3.ResponseBody;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ANRequest<T extends ANRequest> {
    private static final OkHttpClient DEFAULT_CLIENT = new OkHttpClient();

    private final String method;
    private final String url;
    private final Object tag;
    private final Priority priority;
    private final Map<String, String> headers;
    private final Map<String, List<String>> queryParameters;
    private final Map<String, String> bodyParameters;
    private final Map<String, File> multipartFiles;
    private final OkHttpClient okHttpClient;
    private final String dirPath;
    private final String fileName;
    private UploadProgressListener uploadProgressListener;
    private DownloadProgressListener downloadProgressListener;
    private JSONObjectRequestListener jsonListener;
    private JSONArrayRequestListener jsonArrayListener;
    private DownloadListener downloadListener;
    private volatile Call call;
    /** Set by the app before app.net.RequestQueue starts the download (not part of the library). */
    public app.net.RetryPolicy retryPolicy;
    public DownloadListener listener;
    private volatile boolean cancelled;

    public ANRequest(GetRequestBuilder builder) {
        this("GET", builder.url, builder.tag, builder.priority, builder.headers, builder.queryParameters, null, null, null, null, null);
    }

    public ANRequest(PostRequestBuilder builder) {
        this(builder.method, builder.url, builder.tag, builder.priority, builder.headers, null, builder.bodyParameters, null, null, null, null);
    }

    public ANRequest(DownloadBuilder builder) {
        this("GET", builder.url, builder.tag, builder.priority, builder.headers, null, null, null, builder.okHttpClient, builder.dirPath, builder.fileName);
    }

    public ANRequest(MultiPartBuilder builder) {
        this("POST", builder.url, builder.tag, builder.priority, builder.headers, null, builder.parameters, builder.files, null, null, null);
    }

    private ANRequest(String method, String url, Object tag, Priority priority, Map<String, String> headers,
                      Map<String, List<String>> queryParameters, Map<String, String> bodyParameters,
                      Map<String, File> multipartFiles, OkHttpClient okHttpClient, String dirPath, String fileName) {
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.priority = priority;
        this.headers = headers;
        this.queryParameters = queryParameters;
        this.bodyParameters = bodyParameters;
        this.multipartFiles = multipartFiles;
        this.okHttpClient = okHttpClient;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public Object getTag() {
        return tag;
    }

    public Priority getPriority() {
        return priority;
    }

    public T setUploadProgressListener(UploadProgressListener listener) {
        this.uploadProgressListener = listener;
        return (T) this;
    }

    public T setDownloadProgressListener(DownloadProgressListener listener) {
        this.downloadProgressListener = listener;
        return (T) this;
    }

    /** Sends the request; a JSON object answer reaches onResponse, anything else onError. */
    public void getAsJSONObject(JSONObjectRequestListener listener) {
        this.jsonListener = listener;
        ANRequestQueue.getInstance().addRequest(this);
    }

    /** Sends the request; a JSON array answer reaches onResponse, anything else onError. */
    public void getAsJSONArray(JSONArrayRequestListener listener) {
        this.jsonArrayListener = listener;
        ANRequestQueue.getInstance().addRequest(this);
    }

    /** Downloads the answer into dirPath/fileName. */
    public void startDownload(DownloadListener listener) {
        this.downloadListener = listener;
        ANRequestQueue.getInstance().addRequest(this);
    }

    /** A cancelled request calls none of its listeners. */
    public void cancel(boolean forceCancel) {
        cancelled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    public boolean isCanceled() {
        return cancelled;
    }

    /** Called by ANRequestQueue: hands the request to OkHttp. */
    public void dispatch() {
        Request request;
        try {
            request = toOkHttpRequest();
        } catch (RuntimeException e) {
            deliverError(new ANError(0, null, "requestBuildError", e));
            return;
        }
        call = (okHttpClient != null ? okHttpClient : DEFAULT_CLIENT).newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                deliverError(new ANError(0, null, "connectionError", e));
            }

            @Override
            public void onResponse(Call done, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        deliverError(new ANError(response.code(), body.string(), "responseFromServerError", null));
                    } else if (downloadListener != null) {
                        save(body);
                    } else {
                        answer(body.string(), body.contentLength());
                    }
                } catch (IOException e) {
                    deliverError(new ANError(0, null, "connectionError", e));
                }
            }
        });
    }

    private Request toOkHttpRequest() {
        // The URL goes through BackendHosts.rewrite before it is sent, a step the library does not
        // take.
        HttpUrl.Builder target = BackendHosts.rewrite(url).newBuilder();
        if (queryParameters != null) {
            for (Map.Entry<String, List<String>> entry : queryParameters.entrySet()) {
                for (String value : entry.getValue()) {
                    target.addQueryParameter(entry.getKey(), value);
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(target.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue() == null ? "" : header.getValue());
        }
        if (multipartFiles != null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> part : bodyParameters.entrySet()) {
                multipart.addFormDataPart(part.getKey(), String.valueOf(part.getValue()));
            }
            for (Map.Entry<String, File> part : multipartFiles.entrySet()) {
                File file = part.getValue();
                // a part without a file (none was chosen) is left out
                if (file == null) {
                    continue;
                }
                multipart.addFormDataPart(part.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.get("application/octet-stream")));
            }
            return builder.method(method, multipart.build()).build();
        }
        if (bodyParameters != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> parameter : bodyParameters.entrySet()) {
                form.add(parameter.getKey(), String.valueOf(parameter.getValue()));
            }
            return builder.method(method, form.build()).build();
        }
        return builder.method(method, null).build();
    }

    private void answer(String text, long length) {
        if (jsonArrayListener != null) {
            JSONArray array;
            try {
                array = new JSONArray(text);
            } catch (JSONException e) {
                deliverError(new ANError(0, text, "parseError", e));
                return;
            }
            onMainThread(() -> jsonArrayListener.onResponse(array));
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            deliverError(new ANError(0, text, "parseError", e));
            return;
        }
        onMainThread(() -> {
            // Upload progress is reported once, just before onResponse, with both numbers set to
            // the answer body's content length, which is -1 when unknown. The library reports
            // progress while the body is being sent.
            if (uploadProgressListener != null) {
                uploadProgressListener.onProgress(length, length);
            }
            try {
                jsonListener.onResponse(json);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private void save(ResponseBody body) throws IOException {
        File file = new File(dirPath, fileName);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        long total = body.contentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                long soFar = written;
                if (downloadProgressListener != null) {
                    onMainThread(() -> downloadProgressListener.onProgress(soFar, total));
                }
            }
        }
        onMainThread(() -> downloadListener.onDownloadComplete());
    }

    private void deliverError(ANError error) {
        onMainThread(() -> {
            if (downloadListener != null) {
                downloadListener.onError(error);
            } else if (jsonArrayListener != null) {
                jsonArrayListener.onError(error);
            } else if (jsonListener != null) {
                try {
                    jsonListener.onError(error);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private void onMainThread(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ANRequestQueue.getInstance().finish(this);
            if (!cancelled) {
                delivery.run();
            }
        });
    }

    public static class GetRequestBuilder<T extends GetRequestBuilder> {
        private final String url;
        private final Map<String, String> headers = new HashMap<>();
        private final Map<String, List<String>> queryParameters = new HashMap<>();
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public T addHeaders(Map<String, String> headerMap) {
            headers.putAll(headerMap);
            return (T) this;
        }

        /** A value already given for the key is not added again. */
        public T addQueryParameter(String key, String value) {
            List<String> values = queryParameters.computeIfAbsent(key, k -> new ArrayList<>());
            if (!values.contains(value)) {
                values.add(value);
            }
            return (T) this;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        public T setPriority(Priority priority) {
            this.priority = priority;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public static class PostRequestBuilder<T extends PostRequestBuilder> {
        private final String url;
        private final String method;
        private final Map<String, String> headers = new HashMap<>();
        private final Map<String, String> bodyParameters = new HashMap<>();
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public PostRequestBuilder(String url) {
            this(url, "POST");
        }

        PostRequestBuilder(String url, String method) {
            this.url = url;
            this.method = method;
        }

        public T addHeaders(Map<String, String> headerMap) {
            headers.putAll(headerMap);
            return (T) this;
        }

        public T addBodyParameter(Map<String, String> parameters) {
            bodyParameters.putAll(parameters);
            return (T) this;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        public T setPriority(Priority priority) {
            this.priority = priority;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public static class PutRequestBuilder extends PostRequestBuilder {
        public PutRequestBuilder(String url) {
            super(url, "PUT");
        }
    }

    public static class DeleteRequestBuilder extends PostRequestBuilder {
        public DeleteRequestBuilder(String url) {
            super(url, "DELETE");
        }
    }

    public static class DownloadBuilder<T extends DownloadBuilder> {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private final Map<String, String> headers = new HashMap<>();
        private Object tag;
        private Priority priority = Priority.MEDIUM;
        private OkHttpClient okHttpClient;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public T addHeaders(Map<String, String> headerMap) {
            headers.putAll(headerMap);
            return (T) this;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        public T setPriority(Priority priority) {
            this.priority = priority;
            return (T) this;
        }

        public T setOkHttpClient(OkHttpClient client) {
            this.okHttpClient = client;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public static class MultiPartBuilder<T extends MultiPartBuilder> {
        private final String url;
        private final Map<String, String> headers = new HashMap<>();
        private final Map<String, String> parameters = new HashMap<>();
        private final Map<String, File> files = new HashMap<>();
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public MultiPartBuilder(String url) {
            this.url = url;
        }

        public T addHeaders(Map<String, String> headerMap) {
            headers.putAll(headerMap);
            return (T) this;
        }

        public T addMultipartFile(String key, File file) {
            files.put(key, file);
            return (T) this;
        }

        public T addMultipartParameter(Map<String, String> parameterMap) {
            parameters.putAll(parameterMap);
            return (T) this;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        public T setPriority(Priority priority) {
            this.priority = priority;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
