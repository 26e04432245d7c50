/*
 * Binds a top-list fan entry that has an avatar-widget privilege with a non-empty picture URL. It
 * draws the avatar in a NikoAvatarView with a widget frame, plus a rank badge. isForViewType
 * selects these entries and the normal delegate takes the rest. onBindViewHolder walks the same
 * privilege list again, turns each widget privilege's sPicUrl into a resource list through
 * UserActivityPrivilegeUtil, and passes the first resource's URL to the avatar view.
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
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.http.udb.bean.PrivilegeResBean;

import java.util.List;

public class NikoLivingRoomTopWidgetAdapterDelegate extends AdapterDelegate<List<RoomListUserInfo>> {

    /**
     * Owning adapter, read for its inflater and its click listener.
     */
    private NikoLivingRoomTopViewFansAdapter mAdapter;

    public NikoLivingRoomTopWidgetAdapterDelegate(NikoLivingRoomTopViewFansAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * True only when at least one privilege has the avatar-widget type id and a non-empty sPicUrl.
     * A null or empty list, or an index past the end, gives false.
     */
    @Override
    protected boolean isForViewType(@NonNull List<RoomListUserInfo> items, int index) {
        if (index >= items.size()){
            return false;
        }
        RoomListUserInfo item = items.get(index);
        if (item.vUserActivityPrivilegeList != null && !item.vUserActivityPrivilegeList.isEmpty()) {
            for (UserActivityPrivilege privilege : item.vUserActivityPrivilegeList) {
                if (privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET .getType() && !TextUtils.isEmpty(privilege.sPicUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Uses a separate layout from the normal delegate, whose avatar slot is a NikoAvatarView.
        return new VH(mAdapter.getInflater().inflate(R.layout.niko_living_room_top_view_fans_widget_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RoomListUserInfo> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final RoomListUserInfo item = items.get(position);
        VH vh = (VH) holder;

        // The avatar URL is set and the widget resource id reset to 0 before any widget URL is
        // applied below.
        vh.ivAvatar.setAvatarUrl(item.getSAvatarUrl());
        vh.ivAvatar.setWidgetResId(0);
        // The list can be iterated because isForViewType only routes entries with a matching
        // privilege here. Every AVATAR_WIDGET privilege is handled, so with several of them the
        // last one with a non-empty resource list sets the URL. An empty resource list sets no
        // widget URL.
        for(UserActivityPrivilege privilege : item.vUserActivityPrivilegeList){
            if(privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()){
                List<PrivilegeResBean> resBeans = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                if(!FP.empty(resBeans)){
                    vh.ivAvatar.setWidgetUrl(resBeans.get(0).getUrl());
                }
            }
        }

        // Reset on each bind, because the default branch below hides the badge and holders are
        // recycled.
        vh.ivRank.setVisibility(View.VISIBLE);
        if (LanguageUtil.isRTL()) {
            vh.rootView.setScaleX(-1);
        }
        // Ranks 1 to 3 use the viewer-style medal images, unlike the normal delegate. Any other
        // rank hides the badge and clears its background.
        switch (item.getIRank()) {
            case 1:
                vh.ivRank.setImageResource(R.drawable.ic_viewer_top1);
                break;
            case 2:
                vh.ivRank.setImageResource(R.drawable.ic_viewer_top2);
                break;
            case 3:
                vh.ivRank.setImageResource(R.drawable.ic_viewer_top3);
                break;
            default:
                vh.ivRank.setVisibility(View.GONE);
                vh.ivRank.setBackgroundResource(0);
                break;
        }

        // The listener captures this bind's item. The adapter's listener is read when the click
        // happens.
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
     * The avatar field is a NikoAvatarView, which takes both an avatar URL and a widget URL or
     * resource id.
     */
    private class VH extends RecyclerView.ViewHolder{
        public View rootView;
        public NikoAvatarView ivAvatar;
        public ImageView ivRank;

        public VH(View itemView) {
            super(itemView);
            rootView = itemView;
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivRank = itemView.findViewById(R.id.iv_rank);
        }
    }


}
