/*
 * Binds a call message sent by the current user, so the avatar and its tap refer to the logged-in
 * user rather than the session peer. The avatar shows the current user's picture. Tapping it opens
 * that user's card dialog inside a live room or their homepage elsewhere. A tap on the content
 * area hands the parsed call body, not the raw message item, to the shared
 * ItemViewOnClickListener.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;
import android.widget.ImageView;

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

import huya.com.libcommon.udb.UserMgr;

public class SenderCallMessageItemBinder extends CallMessageBaseItemBinder {
    public static final String TAG = "SenderCallMessageItemBinder";

    public SenderCallMessageItemBinder(IImModel.MsgSession msgSession, ItemViewOnClickListener listener,boolean isShowInLiving) {
        super(msgSession, listener,isShowInLiving);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_call_self_list_item;
    }

    @Override
    public void setMessage(@NonNull ViewHolder holder, final NikoCallBody body, final String msgBody, int position) {
        // Unlike the receiver binders, no session-type check applies; this handler is set on every
        // bind.
        holder.findView(R.id.avatar_img).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if(mIsShowInLiving) {
                    // Uses the current user's UDB id as the profile to show and passes the message
                    // body along; the activity must be an AppCompatActivity for the cast.
                    LivingRoomUtil.showUserDataCardDialog(CommonViewUtil.getActivity(v),
                            ((AppCompatActivity) CommonViewUtil.getActivity(v)).getSupportFragmentManager(),
                            UserMgr.getInstance().getUserUdbId(),
                            "im_list", false, 6, msgBody,false,false);
                }else {
                    NikoPersonalHomepageActivity.launch(CommonViewUtil.getActivity(v), UserMgr.getInstance().getUserUdbId(),"im_msg_list");
                }
            }
        });
        holder.findView(R.id.layout_content).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (mItemViewOnClickListener != null) {
                    // Forwards TAG, the view id R.id.im_content_text and the call body, and the
                    // listener tells the click apart by these values.
                    mItemViewOnClickListener.onItemViewClickListener(TAG, R.id.im_content_text, body);
                }
            }
        });
    }

    @Override
    protected void setUserData(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
        // Does not call super; it sets only the avatar, taken from the current user's avatar URL
        // whatever the message item holds.
        displayIMSessionIcon(UserMgr.getInstance().getUserAvatarUrl(), (ImageView)holder.findView(R.id.avatar_img));
    }
}
