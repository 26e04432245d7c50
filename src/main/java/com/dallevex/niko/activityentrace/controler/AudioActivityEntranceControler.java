/*
 * Builds and refreshes the audio room's activity entrances. The constructor inserts a bottom-most
 * container holding the burst fragment. requestLivingActivities fetches entrances for the two
 * audio gravities and the rank-info gravity, then stores the response on the base class and uses
 * clear() to remove the views from the previous response. Audio-gravity items become click-enabled
 * entrance views in a pager, and a rank-info item becomes a separate overt layout. Clicks pass
 * through the base class's onClickActivity, which calls back into reportClickEvent here, and
 * subscriptions are registered with addDisposable so the base class's destory() can dispose them.
 */
package com.dallevex.niko.activityentrace.controler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ActivityEntranceReq;
import com.duowan.Show.ActivityRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.activityentrace.ActivityEntranceGravity;
import com.dallevex.niko.activityentrace.LivingRoomEntranceMgr;
import com.dallevex.niko.activityentrace.ui.view.ActivityEntranceView;
import com.dallevex.niko.activityentrace.ui.view.AudioRoomActivityEntranceViewPager;
import com.dallevex.niko.activityentrace.ui.view.overt.ActivityOvertLayout;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.livingroom.manager.LivingRoomBottomPanelMgr;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;
import com.dallevex.niko.livingroom.widget.burst.NikoLivingRoomBurstFragment;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import java.util.ArrayList;
import java.util.List;

public class AudioActivityEntranceControler extends BaseActivityEntranceControler {

    /**
     * Joined with an item's gravity to tag each entrance view built here, so every view for one
     * slot carries the same tag, the prefix followed by the gravity value.
     */
    public static final String ENTRANCE_VIEW_TAG_PRE = "entrance_view_tag_pre_";

    /**
     * Set while processing a rank-info item and reset to null by clear(). requestLivingActivities
     * adds it to the parent only when it is non-null.
     */
    ActivityOvertLayout  activityOvertLayout=null;

    private AudioRoomActivityEntranceViewPager mViewPager;

    /**
     * Read once in the field initializer, so every request from this instance sends that same
     * anchor id.
     */
    private long mAnchorId = LivingRoomManager.getInstance().getAnchorId();

    private LivingRoomEntranceMgr mEntranceMgr = LivingRoomEntranceMgr.getInstance();

    public AudioActivityEntranceControler(Activity context, FrameLayout viewGroup,
                                          FragmentManager fragmentManager,
                                          LivingRoomBottomPanelMgr livingRoomBottomPanelMgr) {
        super(context, viewGroup, fragmentManager, livingRoomBottomPanelMgr);
        // Passes the fragmentManager field that the super constructor has just set from the same
        // argument.
        initLivingRoomBurstFragment(viewGroup, this.fragmentManager);
    }

    /**
     * 在最底层添加容器并放入 NikoLivingRoomBurstFragment
     */
    private void initLivingRoomBurstFragment(ViewGroup viewGroup, FragmentManager fragmentManager) {
        FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        // A fragment transaction needs a container id, so the container's hashCode is used as its
        // id, and the same value is passed to replace() below.
        frameLayout.setId(frameLayout.hashCode());
        final FrameLayout.LayoutParams params = mEntranceMgr.createAudioOtherEntranceLp();
        frameLayout.setLayoutParams(params);
        // Index 0 places the container beneath every other child of the parent, so entrance views
        // added later draw above it.
        viewGroup.addView(frameLayout, 0, params);

        // commitAllowingStateLoss lets the commit go ahead even after the activity's state has
        // been saved, in which case the transaction is not restored with that state.
        fragmentManager.beginTransaction().replace(frameLayout.hashCode(),
                NikoLivingRoomBurstFragment.newInstance(), NikoLivingRoomBurstFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Requests entrances for the Audio_1, Audio_2 and RANK_INFO gravities for the stored anchor
     * and the current user, then rebuilds the entrance views from the response.
     */
    public void requestLivingActivities() {
        ActivityEntranceReq req = new ActivityEntranceReq();
        req.lAnchorId = mAnchorId;
        req.lUdbUserId = UserMgr.getInstance().getUserUdbId();
        ArrayList<Integer> typeList = new ArrayList<>();
        typeList.add(ActivityEntranceGravity.Audio_1.getValue());
        typeList.add(ActivityEntranceGravity.Audio_2.getValue());
        typeList.add(ActivityEntranceGravity.RANK_INFO.getValue());
        req.vTypeList = typeList;
        addDisposable(RetrofitManager.getInstance()
                .get(LivingRoomService.class)
                .listActivityEntrance(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(mActivityEntranceRsp -> {
                    if (mActivityEntranceRsp == null) {
                        return;
                    }
                    // The response is kept before the attach check, so updateActivityData works on
                    // the latest data even when no views get built.
                    this.mActivityEntranceRsp = mActivityEntranceRsp;
                    if (mParent == null||!mParent.isAttachedToWindow()) {
                        KLog.error("mActivityEntranceViewParent status error");
                        return;
                    }
                    LogUtils.d("ActivityEntranceRsp ->" + mActivityEntranceRsp);
                    // A null list leaves the current views in place. An empty list removes them
                    // and only logs an error.
                    if (mActivityEntranceRsp.getVList() != null) {
                        clear();
                        if (mActivityEntranceRsp.getVList().size() > 0) {
                            List<View> data = new ArrayList<>();
                            for (ActivityRsp activityRsp : mActivityEntranceRsp.getVList()) {
                                // A rank-info item is kept out of the pager and gets its own
                                // layout with this controller attached. If several rank-info items
                                // arrive, only the last one's layout is kept.
                                if (activityRsp.iGravity == ActivityEntranceGravity.RANK_INFO.getValue()) {
                                    activityOvertLayout = new ActivityOvertLayout(mContext);
                                    activityOvertLayout.setTag(ENTRANCE_VIEW_TAG_PRE + activityRsp.iGravity);
                                    activityOvertLayout.setControler(this);
                                    activityOvertLayout.bindView(activityRsp);
                                   continue;
                                }
                                // Returns null for any gravity other than Audio_1 or Audio_2, so
                                // such items are dropped. For example, the list [Audio_1,
                                // RANK_INFO, Audio_2] yields two pager pages plus one rank layout.
                                ActivityEntranceView entraceView = buildEntracneView(activityRsp);
                                if (entraceView != null) {
                                    data.add(entraceView);
                                }
                            }
                            // A new pager is created for each response, and only when at least one
                            // entrance view was built.
                            if (data.size() > 0) {
                                mViewPager = new AudioRoomActivityEntranceViewPager(mContext);
                                final FrameLayout.LayoutParams params = mEntranceMgr.createAudioRoomLp();
                                mViewPager.setLayoutParams(params);
                                mParent.addView(mViewPager);
                                mViewPager.notifyDataSetChanged(data);
                            }
                            // The field is reset to null in clear(), so only a rank layout built
                            // from this response is added.
                            if(activityOvertLayout!=null){
                                mParent.addView(activityOvertLayout, mEntranceMgr.createAudioRankInfoLp());
                            }

                            } else {
                            KLog.error("add entrance error");
                        }
                    }
                }, e -> KLog.error(e.getMessage())));
    }

    /**
     * Returns true only for the two audio gravities.
     */
    private boolean shouldShow(int gravity) {
        return gravity == ActivityEntranceGravity.Audio_1.getValue()
                || gravity == ActivityEntranceGravity.Audio_2.getValue();
    }

    private ActivityEntranceView buildEntracneView(ActivityRsp activityRsp) {
        if (shouldShow(activityRsp.iGravity)) {
            ActivityEntranceView entranceView = new ActivityEntranceView(mContext);
            entranceView.bindView(activityRsp);
            entranceView.setTag(ENTRANCE_VIEW_TAG_PRE + activityRsp.iGravity);
            // Returns early when RxClickUtils.isFastClick(1000) reports a fast click or when there
            // is no panel manager. Otherwise it hands the bound item to onClickActivity.
            entranceView.setOnClickListener(v -> {
                if (RxClickUtils.isFastClick(1000)) {
                    //fast click
                    return;
                }
                if (mPanelManager == null) {
                    return;
                }
                onClickActivity(activityRsp);
            });

            return entranceView;
        }
        return null;
    }

    /**
     * Removes the views built from the previous response, so a new response does not stack
     * duplicates on the parent.
     */
    private void clear() {
        // The rank layout is removed whether or not a pager exists.
        if (mParent != null){
            // The pager is removed only when both it and the parent are attached to a window.
            if(mViewPager!=null&&mParent.isAttachedToWindow()&&mViewPager.isAttachedToWindow()) {
                mParent.removeView(mViewPager);
            }
            if(activityOvertLayout==null){
              return;
            }
            mParent.removeView(activityOvertLayout);
            activityOvertLayout = null;
        }
    }

    @Override
    protected void reportClickEvent(ActivityRsp rsp) {
        if (rsp == null) {
            return;
        }
        if (isTabEntrance(rsp)) {
            if (rsp.iEntranceType == 1) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_ROOM_GAME, "type", "game");
            } else {
                NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_ROOM_GAME, "type", "activity");
            }
        }
    }
}
