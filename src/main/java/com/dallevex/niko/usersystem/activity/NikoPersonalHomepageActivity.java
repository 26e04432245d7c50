/*
 * Shows one user's home page for the id given to launch. handleIntent stores the id, the source
 * label and the opening tab. initViewsAndEvents hides the message and operate controls on one's
 * own page and places the tabbed fragment. loadData asks the presenter for the user, and the
 * answer in onData fills the header, the album strip and the follow state. Follow, unfollow,
 * blacklist and message taps first send a logged-out user to login. The presenter's success and
 * failure callbacks only change visibilities or show a toast.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.duowan.Show.PhotoObj;
import com.duowan.Show.UserDataRsp;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.location.NikoLocationHelper;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.usersystem.fragment.NikoHomepageFollowFragment;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.presenter.impl.NikoUserHomepagePresenter;
import com.dallevex.niko.usersystem.view.NikoIUserHomepageView;
import com.dallevex.niko.usersystem.widget.NikoUserHomepageAlbumInfoLayout;
import com.dallevex.niko.usersystem.widget.NikoUserHomepageInfoLayout;

import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's home page: the profile on top, then the user's details, or the upcoming lives when it
 * is opened on that tab. Others' pages offer follow, unfollow and a private message.
 */
public class NikoPersonalHomepageActivity extends BaseActivity<NikoIUserHomepageView, NikoUserHomepagePresenter>
        implements NikoIUserHomepageView {

    /**
     * Extra keys written by launch and read in handleIntent.
     */
    private static final String KEY_UDB_ID = "udb_id";
    private static final String KEY_FROM = "from";
    private static final String KEY_TAB = "tab";
    /**
     * iFollow's bit of a followed user (2 is a follow back, 4 a block).
     */
    private static final int FOLLOWED = 1;
    /**
     * photoList entries of this type are images; an entry of any other type is read as a video,
     * and its cover image is used.
     */
    private static final int TYPE_IMAGE = 1;

    ViewGroup mRootView;
    AppBarLayout mAppBarLayout;
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    ViewGroup mDetails;
    ImageView mIvBack;
    MarqueeTextView mMarqueeTextView;
    ImageView mIvLevel;
    ImageView mIvFollow;
    ImageView mIvToolbarOperate;
    NikoUserHomepageInfoLayout mNikoUserHomepageInfoLayout;
    Group mGroup;
    TextView mTvIm;
    TextView mTvFollow;
    View mIvFollowAlready;
    ViewGroup mLayoutOperate;
    View mViewLine;
    ConstraintLayout mToolbar;
    ImageView mBgView;
    NikoUserHomepageAlbumInfoLayout mNikoUserHomepageAlbumInfoLayout;
    FrameLayout mFrameLayout;
    View mArrow;

    /**
     * Set from the intent in handleIntent; a missing extra gives 0.
     */
    private long mUdbId;
    private String mFrom;
    private int mTab;
    /**
     * Null until the first onData; clickBtnIm does nothing while it is null.
     */
    private UserDataRsp mUserData;

    public static void launch(Context context, long udbId, String from) {
        launch(context, udbId, from, 0);
    }

    /**
     * @param tab 1 opens the upcoming lives
     */
    public static void launch(Context context, long udbId, String from, int tab) {
        Intent intent = new Intent(context, NikoPersonalHomepageActivity.class);
        intent.putExtra(KEY_UDB_ID, udbId);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_TAB, tab);
        // A context that is not an activity, such as the application, cannot start an activity
        // outside a new task, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public NikoUserHomepagePresenter createPresenter() {
        return new NikoUserHomepagePresenter();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        mUdbId = intent.getLongExtra(KEY_UDB_ID, 0);
        mFrom = intent.getStringExtra(KEY_FROM);
        mTab = intent.getIntExtra(KEY_TAB, 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_personal_homepage;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        boolean isMe = isMe();
        // On one's own page the message and operate controls are hidden, and showFollowState later
        // leaves the follow controls alone.
        mLayoutOperate.setVisibility(isMe ? View.GONE : View.VISIBLE);
        mIvToolbarOperate.setVisibility(isMe ? View.GONE : View.VISIBLE);
        // Both follow markers start hidden until onData knows the follow state, so no wrong state
        // shows while the page loads.
        mIvFollow.setVisibility(View.GONE);
        mIvFollowAlready.setVisibility(View.GONE);
        // The page's tabs (profile, upcoming lives, posts, follows) open on the one asked for.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, NikoHomepageFollowFragment.newInstance(mUdbId, false, false, mTab))
                .commitAllowingStateLoss();
    }

    @Override
    protected void loadData() {
        // The answer arrives later in onData, which is where the header is filled.
        presenter.loadData(mUdbId, true);
    }

    private boolean isMe() {
        // Always false for a logged-out viewer, so such a viewer sees every page as someone
        // else's, with its controls.
        return UserMgr.getInstance().isLogged() && UserMgr.getInstance().getUserUdbId() == mUdbId;
    }

    @Override
    public void onData(UserDataRsp userDataRsp) {
        // Kept for clickBtnIm, which needs the id, name, avatar and level to open the chat.
        mUserData = userDataRsp;
        mMarqueeTextView.setText(userDataRsp.sNickName);
        mNikoUserHomepageInfoLayout.setData(NikoUserHomepageInfoLayout.Builder.build()
                .setMe(isMe())
                .setNickName(userDataRsp.sNickName)
                .setAvatar(userDataRsp.sAvatarUrl)
                .setLocation(NikoLocationHelper.getLocationStr(userDataRsp))
                .setDiamond(userDataRsp.iDdiamond)
                .setCoin(userDataRsp.iGem)
                .setFollowState(userDataRsp.iFollow)
                .setFollowCount(userDataRsp.lFollowCount)
                .setFansCount(userDataRsp.lFansCount)
                .setAge(userDataRsp.iAge)
                .setSexSecrecy(userDataRsp.iSexSecrecy == 1)
                .setSex(userDataRsp.iSex)
                .setLevel(userDataRsp.iLevel)
                .setLive(userDataRsp.iLiveStreamStatus == 1)
                .setRoomId(userDataRsp.lUserId));
        mNikoUserHomepageAlbumInfoLayout.setData(thumbs(userDataRsp.photoList));
        // Only bit 1 of iFollow counts here. For example, iFollow 3 (followed and followed back)
        // gives 3 & 1 = 1 and shows as followed, while 2 alone gives 0 and does not.
        showFollowState((userDataRsp.iFollow & FOLLOWED) != 0);
    }

    private static List<String> thumbs(List<PhotoObj> photos) {
        List<String> thumbs = new ArrayList<>();
        // A null list gives an empty one, so the album layout always receives a list.
        if (photos != null) {
            for (PhotoObj photo : photos) {
                if (photo.iType == TYPE_IMAGE) {
                    // Entries without image or video info are skipped rather than failing on the
                    // missing info.
                    if (photo.imageInfo != null) {
                        thumbs.add(photo.imageInfo.sImageUrl);
                    }
                } else if (photo.viderInfo != null) {
                    thumbs.add(photo.viderInfo.sImageUrl);
                }
            }
        }
        return thumbs;
    }

    private void showFollowState(boolean followed) {
        // One's own page never shows follow controls, even after a follow or blacklist answer.
        if (isMe()) {
            return;
        }
        // The follow text and icon show while the user is not followed; once followed, the
        // followed marker replaces both.
        mTvFollow.setVisibility(followed ? View.GONE : View.VISIBLE);
        mIvFollowAlready.setVisibility(followed ? View.VISIBLE : View.GONE);
        mIvFollow.setVisibility(followed ? View.GONE : View.VISIBLE);
    }

    void clickBack() {
        finish();
    }

    void clickFollow() {
        if (!UserMgr.getInstance().isLogged()) {
            // A logged-out tap opens login and sends nothing, so the tap must be repeated after
            // logging in; the other action handlers below behave the same way.
            LoginActivity.launch(this, 0, null);
            return;
        }
        // Sends the page owner's id, the viewer's id and the source label kept from the intent.
        presenter.followAnchor(mUdbId, UserMgr.getInstance().getUserUdbId(), mFrom);
    }

    void clickUnfollow() {
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(this, 0, null);
            return;
        }
        presenter.unFollowAnchor(mUdbId, UserMgr.getInstance().getUserUdbId());
    }

    /**
     * Puts the user on the blacklist.
     */
    void clickOperate() {
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(this, 0, null);
            return;
        }
        // true asks for the user to be added to the list; the answer comes back through
        // onBlackListSucceed or onBlackListFailed.
        presenter.setBackList(mUdbId, true);
    }

    void clickBtnIm() {
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(this, 0, null);
            return;
        }
        // Before onData has arrived there is no user data, so the tap is ignored.
        if (mUserData != null) {
            RouterHelper.startIMMessageList((AppCompatActivity) this, mUserData.lUdbUserId, mUserData.sNickName,
                    mUserData.sAvatarUrl, -1, false, mUserData.iLevel);
        }
    }

    void clickAlbum() {
        // Passes on the same source label that this page was opened with.
        NikoUserAlbumActivity.launch(this, mUdbId, mFrom);
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    @Override
    public void showLoadingDialog() {
        showLoading(null);
    }

    @Override
    public void onFollowSuccess() {
        // Only the controls change; the follow and fan counts in the header stay as they were
        // loaded.
        showFollowState(true);
    }

    @Override
    public void onFollowFailed() {
        ToastUtil.showShort(R.string.follow_failed);
    }

    @Override
    public void onUnFollowSuccess() {
        showFollowState(false);
    }

    @Override
    public void onUnFollowFailed() {
        ToastUtil.showShort(R.string.follow_failed);
    }

    @Override
    public void onBlackListSucceed(boolean isBlack) {
        if (isBlack) {
            // Blocking a user shows them as not followed; a false flag leaves the controls as they
            // are.
            showFollowState(false);
        }
    }

    @Override
    public void onBlackListFailed(boolean isBlack) {
        // The same generic error text is shown for both blocking and unblocking.
        ToastUtil.showShort(R.string.unknown_error_tips_text);
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.view_loading);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
