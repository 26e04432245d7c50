package com.dallevex.niko.audio_pk;

/**
 * The two sides of a PK. The int values are the team numbers of the PK structs (iTeam) and match
 * PkResult: RED is 1, BLUE is 2.
 */
public enum PkTeam {
    RED(1),
    BLUE(2);

    private int value;

    public int getValue() {
        return value;
    }

    PkTeam(int value) {
        this.value = value;
    }
}
