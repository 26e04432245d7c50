/*
 * Maps integer PK outcomes to enum constants: 0 is DRAW, 1 is RED_WIN and 2 is BLUE_WIN, and
 * getValue returns the integer. fromInt sends any value outside 0 to 2 to DRAW.
 */
package com.dallevex.niko.audio_pk;

import androidx.annotation.IntRange;

public enum PkResult {
    DRAW(0),
    RED_WIN(1),
    BLUE_WIN(2);

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    PkResult(int value) {
        this.value = value;
    }

    public static PkResult fromInt(@IntRange(from = 0, to = 2) int value) {
        if (value == 0) {
            return DRAW;
        } else if (value == 1) {
            return RED_WIN;
        } else if (value == 2) {
            return BLUE_WIN;
        } else {
            return DRAW;
        }
    }
}
