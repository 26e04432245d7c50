/*
 * Binds the mic queue row, the wrapper with type 2, as a nested vertical list of McUser entries or
 * an empty-state view. Each bind puts a new inner Adapter over the row's list. Inner rows show the
 * user's info, a marker when isNewer is 1, and accept and reject buttons. Every tap goes to the
 * IListener taken from the outer adapter: the settings view calls setting, the empty text calls
 * showLinkMicDialogGuide, and a row tap calls showUserDataCardDialog. The accept and reject
 * buttons call accept and reject with that row's user.
 */
package com.dallevex.niko.linkmic_award.widget.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.McUser;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.BaseUserInfoLayout;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.linkmic_award.widget.adapter.VideoAwardAdapter;
import com.dallevex.niko.linkmic_award.widget.interfaces.IBusiness;
import com.dallevex.niko.linkmic_award.widget.interfaces.IListener;
import com.dallevex.niko.linkmic_award.widget.view.VideoLinkMicUserLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoMicQueueDelegate extends AdapterDelegate<List<DataWrapper>> implements IBusiness {
    private Context mContext;
    private LayoutInflater mInflater;

    private IListener mListener;

    public VideoMicQueueDelegate(Context context, VideoAwardAdapter adapter) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Reads the listener the outer adapter set before it created this delegate.
        mListener = adapter.getListener();
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // A position past the end matches nothing. Otherwise the row matches when its wrapper type
        // is 2, the key this delegate is registered under in VideoAwardAdapter.
        if (items != null && position >= items.size()) {
            return false;
        } else {
            return items.get(position).type == 2;
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VH(mInflater.inflate(R.layout.video_mic_queue, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper item = items.get(position);
        // Only list data is bound here; any other wrapper returns early and leaves the holder as
        // it was.
        if (item.data == null || !(item.data instanceof List)) {
            return;
        }

        ArrayList<McUser> data = (ArrayList<McUser>) item.data;
        VH vh = (VH) holder;
        // A new inner adapter on every bind makes the nested list show exactly the queue in this
        // wrapper, even when a holder is reused for a newer queue.
        vh.recycler.setAdapter(new Adapter(data));

        // An empty queue hides the nested list and shows the empty view, whose text offers the
        // guide.
        if (data != null && data.size() > 0) {
            vh.recycler.setVisibility(View.VISIBLE);
            vh.vEmpty.setVisibility(View.GONE);
        } else {
            vh.recycler.setVisibility(View.GONE);
            vh.vEmpty.setVisibility(View.VISIBLE);
        }

        vh.vSetting.setOnClickListener(v -> {
            if (mListener != null){
                mListener.setting();
            }
        });
    }

    /**
     * This is a non-static inner class so it can reach mContext and mListener. Its layout manager
     * is set once, when the holder is created, not on every bind.
     */
    public class VH extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        View vEmpty;
        TextView tvEmpty;
        View vSetting;

        public VH(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.rvContent);
            vEmpty = itemView.findViewById(R.id.vEmpty);
            tvEmpty = itemView.findViewById(R.id.tvEmpty);
            vSetting = itemView.findViewById(R.id.vSetting);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            // Tapping the empty-state text asks the listener to show the link mic guide dialog.
            tvEmpty.setOnClickListener(v -> {
               if (mListener != null){
                   mListener.showLinkMicDialogGuide();
                }
            });
        }
    }

    /**
     * Lists one row per queued user. Its click handlers pass the McUser captured when the row was
     * bound.
     */
    class Adapter extends RecyclerView.Adapter<InnerVH> {
        private List<McUser> list;

        public Adapter(List<McUser> list) {
            // A null list becomes an empty one, so the item count is 0 and no row is bound.
            this.list = list == null ? new ArrayList<>() : list;
        }

        @Override
        public InnerVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.video_link_mic_anchor_user, parent, false);
            return new InnerVH(view);
        }

        @Override
        public void onBindViewHolder(InnerVH holder, int position) {
            // A position past the list's end is logged and skipped, so the list lookup below never
            // runs with a bad index.
            if (list == null || position >= list.size()) {
                KLog.error("Adapter error");
                return;
            }
            McUser user = list.get(position);

            holder.vUserLayout.setData(BaseUserInfoLayout.User.fromMcUser(user));
            // The marker is shown or hidden on every bind, so reused rows never keep a stale
            // marker.
            if (isAwardUser(user)) {
                holder.ivIsAwardUser.setVisibility(View.VISIBLE);
            } else {
                holder.ivIsAwardUser.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(v -> {
                if (position != -1 && mListener != null) {
                  mListener.showUserDataCardDialog(user);
                }
            });
            holder.btnAccept.setOnClickListener(v -> {
                if (position != -1 && mListener != null) {
                    mListener.accept(user);
                }
            });

            holder.btnReject.setOnClickListener(v -> {
                if (position != -1 && mListener != null) {
                    mListener.reject(user);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        /**
         * A null user is never an award user; only an isNewer value of exactly 1 counts.
         */
        private boolean isAwardUser(McUser user) {
            if (user == null) {
                return false;
            }
            return user.isNewer == 1;
        }
    }


    /**
     * This is a static nested class, so the inner row holders keep no reference to the delegate.
     */
    static class InnerVH extends RecyclerView.ViewHolder {
        VideoLinkMicUserLayout vUserLayout;
        View ivIsAwardUser;
        View btnAccept;
        View btnReject;

        InnerVH(View itemView) {
            super(itemView);
            vUserLayout = itemView.findViewById(R.id.vUserLayout);
            ivIsAwardUser = itemView.findViewById(R.id.ivIsAwardUser);
            btnAccept = itemView.findViewById(R.id.btnAccept);
            btnReject = itemView.findViewById(R.id.btnReject);
        }
    }
}
