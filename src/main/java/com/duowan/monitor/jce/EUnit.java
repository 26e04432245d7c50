package com.duowan.monitor.jce;

/** Unit of a metric's value; a Metric carries it as its int value. */
public enum EUnit {
    EUnit_None(0),
    EUnit_Count(1),
    EUnit_Milliseconds(2);

    private final int value;

    EUnit(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
