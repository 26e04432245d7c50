/*
 * Shows followed anchors in one RecyclerView, with a live section and then an offline section,
 * each under a title row. Callers set the live and offline totals, then feed anchors through
 * append. append fills the live list up to the live total and sends the rest to the offline list.
 * getItemViewType and getItemCount derive every row from the live list size, and onBindViewHolder
 * turns a position back into a list index with the same arithmetic, so these three methods must
 * change together. Taps on anchor rows go to an OnItemViewClickListener along with the bound
 * anchor.
 */
package com.dallevex.niko.homepage.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.widget.AbsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Row layout for n live anchors: a title at 0, live rows at 1..n, one empty placeholder row when n
 * is odd, then the offline title and the offline rows. The offline title and rows are left out
 * while fewer than mOnLiveCount live anchors are loaded.
 */
public class NikoHistoryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Row kinds returned by getItemViewType. onCreateViewHolder treats any other value, in
     * practice VIEW_TYPE_PLACE_HOLDER, as the blank placeholder row.
     */
    public final static int VIEW_TYPE_TITLE = 0x1FFFFFFF;
    public final static int VIEW_TYPE_PLACE_HOLDER = 0x00000002;
    public final static int VIEW_TYPE_ONLINE_ANCHOR = 0x00000001;
    public final static int VIEW_TYPE_OFFLINE_ANCHOR = 0x20000000;

    /**
     * Anchors loaded so far, split by append. append adds to the live list only while it is below
     * mOnLiveCount, and only up to that total.
     */
    private List<AnchorInfoBean> mOnLiveAnchorList = new ArrayList<>();
    private List<AnchorInfoBean> mOffLiveAnchorList = new ArrayList<>();
    /**
     * Totals supplied by the caller. mOnLiveCount drives the split in append and decides whether
     * getItemCount includes the offline section. mOffLiveCount is only shown in the offline title.
     * Setting either one does not notify the adapter.
     */
    private int mOnLiveCount = 0;
    private int mOffLiveCount = 0;

    private OnItemViewClickListener mItemViewClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ONLINE_ANCHOR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_list_online_item, parent, false);
            return new OnlineAnchorViewHolder(view);
        } else if (viewType == VIEW_TYPE_OFFLINE_ANCHOR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_list_offline_item, parent, false);
            return new OfflineAnchorViewHolder(view);
        } else if (viewType == VIEW_TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_list_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            // The placeholder is a childless View sized MATCH_PARENT by WRAP_CONTENT, so it fills
            // the padding slot without drawing anything.
            View view = new View(parent.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return new EmptyPanelViewHolder(view);
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        mItemViewClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than on position. Each itemView is tagged with its
        // row kind so code that holds only the View can tell the rows apart.
        if (holder instanceof OnlineAnchorViewHolder) {
            OnlineAnchorViewHolder onlineAnchorViewHolder = (OnlineAnchorViewHolder) holder;
            onlineAnchorViewHolder.itemView.setTag(VIEW_TYPE_ONLINE_ANCHOR);
            // Live rows are bound with setSpanFull(false); titles and offline rows use true. This
            // is why an odd live count needs the placeholder row.
            onlineAnchorViewHolder.setSpanFull(false);
            // The title occupies position 0, so position 1 maps to index 0. The range check leaves
            // the row unbound if the list no longer covers that index.
            int anchorPosition = position - 1;
            if (anchorPosition >= 0 && anchorPosition < mOnLiveAnchorList.size()) {
                AnchorInfoBean anchor = mOnLiveAnchorList.get(anchorPosition);
                // Clears the recycled row's cover, so an anchor with no key-2 screenshot shows the
                // placeholder.
                ImageLoadManager.getInstance().clearViewCache(onlineAnchorViewHolder.ivIcon);
                // With a null screenshot list, the cover cleared above stays on the placeholder.
                if (anchor.getRoomImage() != null) {
                    // the first screenshot with key 2 is used as the room cover
                    for (HomeRoomScreenShotBean url : anchor.getRoomImage()) {
                        if (url.getKey() == 2) {
                            ImageLoadManager.getInstance()
                                    .with(CommonApplication.getContext())
                                    .rectRoundCorner((int) NiMoApplication.getContext().getResources().getDimension(R.dimen.dp5))
                                    .placeHolder(R.drawable.place_holder_live_room)
                                    .url(url.getUrl(), RequestConfig.UrlSize.SMALL)
                                    .into(onlineAnchorViewHolder.ivIcon);
                            // Stops at the first key-2 screenshot, so only one cover load is
                            // started into the view.
                            break;
                        }
                    }
                }
                ImageLoadManager.getInstance()
                        .with(CommonApplication.getContext())
                        .url(anchor.getAnchorImage(), RequestConfig.UrlSize.SMALL)
                        .placeHolder(R.drawable.place_holder_avatar_circle)
                        .error(R.drawable.place_holder_avatar_circle)
                        .into(onlineAnchorViewHolder.ivAnchorAvatar);
                String roomName = anchor.getRoomName();
                // An empty or null room name falls back to a fixed text.
                roomName = TextUtils.isEmpty(roomName) ? "LOL is a good game" : roomName;
                if (!TextUtils.isEmpty(anchor.getTypeLabel())) {
                    onlineAnchorViewHolder.tvGameName.setText(anchor.getTypeLabel());
                }

                // Lottery visibility is set on every bind, so a recycled row never keeps the
                // previous anchor's icon state.
                onlineAnchorViewHolder.lottery.setVisibility(anchor.isLottery() ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(anchor.getAnchorName())) {
                    onlineAnchorViewHolder.tvDesc.setText(anchor.getAnchorName());
                }
                onlineAnchorViewHolder.tvName.setText(roomName);
                onlineAnchorViewHolder.tvAnchor.setText("");
                // The click handler captures the anchor bound here, so a tap reports the anchor
                // from this row's last bind. With no listener set, no handler is attached in this
                // method.
                if (mItemViewClickListener != null) {
                    onlineAnchorViewHolder.llRootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mItemViewClickListener.onItemViewClick(view, anchor);
                        }
                    });
                }
                onlineAnchorViewHolder.tvViewCount.setText(String.valueOf(anchor.getWatchCount()));
            }
        } else if (holder instanceof OfflineAnchorViewHolder) {
            OfflineAnchorViewHolder offlineAnchorViewHolder = (OfflineAnchorViewHolder) holder;
            holder.itemView.setTag(VIEW_TYPE_OFFLINE_ANCHOR);
            offlineAnchorViewHolder.setSpanFull(true);
            // Offline rows start after the title, the n live rows, the padding (n % 2) and the
            // offline title. With 3 live anchors, position 6 maps to 6 - (3+1+1+1) = 0. With 2
            // live anchors, position 4 maps to 4 - (2+1+1+0) = 0.
            int anchorPosition = position - (mOnLiveAnchorList.size() + 1 + 1 + mOnLiveAnchorList.size() % 2);
            if (anchorPosition >= 0 && anchorPosition < mOffLiveAnchorList.size()) {
                AnchorInfoBean offLineAnchor = mOffLiveAnchorList.get(anchorPosition);
                ImageLoadManager.getInstance()
                        .with(CommonApplication.getContext())
                        .placeHolder(R.drawable.place_holder_avatar_circle)
                        .url(offLineAnchor.getAnchorImage(), RequestConfig.UrlSize.SMALL)
                        .into(offlineAnchorViewHolder.ivAnchorAvatar);
                offlineAnchorViewHolder.tvAnchorName.setText(offLineAnchor.getAnchorName());
                // The fan count is the format argument of the fans string resource.
                offlineAnchorViewHolder.tvAnchorFans.setText(String.format(ResourceUtils.getString(R.string.follow_nolive_streamer_fans), offLineAnchor.getFanCount()));
                if (mItemViewClickListener != null) {
                    offlineAnchorViewHolder.rlRootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mItemViewClickListener.onItemViewClick(view, offLineAnchor);
                        }
                    });
                }
            }
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            holder.itemView.setTag(VIEW_TYPE_TITLE);
            titleViewHolder.setSpanFull(true);
            // Only the live title sits at position 0, so every other title position belongs to the
            // offline title.
            if (position == 0) {
                String string = ResourceUtils.getString(R.string.follow_tittle_live);
                SpannableString text = new SpannableString(string + " (" + mOnLiveCount + ")");
                // Only the " (count)" suffix is greyed. For a 4-character title and a count of 12,
                // the text is 9 characters long and the span covers indexes 4 to 9.
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#b4b4b4")), string.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleViewHolder.tvTitle.setText(text);
                titleViewHolder.ivTitleIcon.setImageResource(R.drawable.ic_follow_title_online);
            } else {
                String string = ResourceUtils.getString(R.string.follow_tittle_nolive);
                SpannableString text = new SpannableString(string + " (" + mOffLiveCount + ")");
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#b4b4b4")), string.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleViewHolder.tvTitle.setText(text);
                titleViewHolder.ivTitleIcon.setImageResource(R.drawable.ic_follow_title_offline);
            }
        } else {
            // Placeholder rows get their tag and nothing else.
            holder.itemView.setTag(VIEW_TYPE_PLACE_HOLDER);
        }
    }

    @Override
    public int getItemCount() {
        // count is the placeholder slot, which is 1 when the live list size is odd. With
        // mOnLiveCount 10 and 3 live loaded, this gives 1+3+0+1 = 5 rows: a title, 3 live rows and
        // a placeholder. Once complete, 4 live and 6 offline give 4+6+2+0 = 12 rows.
        int count = mOnLiveAnchorList.size() % 2;
        if (mOnLiveAnchorList.size() < mOnLiveCount) {
            return 1
                    + mOnLiveAnchorList.size()
                    + mOffLiveAnchorList.size() + count;
        }
        return mOnLiveAnchorList.size()
                + mOffLiveAnchorList.size()
                + 2
                + count;
    }

    @Override
    public int getItemViewType(int position) {
        // isEven is true when the live list size is odd. In that case the placeholder sits at n +
        // 1 and the offline title moves to n + 2. With 3 live: title at 0, live at 1-3,
        // placeholder at 4, title at 5, offline from 6.
        boolean isEven = mOnLiveAnchorList.size() % 2 == 1;
        if (isEven) {
            if (position == 0) {
                return VIEW_TYPE_TITLE;
            } else if (position < (mOnLiveAnchorList.size() + 1)) {
                return VIEW_TYPE_ONLINE_ANCHOR;
            } else if (position == (mOnLiveAnchorList.size() + 1)) {
                return VIEW_TYPE_PLACE_HOLDER;
            } else if (position == (mOnLiveAnchorList.size() + 2)) {
                return VIEW_TYPE_TITLE;
            } else {
                return VIEW_TYPE_OFFLINE_ANCHOR;
            }
        } else {
            if (position == 0) {
                return VIEW_TYPE_TITLE;
            } else if (position < (mOnLiveAnchorList.size() + 1)) {
                return VIEW_TYPE_ONLINE_ANCHOR;
            } else if (position == (mOnLiveAnchorList.size() + 1)) {
                return VIEW_TYPE_TITLE;
            } else {
                return VIEW_TYPE_OFFLINE_ANCHOR;
            }
        }
    }

    /**
     * The live and offline totals keep their values, so the next append splits against the old
     * mOnLiveCount unless setOnLiveCount is called first.
     */
    public void clearData() {
        mOnLiveAnchorList.clear();
        mOffLiveAnchorList.clear();
        notifyDataSetChanged();
    }

    public void append(List<AnchorInfoBean> appendList) {
        // The live total must be set before appending. Example: total 5, 3 loaded and 4 appended
        // gives lastPlacePosition 2, so two anchors go to the live list and two to the offline
        // list. An append that lands exactly on the total takes the split branch and moves an
        // empty sublist into the offline list.
        if (mOnLiveAnchorList.size() >= mOnLiveCount) {
            mOffLiveAnchorList.addAll(appendList);
        } else {
            if (mOnLiveAnchorList.size() + appendList.size() < mOnLiveCount) {
                mOnLiveAnchorList.addAll(appendList);
            } else {
                int lastPlacePosition = mOnLiveCount - mOnLiveAnchorList.size();
                mOnLiveAnchorList.addAll(appendList.subList(0, lastPlacePosition));
                mOffLiveAnchorList.addAll(appendList.subList(lastPlacePosition, appendList.size()));
            }
        }
        // Uses a full refresh because an append can add the offline title and shift the rows after
        // the placeholder.
        notifyDataSetChanged();
    }

    public int getOnLiveCount() {
        return mOnLiveCount;
    }

    /**
     * Does not refresh. getItemCount and the titles pick up the new value on the next notify, for
     * example from append.
     */
    public void setOnLiveCount(int mOnLiveCount) {
        this.mOnLiveCount = mOnLiveCount;
    }

    public int getOffLiveCount() {
        return mOffLiveCount;
    }

    public void setOffLiveCount(int mOffLiveCount) {
        this.mOffLiveCount = mOffLiveCount;
    }

    /**
     * Views of the live row layout, looked up once when the holder is created so that binding does
     * not search the view tree.
     */
    public static class OnlineAnchorViewHolder extends AbsViewHolder {
        RelativeLayout llRootView;

        ImageView ivIcon;
        ImageView ivAnchorAvatar;
        ImageView ivViewer;
        ImageView lottery;
        TextView tvName;
        TextView tvGameName;
        TextView tvDesc;
        TextView tvAnchor;
        TextView tvViewCount;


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
     * Views of the offline row layout; rlRootView is the tap target that onBindViewHolder wires to
     * the listener.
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
     * Title row views; onBindViewHolder sets both the text and the icon on every bind, because
     * titles at different positions share holders.
     */
    public static class TitleViewHolder extends AbsViewHolder {
        TextView tvTitle;
        ImageView ivTitleIcon;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ivTitleIcon = itemView.findViewById(R.id.iv_title_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Wraps the blank placeholder View; onBindViewHolder only tags it.
     */
    public static class EmptyPanelViewHolder extends AbsViewHolder {
        public EmptyPanelViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /**
     * Receives the tapped row's root view and the anchor bound to it, for both live and offline
     * rows.
     */
    public interface OnItemViewClickListener {
        void onItemViewClick(View view, AnchorInfoBean anchorInfoBean);
    }

}
