/*
 * Binds a received share message in a chat list. ShareMessageBaseItemBinder fills the layout, and
 * this class only adds an avatar tap handler in session types 0, 2 and 3. Inside a live room the
 * tap opens a user card dialog for the session peer with the message body attached; elsewhere it
 * opens the peer's homepage.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

public class ReceiverShareMessageItemBinder  extends ShareMessageBaseItemBinder {
    public ReceiverShareMessageItemBinder(IImModel.MsgSession msgSession, boolean isShowInLiving) {
        super(msgSession, isShowInLiving);
    }

    @Override
    public void setMessage(@NonNull ViewHolder holder, IImModel.MsgItem item, final String msgBody, int position) {
        // Outside these session types no handler is set by this method, so the avatar keeps
        // whatever listener it had.
        if(mMsgSession.getSessionType() == 0
                || mMsgSession.getSessionType() == 2
                || mMsgSession.getSessionType() == 3){
            holder.findView(R.id.avatar_img).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if(mIsShowInLiving) {
                        // Requires the view's activity to be an AppCompatActivity for the fragment
                        // manager cast; the session ID is shown as the user.
                        LivingRoomUtil.showUserDataCardDialog(CommonViewUtil.getActivity(v),
                                ((AppCompatActivity) CommonViewUtil.getActivity(v)).getSupportFragmentManager(),
                                mMsgSession.getMsgSessionId(), "im_list", false, 6, msgBody, false, false);
                    }else {
                        NikoPersonalHomepageActivity.launch(CommonViewUtil.getActivity(v), mMsgSession.getMsgSessionId(), "im_msg_list");
                    }
                }
            });
        }
    }

    /**
     * Empty, so the base status logic is not run for received shares.
     */
    @Override
    protected void setMessageStatus(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_share_list_item;
    }
}
