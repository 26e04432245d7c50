/*
 * Appends the current living room's identifiers to activity page URLs and sizes activity dialogs
 * relative to the display height.
 */
package com.dallevex.niko.activityentrace;

import android.net.Uri;
import android.util.Pair;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

public class ActivityEntraceUtil {

    public static String appendRoomParams(String url) {
        Uri uri = Uri.parse(url);
        // A URL that already has a roomid value that CommonUtil.isEmpty does not treat as empty is
        // returned unchanged, so anchorid and anchorname are not added in that case either.
        if (!CommonUtil.isEmpty(uri.getQueryParameter("roomid"))) return url;
        // The room info may not be loaded yet, so a null RoomBean gives an empty anchorname while
        // roomid and anchorid are still appended.
        RoomBean roomBean = LivingRoomManager.getInstance().getRoomInfo().getValue();
        return UrlUtil.urlAppendParams(url,
                Pair.create("roomid", String.valueOf(LivingRoomManager.getInstance().getRoomId())),
                Pair.create("anchorid", String.valueOf(LivingRoomManager.getInstance().getAnchorId())),
                Pair.create("anchorname", roomBean == null ? "" : roomBean.getAnchorName())
        );
    }


    public static int dialogHeight() {
        // Seventy percent of the display height, truncated to an int; a 1920 px display gives
        // 1344.
        return (int) (SystemUI.getDisplayHeight() * .7);
    }
}
