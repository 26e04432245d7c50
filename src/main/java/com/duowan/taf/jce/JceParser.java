package com.duowan.taf.jce;

/** Decodes bytes into a struct. */
public final class JceParser {

    private JceParser() {
    }

    /** Fills target from data and returns it; null when data is null or does not decode. */
    public static <T extends JceStruct> T parseJce(byte[] data, T target) {
        if (data == null || target == null) {
            return null;
        }
        try {
            target.readFrom(new JceInputStream(data));
            return target;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
