package com.hy.hyfacerecognition;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the face recognition SDK. Each upload (the picture of step one) and verification (a
 * face to match it) goes, one after another on the SDK's own thread, to the face service (SERVICE)
 * as a form of the user's udb id, ticket and picture (Base64); its answer comes back through the
 * callback on that thread. A request that gets no answer ends with a failure code.
 */
public class hyfacerecognition {
    /**
     * Answer to an upload or a verification: returnCode 0 is success; nResult 0 is a passed
     * verification.
     */
    public interface IResultCallback {
        void onResult(int returnCode, String desc, int nResult);
    }

    private static final int ERR_SERVICE_UNAVAILABLE = -1;
    /** The face service. */
    private static final String SERVICE = "https://face.example/";
    private static final hyfacerecognition sInstance = new hyfacerecognition();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static hyfacerecognition instance() {
        return sInstance;
    }

    public void init(String appId, String deviceId) {
    }

    public void setDev(boolean dev) {
    }

    public void uploadPic(long udbId, String bizToken, String picBase64, IResultCallback callback) {
        request("uploadPic", udbId, bizToken, picBase64, callback);
    }

    public void verifyFace(long udbId, String bizToken, String picBase64, IResultCallback callback) {
        request("verifyFace", udbId, bizToken, picBase64, callback);
    }

    /** The service's answer. */
    private static final class Answer {
        int returnCode;
        String desc;
        int nResult;
    }

    private void request(final String function, final long udbId, final String bizToken, final String picBase64,
                         final IResultCallback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Answer answer;
                try {
                    String form = "udbId=" + udbId
                            + "&bizToken=" + URLEncoder.encode(bizToken == null ? "" : bizToken, "UTF-8")
                            + "&pic=" + URLEncoder.encode(picBase64 == null ? "" : picBase64, "UTF-8");
                    HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE + function).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            body.write(buf, 0, n);
                        }
                    }
                    answer = new Gson().fromJson(body.toString("UTF-8"), Answer.class);
                } catch (IOException | RuntimeException e) {
                    answer = null;
                }
                if (answer == null) {
                    callback.onResult(ERR_SERVICE_UNAVAILABLE, "face recognition service unavailable", ERR_SERVICE_UNAVAILABLE);
                } else {
                    callback.onResult(answer.returnCode, answer.desc, answer.nResult);
                }
            }
        });
    }
}
