/*
 * Steers viewers of certain anchors toward another app, Nimo, or toward a configured web page,
 * using data read lazily from the dynamic config module and cached in static fields. A whitelist
 * maps a yome user id to a Nimo user id and room id. The dialog methods use that map to build a
 * deep link, or a browser link that wraps it. onEnterRoom and onLeaveRoom keep a per-anchor tally
 * of viewing time in mInRoomTime. They post a main-thread task that shows YomeTransferDialog once
 * the tally reaches ENTER_ROOM_TIMEOUT, and checkInRoomTime shows it again later. Enter and leave
 * calls must alternate per anchor for the tally to be correct.
 */
package com.dallevex.niko.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ActivityStack;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.common.utils.UpdateUtil;
import com.dallevex.niko.common.widget.CommonDialog;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GotoNimoUtil {


    /**
     * In milliseconds: 360 * 1000 = 360000 ms, i.e. six minutes of accumulated viewing per anchor;
     * YomeTransferDialog divides by 60000 to tag events with "6min".
     */
    static final int ENTER_ROOM_TIMEOUT = 360 * 1000;

    static final String NIMO_PACKAGE_NAME = "com.dallevex.nimo";
    /**
     * The first %s takes the Nimo user id and the second the room id, in that order.
     */
    static final String NIMO_DEEPLINK = "streamapp://live.example/living_room?anchor_id=%s&room_id=%s&c=streamer";
    /**
     * The deep link is URL-encoded and appended after af_dp=, so the whole deep link travels as
     * one query value.
     */
    static final String NIMO_ONELINK_PREFIX = "https://applink.example/LINK_ID?pid=yome&af_dp=";
    private static final String TAG = "GotoNimoUtil";
    /**
     * Bound to the main looper, so the posted room tasks run on the UI thread, where dialogs can
     * be shown.
     */
    static Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the anchor id as a decimal string; onEnterRoom adds entries and nothing in this
     * class removes them, so an anchor's time carries across visits.
     */
    static HashMap<String, InRoomTime> mInRoomTime = new HashMap();
    /**
     * Stays null until the config module yields a non-null value, so each lookup retries until
     * then.
     */
    static String mYomeTransferUrl = null;

    /**
     * True only when the whitelist holds this id; e.g. 123 is looked up under key "123".
     */
    public static boolean isNimoBroadcast(long yomeUdbUserId) {
        KLog.info(TAG, "isNimoBroadcast yomeUdbUserId: "+ yomeUdbUserId);
        Map<String, NimoIdConfig> udbConfigs = getYomeNimoUIDWhiteList();
        if (udbConfigs == null) {
            return false;
        }
        return udbConfigs.containsKey(String.valueOf(yomeUdbUserId));
    }

    /**
     * Returns false and shows nothing when the id has no whitelist entry. Otherwise it logs a
     * popup event, shows a dialog that outside taps do not close, and returns true.
     */
    public static boolean showGotoNimoDialog(Activity activity, long yomeUdbUserId, String from) {
        KLog.info(TAG, "showGotoNimoDialog activity: " + activity.getLocalClassName() + "   yomeUdbUserId: " + yomeUdbUserId);
        Map<String, NimoIdConfig> udbConfigs = getYomeNimoUIDWhiteList();
        if (udbConfigs == null) {
            return false;
        }
        NimoIdConfig config = udbConfigs.get(String.valueOf(yomeUdbUserId));
        if (config == null) {
            return false;
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_NIMO_POPUP, "from", from);
        CommonDialog goToNimoDialog = new CommonDialog(activity);
        goToNimoDialog.setShowType(12)
                .setTitle(ResourceUtils.getString(NiMoApplication.getContext(), R.string.goto_nimo_dialog_title))
                .setMessage(ResourceUtils.getString(NiMoApplication.getContext(), R.string.goto_nimo_dialog_content))
                .setOutsideCancelable(false)
                .setShowNavigation(true).setDialogListener(new CommonDialog.NormalDialogListener() {
            @Override
            public void onPositiveButtonClick(View view) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_NIMO_DOWNLOAD, "from", from);
                // With Nimo installed, the deep link opens it directly. Otherwise the browser gets
                // the link prefix plus the URL-encoded deep link, so the store or web side can
                // forward to the same room.
                if (CommonViewUtil.isAppInstalled(NIMO_PACKAGE_NAME)) {
                    String deeplinkUrl = String.format(NIMO_DEEPLINK, config.nimoUdbUserId, config.nimoRoomId);
                    deepLinkToNimo(activity.getApplication(), deeplinkUrl);
                } else {
                    String deeplinkUrl = String.format(NIMO_DEEPLINK, config.nimoUdbUserId, config.nimoRoomId);
                    String nimoUILink = NIMO_ONELINK_PREFIX + URLEncoder.encode(deeplinkUrl);
                    UpdateUtil.OpenBrowser(nimoUILink);
                }
            }

            @Override
            public void onNegativeButtonClick(View view) {

            }

            @Override
            public void onDismiss(int isFromCache) {
            }
        }).show();
        return true;
    }

    /**
     * Same dialog text as showGotoNimoDialog, but not tied to the whitelist; the positive button
     * opens the configured transfer URL. When that URL is null or empty, nothing is shown and no
     * event is logged.
     */
    public static void showYomeGotoNimoDialog(Activity activity, long yomeUdbUserId, String from) {
        String yomeTransferUrl = getYomeTransferUrl();
        KLog.info(TAG, "showYomeGotoNimoDialog activity: " + activity.getLocalClassName() + "   yomeUdbUserId: " + yomeUdbUserId + " yomeTransferUrl = " + yomeTransferUrl);
        if (TextUtils.isEmpty(yomeTransferUrl)) {
            return;
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_NIMO_POPUP, "from", from);
        CommonDialog yomeDialog = new CommonDialog(activity);
        yomeDialog.setShowType(12)
                .setTitle(ResourceUtils.getString(NiMoApplication.getContext(), R.string.goto_nimo_dialog_title))
                .setMessage(ResourceUtils.getString(NiMoApplication.getContext(), R.string.goto_nimo_dialog_content))
                .setOutsideCancelable(false)
                .setShowNavigation(true).setDialogListener(new CommonDialog.NormalDialogListener() {
            @Override
            public void onPositiveButtonClick(View view) {
                UpdateUtil.OpenBrowser(yomeTransferUrl);
            }

            @Override
            public void onNegativeButtonClick(View view) {

            }

            @Override
            public void onDismiss(int isFromCache) {
            }
        }).show();
    }


    public static void deepLinkToNimo(Application application, String url) {


        Uri uri = Uri.parse(url);
        // 创建Action为ACTION_VIEW的intent
        KLog.info(TAG, "DeepLink Url: " + uri);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // 新建一个task用于承载goto过去的页面
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);

        // The application Context is used, which is why FLAG_ACTIVITY_NEW_TASK is set above. With
        // no app able to handle the URL, the error is printed and the call returns quietly.
        try {
            application.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cache of the merged whitelist from yome user id to Nimo ids.
     */
    private static Map<String, NimoIdConfig> sUdbConfigs = new HashMap<>();

    private static Map<String, NimoIdConfig> getYomeNimoUIDWhiteList() {
        // A non-empty map counts as loaded. While it is empty (config unavailable, or all three
        // keys empty or malformed), each call reads the config again. The returned map is never
        // null; empty means no whitelist.
        if (sUdbConfigs.size() > 0) {
            return sUdbConfigs;
        }
        IDynamicConfigModule configModule = ServiceCenter.getService(IDynamicConfigModule.class);
        if (configModule != null && configModule.getConfig() != null) {
            // The whitelist is spread over three keys merged into one map; an id present under
            // several keys keeps the value from the last one parsed.
            String udtConfig1 = configModule.getConfig().get("YOME_NIMO_UID_WHITELIST1");
            String udtConfig2 = configModule.getConfig().get("YOME_NIMO_UID_WHITELIST2");
            String udtConfig3 = configModule.getConfig().get("YOME_NIMO_UID_WHITELIST3");
            updateUdbConfig(udtConfig1);
            updateUdbConfig(udtConfig2);
            updateUdbConfig(udtConfig3);
        }
        return sUdbConfigs;
    }

    /**
     * Entries are separated by ';' and fields by ',', in the order yome id, Nimo room id, Nimo
     * user id, each trimmed. E.g. "100, 200, 300;101,201" stores key "100" with room "200" and
     * user "300". The entry "101,201" is skipped for having fewer than three fields; fields past
     * the third are ignored.
     */
    private static void updateUdbConfig(String udtConfig1) {
        if (TextUtils.isEmpty(udtConfig1)) {
            return;
        }
        String[] udtConfigArray = udtConfig1.split(";");
        for (String item : udtConfigArray) {
            String[] itemArray = item.split(",");
            if (itemArray.length < 3) {
                continue;
            }
            String yomeUdbUserId = itemArray[0].trim();
            String nimoRoomId = itemArray[1].trim();
            String nimoUdbUserId = itemArray[2].trim();
            NimoIdConfig config = new NimoIdConfig();
            config.nimoRoomId = nimoRoomId;
            config.nimoUdbUserId = nimoUdbUserId;
            sUdbConfigs.put(yomeUdbUserId, config);
        }
    }

    private static class NimoIdConfig {
        String nimoRoomId;
        String nimoUdbUserId;
    }

    /**
     * Per-anchor tally: mContinueTime sums milliseconds from finished visits, mEnterTime marks the
     * start of the current visit, and mRunnable is the pending dialog task. isNimoRoom is fixed
     * when the tally is first created.
     */
    static class InRoomTime {
        boolean isNimoRoom;
        long mContinueTime;
        long mEnterTime;
        Runnable mRunnable;
    }

    public static void onEnterRoom(long mAnchorId) {
        KLog.info(TAG, "onEnterRoom " + mAnchorId);

        boolean isNimoRoom = isNimoBroadcast(mAnchorId);

        // Tracking starts only if the anchor is whitelisted or a transfer URL is configured;
        // otherwise the call only logs.
        if (isNimoRoom || !TextUtils.isEmpty(getYomeTransferUrl())) {


            // Reusing the stored tally lets earlier visits count. The task is built once per
            // anchor, so removeCallbacks here and in onLeaveRoom can find it by identity.
            InRoomTime time = mInRoomTime.get("" + mAnchorId);
            if (time == null) {
                time = new InRoomTime();
                time.mContinueTime = 0;
                time.isNimoRoom = isNimoRoom;
                InRoomTime finalTime = time;
                time.mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        KLog.info(TAG, "onEnterRoom post run " + mAnchorId);
                        ActivityStack activityStack = ((CommonApplication) (NiMoApplication.getContext())).getActivityStack();
                        FragmentActivity topActivity = null;
                        if (activityStack != null && activityStack.getTopActivity() != null)
                            topActivity = (FragmentActivity) activityStack.getTopActivity();
                        // Nimo rooms pass the whitelisted ids; other rooms pass empty strings,
                        // which the dialog reads as "open the transfer URL".
                        if (finalTime.isNimoRoom) {
                            Map<String, NimoIdConfig> udbConfigs = getYomeNimoUIDWhiteList();
                            if (udbConfigs == null) {
                                return;
                            }
                            NimoIdConfig config = udbConfigs.get(String.valueOf(mAnchorId));
                            if (config == null) {
                                return;
                            }
                            if (topActivity != null) {
                                YomeTransferDialog.showDialog(topActivity.getSupportFragmentManager(), config.nimoUdbUserId, config.nimoRoomId);
                            }
                        } else {
                            if (topActivity != null) {
                                YomeTransferDialog.showDialog(topActivity.getSupportFragmentManager(), "", "");
                            }
                        }

                        // Integer.MAX_VALUE is far above 360000, so the tally counts as finished.
                        // onEnterRoom stops reposting, onLeaveRoom stops adding, and
                        // checkInRoomTime treats it as reached. This is set even when no top
                        // activity was found.
                        finalTime.mContinueTime = Integer.MAX_VALUE;
                    }
                };
                mInRoomTime.put("" + mAnchorId, time);
            }
            KLog.info(TAG, "onEnterRoom time = " + time.mContinueTime);

            // Only the start of this visit is stamped; onLeaveRoom turns it into elapsed time.
            time.mEnterTime = System.currentTimeMillis();
            // The delay is the remaining time; e.g. 200000 ms already counted gives 360000 -
            // 200000 = 160000 ms. Removing first keeps a repeated enter from queuing a second
            // copy. A tally of exactly 360000 posts with zero delay.
            if (time.mContinueTime <= ENTER_ROOM_TIMEOUT) {
                mMainHandler.removeCallbacks(time.mRunnable);
                mMainHandler.postDelayed(time.mRunnable, ENTER_ROOM_TIMEOUT - time.mContinueTime);
            }
        } else {
            KLog.info(TAG, "onEnterRoom isNimoRoom " + isNimoRoom + " getYomeTransferUrl " + getYomeTransferUrl());
        }
    }

    /**
     * Returns true only after the anchor's tally reached the threshold and a non-null activity was
     * given, in which case the dialog is shown again. It returns false for an unknown anchor, time
     * still short, a Nimo room no longer in the whitelist, or a null activity.
     */
    public static boolean checkInRoomTime(FragmentActivity activity, long mAnchorId) {
        InRoomTime time = mInRoomTime.get("" + mAnchorId);
        if (time != null) {
            if (time.mContinueTime < ENTER_ROOM_TIMEOUT) {
                return false;
            }
            if (time.isNimoRoom) {
                Map<String, NimoIdConfig> udbConfigs = getYomeNimoUIDWhiteList();
                if (udbConfigs == null) {
                    return false;
                }
                NimoIdConfig config = udbConfigs.get(String.valueOf(mAnchorId));
                if (config == null) {
                    return false;
                }
                if (activity != null) {
                    YomeTransferDialog.showDialog(activity.getSupportFragmentManager(), config.nimoUdbUserId, config.nimoRoomId);
                    return true;

                }
            } else {
                if (activity != null) {
                    YomeTransferDialog.showDialog(activity.getSupportFragmentManager(), "", "");
                    return true;
                }
            }
        }
        return false;
    }

    public static void onLeaveRoom(long mAnchorId) {
        KLog.info(TAG, "onLeaveRoom " + mAnchorId);
        InRoomTime time = mInRoomTime.get("" + mAnchorId);
        if (time != null) {
            // Cancelling the task stops the dialog from firing after the viewer has left. Elapsed
            // time is added only while under the threshold; e.g. entering at 1000 and leaving at
            // 61000 adds 60000 ms.
            mMainHandler.removeCallbacks(time.mRunnable);
            if (time.mContinueTime < ENTER_ROOM_TIMEOUT) {
                time.mContinueTime += System.currentTimeMillis() - time.mEnterTime;
            }
            KLog.info(TAG, "onLeaveRoom time = " + time.mContinueTime);
        }
    }

    /**
     * The first non-null config value is cached, even an empty string; callers treat empty as
     * unset through TextUtils.isEmpty.
     */
    public static String getYomeTransferUrl() {
        if (mYomeTransferUrl != null) {
            return mYomeTransferUrl;
        }
        IDynamicConfigModule configModule = ServiceCenter.getService(IDynamicConfigModule.class);
        if (configModule != null && configModule.getConfig() != null) {
            mYomeTransferUrl = configModule.getConfig().get("YOME_TRANSFER_WEB_URL");
        }
        return mYomeTransferUrl;
    }
}
