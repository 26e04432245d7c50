/*
 * Binds a notification that someone commented on the user's post or replied to a comment. It fills
 * the avatar, name, sex and age, level, time and live status through the base helpers, then shows
 * an optional picture and a gray title followed by the commented text. Whether lMomId equals
 * lParentId decides both the title and where a tap on the row leads. A tap on the avatar opens the
 * commenter's profile. Each tap is also logged as a tracker event.
 */
package com.dallevex.niko.im.adapter.binder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.internal.DebouncingOnClickListener;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.dynamic.activity.NikoCommentDetailActivity;
import com.dallevex.niko.dynamic.activity.NikoDynamicDetailActivity;
import com.dallevex.niko.im.entity.CommunityItemCommentData;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ReceiverCommentMeMessageItemBinder extends ReceiverBaseCommunityCommentItemBinder {

    /**
     * Both transformations are built on the first image load and reused by every later load from
     * this binder instance.
     */
    private CenterCrop sCenterCrop;
    private RoundedCornersTransformation sLiveRoomItemRoundCornerTrans;

    @Override
    public void setMessageData(@NonNull ViewHolder holder, CommunityItemCommentData item, int position) {
        // Repeats the checks from onBindView and also checks the message item; any missing part
        // hides the row.
        if (item == null || item.mMsgItem == null || item.mInteractData == null || item.mInteractData.tOptUser == null) {
            LogUtils.e(("position:" + position + "  state: null"));
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Needed because a reused row may have been hidden by an earlier incomplete item.
        holder.itemView.setVisibility(View.VISIBLE);
        displayIMSessionIcon(item.mInteractData.tOptUser.sAvatarUrl, (ImageView) holder.findView(R.id.avatar_img));

        setNickNameUI((TextView) holder.findView(R.id.tv_name), item.mInteractData.tOptUser);
        setSexAndAgeUI((TextView) holder.findView(R.id.tv_sex_and_age), item.mInteractData.tOptUser);
        setLevelUI((TextView) holder.findView(R.id.iv_level), item.mInteractData.tOptUser);

        // The content is empty, so the text shows only the formatted time.
        setTimeContentUI((TextView) holder.findView(R.id.tv_content), item.mMsgItem.getTime(), "");

        setLiveStatusUI(holder.findView(R.id.v_living), item.mLiveStatus);
        setCommentImage((ImageView) holder.findView(R.id.iv_comment_img), item.mInteractData.sPic);
        // Equal ids pick the post comment title and different ids the reply title; for example,
        // lMomId 5 and lParentId 5 give the post title, and a tap then opens the post detail.
        String title = item.mInteractData.lMomId == item.mInteractData.lParentId ? ResourceUtils.getString(R.string.niko_comment_dynamic_text) : ResourceUtils.getString(R.string.niko_answer_comment_text);
        setCommentText((TextView) holder.findView(R.id.tv_comment_text), title, item.mInteractData.sObjContent);
        holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The fields are read again when tapped, because the item may have changed after
                // binding.
                if (item.mMsgItem == null || item.mInteractData == null) {
                    LogUtils.e(("position:" + position + "  state: null"));
                    return;
                }

                // Same test as the title: equal ids open the post detail, otherwise the comment
                // detail opens for that post and parent.
                if (item.mInteractData.lMomId == item.mInteractData.lParentId) {
                    NikoDynamicDetailActivity.launch(view.getContext(), item.mInteractData.lMomId);
                    NikoTrackerManager.getInstance().onEvent(EventEnum.WHO_COMMENT_CONTENT_CLICK,"result", "to_dynamicdetail");
                } else {
                    NikoCommentDetailActivity.launch(view.getContext(), item.mInteractData.lMomId, item.mInteractData.lParentId);
                    NikoTrackerManager.getInstance().onEvent(EventEnum.WHO_COMMENT_CONTENT_CLICK,"result", "to_commentdetail");
                }
            }
        });

        holder.findView(R.id.avatar_img).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (item.mMsgItem == null || item.mInteractData == null || item.mInteractData.tOptUser == null) {
                    LogUtils.e(("position:" + position + "  state: null"));
                    return;
                }
                // Opens the commenter's homepage with the source tag comment_me.
                NikoPersonalHomepageActivity.launch(view.getContext(), item.mInteractData.tOptUser.lUserId, "comment_me");
                NikoTrackerManager.getInstance().onEvent(EventEnum.WHO_COMMENT_CONTENT_CLICK,"result", "to_homepage");
            }
        });
    }

    /**
     * Title and comment are joined by one space and only the title is tinted gray; for example, a
     * 7-character title gets the span over indices 0 to 7, leaving the space and the comment in
     * the default color.
     */
    private void setCommentText(TextView textView, String title, String commentText) {
        title = title == null ? "" : title;
        SpannableString spannableString = new SpannableString(title + " " + commentText);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#969696")), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * With no URL the picture is hidden; otherwise it is shown and loaded.
     */
    private void setCommentImage(ImageView iv, String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            loadDynamicImage(iv.getContext(), iconUrl, iv);
        }
    }

    /**
     * Accepts only items whose message type is 10; mMsgItem is read without a null check, so it
     * must be set.
     */
    public boolean isForViewType(CommunityItemCommentData item, int position) {
        return item.mMsgItem.getMsgType() == 10;
    }


    /**
     * Uses a light gray placeholder with 4 dp rounded corners, also shown on error, then center
     * crops the image and rounds its corners by 4 dp, caching the transformed result on disk.
     */
    private void loadDynamicImage(Context context, String url, ImageView imageView) {
        if (sCenterCrop == null) {
            sCenterCrop = new CenterCrop(context);
        }
        if(sLiveRoomItemRoundCornerTrans == null) {
            sLiveRoomItemRoundCornerTrans = new RoundedCornersTransformation(context, CommonUtil.dp2px(4f), 0);
        }

        Drawable drawable = ResourceUtils.getRoundDrawable(0xFFEFEFEF, context.getResources().getDimensionPixelSize(R.dimen.dp4));
        Glide.with(context)
                .load(url)
                .placeholder(drawable)
                .error(drawable)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .skipMemoryCache(false)
                .bitmapTransform(sCenterCrop, sLiveRoomItemRoundCornerTrans)
                .into(imageView);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_item_comment_me;
    }
}
