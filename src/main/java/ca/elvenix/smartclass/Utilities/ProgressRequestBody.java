/*
 * Request body that streams a file and reports the share already written, in percent, to an
 * UploadCallbacks listener on the main thread.
 */
package ca.elvenix.smartclass.Utilities;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 2048;

    private final File mFile;
    private final String mFileType;
    private final UploadCallbacks mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    /**
     * fileType is the media family, such as "image" or "video"; the body is sent as fileType/*.
     */
    public ProgressRequestBody(File file, String fileType, UploadCallbacks listener) {
        mFile = file;
        mFileType = fileType;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse((mFileType == null || mFileType.isEmpty() ? "application" : mFileType) + "/*");
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    /**
     * Each whole percent is reported once, then onFinish after the last byte. A read or write
     * failure reports onError and is thrown on to the HTTP client.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = mFile.length();
        long uploaded = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[BUFFER_SIZE];
        FileInputStream in = new FileInputStream(mFile);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                int percent = total > 0 ? (int) (100 * uploaded / total) : 100;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    post(new ProgressUpdater(percent));
                }
            }
        } catch (IOException e) {
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError();
                }
            });
            throw e;
        } finally {
            in.close();
        }
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onFinish();
            }
        });
    }

    private void post(Runnable runnable) {
        if (mListener != null) {
            mHandler.post(runnable);
        }
    }

    private class ProgressUpdater implements Runnable {
        private final int mPercent;

        ProgressUpdater(int percent) {
            mPercent = percent;
        }

        @Override
        public void run() {
            mListener.onProgressUpdate(mPercent);
        }
    }
}
