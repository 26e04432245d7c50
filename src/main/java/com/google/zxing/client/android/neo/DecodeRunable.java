/*
 * Decodes one camera preview frame on whatever thread runs it and reports the outcome to a
 * Handler. The first width*height bytes are rotated a quarter turn into a new buffer, and width
 * and height are swapped. The CameraManager turns that buffer into a luminance source, which is
 * binarized and passed to the shared MultiFormatReader; the reader is reset after each attempt.
 * Decoded text made only of an optional sign and digits counts as a failure. Success posts
 * decode_succeeded with the Result, and failure posts decode_failed with the reader.
 */
package com.google.zxing.client.android.neo;

import android.os.Handler;
import android.os.Message;

import com.duowan.ark.util.KLog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.R;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 具体解码线程实现
 */
public class DecodeRunable implements Runnable {

    private static final String TAG = "DecodeRunable";

    private final MultiFormatReader multiFormatReader;

    private final Handler resultHandler;

    private final byte[] data;
    /**
     * Not final because decode() swaps width and height after rotating the frame.
     */
    private int width;
    private int height;

    private final CameraManager cameraManager;

    /**
     * Used only to log how long the frame waited before decoding began.
     */
    private final long startTime;

    public DecodeRunable(MultiFormatReader multiFormatReader, Handler resultHandler, byte[] data, int width, int height, long startTime, CameraManager mCameraManager) {
        this.multiFormatReader = multiFormatReader;
        this.resultHandler = resultHandler;
        this.data = data;
        this.width = width;
        this.height = height;
        this.startTime = startTime;
        this.cameraManager = mCameraManager;
    }

    @Override
    public void run() {
        decode();
    }

    /*
     * 解码数据步骤：
     * 1、从相机旋转后的数据data_temp解码所有内容
     */

    private void decode() {
        if(data != null && data.length != 0) {
            long decodeTimeBegin = System.currentTimeMillis();
            KLog.info(TAG, "kayzing3 start decode during :" + (decodeTimeBegin - startTime) + "|hash" + data.hashCode());
            // Rotate the preview frame into a greyscale image(size width/height)
            byte[] data_temp = new byte[data.length];

            // Rotate the preview frame
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++){
                    // Source column x becomes output row x, and source row y lands at column
                    // height-1-y: a clockwise turn. Example, width 4 and height 3: source (x=1,
                    // y=0), index 1, goes to 1*3+3-0-1 = 5, which is row 1, column 2 of the 3-wide
                    // result. Only width*height bytes are moved; any later bytes of data_temp stay
                    // zero.
                    data_temp[x * height + height - y - 1] = data[x + y * width];                            }
            }
            // The swap must come before buildLuminanceSource so that it reads the rotated buffer
            // with the rotated dimensions.
            int tmp = width;// Swap width and height after rotation
            width = height;
            height = tmp;

            Result rawResult = null;
            PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data_temp, width, height);
            // A null source leaves rawResult null, so the frame is reported as a failure.
            if (source != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    rawResult = multiFormatReader.decodeWithState(bitmap);
                } catch (ReaderException re) {
                    // continue
                } finally {
                    // Runs in finally so the reader is reset whether the decode succeeds or
                    // throws, before it handles the next frame.
                    multiFormatReader.reset();
                }
            }
            long decodeTimeEnd = System.currentTimeMillis();
            // Integer-looking text goes to the failure branch: "12345" and "-7" are rejected here,
            // and so is an empty string.
            if (rawResult != null && !isInteger(rawResult.toString())) {
                if (resultHandler != null) {
                    KLog.info(TAG, "kayzing4 send result during :" + (decodeTimeEnd - decodeTimeBegin) + "|hash" + data.hashCode());
                    Message message = Message.obtain(resultHandler, R.id.decode_succeeded, rawResult);
                    message.sendToTarget();
                }
            }else{
                if (resultHandler != null) {
                    KLog.info(TAG, "kayzing4 send result during :" + (decodeTimeEnd - decodeTimeBegin) + "|hash" + data.hashCode());
                    // The failure message carries the reader itself as its obj, not a result.
                    Message message = Message.obtain(resultHandler, R.id.decode_failed, multiFormatReader);
                    message.sendToTarget();
                }
            }
        }else{
            // A null or empty frame is only logged; no message is sent, so the handler hears
            // nothing about it.
            KLog.info(TAG, "decode data null or empty");
        }
    }

    /**
     * 用正则表达式判断字符串是否为整数
     */
    public static boolean isInteger(String input) {
        // Allows an optional + or - followed by zero or more digits, so "" and a lone "-" also
        // match.
        Matcher mer = Pattern.compile("^[-\\+]?[\\d]*$").matcher(input);
        return mer.matches();
    }
}
