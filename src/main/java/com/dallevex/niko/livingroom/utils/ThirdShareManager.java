package com.dallevex.niko.livingroom.utils;

import android.content.Intent;

import com.duowan.Show.ReportShareSuccessReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.serviceapi.api.ShareDrawService;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the server about shares of a room to outside apps. Platforms with a result callback
 * (Facebook, Twitter) report through shareSuccessWithCallback; for the others the share counts as
 * done when the user comes back at least five seconds after the app was opened.
 */
public class ThirdShareManager {

    private static final String TAG = "ThirdShareManager";

    /**
     * Shorter stays in the other app count as an abandoned share.
     */
    private static final long MIN_SHARE_DURATION = 5 * 1000;

    public enum Platfrom {
        FACEBOOK,
        INSTAGRAM,
        WHATAPP,
        TWITTER,
        MESSAGE,
        LINE,
        YOMEIM
    }

    private static final ThirdShareManager sInstance = new ThirdShareManager();

    private final Map<Platfrom, Long> mShareStartTimes = new HashMap<>();
    private final Map<Platfrom, Long> mShareRoomIds = new HashMap<>();

    private ThirdShareManager() {
    }

    public static ThirdShareManager getInstance() {
        return sInstance;
    }

    /**
     * Remembers the room shared to the platform, for the report that follows.
     */
    public synchronized void saveShareInfo(Platfrom platfrom, long uid, long roomId) {
        KLog.info(TAG, "saveShareInfo platform=" + platfrom + " uid=" + uid + " roomId=" + roomId);
        mShareRoomIds.put(platfrom, roomId);
    }

    /**
     * Remembers when the platform's app was opened; a later launch replaces the time.
     */
    public synchronized void shareStart(Platfrom platfrom, long time) {
        mShareStartTimes.put(platfrom, time);
    }

    /**
     * The platform said the share succeeded.
     */
    public synchronized void shareSuccessWithCallback(Platfrom platfrom) {
        reportShareSuccess(platfrom);
    }

    /**
     * Request codes 150 to 153 are the share launches of Messenger, WhatsApp, Line and Instagram;
     * other codes are not shares.
     */
    public synchronized void onActivityResultForThirdShare(int requestCode, int resultCode, Intent data) {
        Platfrom platfrom;
        if (requestCode == 150) {
            platfrom = Platfrom.MESSAGE;
        } else if (requestCode == 151) {
            platfrom = Platfrom.WHATAPP;
        } else if (requestCode == 152) {
            platfrom = Platfrom.LINE;
        } else if (requestCode == 153) {
            platfrom = Platfrom.INSTAGRAM;
        } else {
            return;
        }
        Long startTime = mShareStartTimes.remove(platfrom);
        if (startTime == null) {
            KLog.info(TAG, "no share start recorded for " + platfrom);
            return;
        }
        if (System.currentTimeMillis() - startTime >= MIN_SHARE_DURATION) {
            reportShareSuccess(platfrom);
        } else {
            mShareRoomIds.remove(platfrom);
        }
    }

    private void reportShareSuccess(final Platfrom platfrom) {
        Long roomId = mShareRoomIds.remove(platfrom);
        if (roomId == null) {
            KLog.info(TAG, "no share info saved for " + platfrom);
            return;
        }
        ReportShareSuccessReq req = new ReportShareSuccessReq(UdbUtil.createRequestUserId(), roomId, platfrom.name());
        RetrofitManager.getInstance().get(ShareDrawService.class)
                .reportShareSuccess(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> KLog.info(TAG, "reportShareSuccess " + platfrom),
                        throwable -> KLog.error(TAG, throwable));
    }
}
