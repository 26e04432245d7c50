/*
 * Binds a received image message in a chat list on top of ImageMessageBaseItemBinder: the base
 * class fills the row, then this class wires the clicks. A tap or a long press on the image is
 * forwarded to the shared ItemViewOnClickListener with TAG, so the listener can tell which binder
 * sent it. The image URL comes from decoding the message's data bytes as an IMMsgCommType. The
 * avatar and long-press handlers are attached only when that decode yields a non-empty URL, and
 * the avatar opens either a user card dialog inside a live room or the peer's homepage.
 */
package com.dallevex.niko.im.adapter.binder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.duowan.Show.IMMsgCommType;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.im.adapter.ItemViewOnClickListener;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

public class ReceiverImageMessageItemBinder  extends ImageMessageBaseItemBinder {
    public static final String TAG = "ReceiverImageMessageItemBinder";
    public ReceiverImageMessageItemBinder(IImModel.MsgSession msgSession, ItemViewOnClickListener listener,boolean isShowInLiving)
    {
        super(msgSession,listener,isShowInLiving);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_im_item_receive_image;
    }

    /**
     * Empty body, so whatever the base class does for message status is not run for received
     * images.
     */
    @Override
    protected void setMessageStatus(@NonNull final ViewHolder holder, IImModel.MsgItem item, int position) {

    }


    @Override
    public void setMessageData(@NonNull final  ViewHolder holder, final IImModel.MsgItem item, int position) {
        // The base bind runs first so this click handler is set on the already bound view.
        super.setMessageData(holder,item,position);

        holder.findView(R.id.im_content_image).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mItemViewOnClickListener != null) {
                    mItemViewOnClickListener.onItemViewClickListener(TAG,R.id.im_content_image,item);
                }
            }
        });
    }

    @Override
    protected void setUserData(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
        super.setUserData(holder,item,position);

        // A null result or an empty sUrl ends the method after the base user data is bound, and
        // this call then adds no avatar or long-press handler.
        IMMsgCommType msgCommType = WupHelper.parseJce(item.getDatas(),new IMMsgCommType());
        if (msgCommType == null){
            return;
        }
        final String imageUrl = msgCommType.sUrl;
        if(TextUtils.isEmpty(imageUrl)){
            return;
        }

        holder.findView(R.id.avatar_img).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only session types 0, 2 and 3 react; in any other session type the avatar tap
                // does nothing.
                if(mMsgSession.getSessionType() == 0
                        || mMsgSession.getSessionType() == 2
                        || mMsgSession.getSessionType() == 3){
                    if(mIsShowInLiving) {
                        // Casts the host activity to AppCompatActivity to get its fragment
                        // manager, so the view must belong to one; the session ID is the user
                        // shown and the image URL is passed along.
                        LivingRoomUtil.showUserDataCardDialog(CommonViewUtil.getActivity(v),
                                ((AppCompatActivity) CommonViewUtil.getActivity(v)).getSupportFragmentManager(),
                                mMsgSession.getMsgSessionId(), "im_list", false, 5, imageUrl,false,false);
                    }else {
                        NikoPersonalHomepageActivity.launch(CommonViewUtil.getActivity(v), mMsgSession.getMsgSessionId(),"im_msg_list");
                    }
                }
            }
        });


        holder.findView(R.id.im_content_image).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemViewOnClickListener != null) {
                    mItemViewOnClickListener.onItemViewLongClickListener(TAG,item,imageUrl);
                }
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
        });
    }
}
