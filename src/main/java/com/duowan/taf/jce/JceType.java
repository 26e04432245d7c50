package com.duowan.taf.jce;

/**
 * Type codes of the low four bits of a field's head byte; the high four bits hold the tag (15
 * there means the tag follows in the next byte).
 */
final class JceType {
    static final int INT1 = 0;
    static final int INT2 = 1;
    static final int INT4 = 2;
    static final int INT8 = 3;
    static final int FLOAT = 4;
    static final int DOUBLE = 5;
    static final int STRING1 = 6;
    static final int STRING4 = 7;
    static final int MAP = 8;
    static final int LIST = 9;
    static final int STRUCT_BEGIN = 10;
    static final int STRUCT_END = 11;
    static final int ZERO_TAG = 12;
    static final int SIMPLE_LIST = 13;

    private JceType() {
    }
}
