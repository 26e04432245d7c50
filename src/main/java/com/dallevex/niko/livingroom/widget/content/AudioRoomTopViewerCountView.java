/*
 * Shows the room's viewer count through its parent and toggles its selected state from online-user
 * notices. The view starts unselected and becomes selected when a notice reports at least one VIP
 * user. Notices for other rooms are logged and ignored.
 */
package com.dallevex.niko.livingroom.widget.content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.duowan.Show.RoomOnlineUsersChgNotice;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间用户数量的View
 */
public class AudioRoomTopViewerCountView extends TopViewerCountView {

    /**
     * Room id read once at construction; zero turns off the room filter, so notices for any room
     * are accepted.
     */
    private long mRoomId;

    public AudioRoomTopViewerCountView(Context context) {
        this(context, null);
    }

    public AudioRoomTopViewerCountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRoomTopViewerCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSelected(false);
        mRoomId = LivingRoomManager.getInstance().getRoomId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOnlineUsersChgNoticeEvent(RoomOnlineUsersChgNotice notice) {
        if (mRoomId != 0 && notice.lRoomId != mRoomId) {
            KLog.info("OnlineUser---->AudioRoomTopViewerCountView, lRoomId=" + notice.lRoomId + " roomId=" + mRoomId);
            return;
        }
        // Selection is recomputed on every accepted notice, so a later notice with a VIP count of
        // zero clears it again.
        setSelected(notice.iVipUserNum > 0);
    }
}
