/*
 * Carries no data; an instance acts only as a signal identified by its type.
 */
package com.dallevex.niko.common.webview.event;

public class NikoLivingRoomFansWebEvent {
}
