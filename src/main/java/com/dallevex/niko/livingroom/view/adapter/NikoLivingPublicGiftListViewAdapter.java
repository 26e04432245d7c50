/*
 * Backs a RecyclerView feed of public gift events with the newest entry at the head. Callers push
 * one event or a batch through append, and both forms trim from the tail once 300 entries are
 * held. The single-event form scrolls to the top while isToTop holds; scroll2Top sets that flag
 * and setToTop changes it. The inner ViewHolder binds each row to the event's time as hours and
 * minutes, the sender name, the gift name, a count prefixed with X, and the gift icon loaded by
 * URL.
 */
package com.dallevex.niko.livingroom.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.common.websocket.bean.NikoPublicGiftListEvent;

import huya.com.image.manager.ImageLoadManager;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class NikoLivingPublicGiftListViewAdapter extends RecyclerView.Adapter<NikoLivingPublicGiftListViewAdapter.ViewHolder> {

    private static String TAG = "LivingRoomPublicGiftView";
    private RecyclerView mListView;
    private LinkedList<NikoPublicGiftListEvent> mMessageList;
    /**
     * The pattern is hours and minutes in the device locale; every row shares this one instance
     * through the inner ViewHolder.
     */
    private SimpleDateFormat mSdfTime;
    private LinearLayoutManager linearLayoutManager;
    /**
     * While true, each single append scrolls to the head so the newest gift stays in view; the
     * batch append never scrolls.
     */
    private Boolean isToTop = true;

    public NikoLivingPublicGiftListViewAdapter(RecyclerView mListView) {
        this.mListView = mListView;
        // The list must already have a LinearLayoutManager, because a different type fails this
        // cast, and append relies on the field.
        linearLayoutManager = (LinearLayoutManager) mListView.getLayoutManager();
        this.mMessageList = new LinkedList<>();
        mSdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(viewGroup.getContext(), LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_living_public_gift_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bindData(mMessageList.get(i));
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    public void append(NikoPublicGiftListEvent event) {
        // At 300 entries the tail entry is dropped before the insert, so the size stays at 300.
        if (mMessageList.size() >= 300) {
            mMessageList.removeLast();
        }
        mMessageList.add(0, event);
        notifyItemInserted(0);
        // Offset 0 aligns the new head item with the top edge of the list.
        if (isToTop) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Jumps to the head and turns auto-scrolling back on for later single appends.
     */
    public void scroll2Top() {
        mListView.scrollToPosition(0);
        isToTop = true;
    }

    public void setToTop(Boolean isToTop ){
        this.isToTop = isToTop;
    }

    /**
     * Inserts a batch at the head; when full, as many of the oldest entries go from the tail, so
     * the list keeps its size (a batch larger than the list takes its place).
     */
    public void append(List<NikoPublicGiftListEvent> msgList) {
        if (mMessageList.size() >= 300) {
            // A one-item batch drops only the last entry; after removal, size() equals the removed
            // index, e.g. 299 when 300 were held.
            if (msgList.size() == 1) {
                mMessageList.removeLast();
                notifyItemRemoved(mMessageList.size());
            } else {
                // Clears msgList.size() entries from the tail; for example, a batch of 5 removes 5.
                int start = Math.max(0, mMessageList.size() - msgList.size());
                // count equals the batch size unless the batch is larger than the list; e.g. with
                // 300 held and 400 arriving, start is 0 and all 300 go.
                int count = mMessageList.size() - start;
                mMessageList.subList(start, mMessageList.size()).clear();
                notifyItemRangeRemoved(start, count);
            }
        }
        // The batch goes in at the head in its own order, so its first element becomes index 0;
        // the full refresh then redraws every row.
        mMessageList.addAll(0, msgList);
        notifyDataSetChanged();
    }

    /**
     * The class is non-static so it can use the adapter's shared time format.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTime;
        private ImageView mIvGiftIcon;
        private TextView mTvUserName;
        private TextView mTvGiftName;
        private TextView mTvGiftCount;
        private final Context mContext;

        /**
         * The parent's context is kept for the image loader in bindData.
         */
        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.mContext = context;
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mIvGiftIcon = (ImageView) itemView.findViewById(R.id.iv_gift_icon);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvGiftName = (TextView) itemView.findViewById(R.id.tv_gift_name);
            mTvGiftCount = (TextView) itemView.findViewById(R.id.tv_gift_count);
        }

        public void bindData(NikoPublicGiftListEvent event) {
            // The event time passes through TimeUtils.utc2Local and is then formatted with the
            // shared hours-and-minutes pattern.
            String time = TimeUtils.formatDate(TimeUtils.utc2Local(event.time),
                    mSdfTime);
            mTvTime.setText(time);
            mTvUserName.setText(event.senderName);
            mTvGiftName.setText(event.giftName);
            // A count of 5, for example, shows as X5.
            mTvGiftCount.setText("X" + event.count);

            ImageLoadManager.getInstance().with(mContext).url(event.giftIcon).into(mIvGiftIcon);
        }
    }
}
