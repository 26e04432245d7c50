/*
 * Renders rows of DataWrapper type 536870912 in the watch-record detail list as records of rooms
 * that are not live. Each bind shows the anchor's circular avatar, name, last live time relative
 * to a date fixed when the delegate was created, and a country name in the app language when one
 * exists. The bound record is kept as the item view's tag. A tap on the avatar is passed to the
 * detail adapter's click listener.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.common.bean.NikoValueLangBean;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoWatchRecordDetailAdapter;
import com.dallevex.niko.explore.bean.NikoWatchRecordBean;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.Date;
import java.util.List;

public class WatchRecordOffLiveDelegate extends AdapterDelegate<List<DataWrapper>> {


    private NikoWatchRecordDetailAdapter mAdapter;
    /**
     * Set once in the constructor and never updated, so every row's time is formatted against the
     * moment this delegate was created.
     */
    private Date mTodayDate;

    public WatchRecordOffLiveDelegate(NikoWatchRecordDetailAdapter adapter) {
        this.mAdapter = adapter;
        mTodayDate = new Date();
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // A position past the end of the list gives false instead of an index exception.
        if (position >= items.size()) {
            return false;
        }
        DataWrapper head = items.get(position);
        if (head.type == 536870912) {
            return true;
        } else {
            return false;
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new OffLiveItemViewHolder(
                mAdapter.getInflater().inflate(R.layout.niko_watch_record_offlive_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper head = items.get(position);
        // The cast assumes that rows of this type carry a NikoWatchRecordBean; any other data
        // throws ClassCastException here.
        NikoWatchRecordBean liveItem = (NikoWatchRecordBean) head.data;
        OffLiveItemViewHolder viewHolder = (OffLiveItemViewHolder) holder;

        // Stays empty when no country entry matches the app language; that hides the location view
        // below.
        String followStatus = "";
        //Location
        for (NikoValueLangBean value : liveItem.getCountryValueLang()) {
            // Compares the language id as a string, so langId 3 matches when getAppLanguageId()
            // returns "3". The first match wins.
            if (String.valueOf(value.getLangId()).equals(
                    UserRegionLanguageMgr.getAppLanguageId())) {
                followStatus = value.getValue();
                break;
            }
        }

        ImageLoadManager.getInstance().with(NiMoApplication.getContext())
                .url(liveItem.getLiveRoom().getAnchorAvatarUrl(), RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(viewHolder.ivAvatar);

        //userName
        viewHolder.tvUserName.setText(liveItem.getLiveRoom().getAnchorName());
        // The start time and the fixed today date both go to TimeUtils.getFormatTime, which
        // produces the text.
        viewHolder.tvLastTime.setText(TimeUtils.getFormatTime(mTodayDate, liveItem.getStartLiveTime()));

        //Location of Country
        viewHolder.tvLocation.setVisibility(TextUtils.isEmpty(followStatus) ? View.GONE : View.VISIBLE);
        viewHolder.tvLocation.setText(followStatus);
        // The whole record goes on the item view, which is the view the avatar click passes on.
        viewHolder.itemView.setTag(liveItem);

    }

    public class OffLiveItemViewHolder extends BaseBindViewHolder {

        @BindView(R.id.iv_avatar)
        public ImageView ivAvatar;
        @BindView(R.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R.id.tv_location)
        public TextView tvLocation;
        @BindView(R.id.tv_last_live_time)
        public TextView tvLastTime;

        public OffLiveItemViewHolder(final View itemView) {
            super(itemView);
            // Registered once per holder. It uses mAdapter at tap time rather than at
            // construction.
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null
                            && mAdapter.getItemClickListener() != null) {
                        // Passes the whole item view rather than the avatar, so the listener can
                        // read the record from its tag.
                        mAdapter.getItemClickListener().onAvatarClick(itemView);
                    }
                }
            });
        }
    }
}
