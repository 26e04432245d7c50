/*
 * Case 0 only reads the granted permission and returns false for a null context. Case 1 opens a 16
 * kHz mono 16-bit recorder, starts it and needs one read of at least one byte; every early return
 * still stops and releases the recorder in the finally block.
 */
package com.dallevex.sdk.live;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Tells whether the app may record from the microphone: case 0 asks the permission system,
 * case 1 opens the microphone and reads from it, for systems that grant the permission but hand
 * back no audio.
 */
public class AudioRecPermissionDet {
    private static final int SAMPLE_RATE = 16000;

    public boolean IsRecordPermitCase0(Context context) {
        return context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean IsRecordPermitCase1() {
        int bufSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize gives a negative error code when the device does not support this
        // format.
        if (bufSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            byte[] buf = new byte[bufSize];
            // read returns the bytes read or a negative error code, so zero or less counts as no
            // audio.
            return record.read(buf, 0, bufSize) > 0;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (record != null) {
                try {
                    // stop throws IllegalStateException when recording never started; it is
                    // ignored so release still runs.
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
            }
        }
    }
}
