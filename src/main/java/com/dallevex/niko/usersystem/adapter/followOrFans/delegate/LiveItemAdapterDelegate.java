/*
 * Renders live anchors in the follow or fan list as cards for wrapper types 2 and 3. Each card
 * shows a cover image, watcher count, avatar, name, level icon and a live-state badge. Type 3
 * cards also show a follow button whose icon depends on isFollow(). The bean itself is stored as
 * the card's tag, and the listeners created once in the view holder read it back on click. Avatar
 * and name report an avatar click, the follow button reports a follow click, and the card itself
 * logs a resource click event and opens the live room.
 */
package com.dallevex.niko.usersystem.adapter.followOrFans.delegate;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.common.widget.NiMoFitScaleImageView;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoIFollowOrFansAdapter;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.AbsViewHolder;

import java.util.List;

public class LiveItemAdapterDelegate extends AdapterDelegate<List<DataWrapper>> {

    private NikoIFollowOrFansAdapter mAdapter;

    public LiveItemAdapterDelegate(NikoIFollowOrFansAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        if (position >= items.size()) {
            return false;
        }
        int dataType = items.get(position).type;
        // Only the live-card types match. Out-of-range positions return false rather than
        // throwing.
        return (dataType == 2 || dataType == 3);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new LiveItemViewHolder(mAdapter.getInflater().inflate(R.layout.niko_item_follow_or_fans_live, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper dataWrapper = items.get(position);
        NikoAnchorFollowInfoBean data = (NikoAnchorFollowInfoBean) dataWrapper.data;
        LiveItemViewHolder itemViewHolder = (LiveItemViewHolder) holder;
        // Cards are not full-span, so they can sit side by side; the click listener's cref
        // numbering counts positions in pairs.
        itemViewHolder.setSpanFull(false);
        itemViewHolder.tv_count.setText(String.valueOf(data.getWatchCount()));
        itemViewHolder.tv_userName.setText(data.getAnchorName());

        // The cover falls back from the open screenshot to the anchor image. When both URLs are
        // empty, the placeholder resource is set directly.
        if (!TextUtils.isEmpty(data.getOpenScreenshot())) {
            ImageLoadManager.getInstance().with(itemViewHolder.itemView.getContext())
                    .url(data.getOpenScreenshot(), RequestConfig.UrlSize.SMALL)
                    .placeHolder(R.drawable.place_holder_live_room)
                    .error(R.drawable.place_holder_live_room)
                    .into(itemViewHolder.iv_cover);
        } else if (!TextUtils.isEmpty(data.getAnchorImage())) {
            ImageLoadManager.getInstance().with(itemViewHolder.itemView.getContext())
                    .url(data.getAnchorImage(), RequestConfig.UrlSize.SMALL)
                    .placeHolder(R.drawable.place_holder_live_room)
                    .error(R.drawable.place_holder_live_room)
                    .into(itemViewHolder.iv_cover);
        } else {
            itemViewHolder.iv_cover.setImageResource(R.drawable.place_holder_live_room);
        }

        itemViewHolder.iv_avatar.setAvatarUrl(data.getAnchorImage());
        int dataType = dataWrapper.type;
        // isForViewType admits only 2 and 3, so these cases cover every card. Visibility is set in
        // both cases because holders are recycled between the two types.
        switch (dataType) {
            case 2:
                itemViewHolder.iv_follow.setVisibility(View.GONE);
                break;
            case 3:
                itemViewHolder.iv_follow.setVisibility(View.VISIBLE);
                itemViewHolder.iv_follow.setImageResource(data.isFollow() ? R.drawable.ic_fan_list_no_live_follow_each : R.drawable.ic_fan_list_no_live_follow);
                break;
        }

        Bitmap bitmap = NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(itemViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.dp28), data.getLevel());
        if (bitmap != null) {
            itemViewHolder.mIvLevel.setImageBitmap(bitmap);
        } else {
            itemViewHolder.mIvLevel.setImageDrawable(null);
        }
        // Debug text of live type and PK state. The holder constructor hides its view in official
        // builds.
        itemViewHolder.mTvLiveType.setText("liveType=" + data.getLiveType() + "/" + data.getPkState());
        // Unlike the homepage delegate, the tag here is the bean itself, and every listener below
        // checks it with instanceof.
        itemViewHolder.itemView.setTag(dataWrapper.data);
        // Maps live type and PK state to a badge code. liveType 1 gives 10001 and liveType 2 gives
        // 10005. liveType 3 with pkState 4 passes 4 through, and liveType 3 with any other pkState
        // gives 10004. Any other liveType passes pkState through; for example, liveType 3 with
        // pkState 2 gives 10004.
        int state = data.getLiveType() == 1 ? 10001 : data.getLiveType() == 2 ? 10005
                : data.getLiveType() == 3 && data.getPkState() == 4 ? data.getPkState() :
                (data.getLiveType() == 3 ? 10004 :
                        data.getPkState());
        UIUtil.showLiveStateIcon(itemViewHolder.itemView.getContext(), itemViewHolder.mTvLiveState, state);


    }


    private class LiveItemViewHolder extends AbsViewHolder {

        public TextView tv_count, tv_userName;
        public NikoAvatarView iv_avatar;
        public NiMoFitScaleImageView iv_cover;
        public ImageView iv_follow, mIvLevel;
        private TextView mTvLiveState;
        private TextView mTvLiveType;


        public LiveItemViewHolder(View itemView) {
            super(itemView);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_userName = itemView.findViewById(R.id.tv_user_name);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_follow = itemView.findViewById(R.id.iv_follow);
            mIvLevel = itemView.findViewById(R.id.iv_level);
            mIvLevel.setVisibility(View.VISIBLE);
            mTvLiveState = itemView.findViewById(R.id.tv_live_state);
            mTvLiveType = itemView.findViewById(R.id.tv_live_type);
            // Hidden when NikoEnv.isOfficial() is true, so the debug text shows only in other
            // environments.
            mTvLiveType.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);

            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read at click time, so a recycled holder acts on the bean it was
                    // last bound to. Nothing happens before the first bind or without a registered
                    // callback.
                    if (mAdapter == null || mAdapter.getItemClickListener() == null || itemView.getTag() == null) {
                        return;
                    }
                    Object tag = itemView.getTag();
                    if (tag instanceof NikoAnchorFollowInfoBean) {
                        mAdapter.getItemClickListener().OnAvatarClick((NikoAnchorFollowInfoBean) tag);
                    }
                }
            });


            tv_userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter == null || mAdapter.getItemClickListener() == null || itemView.getTag() == null) {
                        return;
                    }
                    Object tag = itemView.getTag();
                    if (tag instanceof NikoAnchorFollowInfoBean) {
                        mAdapter.getItemClickListener().OnAvatarClick((NikoAnchorFollowInfoBean) tag);
                    }
                }
            });

            iv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter == null || mAdapter.getItemClickListener() == null || itemView.getTag() == null) {
                        return;
                    }
                    Object tag = itemView.getTag();
                    if (tag instanceof NikoAnchorFollowInfoBean) {
                        mAdapter.getItemClickListener().OnFollowClick((NikoAnchorFollowInfoBean) tag);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here view is the item view itself, so this reads the same tag the other
                    // listeners read.
                    if (mAdapter == null || mAdapter.getItemClickListener() == null || view.getTag() == null) {
                        return;
                    }
                    Object tag = view.getTag();
                    if (tag instanceof NikoAnchorFollowInfoBean) {
                        NikoAnchorFollowInfoBean data = (NikoAnchorFollowInfoBean) tag;
                        //点击set属性
                        int position = data.getStatPosition();
                        NikoResourceEvent.SinfoBean sinfo = data.getExtra();
                        NikoResourceEvent event = new NikoResourceEvent();
                        String cref = "";
                        // The tracker event is sent only when the bean carries sinfo. Otherwise an
                        // empty event is still passed to onLiveItemClick below.
                        if (sinfo != null) {
                            // Adapter type 0 selects the follow-list prefix and any other type the
                            // fans-list prefix, matching the event split in the homepage delegate.
                            String prefix = mAdapter.getType() == 0 ? "关注/我的关注" : "关注/我的粉丝";

                            NikoResourceEvent.CinfoBean cinfo = new NikoResourceEvent.CinfoBean();
                            // Odd positions round up. Position 3 gives (3+1)/2 = 2 with suffix 1,
                            // and position 4 gives 4/2 = 2 with suffix 2, so two consecutive
                            // positions share a number and differ only in the suffix. Position 0
                            // gives 0-2.
                            boolean isOdd = (position % 2) > 0;
                            cref = prefix + "/" + ((isOdd ? position + 1 : position) / 2) + "-" + (isOdd ? 1 : 2);
                            cinfo.setCref(cref);
                            event.setSinfo(sinfo);
                            event.setCinfo(cinfo);
                            NikoTrackerManager.getInstance().onResourceClickEvent(event);
                        }
                        mAdapter.getItemClickListener().onLiveItemClick(data.getRoomID(), data.getAnchorID(), data.getStreamUrl(), data.getStream(), event);
                    }
                }
            });
        }
    }

}
