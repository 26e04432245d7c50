/*
 * Binds a row for a user with a round avatar, an optional flag, a nickname and a sex badge, and
 * sets an optional top gap. The bean becomes the row tag and the shared listener is attached, so a
 * tap hands the listener the whole bean. Every branch writes both states of what it sets, because
 * recycled rows keep the previous item's visibility, margin and badge.
 */
package com.dallevex.niko.firstpage.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.firstpage.bean.NikoLinkMicAnchorBinderBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

public class NikoLinkMicAnchorBinder extends BaseItemViewBinder<NikoLinkMicAnchorBinderBean> {

    /**
     * The layout id and pre-inflate count are public statics so other code can read them without
     * an instance; getItemViewLayoutId returns the same id.
     */
    public static int LAYOUT_ID = R.layout.niko_layout_item_link_mac_anchor;

    public static int MAX_PRE_INFLATE_NUM = 3;

    private View.OnClickListener mListener;

    public NikoLinkMicAnchorBinder(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoLinkMicAnchorBinderBean data, int position) {
        ImageView imgAvatar = holder.findView(R.id.img_avatar);
        setUserAvatar(imgAvatar, data.mMCUserInfo.user.sAvatarUrl, holder.getContext());
        // Zero or below is treated as no flag, since 0 is not a valid resource id; the flag view
        // is hidden rather than left showing an old image.
        if (data.mFlagResId <= 0) {
            holder.setVisibility(R.id.im_flag, View.GONE);
        } else {
            holder.setImageResource(R.id.im_flag, data.mFlagResId);
            holder.setVisibility(R.id.im_flag, View.VISIBLE);
        }

        holder.setText(R.id.tv_nick_name, data.mMCUserInfo.user.sNickName);
        View content = holder.findView(R.id.line_content);
        // The cast requires the content view's parent to be a FrameLayout; the margin is changed
        // on the existing params object.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)content.getLayoutParams();
        // The margin is set both ways so that a recycled row which had the 8dp gap loses it.
        if (data.mIsShowTopSpace) {
            layoutParams.topMargin = CommonUtil.dp2px(8);
        } else {
            layoutParams.topMargin = 0;
        }

        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(mListener);

        // iSex 2 picks the female icon and background, 99 the secrecy pair, and any other value,
        // including 0, falls back to the male pair.
        switch (data.mMCUserInfo.user.iSex){
            case 2:
                holder.setImageResource(R.id.iv_icon_sex,R.drawable.ic_near_person_female);
                holder.setBackgroundResource(R.id.iv_icon_sex,R.drawable.niko_bg_near_person_female);
                break;
            case 99:
                holder.setImageResource(R.id.iv_icon_sex,R.drawable.ic_near_person_sex_secrecy);
                holder.setBackgroundResource(R.id.iv_icon_sex,R.drawable.niko_bg_near_person_sex_secrecy);
                break;
            default:
                holder.setImageResource(R.id.iv_icon_sex,R.drawable.ic_near_person_male);
                holder.setBackgroundResource(R.id.iv_icon_sex,R.drawable.niko_bg_near_person_male);
                break;
        }
    }

    private void setUserAvatar(ImageView imageView, String avatarUrl, Context context) {
        // Empty or null URLs skip the loader and show the circle placeholder at once; otherwise a
        // small round image is requested, with the same placeholder shown while it loads.
        if (TextUtils.isEmpty(avatarUrl)) {
            imageView.setImageResource(R.drawable.place_holder_avatar_circle);
        } else {
            ImageLoadManager.getInstance()
                    .with(context)
                    .url(avatarUrl, RequestConfig.UrlSize.SMALL)
                    .asCircle()
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .into(imageView);
        }
    }
}
