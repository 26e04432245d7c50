/*
 * Renders rows of wrapper type 5 or 6 as an avatar, a name and a level icon, followed either by
 * the last-live time and a localized location (type 5) or by a follow button (type 6).
 * onCreateViewHolder builds holders with click listeners wired once. onBindViewHolder fills them
 * and stores the row's NikoAnchorFollowInfoBean itself as the item view tag. The listeners read
 * that tag when clicked and forward it to the adapter's item click listener as avatar or follow
 * clicks. The user name width is capped from half the screen width, captured when the delegate is
 * built.
 */
package com.dallevex.niko.usersystem.adapter.followOrFans.delegate;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoIFollowOrFansAdapter;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

import huya.com.libcommon.widget.AbsViewHolder;

import java.util.Date;
import java.util.List;

public class NoLiveItemAdapterDelegate extends AdapterDelegate<List<DataWrapper>> {

    /**
     * Captured once at construction as the reference time for last-live formatting, so it does not
     * advance while the delegate lives.
     */
    private Date mTodayDate;
    private NikoIFollowOrFansAdapter mAdapter;
    /**
     * Half the screen width in pixels, read once. Holders derive the user name's maximum width
     * from it.
     */
    private int mMaxWidth;

    public NoLiveItemAdapterDelegate(NikoIFollowOrFansAdapter adapter) {
        mAdapter = adapter;
        mTodayDate = new Date();
        mMaxWidth = SystemUI.getScreenWidth() / 2;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // A position at or past the list size answers false instead of throwing from items.get.
        if (position >= items.size()) {
            return false;
        }
        int type = items.get(position).type;
        return type == 5 ||
                type == 6;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NoLiveItemViewHolder(mAdapter.getInflater().inflate(R.layout.niko_item_follow_or_fans_no_live, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper dataWrapper = items.get(position);
        // Wrappers of type 5 or 6 must carry a NikoAnchorFollowInfoBean, or this cast throws
        // ClassCastException.
        NikoAnchorFollowInfoBean info = (NikoAnchorFollowInfoBean) dataWrapper.data;
        NoLiveItemViewHolder h = (NoLiveItemViewHolder) holder;
        h.setSpanFull(true);
        h.tv_userName.setText(info.getAnchorName());
        h.iv_avatar.setAvatarUrl(info.getAnchorImage());
        int type = dataWrapper.type;
        if (type == 5) {
            // Type 6 hides tv_lastTime and tv_location, so type 5 shows them again for a recycled
            // holder.
            h.tv_lastTime.setVisibility(View.VISIBLE);
            h.tv_location.setVisibility(View.VISIBLE);
            // The last-live finish time is formatted relative to mTodayDate through TimeUtils.
            h.tv_lastTime.setText(TimeUtils.getFormatTime(mTodayDate, info.getLastLiveOnFinishTime()));
            h.iv_follow.setVisibility(View.GONE);

            // The app language id arrives as a string, and a non-numeric value throws
            // NumberFormatException during binding. The loop takes the first country value whose
            // language id matches: with app id 2 and entries for ids 1 and 2, it picks the id-2
            // value.
            int appLanguageId = Integer.parseInt(UserRegionLanguageMgr.getAppLanguageId());
            NikoAnchorFollowInfoBean.CountryValueBean countryChoose = null;
            for (NikoAnchorFollowInfoBean.CountryValueBean lang : info.getCountryValueList()) {
                if (lang.getLangId() == appLanguageId) {
                    countryChoose = lang;
                    break;
                }
            }
            // With no matching language entry, including an empty list, the no_location string is
            // shown instead.
            if (countryChoose != null) {
                h.tv_location.setText(countryChoose.getValue());
            } else {
                h.tv_location.setText(R.string.no_location);
            }

        } else if (type == 6) {
            // Type 6 hides the time and location and shows the follow button with one of two
            // icons, picked by whether the anchor is already followed.
            h.tv_lastTime.setVisibility(View.GONE);
            h.iv_follow.setVisibility(View.VISIBLE);
            h.iv_follow.setImageResource(info.isFollow() ? R.drawable.ic_fan_list_no_live_follow_each : R.drawable.ic_fan_list_no_live_follow);
            h.tv_location.setVisibility(View.GONE);
        }
        // The rank icon is drawn at dp28 in pixels and cleared when the model returns null.
        int size = h.itemView.getResources().getDimensionPixelSize(R.dimen.dp28);
        Bitmap bitmapByLevel = NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(size, info.getLevel());
        if (bitmapByLevel != null) {
            h.mIvLevel.setImageBitmap(bitmapByLevel);
        } else {
            h.mIvLevel.setImageDrawable(null);
        }
        // The tag is the bean itself rather than the DataWrapper, and the listeners below test for
        // exactly that.
        h.itemView.setTag(dataWrapper.data);
    }

    public class NoLiveItemViewHolder extends AbsViewHolder {

        public NikoAvatarView iv_avatar;//头像
        public TextView tv_userName;//昵称
        public TextView tv_location;//location
        public TextView tv_lastTime;//last live time

        public ImageView iv_follow;//关注按钮
        public ImageView mIvLevel;

        public NoLiveItemViewHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_userName = itemView.findViewById(R.id.tv_user_name);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_lastTime = itemView.findViewById(R.id.tv_last_live_time);
            iv_follow = itemView.findViewById(R.id.iv_follow);
            mIvLevel = itemView.findViewById( R.id.iv_level );
            mIvLevel.setVisibility(View.VISIBLE);

            // The name's maximum width is half the screen minus dp32 in pixels. For example, a
            // 1080 px screen with dp32 at 96 px gives 540 - 96 = 444 px.
            int size = itemView.getResources().getDimensionPixelSize(R.dimen.dp32);
            tv_userName.setMaxWidth(mMaxWidth - size);
            // A row click sends the tagged bean to OnAvatarClick, and nothing happens without a
            // click listener or a bean tag.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null && mAdapter.getItemClickListener() != null) {
                        if (itemView.getTag() != null) {
                            Object obj = itemView.getTag();
                            if (obj instanceof NikoAnchorFollowInfoBean) {
                                mAdapter.getItemClickListener().OnAvatarClick((NikoAnchorFollowInfoBean) obj);
                            }
                        }
                    }
                }
            });

            // A follow click goes to OnFollowClick with the same checks, and only type 6 binds
            // make this button visible.
            iv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null && mAdapter.getItemClickListener() != null) {
                        if (itemView.getTag() != null) {
                            Object obj = itemView.getTag();
                            if (obj instanceof NikoAnchorFollowInfoBean) {
                                mAdapter.getItemClickListener().OnFollowClick((NikoAnchorFollowInfoBean) obj);
                            }
                        }
                    }
                }
            });
        }
    }
}
