/*
 * Lays out a user's followed anchors as a sectioned list: a live-section title, the live anchors,
 * an optional placeholder, an offline-section title, then the offline anchors. Callers set the
 * live and offline totals, then feed pages of anchors through append, which fills the live list up
 * to mOnLiveCount and sends the rest to the offline list. getItemViewType and getItemCount work
 * out every row's type from the two list sizes, and onBindViewHolder reverses the same arithmetic
 * to map a position back to a list index. Row clicks go, with their AnchorInfoBean, to the
 * listener registered through setOnItemViewClickListener.
 */
package com.dallevex.niko.usersystem.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.homepage.data.bean.HomeRoomScreenShotBean;
import com.dallevex.niko.usersystem.bean.AnchorInfoBean;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.widget.AbsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝关注直播间
 */
public class FollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Item类型,左侧正在直播的流
     */
    public static final int VIEW_TYPE_ONLINE_ANCHOR = 1;

    /**
     * Item类型,离线的主播
     */
    public static final int VIEW_TYPE_OFFLINE_ANCHOR = 1 << 29;

    /**
     * Item类型,占位符，填充右侧空位
     */
    public static final int VIEW_TYPE_PLACE_HOLDER = 2;

    /**
     * 标题的类型
     */
    public static final int VIEW_TYPE_TITLE = (1 << 29) - 1;
    /**
     * Receives row clicks; binding attaches click handlers only when this is non-null at that
     * moment, so it has to be set before rows are bound.
     */
    private OnItemViewClickListener mItemViewClickListener;

    /**
     * 正在直播的主播数量
     */
    private int mOnLiveCount;
    /**
     * 离线的主播数量
     */
    private int mOffLiveCount;

    /**
     * Live anchors in arrival order; append never grows it past the mOnLiveCount in effect at the
     * time, and its size drives the whole row layout.
     */
    private List<AnchorInfoBean> mOnLiveAnchorList = new ArrayList<>();

    /**
     * Offline anchors; they receive whatever append gets once the live list has reached
     * mOnLiveCount.
     */
    private List<AnchorInfoBean> mOffLiveAnchorList = new ArrayList<>();

    /**
     * Both counts start at zero, so until setOnLiveCount is called every append goes to the
     * offline list, because 0 >= 0.
     */
    public FollowListAdapter() {
        mOnLiveCount = 0;
        mOffLiveCount = 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each type returned by getItemViewType to its layout; the only other type it
        // returns, VIEW_TYPE_PLACE_HOLDER, falls through to a bare full-width View with no
        // content.
        if (viewType == VIEW_TYPE_ONLINE_ANCHOR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_list_online_item, parent, false);
            return new OnlineAnchorViewHolder(view);
        }
        if (viewType == VIEW_TYPE_OFFLINE_ANCHOR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_list_offline_item, parent, false);
            return new OfflineAnchorViewHolder(view);
        }
        if (viewType == VIEW_TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_list_title, parent, false);
            return new TitleViewHolder(view);
        }
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EmptyPanelViewHolder(view);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener itemViewClickListener) {
        mItemViewClickListener = itemViewClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the position, and each branch tags itemView
        // with its view-type constant.
        if (holder instanceof OnlineAnchorViewHolder) {
            final OnlineAnchorViewHolder onlineAnchorViewHolder = (OnlineAnchorViewHolder) holder;
            holder.itemView.setTag(VIEW_TYPE_ONLINE_ANCHOR);
            onlineAnchorViewHolder.setSpanFull(false);
            // Position 0 is the live title, so live row k (counting from 1) maps to list index k -
            // 1; a position outside the list leaves the row unbound.
            position = position - 1;
            if (position < 0 || position >= mOnLiveAnchorList.size()) {
                return;
            }
            final AnchorInfoBean data = mOnLiveAnchorList.get(position);
            // Clears the recycled row's cover, so an anchor with no key-2 screenshot shows the
            // placeholder.
            ImageLoadManager.getInstance().clearViewCache(onlineAnchorViewHolder.ivIcon);
            // A null screenshot list, or one with no matching key, leaves the cover cleared and
            // showing its placeholder.
            if (data.getRoomImage() != null) {
                for (HomeRoomScreenShotBean roomImgBean : data.getRoomImage()) {
                    // Only the first screenshot whose key is 2 is loaded.
                    if (roomImgBean.getKey() == 2) {
                        ImageLoadManager.getInstance()
                                .with(CommonApplication.getContext())
                                .rectRoundCorner((int) NiMoApplication.getContext().getResources().getDimension(R.dimen.dp5))
                                .placeHolder(R.drawable.place_holder_list)
                                .url(roomImgBean.getUrl())
                                .into(onlineAnchorViewHolder.ivIcon);
                        break;
                    }
                }
            }
            ImageLoadManager.getInstance().with(CommonApplication.getContext())
                    .url(data.getAnchorImage())
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .error(R.drawable.place_holder_avatar_circle).into(onlineAnchorViewHolder.ivAnchorAvatar);

            String roomName = TextUtils.isEmpty(data.getRoomName()) ? "LOL is a good game" : data.getRoomName();
            if (!TextUtils.isEmpty(data.getTypeLabel())) {
                onlineAnchorViewHolder.tvGameName.setText(data.getTypeLabel());
            }

            onlineAnchorViewHolder.lottery.setVisibility(data.isLottery() ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(data.getAnchorName())) {
                onlineAnchorViewHolder.tvDesc.setText(data.getAnchorName());
            }

            onlineAnchorViewHolder.tvName.setText(roomName);
            // tvAnchor is always blanked, and the anchor name goes to tvDesc instead.
            onlineAnchorViewHolder.tvAnchor.setText("");
            if (mItemViewClickListener != null) {
                // The handler captures this row's bean, so the listener gets the anchor bound
                // here, not one looked up by position at click time.
                onlineAnchorViewHolder.llRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemViewClickListener.onItemViewClick(view, data);
                    }
                });
            }
            onlineAnchorViewHolder.tvViewCount.setText(String.valueOf(data.getWatchCount()));
        } else if (holder instanceof OfflineAnchorViewHolder) {
            holder.itemView.setTag(VIEW_TYPE_OFFLINE_ANCHOR);
            final OfflineAnchorViewHolder viewHolder = (OfflineAnchorViewHolder) holder;
            viewHolder.setSpanFull(true);

            // Offline rows come after the live title, the n live rows, the offline title and, when
            // n is odd, the placeholder, so index = position - (n + 2) - n % 2. With n = 3,
            // positions 0-5 are title, three live rows, placeholder and title, so position 6 gives
            // 6 - 5 - 1 = 0; with n = 2, the first offline row is position 4, giving 4 - 4 - 0 =
            // 0.
            final int dataPos = position - (mOnLiveAnchorList.size() + 2) - (mOnLiveAnchorList.size() % 2);
            if (dataPos < 0 || dataPos >= mOffLiveAnchorList.size()) {
                return;
            }

            final AnchorInfoBean data = mOffLiveAnchorList.get(dataPos);
            ImageLoadManager.getInstance().with(CommonApplication.getContext())
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .url(data.getAnchorImage())
                    .into(viewHolder.ivAnchorAvatar);
            viewHolder.tvAnchorName.setText(data.getAnchorName());
            // Formats the fan count into the localized resource string.
            viewHolder.tvAnchorFans.setText(String.format(ResourceUtils.getString(R.string.follow_nolive_streamer_fans), data.getFanCount()));
            if (mItemViewClickListener != null) {
                viewHolder.rlRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemViewClickListener.onItemViewClick(view, data);
                    }
                });
            }
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            holder.itemView.setTag(VIEW_TYPE_TITLE);
            titleViewHolder.setSpanFull(true);
            // Only position 0 is the live title, and any other title position is the offline one.
            // The count in parentheses comes from the setters, not from the list sizes, and only
            // the part after the label text is coloured grey.
            if (position == 0) {
                String onLiveStr = ResourceUtils.getString(R.string.follow_tittle_live);
                SpannableString subscriberSp = new SpannableString(onLiveStr + " (" + mOnLiveCount + ")");
                subscriberSp.setSpan(new ForegroundColorSpan(Color.parseColor("#b4b4b4")), onLiveStr.length(), subscriberSp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                titleViewHolder.tvTitle.setText(subscriberSp);
                titleViewHolder.ivTitleIcon.setImageResource(R.drawable.ic_follow_title_online);
            } else {
                String offLineStr = ResourceUtils.getString(R.string.follow_tittle_nolive);
                SpannableString subscriberSp = new SpannableString(offLineStr + " (" + mOffLiveCount + ")");
                subscriberSp.setSpan(new ForegroundColorSpan(Color.parseColor("#b4b4b4")), offLineStr.length(), subscriberSp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                titleViewHolder.tvTitle.setText(subscriberSp);
                titleViewHolder.ivTitleIcon.setImageResource(R.drawable.ic_follow_title_offline);
            }
        } else {
            // Placeholder rows hold no data, so only the tag is set.
            holder.itemView.setTag(VIEW_TYPE_PLACE_HOLDER);
        }
    }

    @Override
    public int getItemCount() {
        // Counts both titles, every anchor and, for an odd live count, the placeholder. While
        // fewer live anchors are loaded than mOnLiveCount, one row fewer is reported; since append
        // keeps the offline list empty until then, the row dropped is the offline title. With
        // three of five live anchors loaded: 3 + 0 + 2 - 1 + 1 = 5 rows, that is, title, three
        // live rows and placeholder.
        int fullState = mOnLiveAnchorList.size() % 2;
        int liveEmpty = mOnLiveAnchorList.size() < mOnLiveCount ? 1 : 0;
        return mOnLiveAnchorList.size() + mOffLiveAnchorList.size() + 2 - liveEmpty + fullState;
    }

    @Override
    public int getItemViewType(int position) {
        // With an odd live count, a placeholder fills the empty right slot next to the last live
        // row before the offline title. With no live anchors, position 0 is the live title,
        // position 1 is the offline title, and the offline rows follow.
        boolean isFull = mOnLiveAnchorList.size() % 2 == 1;
        if (isFull) {
            if (position == 0) {
                return VIEW_TYPE_TITLE;
            }
            if (position < mOnLiveAnchorList.size() + 1) {
                return VIEW_TYPE_ONLINE_ANCHOR;
            }
            if (position == mOnLiveAnchorList.size() + 1) {
                return VIEW_TYPE_PLACE_HOLDER;
            }
            if (position == mOnLiveAnchorList.size() + 2) {
                return VIEW_TYPE_TITLE;
            }
            return VIEW_TYPE_OFFLINE_ANCHOR;
        } else {
            if (position == 0) {
                return VIEW_TYPE_TITLE;
            }
            if (position < mOnLiveAnchorList.size() + 1) {
                return VIEW_TYPE_ONLINE_ANCHOR;
            }
            if (position == mOnLiveAnchorList.size() + 1) {
                return VIEW_TYPE_TITLE;
            }
            return VIEW_TYPE_OFFLINE_ANCHOR;
        }
    }

    /**
     * mOnLiveCount and mOffLiveCount are kept; only the loaded anchors are dropped.
     */
    public void clearData() {
        mOnLiveAnchorList.clear();
        mOffLiveAnchorList.clear();
        notifyDataSetChanged();
    }

    /**
     * Splits an incoming page at the live/offline boundary, assuming live anchors arrive first.
     * The list must not be null. With mOnLiveCount = 5, three live anchors already loaded and a
     * page of four, 3 + 4 is not below 5, so two go to the live list and two to the offline list.
     * A page that lands exactly on 5 also takes the last branch, with an empty offline sublist.
     */
    public void append(List<AnchorInfoBean> subscriberList) {
        if (mOnLiveAnchorList.size() >= mOnLiveCount) {
            mOffLiveAnchorList.addAll(subscriberList);
        } else if (mOnLiveAnchorList.size() + subscriberList.size() < mOnLiveCount) {
            mOnLiveAnchorList.addAll(subscriberList);
        } else {
            int length = mOnLiveCount - mOnLiveAnchorList.size();
            mOnLiveAnchorList.addAll(subscriberList.subList(0, length));
            mOffLiveAnchorList.addAll(subscriberList.subList(length, subscriberList.size()));
        }
        notifyDataSetChanged();
    }

    public int getOnLiveCount() {
        return mOnLiveCount;
    }

    /**
     * Sets the boundary append uses to split pages, so it must be called before append; it does
     * not notify, so the layout only changes on the next refresh.
     */
    public void setOnLiveCount(int onLiveCount) {
        mOnLiveCount = onLiveCount;
    }

    public int getOffLiveCount() {
        return mOffLiveCount;
    }

    /**
     * Used only for the number shown in the offline title.
     */
    public void setOffLiveCount(int offLiveCount) {
        mOffLiveCount = offLiveCount;
    }

    /**
     * Called with the clicked row's root view and the anchor bound to it.
     */
    public interface OnItemViewClickListener {
        void onItemViewClick(View view, AnchorInfoBean data);
    }

    /**
     * Looks up a live row's child views once per inflated layout, so binding does no view lookups.
     */
    public static class OnlineAnchorViewHolder extends AbsViewHolder {

        RelativeLayout llRootView;
        ImageView ivIcon;
        TextView tvName;
        TextView tvGameName;
        ImageView lottery;
        TextView tvDesc;
        TextView tvViewCount;
        TextView tvAnchor;
        ImageView ivViewer;
        ImageView ivAnchorAvatar;

        public OnlineAnchorViewHolder(@NonNull View itemView) {
            super(itemView);
            llRootView = itemView.findViewById(R.id.ll_root_view);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGameName = itemView.findViewById(R.id.game_name);
            lottery = itemView.findViewById(R.id.lottery_icon);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvViewCount = itemView.findViewById(R.id.tv_viewer_count);
            tvAnchor = itemView.findViewById(R.id.tv_anchor);
            ivViewer = itemView.findViewById(R.id.iv_viewer);
            ivAnchorAvatar = itemView.findViewById(R.id.iv_avatar);
        }
    }

    /**
     * Holds an offline row's root, avatar, name and fan-count views.
     */
    public static class OfflineAnchorViewHolder extends AbsViewHolder {
        RelativeLayout rlRootView;
        ImageView ivAnchorAvatar;
        TextView tvAnchorName;
        TextView tvAnchorFans;

        public OfflineAnchorViewHolder(@NonNull View itemView) {
            super(itemView);
            rlRootView = itemView.findViewById(R.id.rl_root_view);
            ivAnchorAvatar = itemView.findViewById(R.id.iv_avatar);
            tvAnchorName = itemView.findViewById(R.id.tv_anchor_name);
            tvAnchorFans = itemView.findViewById(R.id.tv_anchor_fans);
        }
    }

    /**
     * Wraps the content-less placeholder view.
     */
    public static class EmptyPanelViewHolder extends AbsViewHolder {
        public EmptyPanelViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the icon and text of a section title, shared by both sections.
     */
    public static class TitleViewHolder extends AbsViewHolder {
        ImageView ivTitleIcon;
        TextView tvTitle;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ivTitleIcon = itemView.findViewById(R.id.iv_title_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
