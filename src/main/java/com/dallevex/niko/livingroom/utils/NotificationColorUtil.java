package com.dallevex.niko.livingroom.utils;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

/**
 * Finds the text colors of the system's own notification layout, so a custom notification can
 * match it. A system notification with a known title and content is laid out off screen and its
 * text views are read.
 */
public class NotificationColorUtil {

    private static final String TITLE_MARK = "notification_title_mark";
    private static final String CONTENT_MARK = "notification_content_mark";

    /**
     * The content text color found by the last getNotificationTitleColor call; 0 when none was
     * found.
     */
    public static int notificationContentColor;

    /**
     * The title text color of the system notification layout, or 0 when it can't be found.
     */
    public static int getNotificationTitleColor(Context context) {
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "color_probe")
                    .setContentTitle(TITLE_MARK)
                    .setContentText(CONTENT_MARK);
            RemoteViews remoteViews;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Notification.Builder systemBuilder = Notification.Builder.recoverBuilder(context, builder.build());
                remoteViews = systemBuilder.createContentView();
            } else {
                remoteViews = builder.build().contentView;
            }
            if (remoteViews == null) {
                return 0;
            }
            View view = remoteViews.apply(context, new FrameLayout(context));
            TextView title = findTextView(view, TITLE_MARK);
            TextView content = findTextView(view, CONTENT_MARK);
            notificationContentColor = content != null ? content.getCurrentTextColor() : 0;
            return title != null ? title.getCurrentTextColor() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    private static TextView findTextView(View view, String text) {
        if (view instanceof TextView) {
            CharSequence viewText = ((TextView) view).getText();
            return viewText != null && text.equals(viewText.toString()) ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether two colors are close in RGB space (distance below 180), ignoring alpha.
     */
    public static boolean isSimilarColor(int baseColor, int color) {
        int red = Color.red(baseColor) - Color.red(color);
        int green = Color.green(baseColor) - Color.green(color);
        int blue = Color.blue(baseColor) - Color.blue(color);
        return Math.sqrt(red * red + green * green + blue * blue) < 180;
    }
}
