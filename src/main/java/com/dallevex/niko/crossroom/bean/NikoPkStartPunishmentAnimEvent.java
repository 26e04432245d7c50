/*
 * An empty class with no fields; an instance carries only its type.
 */
package com.dallevex.niko.crossroom.bean;

public class NikoPkStartPunishmentAnimEvent {
    public NikoPkStartPunishmentAnimEvent() {
    }
}
