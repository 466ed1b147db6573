// Stand-in for the unserved library android-networking (artifact com.amitshekhar.android:android-networking):
// only the members this app calls.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.webkit.MimeTypeMap;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Headers;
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
 * One HTTP request, run with OkHttp on its own background thread; the listeners are called on
 * the main thread.
 */
public class ANRequest {

    /**
     * Every request goes through one default OkHttpClient here, while the library lets the app
     * pass its own client when it initializes AndroidNetworking.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    private final Priority priority;
    private UploadProgressListener uploadProgressListener;

    private ANRequest(MultiPartBuilder builder) {
        RequestBody body = new ProgressBody(builder.parts.build());
        Request.Builder request = new Request.Builder()
                .url(builder.url)
                .headers(builder.headers.build())
                .post(body);
        if (builder.tag != null) {
            // Here the tag only reaches the OkHttp request; in the library it also keys cancelling
            // requests through AndroidNetworking.
            request.tag(builder.tag);
        }
        this.request = request.build();
        this.priority = builder.priority;
    }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) {
        this.uploadProgressListener = listener;
        return this;
    }

    /** Sends the request and hands the response body, parsed as a JSON object, to listener. */
    public void getAsJSONObject(JSONObjectRequestListener listener) {
        // Each call starts a fresh thread, and priority only sets that thread's OS priority,
        // whereas the library queues requests on shared executors ordered by priority.
        Thread worker = new Thread(() -> {
            Process.setThreadPriority(priority == Priority.HIGH
                    ? Process.THREAD_PRIORITY_DEFAULT : Process.THREAD_PRIORITY_BACKGROUND);
            try (Response response = CLIENT.newCall(request).execute()) {
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    ANError error = new ANError(response.code(), text);
                    MAIN.post(() -> listener.onError(error));
                    return;
                }
                JSONObject json = new JSONObject(text);
                MAIN.post(() -> listener.onResponse(json));
            } catch (IOException | JSONException e) {
                ANError error = new ANError(e.getMessage(), e);
                MAIN.post(() -> listener.onError(error));
            }
        }, "ANRequest");
        worker.start();
    }

    /** Wraps the multipart body to report the bytes written to the progress listener. */
    private final class ProgressBody extends RequestBody {

        private final RequestBody delegate;

        ProgressBody(RequestBody delegate) {
            this.delegate = delegate;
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
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    UploadProgressListener listener = uploadProgressListener;
                    if (listener != null) {
                        long sent = written;
                        MAIN.post(() -> listener.onProgress(sent, total));
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }

    /** Collects the parts, headers, tag and priority of a multipart POST. */
    public static class MultiPartBuilder {

        private final String url;
        private final MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private final Headers.Builder headers = new Headers.Builder();
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public MultiPartBuilder(String url) {
            this.url = url;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            parts.addFormDataPart(key, file.getName(), RequestBody.create(mediaType, file));
            return this;
        }

        public MultiPartBuilder addHeaders(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public MultiPartBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public MultiPartBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
