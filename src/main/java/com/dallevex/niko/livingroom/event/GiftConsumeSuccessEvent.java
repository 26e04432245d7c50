/*
 * Declares no fields or methods, so its type alone is the information it carries.
 */
package com.dallevex.niko.livingroom.event;

public class GiftConsumeSuccessEvent {
}
