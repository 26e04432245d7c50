/*
 * Binds one followed anchor's row on a homepage list: a live indicator while the anchor is on air,
 * a circular avatar, the name, and a level icon when one exists for the anchor's level. The binder
 * attaches the two listeners passed to the constructor but does not handle clicks itself. Each
 * listener finds its anchor through the bean stored as the clicked view's tag.
 */
package com.dallevex.niko.usersystem.adapter.followOrFans.binder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

public class HomePageFollowItemBinder extends BaseItemViewBinder<NikoAnchorFollowInfoBean> {

    /**
     * Attached to the whole row on every bind. The row's tag is set to the bound bean just before,
     * so this one shared listener can serve all rows.
     */
    private View.OnClickListener mListener;
    private View.OnClickListener mLivingListener;

    public HomePageFollowItemBinder(View.OnClickListener listener, View.OnClickListener livingListener) {
        mListener = listener;
        mLivingListener = livingListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_homepage_item_follow_or_fans;
    }

    @Override
    protected void onBindView(@NonNull final BaseItemViewBinder.ViewHolder holder, final NikoAnchorFollowInfoBean data, int position) {
        if (data.isOnLive()) {
            holder.findView(R.id.lottie_living).setVisibility(View.VISIBLE);
            // The bean goes in the tag so the shared mLivingListener can tell which anchor's
            // indicator was tapped. When the anchor is offline, only the visibility is changed.
            holder.findView(R.id.lottie_living).setTag(data);
            holder.findView(R.id.lottie_living).setOnClickListener(mLivingListener);
        } else {
            holder.findView(R.id.lottie_living).setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.tv_user_name, data.getAnchorName());
        ImageLoadManager.getInstance().with(holder.itemView.getContext())
                .url(data.getAnchorImage(), RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(holder.findView(R.id.iv_avatar));

        // The icon is requested at 28dp converted to pixels. A null bitmap means no icon for this
        // level, and the view is then removed from the layout with GONE rather than left blank.
        Bitmap bitmap = NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(CommonUtil.dp2px(28f), data.getLevel());
        ImageView ivLevel = (ImageView) holder.findView(R.id.iv_level);
        if (bitmap != null) {
            ivLevel.setImageBitmap(bitmap);
            ivLevel.setVisibility(View.VISIBLE);
        } else {
            ivLevel.setVisibility(View.GONE);
        }
        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(mListener);
    }
}
