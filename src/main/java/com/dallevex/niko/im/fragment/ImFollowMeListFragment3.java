/*
 * Shows the followers list, where each row has a follow button. Follow acts at once, and unfollow
 * first asks for confirmation in a dialog. Both go through the presenter with the row position.
 * Follow result events then update bit 0 of iRelation on every matching row and redraw those rows.
 * Paging and state display come from ImCommunityListBaseFragment3.
 */
package com.dallevex.niko.im.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.duowan.Show.UserInfo;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.widget.NikoEnsureUnfollowDialog;
import com.dallevex.niko.im.adapter.CommunityFollowMeAdapter3;
import com.dallevex.niko.im.adapter.IMBaseAdapter;
import com.dallevex.niko.im.entity.CommunityItemData;
import com.dallevex.niko.im.presenter.impl.NikoImFollowMeListPresenter;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;

import huya.com.libcommon.udb.UserMgr;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImFollowMeListFragment3 extends ImCommunityListBaseFragment3<CommunityItemData>{
    public static String TAG = "ImFollowMeListFragment3";

    /**
     * The adapter stores three tags on the button: the UserInfo as the plain tag, the row position
     * under item_tag, and under item_tag_2 whether the click should follow. A click acts only when
     * all three are present, and repeated quick clicks are debounced.
     */
    private DebouncingOnClickListener mOnFollowClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            if(presenter != null && v.getTag() != null
                    && v.getTag(R.id.item_tag) != null
                    && v.getTag(R.id.item_tag_2) != null){
                UserInfo userInfo = (UserInfo) v.getTag();
                int pos = (int) v.getTag(R.id.item_tag);
                boolean isFollow = (boolean) v.getTag(R.id.item_tag_2);
                if(userInfo == null){
                    return;
                }
                if(isFollow){
                    presenter.doFollow(userInfo.lUserId,pos);
                }else{
                    showUnFollowConfirmDialog(userInfo,pos);
                }
            }
        }
    };

    @Override
    protected IMBaseAdapter<CommunityItemData> initAdapter() {
        return new CommunityFollowMeAdapter3(mOnFollowClickListener);
    }

    @Override
    public NikoImFollowMeListPresenter createPresenter() {
        return new NikoImFollowMeListPresenter(this);
    }

    /**
     * As its name says, this runs on the main thread, so the adapter items are read and changed
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoLivingRoomFollowEvent event) {
        if (mAdapter == null) {
            return;
        }

        // On failure only a toast is shown, with the text chosen by follow or unfollow, and no row
        // is changed.
        if(!event.isSuccess){
            ToastUtil.showShort(event.isFollow ? R.string.follow_failed : R.string.unfollow_failed);
            return;
        }

        // Updates the reported row first. The loop then applies the same change to every row whose
        // acting user is the anchor, because one user can appear in several rows.
        if (event.position >=0 && event.position < mAdapter.getItemCount() ) {
            CommunityItemData userRoomInfo = mAdapter.getItems().get(event.position);
            updateItem(userRoomInfo,event.position,event.anchorId,event.isFollow);
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            CommunityItemData userRoomInfo = mAdapter.getItems().get(i);

            updateItem(userRoomInfo,i,event.anchorId,event.isFollow);
        }
    }

    private void showUnFollowConfirmDialog(final UserInfo userInfo, final int position){
        // Needs a fragment manager to show the dialog and a user to unfollow. Otherwise nothing
        // happens.
        if(getFragmentManager() != null && userInfo != null){
            NikoEnsureUnfollowDialog.UnfollowData unfollowData = new NikoEnsureUnfollowDialog.UnfollowData();
            unfollowData.mUserId = UserMgr.getInstance().getUserUdbId();
            unfollowData.mUserAvatar = UserMgr.getInstance().getUserInfo().avatarUrl;
            unfollowData.mUnfollowUserId = userInfo.lUserId;
            unfollowData.mUnfollowUserAvatar = userInfo.sAvatarUrl;
            unfollowData.mUnfollowUserName = userInfo.sNickName;

            final NikoEnsureUnfollowDialog dialog = NikoEnsureUnfollowDialog.newInstance(unfollowData);
            dialog.setOnAllowClickListener(new NikoEnsureUnfollowDialog.OnAllowClickListener() {
                @Override
                public boolean onAllow() {
                    return false;
                }

                @Override
                public void doUnFollow() {
                    if(presenter != null){
                        // The unfollow goes through the presenter only after the dialog confirms
                        // it. Its result comes back as a NikoLivingRoomFollowEvent.
                        presenter.doUnFollow(userInfo.lUserId,position);
                    }
                }
            });

            dialog.show(getFragmentManager(),NikoEnsureUnfollowDialog.class.getName());
        }
    }

    /**
     * Bit 0 of iRelation marks that this user is followed, and the other bits are kept. For
     * example, following turns 2 into 3 and unfollowing turns 3 into 2. Rows whose acting user
     * differs from llUid are left unchanged.
     */
    private void updateItem(CommunityItemData userRoomInfo,int pos,long llUid, boolean isFollow) {
        if (userRoomInfo == null) {
            return;
        }

        if (userRoomInfo.mInteractData != null
                && userRoomInfo.mInteractData.tOptUser != null) {
            if (userRoomInfo.mInteractData.tOptUser.lUserId == llUid) {
                if (isFollow) {
                    userRoomInfo.mInteractData.iRelation = userRoomInfo.mInteractData.iRelation | 0x01;
                } else {
                    userRoomInfo.mInteractData.iRelation = userRoomInfo.mInteractData.iRelation & (~0x01);
                }
                // The redraw is posted to the main thread so that it works when updateItem is
                // called from another thread. The adapter is checked again because the view may be
                // gone by then.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mAdapter != null){
                            mAdapter.notifyItemChanged(pos);
                        }
                    }
                });

            }
        }
    }
}
