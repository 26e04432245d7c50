/*
 * Keeps two lists in step with the server: mLinkedList for the guests on the mic, and mWaitQueue
 * for the viewers asking to join. init registers for mic events on the event bus and loads both
 * lists; room events, invite answers and timeouts then update them on the main thread. Adding a
 * guest puts a video view into the slot of its mic index and starts its stream. Removing a guest
 * stops the stream and hides the slot, and each change tells the Listener so the owner can call
 * mixStream again. Only one invitation is tracked at a time, through mInvitingUid, and release
 * undoes init and removes every guest.
 */
package com.dallevex.niko.broadcast.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.duowan.Show.GetRoomMcInfoReq;
import com.duowan.Show.GetRoomMcListReq;
import com.duowan.Show.InvitaUpMcReq;
import com.duowan.Show.KickMCUserReq;
import com.duowan.Show.McUser;
import com.duowan.Show.NoticeMcReqTimeout;
import com.duowan.Show.NoticeMcResponse;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.agora.sei.SeiUtil;
import com.dallevex.niko.broadcast.api.LiveInterService;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The anchor's side of video link mic: the viewers waiting to go on the mic, the (at most two)
 * guests on it, each shown in the link slot of its mic index, inviting and removing guests, and
 * the layout the guests take in the mixed stream.
 */
public class AnchorLinkMicController {

    private static final String TAG = "AnchorLinkMicController";

    /** The number of guest slots; the mic indexes are 1 and 2. */
    private static final int SLOT_COUNT = 2;

    /** A guest on the mic. */
    public static class LinkMicFlow {
        public long uid;
        public String name;
        /** The mic index, 1 or 2. */
        public int index;

        LinkMicFlow(long uid, String name, int index) {
            this.uid = uid;
            this.name = name;
            this.index = index;
        }
    }

    public interface Listener {
        /** A viewer answered the anchor's invitation. */
        void onMicResponse(long numericalUserID, String nickName, String inviteExtra, boolean agreed);

        void onMicWaitListChanged();

        void onMicUserListChanged();

        /** A viewer did not answer the anchor's invitation in time. */
        void onLinkMicTimeout(long numericalUserID, String name, String extra);

        /** The guests changed, so the mixed stream has to be laid out again. */
        void requestStreamMixer();

        /** The first guest went on the mic. */
        void showLinkSlot();

        /** The last guest left the mic. */
        void hideLinkSlot();

        /** The anchor tapped an empty slot. */
        void showLinkMicListDialog();
    }

    /**
     * Sent with every request this controller makes.
     */
    private final long mRoomId;
    /**
     * Slot views by mic index minus one. They must be given through setSlots before guests arrive,
     * or addLinked drops those guests.
     */
    private final FrameLayout[] mSlots = new FrameLayout[SLOT_COUNT];
    /**
     * The video view in each slot, null while the slot is empty or was filled without an activity;
     * removeLinked uses it to stop playback.
     */
    private final HYMVideoLayout[] mSlotVideos = new HYMVideoLayout[SLOT_COUNT];
    /**
     * addLinked keeps at most one flow per uid and one per index.
     */
    private final List<LinkMicFlow> mLinkedList = new ArrayList<>();
    private final List<McUser> mWaitQueue = new ArrayList<>();
    /**
     * Holds every request subscription so that release can cancel them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Listener mListener;
    /**
     * Null before init and after release; addLinked then shows a slot without a video.
     */
    private Activity mActivity;
    /** The viewer last invited, whose answer or timeout is still to come; 0 when none. */
    private long mInvitingUid;

    public AnchorLinkMicController(long roomId) {
        mRoomId = roomId;
    }

    public void setSlots(FrameLayout slot1, FrameLayout slot2) {
        mSlots[0] = slot1;
        mSlots[1] = slot2;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Starts following the room's mic events and loads the guests and the waiting viewers.
     */
    public void init(Activity activity) {
        mActivity = activity;
        // Registered first, so mic events that arrive while the lists load are still handled.
        EventBusManager.register(this);
        LiveInterService service = RetrofitManager.getInstance().get(LiveInterService.class);
        mDisposables.add(service.GetRoomMcInfo(new GetRoomMcInfoReq(UdbUtil.createRequestUserId(), mRoomId))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    if (rsp.vUserList != null) {
                        for (McUser user : rsp.vUserList) {
                            // Server guests go through addLinked, so duplicates, taken indexes and
                            // indexes with no slot are dropped just as for events.
                            addLinked(user.lUid, user.sName, user.iIndex);
                        }
                    }
                }, throwable -> KLog.error(TAG, throwable)));
        mDisposables.add(service.GetRoomMcList(new GetRoomMcListReq(UdbUtil.createRequestUserId(), mRoomId))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    // Replaces the queue whole, so entries added by events before this answer
                    // arrived are dropped.
                    mWaitQueue.clear();
                    if (rsp.vUserList != null) {
                        mWaitQueue.addAll(rsp.vUserList);
                    }
                    if (mListener != null) {
                        mListener.onMicWaitListChanged();
                    }
                }, throwable -> KLog.error(TAG, throwable)));
    }

    public void release() {
        EventBusManager.unregister(this);
        // clear cancels pending requests but leaves the container usable, so init can run again.
        mDisposables.clear();
        // The listener is cleared before the guests are removed, so the removals below send no
        // callbacks.
        mListener = null;
        // Iterates over a copy because removeLinked changes mLinkedList.
        for (LinkMicFlow flow : new ArrayList<>(mLinkedList)) {
            removeLinked(flow.uid);
        }
        mWaitQueue.clear();
        mInvitingUid = 0;
        mActivity = null;
    }

    public LinkMicFlow getLinkMicInfo(long uid) {
        for (LinkMicFlow flow : mLinkedList) {
            if (flow.uid == uid) {
                return flow;
            }
        }
        return null;
    }

    public int getWaitQueueSize() {
        return mWaitQueue.size();
    }

    public int getLinkedListSize() {
        return mLinkedList.size();
    }

    public boolean isInLinkedList(long uid) {
        return getLinkMicInfo(uid) != null;
    }

    /**
     * Invites a viewer to the first free slot.
     */
    public void inviteGuest(final long uid) {
        // The slot is chosen here and sent with the request; with a guest already at index 1, the
        // invite asks for index 2.
        int index = freeIndex();
        if (index < 0) {
            ToastUtil.showShort(R.string.link_mic_presenter_invite_user_full);
            return;
        }
        // Set before the answer so the answer and timeout events can match it; a non-zero iRet or
        // an error clears it again.
        mInvitingUid = uid;
        mDisposables.add(RetrofitManager.getInstance().get(LiveInterService.class)
                .InvitaUpMc(new InvitaUpMcReq(UdbUtil.createRequestUserId(), mRoomId, uid, index))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    KLog.info(TAG, "InvitaUpMc uid:" + uid + " ret:" + rsp.iRet);
                    if (rsp.iRet != 0) {
                        mInvitingUid = 0;
                        ToastUtil.showShort(R.string.unknown_error_tips_text);
                    }
                }, throwable -> {
                    mInvitingUid = 0;
                    KLog.error(TAG, throwable);
                    ToastUtil.showShort(R.string.unknown_error_tips_text);
                }));
    }

    /**
     * Takes a guest off the mic.
     */
    public void kickUser(final long uid) {
        mDisposables.add(RetrofitManager.getInstance().get(LiveInterService.class)
                .KickMCUser(new KickMCUserReq(UdbUtil.createRequestUserId(), mRoomId, uid))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    KLog.info(TAG, "KickMCUser uid:" + uid + " ret:" + rsp.iRet);
                    if (rsp.iRet == 0) {
                        // Removed locally only on success; removeLinked ignores a uid that is
                        // already gone, so a later leave event for the same guest does nothing.
                        removeLinked(uid);
                    }
                }, throwable -> {
                    KLog.error(TAG, throwable);
                    ToastUtil.showShort(R.string.unknown_error_tips_text);
                }));
    }

    /**
     * A tap on slot index (1 or 2): the guest's card, or the link mic list when it is empty.
     */
    public void performMenu(int index) {
        // The slot index is 1 or 2; any other index finds no flow and opens the list dialog.
        LinkMicFlow flow = flowAt(index);
        if (flow == null) {
            if (mListener != null) {
                mListener.showLinkMicListDialog();
            }
        } else if (mActivity instanceof FragmentActivity) {
            LivingRoomUtil.showUserDataCardDialog(mActivity, ((FragmentActivity) mActivity).getSupportFragmentManager(),
                    flow.uid, "follow_out of live_userdata", true);
        }
    }

    /**
     * The close button of slot index (1 or 2) takes its guest off the mic.
     */
    public void performClose(int index) {
        LinkMicFlow flow = flowAt(index);
        if (flow != null) {
            kickUser(flow.uid);
        }
    }

    /**
     * Lays out the mixed stream: the anchor over the whole frame and each guest where its slot
     * is on the screen, scaled to the width by height frame.
     */
    public void mixStream(int width, int height, int fps, int bitrate, int streamKey, String publishUrl) {
        KLog.info(TAG, "mixStream " + width + "x" + height + " fps:" + fps + " bitrate:" + bitrate
                + " streamKey:" + streamKey + " url:" + publishUrl + " guests:" + mLinkedList.size());
        Vector<HYInteractiveLiveProxy.MixMediaInput> mediaInputs = new Vector<>();
        // The anchor fills the whole frame at zOrder 1, and each guest is drawn over it at zOrder
        // 2.
        HYInteractiveLiveProxy.MixMediaInput anchor = new HYInteractiveLiveProxy.MixMediaInput();
        anchor.uid = MediaSDKWrapper.getInstance().getUid();
        anchor.x = 0;
        anchor.y = 0;
        anchor.width = width;
        anchor.height = height;
        anchor.zOrder = 1;
        mediaInputs.add(anchor);
        for (LinkMicFlow flow : mLinkedList) {
            FrameLayout slot = slotAt(flow.index);
            if (slot == null) {
                continue;
            }
            // The root view stands for the screen that the slot positions are measured against.
            View root = slot.getRootView();
            // Skipped until the root is laid out, which also keeps the divisions below from
            // dividing by zero.
            if (root.getWidth() <= 0 || root.getHeight() <= 0) {
                continue;
            }
            int[] location = new int[2];
            slot.getLocationInWindow(location);
            HYInteractiveLiveProxy.MixMediaInput guest = new HYInteractiveLiveProxy.MixMediaInput();
            guest.uid = flow.uid;
            // Window pixels are scaled to the output frame in integer math. A slot at x 540 on a
            // 1080-wide root, mixed into a 720-wide frame, gives x 540 * 720 / 1080 = 360.
            guest.x = location[0] * width / root.getWidth();
            guest.y = location[1] * height / root.getHeight();
            guest.width = slot.getWidth() * width / root.getWidth();
            guest.height = slot.getHeight() * height / root.getHeight();
            guest.zOrder = 2;
            mediaInputs.add(guest);
        }
        // Called with no extra inputs beyond the anchor and the guests that have a laid-out slot.
        MediaSDKWrapper.getInstance().updateMixstream(mediaInputs, new Vector<>(), SeiUtil.createSeiJson(0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeRoomMcEvent event) {
        if (event == null) {
            return;
        }
        // As handled here: type 1 adds a guest and drops them from the queue, 2 removes a guest, 3
        // queues a viewer, and 4 drops a viewer from the queue. Other types are ignored.
        switch (event.type) {
            case 1:
                addLinked(event.lUid, event.sName, event.iIndex);
                removeWaiting(event.lUid);
                break;
            case 2:
                removeLinked(event.lUid);
                break;
            case 3:
                // A repeated request from a viewer who is already waiting is ignored.
                if (findWaiting(event.lUid) == null) {
                    McUser user = new McUser();
                    user.lUid = event.lUid;
                    user.sName = event.sName;
                    user.sImageUrl = event.sImageUrl;
                    user.iIndex = event.iIndex;
                    user.sStreamKey = event.sStreamKey;
                    mWaitQueue.add(user);
                    if (mListener != null) {
                        mListener.onMicWaitListChanged();
                    }
                }
                break;
            case 4:
                removeWaiting(event.lUid);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeMcResponse response) {
        // Answers are ignored unless an invite is pending. The uid reported is the invited one,
        // and agreed means iRet is 0.
        if (mInvitingUid == 0) {
            return;
        }
        long uid = mInvitingUid;
        // Cleared first, so a second answer or a timeout for the same invite is ignored.
        mInvitingUid = 0;
        if (mListener != null) {
            mListener.onMicResponse(uid, response.sName, "", response.iRet == 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeMcReqTimeout event) {
        if (mInvitingUid == 0) {
            return;
        }
        long uid = mInvitingUid;
        mInvitingUid = 0;
        // The name is taken from the wait queue and is empty when the viewer is not waiting.
        McUser waiting = findWaiting(uid);
        if (mListener != null) {
            mListener.onLinkMicTimeout(uid, waiting == null ? "" : waiting.sName, "");
        }
    }

    private int freeIndex() {
        // Lowest free index first; returns -1 when both slots are taken.
        for (int index = 1; index <= SLOT_COUNT; index++) {
            if (flowAt(index) == null) {
                return index;
            }
        }
        return -1;
    }

    private LinkMicFlow flowAt(int index) {
        for (LinkMicFlow flow : mLinkedList) {
            if (flow.index == index) {
                return flow;
            }
        }
        return null;
    }

    private FrameLayout slotAt(int index) {
        // Indexes outside 1 and 2 map to no slot.
        return index >= 1 && index <= SLOT_COUNT ? mSlots[index - 1] : null;
    }

    private McUser findWaiting(long uid) {
        for (McUser user : mWaitQueue) {
            if (user.lUid == uid) {
                return user;
            }
        }
        return null;
    }

    private void removeWaiting(long uid) {
        McUser user = findWaiting(uid);
        if (user != null) {
            mWaitQueue.remove(user);
            if (mListener != null) {
                mListener.onMicWaitListChanged();
            }
        }
    }

    private void addLinked(long uid, String name, int index) {
        // Dropped when the uid is already a guest, the index has no slot, or another guest holds
        // that index.
        if (isInLinkedList(uid) || slotAt(index) == null || flowAt(index) != null) {
            return;
        }
        // Checked before adding, so onLinkedChanged can tell that this is the first guest.
        boolean wasEmpty = mLinkedList.isEmpty();
        mLinkedList.add(new LinkMicFlow(uid, name, index));
        FrameLayout slot = slotAt(index);
        // Without an activity, the slot is shown but no stream plays.
        if (mActivity != null) {
            HYMVideoLayout video = new HYMVideoLayout(mActivity);
            slot.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mSlotVideos[index - 1] = video;
            MediaSDKWrapper.getInstance().startPlayLinkMic(mRoomId, uid, mActivity, video);
        }
        slot.setVisibility(View.VISIBLE);
        onLinkedChanged(wasEmpty);
    }

    private void removeLinked(long uid) {
        LinkMicFlow flow = getLinkMicInfo(uid);
        if (flow == null) {
            return;
        }
        mLinkedList.remove(flow);
        FrameLayout slot = slotAt(flow.index);
        // Null when the guest was added without an activity, in which case only the slot is
        // hidden.
        HYMVideoLayout video = mSlotVideos[flow.index - 1];
        if (video != null) {
            MediaSDKWrapper.getInstance().stopPlayLinkMic(mRoomId, uid, video);
            slot.removeView(video);
            mSlotVideos[flow.index - 1] = null;
        }
        slot.setVisibility(View.GONE);
        // Passes false, so only hideLinkSlot can follow, and only when the list is now empty.
        onLinkedChanged(false);
    }

    /**
     * Without a listener, as after release, changes are silent; with one, the list callback comes
     * first, then the mix request, then show or hide.
     */
    private void onLinkedChanged(boolean firstGuest) {
        if (mListener == null) {
            return;
        }
        mListener.onMicUserListChanged();
        mListener.requestStreamMixer();
        if (firstGuest) {
            mListener.showLinkSlot();
        } else if (mLinkedList.isEmpty()) {
            mListener.hideLinkSlot();
        }
    }
}
