/*
 * Binds a received text message row on top of TextMessageBaseItemBinder, adding input handling
 * only in session types 0, 2 and 3. In those sessions the avatar opens a user card dialog inside a
 * live room, or the peer's homepage otherwise. A long press on the text is forwarded to the shared
 * ItemViewOnClickListener with TAG, the item and the message body.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.im.adapter.ItemViewOnClickListener;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

public class ReceiverTextMessageItemBinder extends TextMessageBaseItemBinder {
    public static final String TAG = "ReceiverTextMessageItem";

    public ReceiverTextMessageItemBinder(IImModel.MsgSession msgSession, ItemViewOnClickListener listener,boolean isShowInLiving) {
        super(msgSession, listener,isShowInLiving);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_im_item_receive_text;
    }

    /**
     * Left empty, so the base status logic is not run for received text rows.
     */
    @Override
    protected void setMessageStatus(@NonNull final ViewHolder holder, IImModel.MsgItem item, int position) {
    }

    @Override
    public void setMessage(@NonNull final ViewHolder holder, final IImModel.MsgItem item, final String msgBody, int position) {
        // Both handlers sit inside this check, so in other session types neither the avatar tap
        // nor the long press is wired here.
        if(mMsgSession.getSessionType() == 0
                || mMsgSession.getSessionType() == 2
                || mMsgSession.getSessionType() == 3){
            holder.findView(R.id.avatar_img).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if(mIsShowInLiving) {
                        // The session ID is shown as the user and the message body is passed
                        // along; the host must be an AppCompatActivity for the cast.
                        LivingRoomUtil.showUserDataCardDialog(CommonViewUtil.getActivity(v),
                                ((AppCompatActivity) CommonViewUtil.getActivity(v)).getSupportFragmentManager(),
                                mMsgSession.getMsgSessionId(), "im_list", false, 4, msgBody,false,false);
                    }else {
                        NikoPersonalHomepageActivity.launch(CommonViewUtil.getActivity(v), mMsgSession.getMsgSessionId(),"im_msg_list");
                    }
                }
            });

            holder.findView(R.id.im_content_text).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemViewOnClickListener != null) {
                        mItemViewOnClickListener.onItemViewLongClickListener(TAG,item,msgBody);
                    }
                    // Returning true consumes the long press so no ordinary click is also fired.
                    return true;
                }
            });
        }
    }
}
