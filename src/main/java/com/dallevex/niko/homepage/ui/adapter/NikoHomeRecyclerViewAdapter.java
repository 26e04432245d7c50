/*
 * Drives the home feed RecyclerView by handing each row to a delegate, chosen by view type through
 * an AdapterDelegatesManager, over a shared list of DataWrapper items. The constructor registers
 * one delegate per type and passes each one this adapter, through which delegates can reach the
 * inflater and the click listener. Creating, binding, view type lookup, attach, detach and
 * recycling all go to the manager. Host lifecycle calls, play control and RecyclerView attachment
 * are forwarded only to the hot post and live room player delegates, which are looked up by type.
 */
package com.dallevex.niko.homepage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.MomentInfo;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.homepage.ui.adapter.delegate.BannerDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.BottomDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.EmptyDataDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.HorizontalListItemDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.LiveRoomDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.NikoHomeVoiceRoomListItemDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.NikoHotPostDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.NikoLiveRoomPlayerDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.RecommendDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.RoomColumnDelegate;

import java.util.ArrayList;
import java.util.List;

public class NikoHomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "NikoHomeRecyclerViewAdapter";

    /**
     * Keys for the delegates registered in the constructor; the forwarding methods below look
     * delegates up by the same keys.
     */
    public static final int TITLE_TYPE = 0x1FFFFFFF;
    public static final int BANNER_TYPE = 0x20000000;
    public static final int OUTDOOR_TYPE = 0x20000001;
    public static final int EMPTY_TYPE = 0x20000002;
    public static final int RECOMMEND_TYPE = 0x20000003;
    public static final int LIVE_ROOM_TYPE = 2;
    public static final int LIVE_ROOM_PLAY_TYPE = 3;
    public static final int VOICE_ROOM_TYPE = 0x20000006;
    public static final int BOTTOM_TYPE = 0x20000004;
    public static final int HOTPOST_TYPE = 0x20000005;


    public static final int PAYLOAD_PLAY = 1;
    public static final int PAYLOAD_STOP = 2;

    protected Context mContext;

    /**
     * Stays null until the first setHomeData or non-empty appendHomeData call; getItemCount treats
     * null as zero rows.
     */
    private List<DataWrapper> mDataList;

    private LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;

    private AdapterDelegatesManager<List<DataWrapper>> mDelegatesManager;

    public NikoHomeRecyclerViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        mDelegatesManager = new AdapterDelegatesManager<>();
        // The casts in the lookup methods rely on HOTPOST_TYPE being bound to NikoHotPostDelegate
        // and LIVE_ROOM_PLAY_TYPE to NikoLiveRoomPlayerDelegate here. Registering another class
        // under either key would make those casts throw ClassCastException.
        mDelegatesManager.addDelegate(TITLE_TYPE, new RoomColumnDelegate(this))
                .addDelegate(BANNER_TYPE, new BannerDelegate(this))
                .addDelegate(RECOMMEND_TYPE, new RecommendDelegate(this))
                .addDelegate(LIVE_ROOM_TYPE, new LiveRoomDelegate(this))
                .addDelegate(LIVE_ROOM_PLAY_TYPE, new NikoLiveRoomPlayerDelegate(this))
                .addDelegate(BOTTOM_TYPE, new BottomDelegate(this))
                .addDelegate(OUTDOOR_TYPE, new HorizontalListItemDelegate(this))
                .addDelegate(VOICE_ROOM_TYPE, new NikoHomeVoiceRoomListItemDelegate(this))
                .addDelegate(EMPTY_TYPE, new EmptyDataDelegate(this))
                .addDelegate(HOTPOST_TYPE, new NikoHotPostDelegate(this));
    }

    public void onResume() {
        // Only these two delegates take part in resume and pause; a null lookup is skipped.
        NikoHotPostDelegate delegate = (NikoHotPostDelegate) mDelegatesManager.getDelegateForViewType(HOTPOST_TYPE);
        if (delegate != null) {
            delegate.onResume();
        }

        NikoLiveRoomPlayerDelegate nikoLiveRoomPlayerDelegate = (NikoLiveRoomPlayerDelegate) mDelegatesManager.getDelegateForViewType(LIVE_ROOM_PLAY_TYPE);
        if (nikoLiveRoomPlayerDelegate != null) {
            nikoLiveRoomPlayerDelegate.onResume();
        }

    }

    public void onPause() {
        NikoHotPostDelegate delegate = (NikoHotPostDelegate) mDelegatesManager.getDelegateForViewType(HOTPOST_TYPE);
        if (delegate != null) {
            delegate.onPause();
        }

        NikoLiveRoomPlayerDelegate nikoLiveRoomPlayerDelegate = (NikoLiveRoomPlayerDelegate) mDelegatesManager.getDelegateForViewType(LIVE_ROOM_PLAY_TYPE);
        if (nikoLiveRoomPlayerDelegate != null) {
            nikoLiveRoomPlayerDelegate.onPause();
        }
    }

    /**
     * Play control goes only to the live room player delegate.
     */
    public void randomPlay() {
        NikoLiveRoomPlayerDelegate nikoLiveRoomPlayerDelegate = (NikoLiveRoomPlayerDelegate) mDelegatesManager.getDelegateForViewType(LIVE_ROOM_PLAY_TYPE);
        if (nikoLiveRoomPlayerDelegate != null) {
            nikoLiveRoomPlayerDelegate.randomPlay();
        }
    }

    public void resetPlay() {
        NikoLiveRoomPlayerDelegate nikoLiveRoomPlayerDelegate = (NikoLiveRoomPlayerDelegate) mDelegatesManager.getDelegateForViewType(LIVE_ROOM_PLAY_TYPE);
        if (nikoLiveRoomPlayerDelegate != null) {
            nikoLiveRoomPlayerDelegate.resetPlay();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Only the player delegate is told which RecyclerView this adapter is attached to.
        NikoLiveRoomPlayerDelegate delegate = (NikoLiveRoomPlayerDelegate) mDelegatesManager.getDelegateForViewType(LIVE_ROOM_PLAY_TYPE);
        if (delegate != null) {
            delegate.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        NikoLiveRoomPlayerDelegate delegate = (NikoLiveRoomPlayerDelegate) mDelegatesManager.getDelegateForViewType(LIVE_ROOM_PLAY_TYPE);
        if (delegate != null) {
            delegate.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * call back when the viewholder attach the window
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        mDelegatesManager.onViewAttachedToWindow(holder);
    }

    /**
     * call back when the viewholder detach the window
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        mDelegatesManager.onViewDetachedFromWindow(holder);
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen. Null or empty input leaves the adapter with zero rows. The whole list is redrawn in
     * every case.
     */
    public void setHomeData(List<DataWrapper> dataList) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void appendHomeData(List<DataWrapper> dataList) {
        if (null == dataList || dataList.size() < 1) {
            return;
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        // Example: with 10 items held and 5 appended, this notifies an insert of 5 rows at
        // position 10. With nothing held before, a full refresh is used instead. newSize is always
        // above zero here because of the early return.
        final int oldSize = mDataList.size();
        final int newSize = dataList.size();
        mDataList.addAll(dataList);

        if (oldSize > 0 && newSize > 0) {
            notifyItemRangeInserted(oldSize, newSize);
        } else {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView binds through this payload overload and passes an empty payload list for a
        // full bind, so the manager normally receives every bind here.
        mDelegatesManager.onBindViewHolder(mDataList, position, holder, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reached only when called directly, because the payload overload above does not call it.
        mDelegatesManager.onBindViewHolder(mDataList, position, holder);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so mDataList is non-null
        // whenever this runs.
        return mDelegatesManager.getItemViewType(mDataList, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Forwarded so that the delegate owning the holder sees the recycle.
        mDelegatesManager.onViewRecycled(holder);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    /**
     * One callback per clickable row kind. Delegates read it through getItemClickListener, which
     * returns null until setItemClickListener is called.
     */
    public interface OnItemClickListener {
        void onBannerItemClick(View v);

        void onRecommendItemClick(View v);

        void onTitleItemClick(View v);

        void onLiveRoomItemViewClick(View v);

        void onBottomItemClick(View v);

        void onHotPostItemClick(MomentInfo momentInfo);
    }
}
