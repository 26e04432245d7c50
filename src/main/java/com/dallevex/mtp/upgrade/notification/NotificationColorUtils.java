package com.dallevex.mtp.upgrade.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

/**
 * Finds the text colours of the system's own notification layout, so a custom notification can
 * match them.
 */
public class NotificationColorUtils {

    private static final String TITLE = "mtp_title";
    private static final String CONTENT = "mtp_content";

    public static class SystemNotificationBean {
        /**
         * 0 when not found.
         */
        public int mTitleColor;
        public int mContentColor;
        public boolean isDarkNotificationTheme;
    }

    /**
     * Lays out a plain notification and reads its title and text colours; a bean with 0 colours
     * when that fails.
     */
    public static SystemNotificationBean getNotificationTitleColor(Context context) {
        SystemNotificationBean bean = new SystemNotificationBean();
        try {
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(TITLE).setContentText(CONTENT);
            RemoteViews views = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? builder.createContentView() : builder.build().contentView;
            View root = views.apply(context, new FrameLayout(context));
            find(root, bean);
            if (bean.mTitleColor != 0) {
                // Light text means the system draws notifications on a dark background.
                bean.isDarkNotificationTheme = luminance(bean.mTitleColor) > 0.5;
            }
        } catch (Exception ignore) {
        }
        return bean;
    }

    private static void find(View view, SystemNotificationBean bean) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (TITLE.contentEquals(text)) {
                bean.mTitleColor = ((TextView) view).getCurrentTextColor();
            } else if (CONTENT.contentEquals(text)) {
                bean.mContentColor = ((TextView) view).getCurrentTextColor();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), bean);
            }
        }
    }

    private static double luminance(int color) {
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
    }
}
