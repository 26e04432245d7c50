/*
 * Receives daily-task events from the event bus on the main thread and turns each one into an
 * action on the room fragment it was built with. The action is chosen by checking the fragment's
 * concrete class. The owner calls registerEvent to start receiving and unregisterEvent to stop.
 * setPanelMgr and setDialogQueueManager supply the panel manager and dialog queue that the rules
 * and super-reward handlers use. Every handler first checks isActive, so an event that arrives
 * after the screen is torn down does nothing.
 */
package com.dallevex.niko.dailytask;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.NikoDialogQueueManager;

import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.broadcast.activity.NikoAnchorLiveContentFragmentAudio;
import com.dallevex.niko.broadcast.activity.NikoAnchorLiveContentFragmentVideo;
import com.dallevex.niko.broadcast.activity.base.NikoAnchorLiveContentFragmentBase;
import com.dallevex.niko.livingroom.activity.fragment.NikoLivingRoomContentFragmentForVideo;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomContentFragment;
import com.dallevex.niko.livingroom.manager.LivingRoomBottomPanelMgr;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Carries out the daily-task actions in the room screen that owns it: opens the gift panel, link
 * mic, PK and cross-room, the fan's data card, the task rules and the super reward.
 */
public class DailyTaskEventProxy {

    /**
     * Tag under which the task-rules web page is opened in the bottom panel.
     */
    private static final String PANEL_TAG_TASK_INFO = "daily_task_info";

    private final Fragment mFragment;

    private final boolean mIsAnchor;

    private NikoDialogQueueManager mDialogQueueManager;

    private LivingRoomBottomPanelMgr mPanelMgr;

    public DailyTaskEventProxy(Fragment fragment, boolean isAnchor) {
        mFragment = fragment;
        mIsAnchor = isAnchor;
    }

    public void setDialogQueueManager(NikoDialogQueueManager dialogQueueManager) {
        mDialogQueueManager = dialogQueueManager;
    }

    public void setPanelMgr(LivingRoomBottomPanelMgr panelMgr) {
        mPanelMgr = panelMgr;
    }

    public void registerEvent() {
        EventBusManager.register(this);
    }

    public void unregisterEvent() {
        EventBusManager.unregister(this);
    }

    /**
     * True only while the fragment is attached and its activity exists and is not finishing. The
     * handlers need that activity and the child fragment manager, so each one returns early when
     * this is false.
     */
    private boolean isActive() {
        return mFragment.isAdded() && mFragment.getActivity() != null && !mFragment.getActivity().isFinishing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DailyTaskEvent event) {
        // A null event is dropped here before the switch dereferences eventType.
        if (event == null || !isActive()) {
            return;
        }
        // Each case acts only when the fragment is of a class that offers that action. Any other
        // fragment drops the event without effect; for example, PK on a fragment that is neither
        // the anchor video nor the anchor audio class does nothing.
        switch (event.eventType) {
            case GIFT:
                if (mFragment instanceof NikoBaseLivingRoomContentFragment) {
                    ((NikoBaseLivingRoomContentFragment) mFragment).showGiftDialog();
                }
                break;
            case LINK_MIC:
                if (mFragment instanceof NikoAnchorLiveContentFragmentBase) {
                    ((NikoAnchorLiveContentFragmentBase) mFragment).showLinkMicListDialog();
                } else if (mFragment instanceof NikoLivingRoomContentFragmentForVideo) {
                    ((NikoLivingRoomContentFragmentForVideo) mFragment).showLinkMicListDialog();
                }
                break;
            case CROOSE_ROOM:
                if (mFragment instanceof NikoAnchorLiveContentFragmentBase) {
                    ((NikoAnchorLiveContentFragmentBase) mFragment).doCrossRoomClick();
                }
                break;
            case PK:
                if (mFragment instanceof NikoAnchorLiveContentFragmentVideo) {
                    ((NikoAnchorLiveContentFragmentVideo) mFragment).showPkFragment();
                } else if (mFragment instanceof NikoAnchorLiveContentFragmentAudio) {
                    ((NikoAnchorLiveContentFragmentAudio) mFragment).showPkFragment();
                }
                break;
            case ANCHOR_FOLLOW_FANS_SHOW_DATACARD:
                // The fan id defaults to 0 when setFanUdbUserId was never called, so 0 or any
                // negative id shows no card.
                if (event.getFanUdbUserId() > 0) {
                    LivingRoomUtil.showUserDataCardDialog(mFragment.getActivity(), mFragment.getChildFragmentManager(),
                            event.getFanUdbUserId(), "daily_task", mIsAnchor);
                }
                break;
            // ANCHOR_GET_REWRAD_SUCCESS and GIFT-like types not matched above end here and do
            // nothing in this handler.
            default:
                break;
        }
    }

    /** Shows the task rules in the bottom web panel. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DailyTaskShowInfoEvent event) {
        // Without a panel manager set, the rules event is ignored.
        if (mPanelMgr != null && isActive()) {
            mPanelMgr.showBottomWebPanel(PANEL_TAG_TASK_INFO, DailyTaskMgr.getInstance().getDescWebUrl());
        }
    }

    /** Shows the super reward, in turn with the room's other dialogs. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DailyTaskSuperRewardEvent event) {
        // The queue manager is passed as it stands, which is null if setDialogQueueManager was
        // never called.
        if (isActive()) {
            DailyTaskSuperRewardDialogFragment.showMe(mDialogQueueManager, mFragment.getChildFragmentManager(), mIsAnchor);
        }
    }
}
