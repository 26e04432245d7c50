/*
 * Listens on the event bus between ON_CREATE and ON_DESTROY of the owner it observes. When a
 * NoticeRecommendRoom arrives with at least one entry, it builds a FastLinkMicInviteView for the
 * first entry and adds it at the bottom centre of parent. Any earlier invite view with the same
 * tag is removed first. mockData builds a one-entry sample list in the same shape as the notice's
 * room list.
 */
package com.dallevex.niko.linkmic.fast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.NoticeRecommendRoom;
import com.duowan.Show.RecommerMCUserInfo;
import com.duowan.Show.UserInfo;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 快速语音连麦，独立维护一个domain逻辑
 * </p>
 */
public class FastLinkMicEventManager implements LifecycleObserver {
    Context mContext;
    LifecycleOwner owner;
    ViewGroup parent;


    public FastLinkMicEventManager(Context mContext, LifecycleOwner owner, ViewGroup parent) {
        this.mContext = mContext;
        this.owner = owner;
        this.parent = parent;
    }

    /**
     * Registration happens only when the owner reaches ON_CREATE, so this object must be added as
     * an observer before then to receive events.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        LogUtils.d("FastLinkMicEventManager.onCreate");
        EventBusManager.register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtils.d("FastLinkMicEventManager.onDestroy");
        EventBusManager.unregister(this);
    }

    /**
     * 消息总线
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeRecommendRoom noticeRecommendRoom) {
        // Runs on the main thread because of ThreadMode.MAIN, so it can change parent directly. A
        // null notice, a null list or an empty list is ignored.
        KLog.info("NoticeRecommendRoom =" + noticeRecommendRoom);
        if (noticeRecommendRoom == null
                || noticeRecommendRoom.vRoomList == null
                || noticeRecommendRoom.vRoomList.size() < 1) {
            return;
        }
        if (parent == null) {
            return;
        }
        //邀请试图
        View vTemp = parent.findViewWithTag("FastLinkMicInviteView");
        // Looking up the tag keeps at most one invite view per parent: a new notice replaces the
        // old view, and removing the old view detaches it.
        if (vTemp != null) {
            parent.removeView(vTemp);
        }
        FastLinkMicInviteView view = new FastLinkMicInviteView(mContext);
        view.setTag("FastLinkMicInviteView");
        // Only the first recommended entry is shown; any others are ignored.
        RecommerMCUserInfo info = noticeRecommendRoom.vRoomList.get(0);
        view.setData(info);
        // The width is the screen width minus the dp25 dimension; for example, a 1080 px screen
        // with that dimension at 75 px gives a 1005 px wide view.
        int screenWidth = CommonUtil.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.dp25);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Gravity and the bottom margin take effect when parent lays out children with FrameLayout
        // rules.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp53_half);
        params.bottomMargin = margin;
        parent.addView(view, params);
    }

    /**
     * Returns a new list holding one entry with fixed sample user values and an empty privilege
     * list.
     */
    public static ArrayList<RecommerMCUserInfo> mockData() {
        ArrayList<RecommerMCUserInfo> list = new ArrayList<>();
        RecommerMCUserInfo info = new RecommerMCUserInfo();
        info.user = new UserInfo();
        info.user.lUserId = 223231081L;
        info.user.lUidLocal = 1599511670842L;
        info.user.sNickName = "sname";
        info.user.sAvatarUrl = "https://avatar-test.example/sample_avatar.png?t=1799511636040";
        info.user.iSex = 1;
        info.user.sCountryCode = "coutnry";
        info.user.iLevel = 1;
        info.user.vUserActivityPrivilegeList=new ArrayList<>();
        list.add(info);
        return list;
    }

    public void postTestEvent() {
    }
}
