/*
 * Uploads one chunk of a local video file as a multipart POST and reports the outcome through the
 * abstract onResponse callback. runPost works out the chunk's byte range from the RequestItem,
 * hashes that range and reads it into memory. It then sends vid, sequence number, chunk hash and
 * chunk bytes to item.url with the item's APPID, TOKEN and VERSION headers. Local file failures
 * become a JSON error body and are reported synchronously, while network results arrive later
 * through the BoundaryFunction callbacks.
 */
package com.dallevex.sdk.upload;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.param.NetworkResult;
import com.dallevex.mtp.http.NetworkResponse;
import com.dallevex.sdk.live.utils.YCLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UploadChunkTask {

    private static final String TAG = "UploadChunkTask";

    /**
     * Single sink for every outcome. succeed is false for local file errors and for network
     * errors. msg is the server body, a JSON code/msg object, or an exception's text.
     */
    protected abstract void onResponse(boolean succeed, RequestItem item, String msg);

    public void runPost(final RequestItem item) {
        // Example: chunkSize 0 falls back to 10485760 bytes. With fChunkIndex 2 and a 25 MiB file,
        // the offset is 20971520 and the length is min(5242880, 10485760) = 5242880, so the last
        // chunk is shorter.
        long chunksize = item.chunkSize == 0 ? RequestItem.DEFAULT_CHUNK_SIZE : item.chunkSize;
        long chunkOffset = item.fChunkIndex * chunksize;
        int chunkBuflen = (int) Math.min(item.videoSize - chunkOffset, chunksize);
        String fChunkmd5 = null;
        File toUploadFile = null;
        try {
            toUploadFile = new File(item.videoPath);
            // The hash covers the same offset and length later read into buf, so the server can
            // check the chunk against cmd5.
            fChunkmd5 = FileUtils.getFileChunkMd5(toUploadFile, chunkOffset, chunkBuflen);
            YCLog.info(TAG, "chunk md5:" + fChunkmd5);
        } catch (Exception e) {
            e.printStackTrace();
            YCLog.error(TAG, "get chunk md5 failed");
            onUploadFailure(-7, "文件域错误", item);
            return;
        }

        // Stored on the item, which every onResponse call receives back.
        item.chunkmd5 = fChunkmd5;
        byte[] buf;
        RandomAccessFile raf = null;
        try {
            // Seeks to the offset used for the hash. A read returning -1, meaning the offset is at
            // end of file, is reported with the same -7 code.
            raf = new RandomAccessFile(item.videoPath, "rw");
            raf.seek(chunkOffset);
            buf = new byte[chunkBuflen];
            if (raf.read(buf) == -1) {
                YCLog.error(TAG, "read chunk failed");
                onUploadFailure(-7, "文件域错误", item);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            YCLog.error(TAG, "read chunk failed");
            onUploadFailure(-7, "文件域错误", item);
            return;
        } finally {
            // Closing in finally releases the file handle on every path, including the early
            // return inside the try.
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception ignored) {
                }
            }
        }

        BoundaryFunction.RequestParams params = new BoundaryFunction.RequestParams();
        params.put("vid", item.vid);
        // The server receives fseq, while the byte offset above comes from fChunkIndex; these are
        // separate fields on the item.
        params.put("fseq", String.valueOf(item.fseq));
        params.put("cmd5", item.chunkmd5);
        // The whole chunk is held in memory and sent as a part named chunk.
        // URLConnection.guessContentTypeFromName returns null for file names it cannot map.
        params.put("chunk", new ByteArrayInputStream(buf), "chunk", URLConnection.guessContentTypeFromName(toUploadFile.getName()));
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("APPID", item.appid);
        headers.put("TOKEN", item.token);
        headers.put("VERSION", item.version);
        params.setHeaders(headers);
        BoundaryFunction uploadFunction = new BoundaryFunction(params) {
            @Override
            public void onResponse(Object response, boolean fromCache) {
                // A null body becomes an empty string, so a success callback never gets a null
                // message.
                UploadChunkTask.this.onResponse(true, item, response == null ? "" : (String) response);
            }

            @Override
            public void onError(DataException exception, boolean fromCache) {
                // Network failures pass the exception's text rather than a JSON object, so
                // onResponse must handle both message shapes.
                UploadChunkTask.this.onResponse(false, item, exception.toString());
            }

            @Override
            public String getUrl() {
                return item.url;
            }

            @Override
            public Class getResponseType() {
                return String.class;
            }

            @Override
            protected Object onReadResponse(NetworkResult networkResult) {
                // Converts the raw response bytes with the platform default charset.
                if (networkResult.mRsp.data != null) {
                    return new String(networkResult.mRsp.data);
                }
                return null;
            }

            @Override
            public String getCacheKey() {
                return null;
            }
        };
        uploadFunction.execute();
    }


    /**
     * Builds {"code":-7,"msg":...} for local errors. If JSONException is thrown it is only
     * printed, and the object is sent anyway.
     */
    private void onUploadFailure(int code, String msg, RequestItem item) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        onResponse(false, item, object.toString());
    }

    public static class RequestItem {
        /**
         * 10 * 1024 * 1024 = 10485760 bytes, used whenever chunkSize is left at 0.
         */
        public static final int DEFAULT_CHUNK_SIZE = 10 * 1024 * 1024;
        public String url;
        public long totalfseq = 1;
        public long fseq = 0;
        public long fChunkIndex = 0;
        public String chunkmd5 = "";
        public String vid = "";
        public String token = "";
        public String videoPath = "";
        public long videoSize = 0;
        public long chunkSize = 0;
        public int mRetryCount = 0;
        public String appid;
        public String version;
    }
}
