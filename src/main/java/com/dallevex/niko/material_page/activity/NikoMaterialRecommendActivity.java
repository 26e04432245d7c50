/*
 * Shows a pull-to-refresh list of recommended material videos for one tab, usually opened through
 * launch from a deeplink. handleIntent reads the tab type and flags from the extras,
 * initViewsAndEvents wires the list and refresh listeners, and loadData asks the presenter for the
 * tab's list. The presenter answers through onGetMaterialContentListSuccess or
 * onGetMaterialContentListFailed. List playback pauses and resumes with the activity. Likes go to
 * the presenter, avatar taps open a user card and live-tip taps open the living room, and tracker
 * events record showing, liking, room entry, swiping out and, on destroy, how many distinct videos
 * played.
 */
package com.dallevex.niko.material_page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.duowan.Show.MaterialContentRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.PullToRefreshListView;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.material_page.presenter.NikoMaterialRecommendPresenter;
import com.dallevex.niko.material_page.view.IMaterialRecommendView;
import com.dallevex.niko.material_page.widget.NikoMaterialRecommendListView;
import com.dallevex.niko.usersystem.manager.NikoDeviceFollowMgr;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.view.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NikoMaterialRecommendActivity extends BaseActivity<IMaterialRecommendView, NikoMaterialRecommendPresenter> implements View.OnClickListener, IMaterialRecommendView {

    private static final String KEY_TAB_TYPE = "tabType";
    private static final String KEY_FROMDEEPLINK = "fromDeeplink";
    private static final String KEY_DEVICE_FOLLOW = "deviceFollow";

    private ImageView mIvBack;
    private View mErrorTipsView;
    private PullToRefreshListView mPullToRefreshListView;
    private NikoMaterialRecommendListView mListView;

    /**
     * True only when launch got fromDevice equal to "1". Together with fromDeeplink it sends each
     * successful load on to NikoDeviceFollowMgr.
     */
    private boolean mIsDeviceFollow;
    /**
     * The tab whose list is requested, also sent as the deeplink value in every tracker map.
     */
    private long mTabType;
    private boolean fromDeeplink = false;
    /**
     * Label of the last like gesture. It starts as like_icon and keeps its previous value when
     * reportLikeEvent gets a likeType other than 1 or 2.
     */
    private String mLikeType = "like_icon";
    /**
     * Ids of videos that reached their first frame. Because it is a set, a replay counts once:
     * playing ids 5, 7 and 5 reports a playVideoCount of 2 on destroy.
     */
    private Set<Integer> playedSet = new HashSet<>();

    /**
     * Gesture flags set by the refresh listener and cleared after every onScrollChanged, so each
     * one only affects the scroll event that follows its gesture.
     */
    private boolean mIsFling;
    private boolean mIsSingleTapUp;

    public static void launch(Context context, long tabType, boolean fromDeeplink, String fromDevice) {
        Intent intent = new Intent(context, NikoMaterialRecommendActivity.class);
        // A context that is not an activity has no task to start into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_TAB_TYPE, tabType);
        bundle.putBoolean(KEY_FROMDEEPLINK, fromDeeplink);
        // Comparing "1" with fromDevice makes a null or any other value give false without
        // throwing.
        bundle.putBoolean(KEY_DEVICE_FOLLOW, "1".equals(fromDevice));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_material_recommend;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    public void onGetMaterialContentListSuccess(ArrayList<MaterialContentRsp> data, ArrayList<Integer> videoArray) {
        mErrorTipsView.setVisibility(View.GONE);
        // Stops the refresh spinner before the list contents are replaced, so a pull-to-refresh
        // ends even when the data did not change.
        mPullToRefreshListView.finishRefreshing();
        mListView.setData(data, videoArray);
        // Device-follow handling needs both flags, so an ordinary deeplink open skips it.
        if (fromDeeplink && mIsDeviceFollow) {
            NikoDeviceFollowMgr.getInstance().doDeviceFollowMaterialContentRsp(mTabType, data);
        }
    }

    @Override
    public void onGetMaterialContentListFailed() {
        mErrorTipsView.setVisibility(View.VISIBLE);
        // Old rows are cleared so they do not stay visible under the error tips after a failed
        // refresh.
        mListView.clearData();
        mPullToRefreshListView.finishRefreshing();
    }

    @Override
    protected void loadData() {
        presenter.getMaterialContentList(mTabType);
    }

    @Override
    public NikoMaterialRecommendPresenter createPresenter() {
        return new NikoMaterialRecommendPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses list playback while the activity is not in the foreground, and onResume restarts
        // it.
        mListView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mListView.resume();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras every field keeps its default: tab type 0 and both flags false.
        if(bundle != null) {
            mTabType = bundle.getLong(KEY_TAB_TYPE);
            fromDeeplink = bundle.getBoolean(KEY_FROMDEEPLINK, false);
            mIsDeviceFollow = bundle.getBoolean(KEY_DEVICE_FOLLOW, false);
        }
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if(v == mIvBack) {
            finish();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        mErrorTipsView = findViewById(R.id.ll_error_tips);
        mPullToRefreshListView = findViewById(R.id.pull_to_refresh_list_view);
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);

        mListView = findViewById(R.id.list_view);
        mListView.setOnMaterialRecommendListener(new NikoMaterialRecommendListView.OnMaterialRecommendListener() {
            @Override
            public void onLikeClick(MaterialContentRsp materialContentRsp, int likeType) {
                // The like goes to the presenter first, and reportLikeEvent then records the
                // gesture type with the video id.
                presenter.likeVideo(materialContentRsp);
                reportLikeEvent(materialContentRsp.iVideoId, likeType);
            }

            @Override
            public void onAvatarClick(MaterialContentRsp materialContentRsp) {
                LivingRoomUtil.showUserDataCardDialog(NikoMaterialRecommendActivity.this, getSupportFragmentManager(), materialContentRsp.lAnchorId, "material_recommend_page",  true, false);
            }

            @Override
            public void onLiveTipsClick(MaterialContentRsp materialContentRsp) {
                toLivingRoom(materialContentRsp);
            }

            @Override
            public void onPlayFirstFrame(MaterialContentRsp materialContentRsp) {
                // Guards against a null item so playedSet only ever holds real video ids.
                if(materialContentRsp != null) {
                    playedSet.add(materialContentRsp.iVideoId);
                }
            }
        });

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshListView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onFling() {
                mIsFling = true;
                mIsSingleTapUp = false;
            }

            @Override
            public void onSingleTapUp() {
                mIsSingleTapUp = true;
            }

            @Override
            public void onScrollChanged(boolean isFling) {
                // Swiping on past the last item closes the page
                boolean isLatest = !isFling && mListView.isScrollToBottom();
                // Closes only when this scroll is not a fling, the list is at the bottom, and a
                // fling or single tap-up came just before. For example, a fling followed by a
                // settling scroll at the bottom with isFling false closes the page, but the
                // flinging scroll itself does not.
                if(mIsFling && isLatest || mIsSingleTapUp && isLatest) {
                    finish();
                    // Called right after finish so the exit uses common_top_out with no entering
                    // animation.
                    overridePendingTransition(0, R.anim.common_top_out);
                    reportDeeplinkEvent(EventEnum.DEEPLINK_SLIDE_SHOWHOME);
                }
                mIsFling = false;
                mIsSingleTapUp = false;
            }
        });

        // The show event is sent only for deeplink opens, while the other tracker events are sent
        // on every open.
        if(fromDeeplink) {
            reportDeeplinkEvent(EventEnum.DEEPLINK_RECOMMEND_SHOW);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The played count is reported after the list is destroyed, so it includes every first
        // frame reached during the page's life.
        mListView.destroy();
        reportDeeplinkEvent(EventEnum.DEEPLINK_AUTOPLAY_AMOUT);
    }

    private void toLivingRoom(MaterialContentRsp materialContentRsp) {
        // The null check keeps a missing item from starting navigation or sending a room-entry
        // event.
        if(materialContentRsp != null) {
            OpenLivingRoomUtil.gotoLivingRoom(this, materialContentRsp.lRoomId, materialContentRsp.lAnchorId, materialContentRsp.sStreamUrl,
                    null, "material_recommend", false, null, 0);
            reportDeeplinkEvent(EventEnum.DEEPLINK_LIVEROOM_ENTER);
        }
    }

    /**
     * Each map carries from=deeplink and the tab type. SLIDE_SHOWHOME is sent without the map, and
     * enum values not listed are dropped without reporting.
     */
    private void reportDeeplinkEvent(EventEnum eventEnum) {
        Map<String, String> map = new HashMap<>();
        map.put("from", "deeplink");
        map.put("deeplink", String.valueOf(mTabType));
        switch (eventEnum) {
            case DEEPLINK_AUTOPLAY_AMOUT:
                map.put("playVideoCount", String.valueOf(playedSet.size()));
                NikoTrackerManager.getInstance().onEvent(eventEnum, map);
                break;
            case DEEPLINK_CONTENT_LIKE:
                map.put("type", mLikeType);
                NikoTrackerManager.getInstance().onEvent(eventEnum, map);
                break;
            case DEEPLINK_LIVEROOM_ENTER:
            case DEEPLINK_RECOMMEND_SHOW:
                NikoTrackerManager.getInstance().onEvent(eventEnum, map);
                break;
            case DEEPLINK_SLIDE_SHOWHOME:
                NikoTrackerManager.getInstance().onEvent(eventEnum);
                break;
            default:
                break;
        }
    }

    private void reportLikeEvent(int iVideoId, int likeType) {
        // A likeType of 2 maps to double_click and 1 to like_icon, and any other value reuses the
        // stored label. This method builds its own map with iVideoId instead of going through
        // reportDeeplinkEvent.
        if(likeType == 2) {
            mLikeType = "double_click";
        } else if(likeType == 1) {
            mLikeType = "like_icon";
        }
        Map<String ,String > eventMap = new HashMap<>();
        eventMap.put("from", "deeplink");
        eventMap.put("deeplink", String.valueOf(mTabType));
        eventMap.put("type", mLikeType);
        eventMap.put("iVideoId", String.valueOf(iVideoId));
        NikoTrackerManager.getInstance().onEvent(EventEnum.DEEPLINK_CONTENT_LIKE, eventMap);
    }

}
