/*
 * Renders follow-or-fans list rows whose wrapper type is 2, 3, 5 or 6 as a row with an avatar,
 * name, live animation, follow button and level icon, inflated through the shared
 * NikoIFollowOrFansAdapter. The delegate framework calls isForViewType to pick this delegate, then
 * onCreateViewHolder to build a holder whose click listeners are attached once, then
 * onBindViewHolder to fill it for each position. Binding stores the row's DataWrapper as the item
 * view tag. Every listener reads that tag when clicked, so a recycled holder acts on the row it
 * currently shows. Clicks go to the adapter's item click listener as avatar, follow or live-room
 * callbacks.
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
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoIFollowOrFansAdapter;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.AbsViewHolder;

import java.util.Date;
import java.util.List;

public class MineItemAdapterDelegate extends AdapterDelegate<List<DataWrapper>> {

    private Date mTodayDate;
    /**
     * Supplies the inflater, the adapter type that controls the follow button and the tracking
     * event, and the item click listener.
     */
    private NikoIFollowOrFansAdapter mAdapter;
    private int mMaxWidth;

    public MineItemAdapterDelegate(NikoIFollowOrFansAdapter adapter) {
        mAdapter = adapter;
        mTodayDate = new Date();
        mMaxWidth = SystemUI.getScreenWidth() / 2;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // A position at or past the list size answers false instead of throwing
        // IndexOutOfBoundsException from items.get.
        if (position >= items.size()) {
            return false;
        }
        int type = items.get(position).type;
        return type == 5 ||
                type == 6 ||
                type == 2 ||
                type == 3;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is inflated with attachToRoot false so RecyclerView can attach it itself, and
        // the holder constructor wires the click listeners once here rather than on each bind.
        return new NoLiveItemViewHolder(mAdapter.getInflater().inflate(R.layout.niko_mine_item_follow_or_fans, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper dataWrapper = items.get(position);
        // Every wrapper of the claimed types must carry a NikoAnchorFollowInfoBean, or this cast
        // throws ClassCastException.
        NikoAnchorFollowInfoBean info = (NikoAnchorFollowInfoBean) dataWrapper.data;
        NoLiveItemViewHolder h = (NoLiveItemViewHolder) holder;
        h.setSpanFull(true);
        // The live animation and the follow button below are set in both directions on every bind,
        // so a recycled holder keeps no stale visibility.
        h.mIvLive.setVisibility(info.isOnLive() ? View.VISIBLE : View.GONE);
        h.tv_userName.setText(info.getAnchorName());

        // The avatar is loaded at the small URL size and cropped to a circle, with the circular
        // placeholder shown while loading and on failure.
        ImageLoadManager.getInstance().with(h.itemView.getContext())
                .url(info.getAnchorImage(), RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(h.iv_avatar);

        // The follow button shows only when the adapter type is 1 and the anchor is neither live
        // nor already followed. For example, type 1 with an offline, unfollowed anchor gives
        // VISIBLE, while any other adapter type always hides it.
        if (mAdapter.getType() == 1) {
            h.mIvFollow.setVisibility(info.isOnLive() || info.isFollow() ? View.GONE : View.VISIBLE);
        } else {
            h.mIvFollow.setVisibility(View.GONE);
        }

        // dp28 is resolved to pixels so the level model draws the rank bitmap at the icon's size.
        int size = h.itemView.getResources().getDimensionPixelSize(R.dimen.dp28);
        Bitmap bitmapByLevel = NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(size, info.getLevel());
        // On a null bitmap the icon is cleared, so a recycled holder does not keep the level icon
        // of an earlier row.
        if (bitmapByLevel != null) {
            h.mIvLevel.setImageBitmap(bitmapByLevel);
        } else {
            h.mIvLevel.setImageDrawable(null);
        }

        // The whole DataWrapper is the tag, not just the bean, and the listeners below ignore any
        // tag that is not a DataWrapper holding a NikoAnchorFollowInfoBean.
        h.itemView.setTag(dataWrapper);
    }

    public class NoLiveItemViewHolder extends AbsViewHolder {

        public ImageView iv_avatar;//头像
        public TextView tv_userName;//昵称
        public NiMoAnimationView mIvLive;//正在直播
        public ImageView mIvFollow;
        public ImageView mIvLevel;

        public NoLiveItemViewHolder(View itemView) {
            super(itemView);
            iv_avatar = (ImageView)itemView.findViewById( R.id.iv_avatar );
            tv_userName = (TextView)itemView.findViewById( R.id.tv_user_name );
            mIvLive = (NiMoAnimationView)itemView.findViewById( R.id.lottie_living );
            mIvLevel = (ImageView)itemView.findViewById( R.id.iv_level );
            mIvFollow = (ImageView)itemView.findViewById( R.id.iv_follow );
            mIvLevel.setVisibility(View.VISIBLE);

            // A click on the whole row opens the anchor through OnAvatarClick. Like the other two
            // listeners, it does nothing while no item click listener is set or before a bind has
            // set the tag.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter!= null && mAdapter.getItemClickListener()!=null) {
                        if (itemView.getTag() != null) {
                            Object obj = itemView.getTag();
                            if (obj instanceof DataWrapper) {
                                DataWrapper wrapper = (DataWrapper) obj;
                                if (wrapper.data instanceof NikoAnchorFollowInfoBean) {
                                    mAdapter.getItemClickListener().OnAvatarClick((NikoAnchorFollowInfoBean) wrapper.data);
                                }
                            }
                        }
                    }
                }
            });

            mIvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter!= null && mAdapter.getItemClickListener()!=null) {
                        if (itemView.getTag() != null) {
                            Object obj = itemView.getTag();
                            if (obj instanceof DataWrapper) {
                                DataWrapper wrapper = (DataWrapper) obj;
                                if (wrapper.data instanceof NikoAnchorFollowInfoBean) {
                                    mAdapter.getItemClickListener().OnFollowClick((NikoAnchorFollowInfoBean) wrapper.data);
                                }

                            }
                        }
                    }
                }
            });

            // Clicking the live animation enters the room with the bean's room, anchor and stream
            // fields and a null last argument. It then logs an event chosen by adapter type: type
            // 0 logs the follow entry event and any other type logs the fans entry event, both
            // with from=me.
            mIvLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter!= null && mAdapter.getItemClickListener()!=null) {
                        if (itemView.getTag() != null) {
                            Object obj = itemView.getTag();
                            if (obj instanceof DataWrapper) {
                                DataWrapper wrapper = (DataWrapper) obj;
                                if (wrapper.data instanceof NikoAnchorFollowInfoBean) {
                                    NikoAnchorFollowInfoBean bean = (NikoAnchorFollowInfoBean) wrapper.data;
                                    mAdapter.getItemClickListener().onLiveItemClick(bean.getRoomID(), bean.getAnchorID(), bean.getStreamUrl(), bean.getStream(), null);
                                    NikoTrackerManager.getInstance().onEvent(
                                            mAdapter.getType() == 0 ? EventEnum.ME_FOLLOW_ENTER_LIVEROOM : EventEnum.ME_FANS_ENTER_LIVEROOM, "from", "me");
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
