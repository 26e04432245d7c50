/*
 * Supplies the small icon and notification icon drawable ids.
 */
package com.dallevex.mtp.upgrade.factory;

public interface INotificationIcon {

    int getSmallIconImageResId();

    int getNotificationIconResId();
}
