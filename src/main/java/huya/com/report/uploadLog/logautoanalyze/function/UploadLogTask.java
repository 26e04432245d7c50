/*
 * Uploads one zip as a multipart form post and then deletes it, whatever the outcome. run() is
 * blocking and is meant for a background thread. The request body streams the file through a
 * counting sink, so the listener hears progress as bytes are written. Any exception, including a
 * non-success HTTP status, is logged and reported through fail(). Success has no callback of its
 * own: a run that ends without fail() succeeded.
 */
package huya.com.report.uploadLog.logautoanalyze.function;

import com.duowan.ark.util.KLog;

import java.io.File;
import java.io.IOException;

import huya.com.image.util.OkHttpUtil;
import huya.com.report.uploadLog.LogHelper;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Uploads one packed feedback file, telling its listener how much has been sent.
 */
public class UploadLogTask implements Runnable {

    private static final String TAG = "UploadLogTask";
    private static final MediaType ZIP = MediaType.parse("application/zip");

    /** The progress of an upload; fail when it did not get through. */
    public interface IProgressListener {
        /**
         * finishedSize counts bytes written so far; totalSize is the file length taken when run()
         * starts.
         */
        void progress(long finishedSize, long totalSize);

        void fail();
    }

    private final File mFile;
    private final IProgressListener mListener;

    public UploadLogTask(File file, IProgressListener listener) {
        mFile = file;
        mListener = listener;
    }

    @Override
    public void run() {
        try {
            // Read once so contentLength and every progress call report the same total.
            final long total = mFile.length();
            RequestBody fileBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return ZIP;
                }

                @Override
                public long contentLength() {
                    // A known length lets the request declare the size of this part up front.
                    return total;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // A new counting sink is made on each writeTo call, so if the body is written
                    // again the count restarts at 0.
                    Sink counting = new ForwardingSink(sink) {
                        private long written;

                        @Override
                        public void write(Buffer source, long byteCount) throws IOException {
                            // Counts only after the write succeeds; for example if writes arrive
                            // as 8192, 8192 and 3616 bytes of a 20000-byte file, progress reports
                            // 8192, 16384 and 20000.
                            super.write(source, byteCount);
                            written += byteCount;
                            if (mListener != null) {
                                mListener.progress(written, total);
                            }
                        }
                    };
                    BufferedSink buffered = Okio.buffer(counting);
                    buffered.writeAll(Okio.source(mFile));
                    // Without the flush the last bytes could stay in the buffer, neither sent nor
                    // counted.
                    buffered.flush();
                }
            };
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", mFile.getName(), fileBody)
                    .build();
            Request request = new Request.Builder().url(LogHelper.UPLOAD_URL).post(body).build();
            // try-with-resources closes the response whatever its status.
            try (Response response = OkHttpUtil.getOkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // A non-success status is turned into an exception so it takes the same fail
                    // path as a network error.
                    throw new IOException("upload answered " + response.code());
                }
            }
        } catch (Exception e) {
            KLog.error(TAG, "upload " + mFile + ": " + e);
            if (mListener != null) {
                mListener.fail();
            }
        } finally {
            // The zip is a temporary file, so it is deleted after success and failure alike.
            mFile.delete();
        }
    }
}
