/*
 * Groups the view holders used by the chat and conversation lists as static nested subclasses of
 * ViewHolder. Most are plain containers whose views other code fills in after construction, as
 * ViewHolderBuilder does for IMConversationHolder. SysMsgViewHolder and AssistantMsgViewHolder
 * instead bind their own views in the constructor and style the detail box. They mirror the arrow
 * and padding for right-to-left languages.
 */
package com.dallevex.niko.im.biz.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.ark.ui.widget.ViewHolder;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.common.LanguageUtil;

/**
 * Holds no state of its own; it only namespaces the holders.
 */
public class ViewHolderContainer {

    /**
     * Every field is public and starts null, so the code that creates this holder must assign each
     * view it uses before binding data.
     */
    public static class IMMessageHolder extends ViewHolder {

        public ImageView mAvatar;
        public TextView mTimeTv;
        public TextView mContentTv;
        public TextView mTitleTv;
        public View mImMsgContainer;
        public TextView mTipTv;
        public View mReportView;
        public TextView mReportLinkTv;
        public TextView mReportAction1Tv;
        public TextView mReportAction2Tv;
        public TextView mReportAction3Tv;
        /**
         * Fully qualified because this package has its own Space class, which would otherwise
         * shadow android.widget.Space.
         */
        public android.widget.Space mTitleBottomSpace;
        public android.widget.Space mImgBottomSpace;
        public View mLinkDivider;
        public TextView mLinkTv;
        public ImageView mMsgImg;
        public View mReportDivider1;
        public View mReportDivider2;

        public IMMessageHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The Video, Pic and Share holders, in both Other and Self forms, declare the same fields. The
     * one exception is IMShareOtherMessageHolder, which has no mMsgStatusImg, so code that binds
     * them generically must handle its absence.
     */
    public static class IMVideoOtherMessageHolder extends ViewHolder {

        public ImageView mAvatar;
        public TextView mTimeTv;
        public View mImMsgContainer;
        public TextView mShareTitleTv;
        public ImageView mShareHeadIcon;
        public View mShareEntryView;
        public TextView mTipTv;
        public TextView mShareContentTv;
        /**
         * Status button slot. The Self holders and IMSelfMessageHolder have one too, while
         * IMMessageHolder and IMShareOtherMessageHolder do not.
         */
        public ImageButton mMsgStatusImg;

        public IMVideoOtherMessageHolder(View itemView) {
            super(itemView);
        }
    }

    public static class IMPicOtherMessageHolder extends ViewHolder {

        public ImageView mAvatar;
        public TextView mTimeTv;
        public View mImMsgContainer;
        public TextView mShareTitleTv;
        public ImageView mShareHeadIcon;
        public View mShareEntryView;
        public TextView mTipTv;
        public TextView mShareContentTv;
        public ImageButton mMsgStatusImg;

        public IMPicOtherMessageHolder(View itemView) {
            super(itemView);
        }
    }

    public static class IMShareSelfMessageHolder extends ViewHolder {

        public ImageView mAvatar;
        public TextView mTimeTv;
        public View mImMsgContainer;
        public TextView mShareTitleTv;
        public View mShareEntryView;
        public ImageView mShareHeadIcon;
        public TextView mTipTv;
        public TextView mShareContentTv;
        public ImageButton mMsgStatusImg;

        public IMShareSelfMessageHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The only holder of this share family without an mMsgStatusImg field.
     */
    public static class IMShareOtherMessageHolder extends ViewHolder {

        public ImageView mAvatar;
        public TextView mTimeTv;
        public View mImMsgContainer;
        public TextView mShareTitleTv;
        public View mShareEntryView;
        public ImageView mShareHeadIcon;
        public TextView mTipTv;
        public TextView mShareContentTv;

        public IMShareOtherMessageHolder(View itemView) {
            super(itemView);

        }
    }

    public static class IMPicSelfMessageHolder extends ViewHolder {

        public ImageView mAvatar;
        public TextView mTimeTv;
        public View mImMsgContainer;
        public TextView mShareTitleTv;
        public View mShareEntryView;
        public ImageView mShareHeadIcon;
        public TextView mTipTv;
        public TextView mShareContentTv;
        public ImageButton mMsgStatusImg;

        public IMPicSelfMessageHolder(View itemView) {
            super(itemView);

        }
    }

    public static class IMVideoSelfMessageHolder extends ViewHolder {

        public ImageView mAvatar;
        public TextView mTimeTv;
        public View mImMsgContainer;
        public TextView mShareTitleTv;
        public View mShareEntryView;
        public ImageView mShareHeadIcon;
        public TextView mTipTv;
        public TextView mShareContentTv;
        public ImageButton mMsgStatusImg;

        public IMVideoSelfMessageHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Binds its views in the constructor, so the item view must contain every id looked up below.
     * A missing detail container would leave the field null when setBackground is called on it.
     */
    public static class SysMsgViewHolder extends ViewHolder {
        /**
         * Package-private fields: only code in this package can read or fill these views.
         */
        TextView tv_sysMsg_time;
        TextView tv_sys_detail_title;
        TextView tv_sys_detail_body;
        TextView tv_sysMsg_see_detail;
        View view_bottom;
        View llt_message_sys_detail;
        View view_line;

        public SysMsgViewHolder(View itemView) {
            super(itemView);
            tv_sysMsg_time = itemView.findViewById(R.id.tv_sysMsg_time);
            tv_sys_detail_title = itemView.findViewById(R.id.tv_sys_detail_title);
            tv_sys_detail_body = itemView.findViewById(R.id.tv_sys_detail_body);
            tv_sysMsg_see_detail = itemView.findViewById(R.id.tv_sysMsg_see_detail);
            view_line = itemView.findViewById(R.id.view_line);
            view_bottom = itemView.findViewById(R.id.view_bottom);
            llt_message_sys_detail = itemView.findViewById(R.id.llt_message_sys_detail);

            llt_message_sys_detail.setBackground(ResourceUtils.getDrawableWithIntrinsic(R.drawable.bg_im_msg));
            // setCompoundDrawables draws with the drawable's current bounds rather than measuring
            // it, so the drawable passed here must already have its bounds set.
            Drawable ic_arrow_red = ResourceUtils.getDrawableWithIntrinsic(R.drawable.ic_arrow_red);
            // In right-to-left layouts the arrow goes on the left of the see-detail text, and the
            // box's 13dp padding moves to the right. The start side therefore always gets 13dp,
            // the end side 10dp, the top 10dp and the bottom 0.
            if (LanguageUtil.isRTL()) {
                tv_sysMsg_see_detail.setCompoundDrawables(ic_arrow_red, null, null, null);
                llt_message_sys_detail.setPadding(CommonUtil.dp2px(10.0F), CommonUtil.dp2px(10.0F), CommonUtil.dp2px(13.0F), CommonUtil.dp2px(0.0F));
            } else {
                tv_sysMsg_see_detail.setCompoundDrawables(null, null, ic_arrow_red, null);
                llt_message_sys_detail.setPadding(CommonUtil.dp2px(13.0F), CommonUtil.dp2px(10.0F), CommonUtil.dp2px(10.0F), CommonUtil.dp2px(0.0F));
            }
        }
    }

    /**
     * Uses the same construction and right-to-left styling as SysMsgViewHolder, plus an image
     * view. Its container field keeps the name llt_message_sys_detail but is looked up from
     * llt_message_assistant_detail.
     */
    public static class AssistantMsgViewHolder extends ViewHolder {
        TextView tv_assistant_time;
        TextView tv_assistant_detail_title;
        TextView tv_assistant_detail_body;
        TextView tv_assistant_see_detail;
        ImageView imv_assistant_detail;
        View view_bottom;
        /**
         * Filled from llt_message_assistant_detail, and given the same background and mirrored
         * padding as the system message box.
         */
        View llt_message_sys_detail;
        View view_line;

        public AssistantMsgViewHolder(View itemView) {
            super(itemView);
            tv_assistant_time = itemView.findViewById(R.id.tv_assistant_time);
            tv_assistant_detail_title = itemView.findViewById(R.id.tv_assistant_detail_title);
            tv_assistant_detail_body = itemView.findViewById(R.id.tv_assistant_detail_body);
            tv_assistant_see_detail = itemView.findViewById(R.id.tv_assistant_see_detail);
            imv_assistant_detail = itemView.findViewById(R.id.imv_assistant_detail);
            view_line = itemView.findViewById(R.id.view_line);
            view_bottom = itemView.findViewById(R.id.view_bottom);
            llt_message_sys_detail = itemView.findViewById(R.id.llt_message_assistant_detail);

            llt_message_sys_detail.setBackground(ResourceUtils.getDrawableWithIntrinsic(R.drawable.bg_im_msg));
            Drawable ic_arrow_red = ResourceUtils.getDrawableWithIntrinsic(R.drawable.ic_arrow_red);
            if (LanguageUtil.isRTL()) {
                tv_assistant_see_detail.setCompoundDrawables(ic_arrow_red, null, null, null);
                llt_message_sys_detail.setPadding(CommonUtil.dp2px(10.0F), CommonUtil.dp2px(10.0F), CommonUtil.dp2px(13.0F), CommonUtil.dp2px(0.0F));
            } else {
                tv_assistant_see_detail.setCompoundDrawables(null, null, ic_arrow_red, null);
                llt_message_sys_detail.setPadding(CommonUtil.dp2px(13.0F), CommonUtil.dp2px(10.0F), CommonUtil.dp2px(10.0F), CommonUtil.dp2px(0.0F));
            }
        }
    }

    /**
     * Minimal holder for a sent text message: avatar, time, content, tip and a status button; all
     * fields start null until assigned.
     */
    public static class IMSelfMessageHolder extends ViewHolder {

        public ImageView mAvatar;
        public TextView mTimeTv;
        public TextView mContentTv;
        public View mImMsgContainer;
        public TextView mTipTv;
        public ImageButton mMsgStatusImg;

        public IMSelfMessageHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Filled by ViewHolderBuilder.createIMConversionHolder from the row's child views.
     */
    public static class IMConversationHolder extends ViewHolder {

        public ImageView mAvatarSign;
        public ImageView mAvatar;
        public View mLayoutImages;
        public TextView mMsgDotView;
        public TextView mNickTv;
        public ImageView mFailIv;
        public TextView mTimeTv;
        public TextView mMsgTv;
        public ImageView mNotifySwitchView;
        public View mDivider;
        public ImageView mUserLevel;
        public ImageView mImageView1;
        public ImageView mImageView2;
        public ImageView mImageView3;
        public ImageView mImageView4;
        public ImageView mImageView5;
        public ImageView mImageView6;

        /**
         * createIMConversionHolder does not assign this field, so it stays null unless other code
         * sets it.
         */
        public TextView mTagTv;

        public IMConversationHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 即用户在小黄条被屏蔽显示的holder
     */
    public static class IMTipMsgHolder extends ViewHolder {

        /**
         * Single text slot; the holder carries no other views.
         */
        public TextView mTipTv;

        public IMTipMsgHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 联系人聊天列表 中间的holder
     */
    public static class IMTipWithLineHolder extends ViewHolder {

        public TextView mTipTv;

        public IMTipWithLineHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The Other and Self say-hi holders declare identical fields, so binding code can fill them
     * alike, field by field.
     */
    public static class IMSayHiOtherMessageHolder extends ViewHolder {
        public ImageView mAvatar;
        public ImageView mImSex;

        public TextView mTvUserName;
        public TextView mTvTime;

        public ImageView mImLevel;

        public TextView mTvGiveCount;
        public TextView mTvFollowCount;
        public TextView mTvLiveDuration;
        public TextView mTvDistance;

        public View mViewLoading;

        public View mImMsgContainer;
        public View mViewBottom;
        public View mViewDivider;

        public IMSayHiOtherMessageHolder(View itemView) {
            super(itemView);
        }
    }

    public static class IMSayHiSelfMessageHolder extends ViewHolder {
        public ImageView mAvatar;
        public ImageView mImSex;

        public TextView mTvUserName;
        public TextView mTvTime;

        public ImageView mImLevel;

        public TextView mTvGiveCount;
        public TextView mTvFollowCount;
        public TextView mTvLiveDuration;
        public TextView mTvDistance;

        public View mViewLoading;

        public View mImMsgContainer;
        public View mViewBottom;
        public View mViewDivider;

        public IMSayHiSelfMessageHolder(View itemView) {
            super(itemView);
        }
    }
}
