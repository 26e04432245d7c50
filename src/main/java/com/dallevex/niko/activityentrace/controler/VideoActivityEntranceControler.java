/*
 * Lays out server-supplied activity entrance views on top of a video living room's FrameLayout,
 * and lays them out again when cross-room status, an extra-activity flag or the loading status
 * changes. attachView stores the fragment view, subscribes to the change subjects and adds a
 * tagged burst container that holds a burst fragment. requestLivingActivities fetches the entrance
 * list into mActivityEntranceRsp. handleLivingActivities then removes the entrance views added
 * before, found by tag prefix, and rebuilds them from that response, keeping only the gravities
 * allowed for the current cross-room state. Clicks pass a throttle before onClickActivity, and
 * reportClickEvent sends tracking events chosen by gravity.
 */
package com.dallevex.niko.activityentrace.controler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ActivityEntranceReq;
import com.duowan.Show.ActivityEntranceRsp;
import com.duowan.Show.ActivityRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.activityentrace.ActivityEntranceGravity;
import com.dallevex.niko.activityentrace.LivingRoomEntranceMgr;
import com.dallevex.niko.activityentrace.ui.view.ActivityEntranceView;
import com.dallevex.niko.activityentrace.ui.view.overt.ActivityOvertLayout;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.livingroom.manager.LivingRoomBottomPanelMgr;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;
import com.dallevex.niko.livingroom.widget.burst.NikoLivingRoomBurstFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.base.IBaseFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoActivityEntranceControler extends BaseActivityEntranceControler {

    /**
     * Shared singleton that supplies every layout params used here; detachView clears it through
     * getInstance().
     */
    private LivingRoomEntranceMgr mEntranceMgr = LivingRoomEntranceMgr.getInstance();

    public static final int ACTION_TYPE_POP_WINDDOW = 0;
    /**
     * Every entrance view gets this prefix plus its gravity as its tag, and clearAllView removes a
     * child only by this prefix, so views without it, such as the burst container, survive a
     * relayout.
     */
    public static final String ENTRANCE_VIEW_TAG_PRE = "entrance_view_tag_pre_";

    public static final String LIVING_ROOM_BURST_ACTIVITY_VIEW_TAG = "LivingRoomBurstActivityView";

    private IBaseFragmentView mView;

    /**
     * Set from the extra-activity subject; when true, the right-1 entrance takes the right-2 slot
     * so it does not overlap the other entrance.
     */
    private boolean isOtherEntranceShow;

    public VideoActivityEntranceControler(Activity context, FrameLayout parent, FragmentManager fragmentManager, LivingRoomBottomPanelMgr panelManager) {
        super(context, parent, fragmentManager, panelManager);
    }

    /**
     * Finds or creates the burst container, inserts it at index 0 so it draws beneath the entrance
     * views added later, and puts a fresh burst fragment into it. On each cross-room status change
     * it applies the right-1 params again, since createLpRight1 may return different params then.
     */
    private void initLeftViewAndLivingRoomBurstFragment(FragmentManager fragmentManager) {
        if (mParent == null) {
            return;
        }
        ViewGroup vgRightPendent = mParent;
        FrameLayout burstContainer = buildFrameLayout(vgRightPendent.getContext(), vgRightPendent);

        FrameLayout.LayoutParams lpRightPendent = mEntranceMgr.createLpRight1();
        burstContainer.setLayoutParams(lpRightPendent);

        // A view that already has a parent cannot be added again, so an existing tagged container
        // is reused without a second addView.
        if (burstContainer.getParent() == null) {
            vgRightPendent.addView(burstContainer, 0, lpRightPendent);
        }

        // The container's id was set to its hashCode in buildFrameLayout, so this id is the one
        // the fragment transaction needs to find its container; commitAllowingStateLoss lets the
        // commit go through even after state is saved.
        fragmentManager.beginTransaction().replace(burstContainer.hashCode(), NikoLivingRoomBurstFragment.newInstance(), NikoLivingRoomBurstFragment.class.getSimpleName()).commitAllowingStateLoss();

        addDisposable(NikoAnchorPKController.getInstance().getCrossRoomStatusSubject().compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<NikoAnchorPKController.CrossRoomStatus>() {
                    @Override
                    public void accept(NikoAnchorPKController.CrossRoomStatus crossRoomStatus) throws Exception {
                        if (null == vgRightPendent || null == vgRightPendent.getContext()) {
                            return;
                        }
                        buildFrameLayout(vgRightPendent.getContext(), vgRightPendent).setLayoutParams(mEntranceMgr.createLpRight1());
                    }
                }, throwable -> KLog.error(throwable.getMessage())));
    }

    /**
     * Looks up an existing container by tag before creating one, so repeated calls return the same
     * view and no duplicate is added.
     */
    private FrameLayout buildFrameLayout(Context context, ViewGroup rightPendent) {
        FrameLayout burstContainer = rightPendent.findViewWithTag(LIVING_ROOM_BURST_ACTIVITY_VIEW_TAG);
        if (burstContainer == null) {
            burstContainer = new FrameLayout(context);
            burstContainer.setId(burstContainer.hashCode());
            burstContainer.setTag(LIVING_ROOM_BURST_ACTIVITY_VIEW_TAG);
        }

        return burstContainer;
    }

    /**
     * Must run before requestLivingActivities, which dereferences mView to bind the request to the
     * fragment's lifecycle.
     */
    public void attachView(IBaseFragmentView iView, FragmentManager fragmentManager) {
        mView = iView;
        observeEvent();
        initLeftViewAndLivingRoomBurstFragment(fragmentManager);
    }

    /**
     * Removes the entrance views, clears the shared manager and drops the view reference before
     * calling the base teardown.
     */
    public void detachView() {
        clearAllView();
        LivingRoomEntranceMgr.getInstance().clear();
        mView = null;
        destory();
    }

    /**
     * Asks for the five entrance gravities in one request; the response replaces the stored one
     * and triggers a full relayout. Binding until DESTROY_VIEW discards the result once the
     * fragment's view is gone.
     */
    public void requestLivingActivities(long id, long subsid) {
        ActivityEntranceReq req = new ActivityEntranceReq();
        req.lAnchorId = id;
        req.lUdbUserId = UserMgr.getInstance().getUserUdbId();
        ArrayList<Integer> list = new ArrayList<>();
        list.add(ActivityEntranceGravity.VIDEO_LEFT_1.getValue());
        list.add(ActivityEntranceGravity.VIDEO_LEFT_2.getValue());
        list.add(ActivityEntranceGravity.VIDEO_RIGHT_1.getValue());
        list.add(ActivityEntranceGravity.VIDEO_CROSS_ROOM.getValue());
        list.add(ActivityEntranceGravity.RANK_INFO.getValue());
        req.vTypeList = list;
        addDisposable(RetrofitManager.getInstance().get(LivingRoomService.class).listActivityEntrance(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(mView.getRxFragmentLifeManager().<ActivityEntranceRsp>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(mActivityEntranceRsp -> {
                            KLog.info("ActivityEntranceRsp ->" + mActivityEntranceRsp);
                            this.mActivityEntranceRsp = mActivityEntranceRsp;
                            handleLivingActivities();
                        }
                        , throwable -> KLog.error(throwable.getMessage())));
    }

    /**
     * Both subscriptions only trigger a relayout on the main thread, so the view changes run
     * there; errors are logged and not shown.
     */
    private void observeEvent() {
        addDisposable(LivingRoomEntranceMgr.getInstance().getExtraActivitySubject()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer status) throws Exception {
                        KLog.info("ExtraActivitySubject is " + status);
                        // Any nonzero status counts as another entrance showing; 0 clears the
                        // flag.
                        isOtherEntranceShow = status != 0;
                        handleLivingActivities();
                    }
                }, e -> KLog.error(e.getMessage())));


        addDisposable(NikoAnchorPKController.getInstance().getCrossRoomStatusSubject().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoAnchorPKController.CrossRoomStatus>() {
                    @Override
                    public void accept(NikoAnchorPKController.CrossRoomStatus pkInfoRsp) throws Exception {
                        handleLivingActivities();
                    }
                }, e -> KLog.error(e.getMessage())));
    }

    /**
     * Rebuilds the entrances from the stored response; before any response it returns at once.
     */
    public void onLoadingStatusChanged() {
        handleLivingActivities();
    }


    private void handleLivingActivities() {
        // Events that arrive before the first response, or a response with no list, draw nothing.
        if (mActivityEntranceRsp == null || mActivityEntranceRsp.vList == null) {
            return;
        }

        // Removing first keeps repeated relayouts from stacking duplicate entrance views.
        clearAllView();

        layoutActivities(mActivityEntranceRsp.vList);
    }

    /**
     * Picks which gravities are visible: in cross-room status only VIDEO_CROSS_ROOM and RANK_INFO,
     * otherwise VIDEO_LEFT_1, VIDEO_LEFT_2, VIDEO_RIGHT_1 and RANK_INFO. For example a
     * VIDEO_RIGHT_1 entry is hidden during cross-room, and RANK_INFO shows in both states.
     */
    private boolean shouldShow(int iGravity) {
        boolean shouldShow = false;

        if (isCrossRoomStatus()) {
            if (iGravity == ActivityEntranceGravity.VIDEO_CROSS_ROOM.getValue() || iGravity == ActivityEntranceGravity.RANK_INFO.getValue()) {
                shouldShow = true;
            }
        } else {
            if (iGravity == ActivityEntranceGravity.VIDEO_LEFT_1.getValue()
                    || iGravity == ActivityEntranceGravity.VIDEO_LEFT_2.getValue()
                    || iGravity == ActivityEntranceGravity.VIDEO_RIGHT_1.getValue()
                    || iGravity == ActivityEntranceGravity.RANK_INFO.getValue()) {
                shouldShow = true;
            }
        }

        return shouldShow;
    }

    /**
     * Needs an attached view with a live activity and a parent; an empty or null list adds
     * nothing. Views are appended in list order, so later entries draw above earlier ones.
     */
    private void layoutActivities(List<ActivityRsp> activityRsps) {
        if (mView == null || mView.getActivity() == null || mParent == null || activityRsps == null || activityRsps.size() <= 0) {
            return;
        }

        for (int i = 0; i < activityRsps.size(); i++) {
            final ActivityRsp rsp = activityRsps.get(i);

            if (!shouldShow(rsp.iGravity)) {
                continue;
            }

            View subView = buildEntracneView(rsp);
            if (subView == null) {
                continue;
            }

            FrameLayout.LayoutParams lp = createLayoutParamsBy(rsp);
            subView.setLayoutParams(lp);
            mParent.addView(subView);
        }
    }

    /**
     * RANK_INFO entries get an ActivityOvertLayout that also receives this controller; every other
     * gravity gets an ActivityEntranceView.
     */
    private View buildEntracneView(ActivityRsp rsp) {
        if (rsp == null) {
            return null;
        }

        View subView;
        if (rsp.iGravity == ActivityEntranceGravity.RANK_INFO.getValue()) {
            subView = new ActivityOvertLayout(mContext);
            ActivityOvertLayout view = (ActivityOvertLayout) subView;
            view.setControler(this);
            view.bindView(rsp);
        } else {
            subView = new ActivityEntranceView(mContext);
            ActivityEntranceView view = (ActivityEntranceView) subView;
            view.bindView(rsp);
        }

        subView.setTag(ENTRANCE_VIEW_TAG_PRE + rsp.iGravity);

        // A click that RxClickUtils.isFastClick(1000) reports as too soon is ignored. So is any
        // click while no panel manager is set, because reportClickEvent dereferences
        // mPanelManager.
        subView.setOnClickListener(v -> {
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }

            if (mPanelManager == null) {
                return;
            }

            onClickActivity(rsp);
        });

        return subView;
    }

    @Override
    protected void reportClickEvent(ActivityRsp activityRsp) {
        if (activityRsp == null)
            return;

        Map<String, String> map = new HashMap<>();
        String url = mPanelManager.appendRoomParams(activityRsp.getSActionUrl());
        map.put("result", url);

        if (activityRsp.iGravity == ActivityEntranceGravity.VIDEO_LEFT_1.getValue()) {
            map.put("from", "liveroom_left");
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_LIVINGROOM_ACTIVITY_CLICK, map);
        } else if (activityRsp.iGravity == ActivityEntranceGravity.VIDEO_RIGHT_1.getValue()) {
            map.put("from", "liveroom_right");
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_LIVINGROOM_ACTIVITY_CLICK, map);
        } else if (activityRsp.iGravity == ActivityEntranceGravity.VIDEO_CROSS_ROOM.getValue()) {
            map.put("from", "cross_room");
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_LIVINGROOM_ACTIVITY_CLICK, map);
        } else if (activityRsp.iGravity == ActivityEntranceGravity.VIDEO_LEFT_2.getValue()){
            NikoTrackerManager.getInstance().onEvent(EventEnum.TURNTABLE_ENTRANCE_CLICK);
        }

        // Left-1 and right-1 tab entrances also report a room game click: type "game" when
        // iEntranceType is 1, otherwise "activity".
        if ((activityRsp.iGravity == ActivityEntranceGravity.VIDEO_LEFT_1.getValue() || activityRsp.iGravity == ActivityEntranceGravity.VIDEO_RIGHT_1.getValue()) && isTabEntrance(activityRsp)) {
            if (activityRsp.iEntranceType == 1) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_ROOM_GAME, "type", "game");
            } else {
                NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_ROOM_GAME, "type", "activity");
            }
        }
    }

    /**
     * Maps gravity to a slot from the manager. RANK_INFO uses the cross-room right-1 slot during
     * cross-room and the overt slot otherwise; an unknown gravity falls back to wrap-content
     * params with no position.
     */
    private FrameLayout.LayoutParams createLayoutParamsBy(ActivityRsp rsp) {
        FrameLayout.LayoutParams lp = null;

        if (rsp.iGravity == ActivityEntranceGravity.VIDEO_LEFT_1.getValue()) {
            lp = mEntranceMgr.createLpLeft1();
        } else if (rsp.iGravity == ActivityEntranceGravity.VIDEO_LEFT_2.getValue()) {
            lp = mEntranceMgr.createLpLeft2();
        } else if (rsp.iGravity == ActivityEntranceGravity.VIDEO_RIGHT_1.getValue()) {
            lp = isOtherEntranceShow ? mEntranceMgr.createLpRight2() : mEntranceMgr.createLpRight1();
        } else if (rsp.iGravity == ActivityEntranceGravity.VIDEO_CROSS_ROOM.getValue()) {
            lp = mEntranceMgr.createLpCrossRoom();
        } else if (rsp.iGravity == ActivityEntranceGravity.RANK_INFO.getValue()) {
            if (isCrossRoomStatus()) {
                lp = mEntranceMgr.createCrossRoomLpRight1();
            } else {
                lp = mEntranceMgr.createOvertLp();
            }
        } else {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        return lp;
    }

    /**
     * Gathers matching children first and removes them afterwards, because removing inside the
     * index loop would shift later children down and skip some. For example, with children at 0
     * and 1 both tagged, removing 0 would move the second child to index 0, and the loop would
     * never see it.
     */
    private void clearAllView() {
        if (mParent == null) {
            return;
        }

        int childCount = mParent.getChildCount();
        if (childCount > 0) {
            ArrayList<View> removed = new ArrayList<>();

            for (int i = 0; i < childCount; i++) {
                View childAt = mParent.getChildAt(i);
                // Untagged children, such as views other code added to the shared parent, are left
                // in place.
                if (childAt == null || childAt.getTag() == null) {
                    continue;
                }

                if (childAt.getTag().toString().startsWith(ENTRANCE_VIEW_TAG_PRE)) {
                    removed.add(childAt);
                }
            }

            Iterator<View> iterator = removed.iterator();
            while (iterator.hasNext()) {
                View next = iterator.next();
                mParent.removeView(next);
                LogUtils.d("VideoActivityEntranceControler remove " + next.getTag());
                // Only empties the local list; the view was already detached from the parent.
                iterator.remove();
            }
        }
    }
}
