/*
 * Lifecycle callbacks that WidgetLifecycleManager forwards to registered widgets.
 */
package com.dallevex.niko.common.utils.widgetlifecycle;

public interface IWidgetLifecycle {
    void init();
    void onResume();
    void onPause();
    void destroy();
}
