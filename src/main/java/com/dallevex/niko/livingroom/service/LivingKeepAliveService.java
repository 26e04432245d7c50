/*
 * Runs as a started service that posts a foreground notification while playback continues in the
 * background, and turns a tap on that notification into a broadcast back to the app.
 * onStartCommand dispatches on an integer action extra. The play action reads title, content and
 * icon-URL extras, builds a custom RemoteViews layout coloured to match the system notification
 * title colour, and calls startForeground only after the icon image load reports success or
 * failure. The return action arrives through the notification's own PendingIntent, which targets
 * this service, and is relayed as a broadcast. The builder and remote views are kept in fields so
 * the asynchronous image callback can finish them.
 */
package com.dallevex.niko.livingroom.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.rom.RomUtil;
import com.dallevex.niko.livingroom.utils.NotificationColorUtil;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.log.LogManager;

/**
 * @Description 后台播放时显示通知的前台服务
 **/
public class LivingKeepAliveService extends Service {

    private static final String TAG = "LivingKeepAliveService";

    /**
     * Both action codes travel in the KEY_ACTION_TYPE extra, and the return code also serves as
     * the PendingIntent request code.
     */
    public static final int ACTION_BACKGROUND_RETURN = 1002;
    public static final int ACTION_BACKGROUND_PLAY = 1003;

    /**
     * Returned when the extra is absent. It matches no case in onStartCommand, so nothing is done.
     */
    private static final int DEFAULT_ACTION_TYPE = -1;
    public static final String KEY_ACTION_TYPE = "ACTION_TYPE";

    public static final String KEY_NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
    public static final String KEY_NOTIFICATION_CONTENT = "NOTIFICATION_CONTENT";
    public static final String KEY_BACKGROUND_PLAY_LARGE_ICON = "KEY_BACKGROUND_PLAY_LARGE_ICON";

    /**
     * Every startForeground call uses this same id, so a second background-play request replaces
     * the earlier notification instead of adding another one.
     */
    public static final int NOTIFICATION_SERVICE_ID = 1001;

    private NotificationManager notificationManager;
    /**
     * Rebuilt on each buildRemoteNotification call and read later from the image-load callback, so
     * a newer request overwrites what an older pending callback will post.
     */
    private NotificationCompat.Builder builder;
    private RemoteViews remoteViews;
    private String mChannelId;
    private String mChannelName;

    @Override
    public void onCreate() {
        KLog.info("LivingKeepAliveService.oncreate");
        LogManager.i(TAG, "enter onCreate");

        // 在 API>= 26 的时候必须要创建通知 Channel 否则没用通知，更不用说前台服务了
        mChannelId = getString(R.string.notification_channel_id);
        mChannelName = getString(R.string.notification_channel_name);

        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    private void buildNotification(Intent intent) {
        KLog.info("LivingKeepAliveService.buildNotification");
        LogManager.i(TAG, "buildNotification");
        String title = intent.getStringExtra(KEY_NOTIFICATION_TITLE);
        String content = intent.getStringExtra(KEY_NOTIFICATION_CONTENT);
        String url = intent.getStringExtra(KEY_BACKGROUND_PLAY_LARGE_ICON);
        buildRemoteNotification(title,content,url);
    }

    private void buildRemoteNotification(String title, String content,String largeIconUrl) {
        KLog.info("LivingKeepAliveService.buildRemoteNotification");
        //点击返回应用
        Intent intentActivity = new Intent(this, LivingKeepAliveService.class);
        intentActivity.putExtra(KEY_ACTION_TYPE, ACTION_BACKGROUND_RETURN);
        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent with the same request code and a
        // matching intent before creating a new one.
        PendingIntent resultPendingIntent = PendingIntent.getService(this,
            ACTION_BACKGROUND_RETURN, intentActivity, PendingIntent.FLAG_CANCEL_CURRENT);

        remoteViews = new RemoteViews(getPackageName(), R.layout.living_background_play_view);
        remoteViews.setTextViewText(R.id.living_notification_title, title);
        remoteViews.setTextViewText(R.id.living_notification_content, content);

        // 设置builder中的view
        builder = new NotificationCompat.Builder(this, mChannelId);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, and creating one again with an existing id
        // does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(mChannelId, mChannelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }

        int foundTitleColor = NotificationColorUtil.getNotificationTitleColor(NiMoApplication.getContext());
        // A colour of 0 means none was found, so the layout keeps its own text and background
        // colours.
        if (foundTitleColor != 0) {
            LogManager.i(TAG, "foundTitleColor=%b", foundTitleColor);
            remoteViews.setInt(R.id.living_notification_title, "setTextColor", foundTitleColor);
            // The content text falls back to the title colour when no separate content colour is
            // recorded.
            int contentColor = NotificationColorUtil.notificationContentColor == 0 ? foundTitleColor : NotificationColorUtil.notificationContentColor;
            remoteViews.setInt(R.id.living_notification_content, "setTextColor", contentColor);
            // A near-black title implies a light notification background, so the container is
            // painted white. On MIUI, or when the title colour is not near black, the container is
            // left transparent.
            if(NotificationColorUtil.isSimilarColor(Color.BLACK,foundTitleColor) && !RomUtil.checkIsMiUiRom()){
                remoteViews.setInt(R.id.living_notification_container, "setBackgroundColor",Color.WHITE);
            }else {
                remoteViews.setInt(R.id.living_notification_container, "setBackgroundColor",Color.TRANSPARENT);
            }
        }

        builder = new NotificationCompat.Builder(this, mChannelId);
        // setCustomContentView is used from API 24; earlier versions take the layout through
        // setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setCustomContentView(remoteViews);
        } else {
            builder.setContent(remoteViews);
        }
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.niko_ic_launcher);
        builder.setContentIntent(resultPendingIntent);

        // startForeground is reached only inside the two callbacks below. The service therefore
        // goes foreground after the icon load ends, not when this method returns.
        ImageLoadManager.getInstance()
                .with(NiMoApplication.getContext())
                .url(largeIconUrl)
                .asBitmap(new RequestConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {

                        if (bitmap == null) {
                            remoteViews.setImageViewResource(R.id.living_notification_icon, R.mipmap.niko_ic_launcher);
                        } else {
                            // On success scaleBitmap recycles the source, so only the returned
                            // copy may be shown. When it returns null the source was left
                            // untouched and is used as is.
                            Bitmap scaledBitmap = scaleBitmap(bitmap);
                            if(scaledBitmap != null){
                                remoteViews.setImageViewBitmap(R.id.living_notification_icon, scaledBitmap);
                            }else {
                                if(bitmap != null){
                                    remoteViews.setImageViewBitmap(R.id.living_notification_icon, bitmap);
                                }else {
                                    remoteViews.setImageViewResource(R.id.living_notification_icon, R.mipmap.niko_ic_launcher);
                                }
                            }
                        }

                        // Posted only after the icon is set, so the first notification shown
                        // already carries the image.
                        startForeground(NOTIFICATION_SERVICE_ID, builder.build());
                    }

                    @Override
                    public void onFail(String exception, Drawable errorDrawable) {
                        LogManager.i(TAG,"onFail reason=%s",exception);
                        // Any load failure shows the launcher icon and still posts the
                        // notification.
                        remoteViews.setImageViewResource(R.id.living_notification_icon, R.mipmap.niko_ic_launcher);
                        startForeground(NOTIFICATION_SERVICE_ID, builder.build());
                    }
                });
    }

    /**
     * Centre-crops to a square whose side is the shorter edge. For example, 200×120 gives a side
     * of 120 and offsets (40, 0), cutting a 120×120 region. A square input is returned unchanged
     * and is not recycled. If cropping throws, null is returned and the input is not recycled.
     */
    private Bitmap scaleBitmap(Bitmap bitmap){
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        if(width == height){
            return bitmap;
        }

        int side = height < width ? height : width;
        try {
            Bitmap newBitmap  = Bitmap.createBitmap(bitmap,(width - side)/2,(height - side)/2,side,side);
            if(!bitmap.isRecycled()){
                bitmap.recycle();
            }
            return newBitmap;
        }catch (Exception ex){
            LogManager.i(TAG, "scaleBitmap error %s",ex.getMessage());
        }
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KLog.info("LivingKeepAliveService.onStartCommand");
        LogManager.i(TAG, "enter onStartCommand");

        // A null intent arrives when the system restarts the service after killing it. The default
        // start mode is returned without taking any action.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        int actionType = intent.getIntExtra(KEY_ACTION_TYPE, DEFAULT_ACTION_TYPE);
        LogManager.i(TAG, "onStartCommand actionType=%d", actionType);

        switch (actionType) {
            case ACTION_BACKGROUND_RETURN:
                KLog.info("LivingKeepAliveService.onStartCommand ACTION_BACKGROUND_RETURN");
                returnToApp();
                break;
            case ACTION_BACKGROUND_PLAY:
                KLog.info("LivingKeepAliveService.onStartCommand ACTION_BACKGROUND_PLAY");
                buildNotification(intent);
                break;
            // Unknown or missing action types are ignored.
            default:
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void returnToApp() {
        KLog.info("LivingKeepAliveService.returnToApp");
        LogManager.i(TAG, "returnToApp");
        // The broadcast's action equals the receiver's key string; the intent names no component
        // or package.
        Intent intent = new Intent(LivingKeepAliveReceiver.KEY_BRING_TO_FRONT);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        KLog.info("LivingKeepAliveService.onDestroy");
        LogManager.i(TAG, "enter onDestroy");
        super.onDestroy();
    }
}
