/*
 * Lists the two live types, Audio and Video.
 */
package com.dallevex.niko.dailytask;

public enum LiveType {
    Audio,
    Video
}
