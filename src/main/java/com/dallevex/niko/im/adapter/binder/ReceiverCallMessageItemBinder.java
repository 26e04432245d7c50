/*
 * Binds a received call record in a conversation and wires two taps. The avatar opens the other
 * user's profile, and the content area hands the call data to the list's click listener. The
 * session, the listener and the living-room flag are passed to the base class in the constructor
 * and read from there.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.im.adapter.ItemViewOnClickListener;
import com.dallevex.niko.im.entity.NikoCallBody;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

public class ReceiverCallMessageItemBinder extends CallMessageBaseItemBinder {

    public static final String TAG = "ReceiverCallMessageItemBinder";

    public ReceiverCallMessageItemBinder(IImModel.MsgSession msgSession, ItemViewOnClickListener listener, boolean isShowInLiving) {
        super(msgSession, listener,isShowInLiving);
    }

    @Override
    public void setMessage(@NonNull BaseItemViewBinder.ViewHolder holder, NikoCallBody data, String msgBody, int position) {
        // Avatar taps are wired only for session types 0, 2 and 3; other types get no avatar
        // listener from this method.
        if (mMsgSession.getSessionType() == 0 || mMsgSession.getSessionType() == 2 || mMsgSession.getSessionType() == 3) {
            holder.findView(R.id.avatar_img).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // Inside a living room the user card dialog opens over the current screen
                    // instead of leaving it; the host activity must be an AppCompatActivity for
                    // the cast.
                    if(mIsShowInLiving) {
                        LivingRoomUtil.showUserDataCardDialog(CommonViewUtil.getActivity(view), ((AppCompatActivity) CommonViewUtil.getActivity(view)).getSupportFragmentManager(), mMsgSession.getMsgSessionId(), "im_list", false, 6, msgBody, false, false);
                    }else {
                        NikoPersonalHomepageActivity.launch(CommonViewUtil.getActivity(view), mMsgSession.getMsgSessionId(), "im_msg_list");
                    }

                }
            });
        }
        holder.findView(R.id.layout_content).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (mItemViewOnClickListener != null) {
                    // The listener tells this binder's rows apart by TAG and receives the content
                    // text id together with the call body.
                    mItemViewOnClickListener.onItemViewClickListener(TAG, R.id.im_content_text, data);
                }
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_call_list_item;
    }
}
