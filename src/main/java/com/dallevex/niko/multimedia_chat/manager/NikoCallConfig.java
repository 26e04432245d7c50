/*
 * Fixed capture and publishing settings (frame rate, frame size, bitrate) for calls.
 */
package com.dallevex.niko.multimedia_chat.manager;

public class NikoCallConfig {
    public static final int FPS = 25;
    public static final int WIDTH = 480;
    public static final int HEIGHT = 864;
    public static final int BITRATE = 1200000;
}
