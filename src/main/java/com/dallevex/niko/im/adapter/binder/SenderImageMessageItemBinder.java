/*
 * Binds an image message sent by the current user into a chat row. When the message has a local
 * image file that still exists, the image is loaded with Glide at a size computed from that file,
 * and the image view is resized to the same size; otherwise the parent's four-argument
 * setMessageData, called with false, fills the row. The avatar shows the logged-in user's picture
 * and opens either a data card dialog or the personal homepage. Taps on the image go to the shared
 * ItemViewOnClickListener, and resends go to the Listener given at construction.
 */
package com.dallevex.niko.im.adapter.binder;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.im.adapter.ItemViewOnClickListener;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

import huya.com.libcommon.udb.UserMgr;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class SenderImageMessageItemBinder extends ImageMessageBaseItemBinder {
    public static final String TAG = "SenderImageMessageItemBinder";
    private Listener mListener;

    /**
     * Callback that resendMsg uses to send an image again; it gets the local file path, the
     * message and the session id, and it may be null.
     */
    public interface Listener {
        void resendImageMsg(String imageFilePath, IImModel.MsgItem msgItem, long sessionId);
    }

    public SenderImageMessageItemBinder(IImModel.MsgSession msgSession, ItemViewOnClickListener itemViewOnClickListener, Listener listener, boolean isShowInLiving) {
        super(msgSession, itemViewOnClickListener, isShowInLiving);
        this.mListener = listener;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_im_item_send_image;
    }

    @Override
    public void setMessageData(@NonNull ViewHolder holder, IImModel.MsgItem msgItem, int position) {
        Activity activity = CommonViewUtil.getActivity(holder.itemView);
        // Binding stops here when the hosting activity is finishing or destroyed, so no Glide load
        // is started for it and no click listener is attached to the image.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // A missing path or a deleted file sends the row to the parent overload with false instead
        // of loading from disk.
        if (FP.empty(msgItem.getImageMsgLocalPath()) || !new File(msgItem.getImageMsgLocalPath()).exists()) {
            super.setMessageData(holder, msgItem, position, false);
        } else {
            Pair<Integer, Integer> sizePair = calculateFileSize(msgItem.getImageMsgLocalPath());
            Pair<Integer, Integer> w_hPair = calculate(sizePair.first, sizePair.second);
            if (w_hPair != null) {
                // A computed dimension that is zero or negative falls back to the inherited
                // maximum, so a pair of (0, 300) gives maxWidth by 300.
                int imageW = w_hPair.first > 0 ? w_hPair.first : maxWidth;
                int imageH = w_hPair.second > 0 ? w_hPair.second : maxHeight;
                // Glide decodes a still bitmap at exactly imageW by imageH, uses one drawable for
                // both placeholder and error, and skips the fade so recycled rows do not flicker.
                Glide.with(holder.itemView.getContext())
                        .load(msgItem.getImageMsgLocalPath())
                        .asBitmap()
                        .placeholder(R.drawable.place_holder_im_image_msg)
                        .error(R.drawable.place_holder_im_image_msg)
                        .dontAnimate()
                        .override(imageW, imageH)
                        .into((ImageView) holder.findView(R.id.im_content_image));

                // The view's layout size is set to the same width and height as the decoded
                // bitmap, so the bubble matches the image before loading finishes.
                ViewGroup.LayoutParams layoutParams = holder.findView(R.id.im_content_image).getLayoutParams();
                layoutParams.width = imageW;
                layoutParams.height = imageH;
                holder.findView(R.id.im_content_image).setLayoutParams(layoutParams);
            } else {
                // When calculate returns null, nothing is loaded and the image view's size and
                // content are left as they were.
                KLog.debug(TAG, "pair is null");
            }
        }
        // The listener is attached in both branches, so a tap always reports this TAG, the image
        // view id and the message.
        holder.findView(R.id.im_content_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemViewOnClickListener != null) {
                    mItemViewOnClickListener.onItemViewClickListener(TAG, R.id.im_content_image, msgItem);
                }
            }
        });
    }


    @Override
    protected void setUserData(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
        String headUrl = UserMgr.getInstance().getUserAvatarUrl();
        displayIMSessionIcon(headUrl, (ImageView) holder.findView(R.id.avatar_img));

        // ButterKnife's DebouncingOnClickListener drops repeated taps that arrive before the first
        // one has been handled.
        holder.findView(R.id.avatar_img).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (mIsShowInLiving) {
                    Activity ac = CommonViewUtil.getActivity(v);
                    // Both casts assume the host is an AppCompatActivity; the card opens for the
                    // logged-in user's own id with an empty text argument.
                    LivingRoomUtil.showUserDataCardDialog(ac, ((AppCompatActivity)CommonViewUtil.getActivity(v)).getSupportFragmentManager(), UserMgr.getInstance().getUserUdbId(), "im_list", false, 4, "", false, false);
                } else {
                    NikoPersonalHomepageActivity.launch(CommonViewUtil.getActivity(v), UserMgr.getInstance().getUserUdbId(), "im_msg_list");
                }
            }
        });
    }

    /**
     * Does nothing when no Listener was supplied; otherwise the listener gets the stored local
     * path, so resending depends on that file.
     */
    @Override
    protected void resendMsg(@NotNull IImModel.MsgItem msg, long sessionId) {
        if (mListener != null) {
            mListener.resendImageMsg(msg.getImageMsgLocalPath(), msg, sessionId);
        }
    }


}
