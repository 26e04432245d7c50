/*
 * Binds one fan entry of the living room top list when the entry has no avatar-widget privilege
 * with a picture URL. It shows a circular avatar, plus a medal for ranks 1 to 3. Its isForViewType
 * mirrors the widget delegate's check: entries with such a privilege go there and all others come
 * here. The shared NikoLivingRoomTopViewFansAdapter supplies the layout inflater and the item
 * click listener.
 */
package com.dallevex.niko.livingroom.view.adapter.delegate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.RoomListUserInfo;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.livingroom.view.adapter.NikoLivingRoomTopViewFansAdapter;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

import java.util.List;

public class NikoLivingRoomTopNormalAdapterDelegate extends AdapterDelegate<List<RoomListUserInfo>> {

    /**
     * Owning adapter, read for its inflater when holders are created and for its click listener
     * when a row is clicked.
     */
    private NikoLivingRoomTopViewFansAdapter mAdapter;

    public NikoLivingRoomTopNormalAdapterDelegate(NikoLivingRoomTopViewFansAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * An index past the end returns false, so the adapter can ask about any position. An entry
     * whose only AVATAR_WIDGET privilege has a blank sPicUrl still returns true here, because the
     * widget delegate needs a URL.
     */
    @Override
    protected boolean isForViewType(@NonNull List<RoomListUserInfo> items, int index) {
        if (index >= items.size()){
            return false;
        }
        RoomListUserInfo item = items.get(index);
        if (FP.empty(item.vUserActivityPrivilegeList)) {
            return true;
        }
        for (UserActivityPrivilege privilege : item.vUserActivityPrivilegeList) {
            if (privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET .getType() && !TextUtils.isEmpty(privilege.sPicUrl)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
     */
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VH(mAdapter.getInflater().inflate(R.layout.niko_living_room_top_view_fans_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RoomListUserInfo> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final RoomListUserInfo item = items.get(position);
        VH vh = (VH) holder;

        // An empty avatar URL skips the image loader and sets the circle placeholder directly. The
        // same placeholder also shows while loading and on error, so a recycled holder's old
        // picture is replaced in every branch.
        if (!TextUtils.isEmpty(item.getSAvatarUrl())) {
            ImageLoadManager.getInstance().with(vh.ivAvatar.getContext()).asCircle()
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .error(R.drawable.place_holder_avatar_circle)
                    .url(item.getSAvatarUrl(), RequestConfig.UrlSize.SMALL)
                    .into(vh.ivAvatar);
        } else {
            vh.ivAvatar.setImageResource(R.drawable.place_holder_avatar_circle);
        }

        // Visibility is restored on every bind, because ranks above 3 hide the view below and
        // holders are recycled.
        vh.ivRank.setVisibility(View.VISIBLE);
        // In right-to-left layouts the whole item is mirrored horizontally.
        if (LanguageUtil.isRTL()) {
            vh.rootView.setScaleX(-1);
        }
        // Ranks 1, 2 and 3 each pick a medal image. Any other rank, such as 0 or 4, hides the
        // badge and clears its background.
        if (item.getIRank() == 1) {
            vh.ivRank.setImageResource(R.drawable.ic_top1);
        } else if (item.getIRank() == 2) {
            vh.ivRank.setImageResource(R.drawable.ic_top2);
        } else if (item.getIRank() == 3) {
            vh.ivRank.setImageResource(R.drawable.ic_top3);
        } else {
            vh.ivRank.setVisibility(View.GONE);
            vh.ivRank.setBackgroundResource(0);
        }

        // A new listener is set on each bind so that it captures this position's item. The
        // adapter's listener is looked up at click time, so it can be set or cleared after
        // binding.
        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter.getOnItemClickListener() != null) {
                    mAdapter.getOnItemClickListener().onItemClick(item);
                }
            }
        });
    }

    /**
     * Finds the root, avatar and rank views once per inflated layout so binds don't search again.
     */
    private class VH extends RecyclerView.ViewHolder{
        public View rootView;
        public ImageView ivAvatar;
        public ImageView ivRank;

        public VH(View itemView) {
            super(itemView);
            rootView = itemView;
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivRank = itemView.findViewById(R.id.iv_rank);
        }
    }


}
