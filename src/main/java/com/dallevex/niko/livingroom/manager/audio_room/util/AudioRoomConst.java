/*
 * Groups the audio room's integer constants: error types, stream settings, and the result codes
 * for mic requests and invitations. Two IntDef annotations limit annotated ints to those code
 * sets.
 */
package com.dallevex.niko.livingroom.manager.audio_room.util;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface AudioRoomConst {
    public static final int ERROR_TYPE_TIME_OUT = 1;
    public static final int ERROR_TYPE_GET_PUSH_INFO = 2;
    public static final int ERROR_TYPE_OTHER = 3;

    public static final int FPS = 15;
    public static final int VIDEO_SIZE = 16;
    public static final int MIN_VOLUMN = 10;
    /**
     * 48 * 1000 gives 48000.
     */
    public static final int BITRATE = 48 * 1000;

    /**
     * 连麦申请的错误码
     */
    public static final int UP_MIC_ERROR_CODE_1 = 1;
    public static final int UP_MIC_ERROR_CODE_2 = 2;
    public static final int UP_MIC_ERROR_CODE_3 = 3;
    public static final int UP_MIC_ERROR_CODE_4 = 4;
    public static final int UP_MIC_ERROR_CODE_5 = 5;
    public static final int UP_MIC_ERROR_CODE_6 = 6;
    public static final int UP_MIC_ERROR_CODE_7 = 7;

    /**
     * 邀请上麦的错误码
     */
    public static final int INVITE_UP_MIC_ERROR_CODE_1 = 1;
    /**
     * The invitation codes reuse the values 1 to 5 of the request codes, so a code only has
     * meaning together with the call that returned it.
     */
    public static final int INVITE_UP_MIC_ERROR_CODE_2 = 2;
    public static final int INVITE_UP_MIC_ERROR_CODE_3 = 3;
    public static final int INVITE_UP_MIC_ERROR_CODE_4 = 4;
    public static final int INVITE_UP_MIC_ERROR_CODE_5 = 5;

    /**
     * SOURCE retention means lint checks annotated parameters and return values against the listed
     * codes, but the annotation is dropped from class files, so nothing enforces the range at
     * runtime.
     */
    @IntDef({UP_MIC_ERROR_CODE_1, UP_MIC_ERROR_CODE_2, UP_MIC_ERROR_CODE_3, UP_MIC_ERROR_CODE_4, UP_MIC_ERROR_CODE_5,
            UP_MIC_ERROR_CODE_6, UP_MIC_ERROR_CODE_7})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UpMicErrorCode {
    }

    @IntDef({INVITE_UP_MIC_ERROR_CODE_1, INVITE_UP_MIC_ERROR_CODE_2, INVITE_UP_MIC_ERROR_CODE_3,
            INVITE_UP_MIC_ERROR_CODE_4, INVITE_UP_MIC_ERROR_CODE_5})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InviteUpMicErrorCode {
    }
}
