/*
 * Shows the linked anchor's avatar and name and a follow button, each time read from the shared
 * cross-room info in NikoAnchorPKController rather than kept here. loadData fills the name and
 * avatar and asks the presenter for the follow status. The answer comes back through
 * onGetFollowStatusSuccess, which shows the button only when the viewer doesn't follow yet. Clicks
 * go to the Listener for login or the data card, or to the presenter to follow. setRoomInfo must
 * give the watched room id first, because getOtherUser picks the other party by comparing against
 * it.
 */
package com.dallevex.niko.crossroom.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.presenter.NikoOtherPartAnchorViewPresenter;
import com.dallevex.niko.crossroom.view.INikoOtherPartAnchorView;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.duowan.Show.CrossPkUser;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.NikoBaseConstraintLayoutView;

/**
 * Shown to viewers of a cross-room link over the other anchor's half of the video: that anchor's
 * avatar and name, which open the data card, and a follow button while the viewer doesn't follow
 * that anchor yet.
 */
public class NikoCrossRoomOtherPartyAnchorInfoView extends NikoBaseConstraintLayoutView<INikoOtherPartAnchorView, NikoOtherPartAnchorViewPresenter>
        implements INikoOtherPartAnchorView, View.OnClickListener {

    /**
     * Callbacks the host supplies. Every call site checks for null, so with no listener set, login
     * and data card taps do nothing.
     */
    public interface Listener {
        void goLoginActivity(int requestCode, Bundle option);

        void showDataCardClick(long targetUdbId);
    }

    private ImageView mIvAvatar;
    private TextView mTvNickname;
    private View mBtnFollow;
    private Listener mListener;
    /**
     * The watched room's id, 0 until setRoomInfo runs. getOtherUser compares each linked user's
     * room with it.
     */
    private long mRoomId;

    public NikoCrossRoomOtherPartyAnchorInfoView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.niko_cross_room_other_party_anchor_info;
    }

    @Override
    protected NikoOtherPartAnchorViewPresenter createPresenter() {
        return new NikoOtherPartAnchorViewPresenter();
    }

    @Override
    protected void initView() {
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvNickname = findViewById(R.id.tv_nickname);
        mBtnFollow = findViewById(R.id.btn_follow);
        // Hidden until the follow status answer says the viewer doesn't follow, so the button
        // never flashes for an anchor already followed.
        mBtnFollow.setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        mIvAvatar.setOnClickListener(this);
        mTvNickname.setOnClickListener(this);
        mBtnFollow.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Without a link there is nothing to show, so the views keep whatever they showed before.
        CrossPkUser otherUser = getOtherUser();
        if (otherUser == null) {
            return;
        }
        mTvNickname.setText(otherUser.sName);
        ImageLoadManager.getInstance().with(getContext()).url(otherUser.sImageUrl).into(mIvAvatar);
        // The answer arrives later, through onGetFollowStatusSuccess.
        mPresenter.getFollowStatus(otherUser.lUid);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * The room being watched; the other party is the other room of its link. The anchor id is
     * that room's own anchor, not needed here.
     */
    public void setRoomInfo(long roomId, long anchorId) {
        mRoomId = roomId;
        // A detached view only stores the new id here; the id is used the next time loadData runs.
        if (isAttachedToWindow()) {
            loadData();
        }
    }

    @Override
    public void onGetFollowStatusSuccess(long uid, FollowOptionResponse response) {
        CrossPkUser otherUser = getOtherUser();
        // The link may have changed while the request was out. An answer for any uid but the
        // current other user is dropped: if A was asked about and the link is now with B, A's
        // answer is ignored.
        if (otherUser == null || otherUser.lUid != uid) {
            return;
        }
        // A response without data counts as not followed, so the button shows.
        boolean isFollow = response.data != null && response.data.isFollow;
        mBtnFollow.setVisibility(isFollow ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        CrossPkUser otherUser = getOtherUser();
        if (otherUser == null) {
            return;
        }
        if (v == mBtnFollow) {
            // When logged out, a follow tap only asks the host to open login, with the request
            // code and the "from" tag; nothing is followed.
            if (!UserMgr.getInstance().isLogged()) {
                if (mListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "crossroom_otherstreamer");
                    mListener.goLoginActivity(LivingRoomUtil.LOGIN_REQUEST_CODE_OTHER, bundle);
                }
                return;
            }
            // The button hides only when followAnchor returns true; on false it stays visible for
            // another try.
            if (mPresenter.followAnchor(otherUser.lUid, UserMgr.getInstance().getUserUdbId(), otherUser.lRoomId)) {
                mBtnFollow.setVisibility(GONE);
            }
        } else if (mListener != null) {
            mListener.showDataCardClick(otherUser.lUid);
        }
    }

    /**
     * The user of the linked room that is not the watched one, or null without a link.
     */
    private CrossPkUser getOtherUser() {
        NikoCrossRoomInfo info = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        if (info == null) {
            return null;
        }
        CrossPkUser user = info.getOtherRoomCrossPkUser();
        // When the controller's other-room user is in the watched room, the roles swap. Example:
        // rooms 1 and 2 are linked, the viewer watches 2, and the controller's other user is in
        // room 2, so the user of room 1 is returned.
        if (user != null && user.lRoomId == mRoomId) {
            return info.getThisRoomCrossPkUser();
        }
        return user;
    }
}
