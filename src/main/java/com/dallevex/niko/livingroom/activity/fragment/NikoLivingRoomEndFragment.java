/*
 * Shows the screen for a finished live broadcast: the anchor's avatar, name and broadcast
 * duration, a follow toggle, and a grid of other rooms. newInstance stores the room and anchor ids
 * as arguments. initViewsAndEvents reads them, binds the views and asks the presenter for
 * end-of-live data, which comes back through onGetEndLiveDataSuccess or onGetEndLiveDataFailed.
 * Follow and unfollow go through the same presenter, whose success callbacks pass the new state
 * back so mFollowState and the button stay in step. An optional EndFragmentListener hears when the
 * content is ready and which recommended room was picked.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.framework.service.ServiceCenter;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.comment.event.FiveStarCommentEvent;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.common.widget.NikoEnsureUnfollowDialog;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.livingroom.bean.NikoEndLiveDataBean;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomEndPresenter;
import com.dallevex.niko.livingroom.view.INikoLivingRoomEndView;
import com.dallevex.niko.livingroom.view.adapter.NikoLivingRoomEndLiveAdapter;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.utils.GotoNimoUtil;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;

/**
 * @Description 直播间结束
 */
public class NikoLivingRoomEndFragment extends BaseFragment<INikoLivingRoomEndView, NikoLivingRoomEndPresenter>
        implements View.OnClickListener, INikoLivingRoomEndView {

    /**
     * Argument keys shared by newInstance and initViewsAndEvents. Both must use the same strings
     * or the ids read back as 0.
     */
    private static final String KEY_ROOM_ID = "roomId";
    private static final String KEY_ANCHOR_ID = "anchorId";
    private ImageView mIvAvatar;
    private TextView mTvName;
    private View mBtnFollow;
    private ImageView mIvFollow;
    private TextView mTvBack;
    private TextView mTvTime;
    private TextView mTvYouMayLike;
    private GridView mGridView;
    private LinearLayout mNetworkErrorPanel;
    private long mAnchorId;
    private long mRoomId;
    /**
     * Set only by a successful data load. The unfollow dialog needs it for the anchor's avatar and
     * name.
     */
    private NikoEndLiveDataBean.Data mBeanData;
    private String mScreenShot;
    /**
     * Starts at 0 and is replaced by the presenter callbacks. The values 1 and 3 both make a click
     * open the unfollow dialog, and 3 selects the mutual-follow image.
     */
    private int mFollowState;
    private NiMoAnimationView mNiMoAnimationView;

    /**
     * May stay null. The host sets it through setEndFragmentListener.
     */
    private EndFragmentListener mEndFragmentListener;

    public interface EndFragmentListener {
        void onShowing();

        void onItemClick(NikoLiveRoomBean bean);
    }

    /**
     * Fragment arguments survive recreation, so the ids are read back from the bundle in
     * initViewsAndEvents rather than passed to a constructor.
     */
    public static NikoLivingRoomEndFragment newInstance(long roomId, long anchorId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ROOM_ID, roomId);
        bundle.putLong(KEY_ANCHOR_ID, anchorId);
        NikoLivingRoomEndFragment fragment = new NikoLivingRoomEndFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted on every creation, including recreation, before any view exists.
        EventBusManager.post(new FiveStarCommentEvent());
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_living_room_end;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(int state) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View v) {
        // Dispatch compares the clicked view by identity against the three fields bound in
        // initViewsAndEvents.
        if (v == mBtnFollow) {
            // States 1 and 3 ask for confirmation before unfollowing. Any other value, such as the
            // initial 0, follows at once.
            if (mFollowState == 1 || mFollowState == 3) {
                showUnFollowConfirmDialog();
            } else {
                doFollow();
            }
        } else if (v == mTvBack) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            // Tracked even when there is no activity to finish.
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_END_ACTIVITY_BACK_CLICK);
        } else if (v == mNiMoAnimationView) {
            IDynamicConfigModule dynamicConfigModule = ServiceCenter.getService(IDynamicConfigModule.class);
            if (null != dynamicConfigModule && null != dynamicConfigModule.getConfig()) {
                // The target address comes from dynamic config. A missing module, a missing config
                // or an empty value makes the click do nothing.
                String url = dynamicConfigModule.getConfig().get("GOTO_NIMO_WEB_URL");
                if (!TextUtils.isEmpty(url)) {
                    WebBrowserActivity.launch(getContext(), url, null);
                }
            }
        }
    }

    private void doFollow() {
        // The tracking event below fires in both branches, even when no follow request is sent
        // because the user is sent to log in.
        if (UserMgr.getInstance().isLogged()) {
            presenter.followAnchor(mAnchorId, UserMgr.getInstance().getUserUdbId());
        } else {
            LoginActivity.launch(this, 0, null);
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_END_ACTIVITY_FOLLOW_ANCHOR);
    }

    private void showUnFollowConfirmDialog() {
        // Returns silently when detached or before end data has loaded, because the dialog needs
        // the anchor's avatar and name from mBeanData. In that case a click in a followed state
        // has no effect.
        if (isDetached() || getFragmentManager() == null || mBeanData == null || mBeanData.liveData == null) {
            return;
        }

        NikoEnsureUnfollowDialog.UnfollowData unfollowData = new NikoEnsureUnfollowDialog.UnfollowData();
        unfollowData.mUserId = UserMgr.getInstance().getUserUdbId();
        unfollowData.mUserAvatar = UserMgr.getInstance().getUserInfo().avatarUrl;
        unfollowData.mUnfollowUserId = mAnchorId;
        unfollowData.mUnfollowUserAvatar = mBeanData.liveData.avatarUrl;
        unfollowData.mUnfollowUserName = mBeanData.liveData.nickName;
        NikoEnsureUnfollowDialog dialog = NikoEnsureUnfollowDialog.newInstance(unfollowData);
        dialog.setOnAllowClickListener(new NikoEnsureUnfollowDialog.OnAllowClickListener() {
            @Override
            public boolean onAllow() {
                return false;
            }

            @Override
            public void doUnFollow() {
                // Nothing changes locally here; the new state arrives later through
                // onUnFollowAnchorSuccess.
                presenter.unFollowAnchor(mAnchorId, UserMgr.getInstance().getUserUdbId());
            }
        });
        dialog.show(getChildFragmentManager(), NikoEnsureUnfollowDialog.class.getName());
    }

    @Override
    public void onFollowAnchorFailed() {

    }

    @Override
    public void onFollowAnchorSuccess(int follow) {
        // The state from the presenter replaces the local one, so the button shows what came back.
        // For example, 3 selects the mutual-follow image rather than the one for 1.
        mFollowState = follow;
        updateFollowBtnUI(mFollowState);
    }

    @Override
    public void onUnFollowAnchorFailed() {

    }

    @Override
    public void onUnFollowAnchorSuccess(FollowOptionResponse.Data data) {
        // A null payload leaves both the state and the button unchanged.
        if (data == null) {
            return;
        }
        mFollowState = data.follow;
        updateFollowBtnUI(mFollowState);
    }

    /**
     * Maps a state to the button's look. 1 and 3 share the cancel background but use different
     * icons; every other value gets the default selector and icon.
     */
    private void updateFollowBtnUI(int follow) {
        if (follow == 1) {
            mBtnFollow.setBackgroundResource(R.drawable.niko_btn_bg_cancel_base);
            mIvFollow.setImageResource(R.drawable.niko_unfollow_btn);
        } else if (follow == 3) {
            mBtnFollow.setBackgroundResource(R.drawable.niko_btn_bg_cancel_base);
            mIvFollow.setImageResource(R.drawable.niko_follow_eachother);
        } else {
            mBtnFollow.setBackgroundResource(R.drawable.niko_btn_bg_base_selector);
            mIvFollow.setImageResource(R.drawable.niko_followed_btn);
        }
    }

    @Override
    public void onGetEndLiveDataSuccess(NikoEndLiveDataBean endLiveDataBean) {
        // Incomplete data returns early without calling onShowing, so the listener is not told the
        // screen is ready in that case.
        if (endLiveDataBean == null || endLiveDataBean.data == null
                || endLiveDataBean.data.liveData == null) {
            return;
        }
        // The state is taken from the payload before mBeanData is stored; both come from the same
        // liveData.
        mFollowState = endLiveDataBean.data.liveData.isFollow;
        updateFollowBtnUI(mFollowState);
        mBeanData = endLiveDataBean.data;
        if (TextUtils.isEmpty(mBeanData.liveData.avatarUrl)) {
            mIvAvatar.setImageResource(R.drawable.place_holder_avatar_circle);
        } else {
            ImageLoadManager.getInstance().with(getContext())
                    .url(mBeanData.liveData.avatarUrl, RequestConfig.UrlSize.SMALL)
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .error(R.drawable.place_holder_avatar_circle)
                    .into(mIvAvatar);
        }
        mTvName.setText(mBeanData.liveData.nickName);
        // Recommendations need at least two rooms. A null, empty or one-room list hides the
        // heading and grid, and INVISIBLE keeps their space in the layout.
        if (mBeanData.liveRoomList == null || mBeanData.liveRoomList.size() < 2) {
            mTvYouMayLike.setVisibility(View.INVISIBLE);
            mGridView.setVisibility(View.INVISIBLE);
        } else {
            mGridView.setAdapter(new NikoLivingRoomEndLiveAdapter(getContext(), mBeanData.liveRoomList, new NikoLivingRoomEndLiveAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(NikoLiveRoomBean liveBean) {
                    mEndFragmentListener.onItemClick(liveBean);
                }
            }));
        }

        mTvTime.setText(TimeUtils.formatDuration(endLiveDataBean.data.liveData.liveTime));
        // onShowing fires only after every view above is filled, so the listener sees complete
        // content.
        if (mEndFragmentListener != null) {
            mEndFragmentListener.onShowing();
        }
    }

    @Override
    public void onGetEndLiveDataFailed() {
        // On failure only the recommendations are hidden. The avatar, name, time and follow button
        // keep their layout defaults.
        mTvYouMayLike.setVisibility(View.INVISIBLE);
        mGridView.setVisibility(View.INVISIBLE);
        if (mEndFragmentListener != null) {
            mEndFragmentListener.onShowing();
        }
    }

    @Override
    public NikoLivingRoomEndPresenter createPresenter() {
        return new NikoLivingRoomEndPresenter();
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle mBundle = this.getArguments();
        // Without arguments or an activity, this returns before binding any view, so the view
        // fields stay null and no data request is made.
        if (mBundle == null || getActivity() == null) {
            return;
        }

        mRoomId = mBundle.getLong(KEY_ROOM_ID);
        mAnchorId = mBundle.getLong(KEY_ANCHOR_ID);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mBtnFollow = findViewById(R.id.btn_follow);
        mIvFollow = (ImageView) findViewById(R.id.iv_follow);
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvYouMayLike = (TextView) findViewById(R.id.tv_you_may_like);
        mGridView = (GridView) findViewById(R.id.grid_view);
        mNetworkErrorPanel = (LinearLayout) findViewById(R.id.ll_network_error_panel);
        mNiMoAnimationView = (NiMoAnimationView) findViewById(R.id.v_lottie);
        // Listeners are set before the request below, so the follow button is clickable while data
        // loads, with mFollowState still 0.
        mBtnFollow.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mNiMoAnimationView.setOnClickListener(this);

        presenter.getEndLiveData(mRoomId, mAnchorId);

        // A missing config module or config leaves the flag false, which hides the button.
        IDynamicConfigModule dynamicConfigModule = ServiceCenter.getService(IDynamicConfigModule.class);
        boolean isShowNimoButton = false;
        if (null != dynamicConfigModule && null != dynamicConfigModule.getConfig()) {
            isShowNimoButton = dynamicConfigModule.getConfig().getBooleanValue("IS_SHOW_NIMO_BUTTON", false);
        }
        // The button appears only when the config flag is true and GotoNimoUtil.isNimoBroadcast
        // returns false for this anchor.
        if (GotoNimoUtil.isNimoBroadcast(mAnchorId) || !isShowNimoButton) {
            mNiMoAnimationView.setVisibility(View.GONE);
        } else {
            mNiMoAnimationView.setVisibility(View.VISIBLE);
            mNiMoAnimationView.setImageAssetsFolder("anim/goto_nimo/images");
            mNiMoAnimationView.setAnimation("anim/goto_nimo/data.json");
            mNiMoAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Repeats without end once playAnimation starts it.
            mNiMoAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            mNiMoAnimationView.playAnimation();
        }
    }

    /**
     * The data callbacks read the field at call time, so a listener set before the load finishes
     * still receives onShowing.
     */
    public void setEndFragmentListener(EndFragmentListener endFragmentListener) {
        mEndFragmentListener = endFragmentListener;
    }
}
