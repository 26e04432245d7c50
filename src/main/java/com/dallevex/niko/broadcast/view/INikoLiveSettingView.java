package com.dallevex.niko.broadcast.view;

/**
 * Empty view contract for live settings that declares no methods and extends nothing.
 */
public interface INikoLiveSettingView {
}
