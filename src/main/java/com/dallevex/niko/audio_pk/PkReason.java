/*
 * Maps the integer reasons carried by PK results to enum constants, and back through getValue.
 * fromInt turns 0, 1 and 2 into the matching constant and sends any other value to NORMAL.
 */
package com.dallevex.niko.audio_pk;

import androidx.annotation.IntRange;

public enum PkReason {
    NORMAL(0),
    ESCAPE_ONE(1),
    ESCAPE_BOTH(2);

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    PkReason(int value) {
        this.value = value;
    }

    public static PkReason fromInt(@IntRange(from = 0, to = 2) int value) {
        if (value == 0) {
            return NORMAL;
        } else if (value == 1) {
            return ESCAPE_ONE;
        } else if (value == 2) {
            return ESCAPE_BOTH;
        } else {
            return NORMAL;
        }
    }
}
