/*
 * Stand-in for the ZXing Android client's R (com.google.zxing.client.android), which no registry
 * serves: the two message ids the decoder sends its result handler. They are not resources; they
 * only have to differ from each other and from the handler's other messages.
 */
package com.google.zxing.client.android;

public final class R {

    private R() {
    }

    public static final class id {

        private id() {
        }

        public static final int decode_succeeded = 0x7f7f0001;
        public static final int decode_failed = 0x7f7f0002;
    }
}
