/*
 * Role of a user's link, with the integer value sent in reports.
 */
package com.dallevex.niko.broadcast.report;

public enum UserLinkType {
    ANCHOR(1), LINKER(2);
    private int value;
    UserLinkType(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
