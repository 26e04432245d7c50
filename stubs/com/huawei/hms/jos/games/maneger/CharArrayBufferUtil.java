/*
 * Stand-in for Huawei HMS's CharArrayBufferUtil (com.huawei.hms.jos.games.maneger), which no
 * registry serves: copies a string into a CharArrayBuffer, growing its array when it is too small.
 */
package com.huawei.hms.jos.games.maneger;

import android.database.CharArrayBuffer;

public final class CharArrayBufferUtil {

    private CharArrayBufferUtil() {
    }

    public static void copy(String text, CharArrayBuffer dataOut) {
        if (text == null || text.isEmpty()) {
            dataOut.sizeCopied = 0;
            return;
        }
        if (dataOut.data == null || dataOut.data.length < text.length()) {
            dataOut.data = text.toCharArray();
        } else {
            text.getChars(0, text.length(), dataOut.data, 0);
        }
        dataOut.sizeCopied = text.length();
    }
}
