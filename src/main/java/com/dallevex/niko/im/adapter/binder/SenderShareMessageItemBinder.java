/*
 * Sender-side layout for a shared live-room card. The parent ShareMessageBaseItemBinder parses and
 * fills the card and then calls setMessage, which here only wires the avatar click; setUserData
 * shows the logged-in user's avatar. Inside a living room, a tap on the avatar opens the user's
 * data card dialog with 6 and the raw share body; elsewhere it opens the personal homepage with
 * "im_msg_list".
 */
package com.dallevex.niko.im.adapter.binder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

import huya.com.libcommon.udb.UserMgr;

public class SenderShareMessageItemBinder extends ShareMessageBaseItemBinder {
    public SenderShareMessageItemBinder(IImModel.MsgSession msgSession,boolean isShowInLiving) {
        super(msgSession,isShowInLiving);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_share_self_list_item;
    }

    /**
     * Runs only after the parent has accepted the share body, so a row hidden for an invalid share
     * gets no avatar listener from this binding.
     */
    @Override
    public void setMessage(@NonNull ViewHolder holder, IImModel.MsgItem msgItem, String msgBody, int position) {
        holder.findView(R.id.avatar_img).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (mIsShowInLiving) {
                    Activity ac = CommonViewUtil.getActivity(v);
                    // The cast needs an AppCompatActivity host, and the card is always for the
                    // logged-in user's own id.
                    LivingRoomUtil.showUserDataCardDialog(ac, ((AppCompatActivity)CommonViewUtil.getActivity(v)).getSupportFragmentManager(), UserMgr.getInstance().getUserUdbId(), "im_list", false, 6, msgBody, false, false);
                } else {
                    NikoPersonalHomepageActivity.launch(CommonViewUtil.getActivity(v), UserMgr.getInstance().getUserUdbId(), "im_msg_list");
                }
            }
        });
    }

    @Override
    protected void setUserData(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
        displayIMSessionIcon(UserMgr.getInstance().getUserAvatarUrl(), (ImageView) holder.findView(R.id.avatar_img));

    }
}
