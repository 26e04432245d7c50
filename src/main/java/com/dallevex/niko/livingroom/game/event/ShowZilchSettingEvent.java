/*
 * Empty marker event with no fields; only its type carries meaning.
 */
package com.dallevex.niko.livingroom.game.event;

public class ShowZilchSettingEvent {
}
