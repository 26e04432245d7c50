/*
 * View interface for the living-room top area; it declares no methods.
 */
package com.dallevex.niko.livingroom.view;

public interface INikoLivingRoomTopView{
}
