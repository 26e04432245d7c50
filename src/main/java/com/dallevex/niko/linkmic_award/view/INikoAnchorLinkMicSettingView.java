/*
 * View type for the settings presenter; it declares no callbacks.
 */
package com.dallevex.niko.linkmic_award.view;

public interface INikoAnchorLinkMicSettingView{
}
