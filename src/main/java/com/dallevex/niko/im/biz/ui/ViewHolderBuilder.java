/*
 * Builds a conversation-list holder for an inflated row view. It looks up each child view by id
 * and stores it in the matching public field of IMConversationHolder. It then passes the row to
 * RcvHolder.checkItemView and returns the holder.
 */
package com.dallevex.niko.im.biz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.im.rvcadpter.holder.RcvHolder;

public class ViewHolderBuilder {
    /**
     * findViewById returns null for any id missing from the row layout, and that field then stays
     * null. mTagTv is not assigned here at all, so callers must pass a row inflated from a layout
     * that has these ids.
     */
    public static ViewHolderContainer.IMConversationHolder createIMConversionHolder(View view) {
        ViewHolderContainer.IMConversationHolder imConversationHolder = new ViewHolderContainer.IMConversationHolder(view);

        imConversationHolder.mAvatar = view.findViewById(R.id.head_img);
        imConversationHolder.mAvatarSign = view.findViewById(R.id.head_img_sign);
        imConversationHolder.mMsgDotView = view.findViewById(R.id.im_msg_count);
        imConversationHolder.mNickTv = view.findViewById(R.id.user_name_text);
        imConversationHolder.mFailIv = view.findViewById(R.id.iv_fail_send);
        imConversationHolder.mTimeTv = view.findViewById(R.id.time_text);
        imConversationHolder.mMsgTv = view.findViewById(R.id.msg_summary);
        imConversationHolder.mNotifySwitchView = view.findViewById(R.id.img_notify_switch);
        imConversationHolder.mDivider = view.findViewById(R.id.divider);

        imConversationHolder.mUserLevel = view.findViewById(R.id.iv_level);

        // Six image slots, img_1 to img_6, and their container line_images are bound by fixed ids.
        imConversationHolder.mImageView1 = view.findViewById(R.id.img_1);
        imConversationHolder.mImageView2 = view.findViewById(R.id.img_2);
        imConversationHolder.mImageView3 = view.findViewById(R.id.img_3);
        imConversationHolder.mImageView4 = view.findViewById(R.id.img_4);
        imConversationHolder.mImageView5 = view.findViewById(R.id.img_5);
        imConversationHolder.mImageView6 = view.findViewById(R.id.img_6);
        imConversationHolder.mLayoutImages = view.findViewById(R.id.line_images);

        RcvHolder.checkItemView(imConversationHolder.itemView);
        return imConversationHolder;
    }
}
