/*
 * Shows a list of anchor search results, with every row built from the same row layout. setData
 * either replaces the list or, on load-more, appends a page after checking it against the tail of
 * the current list. Each row's holder fills in the nickname, ID, avatar, gender icon and a country
 * name localized from a JSON list. A tap on a row is posted as an event on the event bus rather
 * than handled here. Every stored item is cast to NikoItemInfoAnchor when it is bound or compared,
 * so the list must hold only that subtype.
 */
package com.dallevex.niko.search.niko.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.SearchForAnchorData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.common.widget.shape.NiMoShapeView;
import com.dallevex.niko.search.niko.event.NikoSearchAnchorClickEvent;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoAnchor;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NikoAnchorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NikoAbsItem> mItems;
    private Context mContext;

    public NikoAnchorAdapter(Context con) {
        this.mContext = con;
        mItems = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.niko_search_anchor_list_item, parent, false);
        return new AnchorViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NikoItemInfoAnchor item = (NikoItemInfoAnchor) mItems.get(position);

        AnchorViewHolder viewHolder = (AnchorViewHolder) holder;
        viewHolder.bindViewHolder(item);
    }

    /**
     * Shape that Gson fills from each entry of sCountryJson: a language id and the country name in
     * that language.
     */
    private class CountyInfo {
        // compared with the app language id
        public int langId;
        public String value;
    }

    private List<CountyInfo> jsonToList(String countyJson) {
        Gson gson = GsonUtil.getInstance();
        Type type = new TypeToken<List<CountyInfo>>() {
        }.getType();
        List<CountyInfo> list = gson.fromJson(countyJson, type);
        return list;
    }

    @Override
    public int getItemCount() {
        if (mItems != null) {
            return mItems.size();
        } else {
            return 0;
        }
    }

    public class AnchorViewHolder extends RecyclerView.ViewHolder {
        TextView mTvUser;
        TextView mTvUserId;
        TextView mTvCountry;
        NiMoShapeView mVgShake;
        ImageView mIvAvatar;
        NiMoShapeView mVgShakeAvatar;
        ImageView mIvSex;
        ViewGroup mRootLayout;

        AnchorViewHolder(View itemView) {
            super(itemView);
            mTvUser = itemView.findViewById(R.id.tv_user);
            mTvUserId = itemView.findViewById(R.id.tv_user_id);
            mTvCountry = itemView.findViewById(R.id.tv_country);
            mVgShake = itemView.findViewById(R.id.shake_vg);
            mVgShakeAvatar = itemView.findViewById(R.id.shake_vg_avatar);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mIvSex = itemView.findViewById(R.id.im_sex);
            mRootLayout = itemView.findViewById(R.id.lly_search_user_root);
        }

        void bindViewHolder(NikoItemInfoAnchor item) {

            SearchForAnchorData data = item.mAnchorData;
            mTvUser.setText(data.sNickName);
            // Any positive status shows the shake view; zero or negative hides it without leaving
            // a gap.
            if (data.iStatus > 0) {
                mVgShake.setVisibility(View.VISIBLE);
            } else {
                mVgShake.setVisibility(View.GONE);
            }
            // The %1$s placeholder takes the anchor id, so id 12345 shows as "(ID:12345)".
            mTvUserId.setText(String.format("(ID:%1$s)", item.mAnchorData.getLId()));

            ImageLoadManager.getInstance().with(itemView.getContext())
                    .url(data.sAvatarUrl, RequestConfig.UrlSize.SMALL)
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .into(mIvAvatar);

            //性别 1-男, 2-女
            if (data.iGenders == 1) {
                mIvSex.setVisibility(View.VISIBLE);
                mIvSex.setBackgroundResource(R.drawable.niko_ic_male);
            } else if (data.iGenders == 2) {
                mIvSex.setVisibility(View.VISIBLE);
                mIvSex.setBackgroundResource(R.drawable.niko_ic_female);
            } else {
                // Any gender code other than 1 or 2 hides the icon.
                mIvSex.setVisibility(View.GONE);
            }

            mTvCountry.setText(getCounty(data.sCountryJson, data.sCountry));

            // The listener captures this row's data, so the event carries the anchor that was
            // bound when the row was filled; subscribers decide what a tap does.
            mRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //通知层级监听处理
                    EventBusManager.post(new NikoSearchAnchorClickEvent(data));
                }
            });
        }

        /**
         * Parses countyJson as a list of CountyInfo and returns the value of the first entry whose
         * langId, as text, equals the app language id. With app language id "2" and entries
         * {1,"A"},{2,"B"}, it returns "B". The plain value is returned when the JSON is empty,
         * parses to null, has no match, or throws while parsing.
         */
        private String getCounty(String countyJson, String value) {
            if (!TextUtils.isEmpty(countyJson)) {
                try {
                    List<CountyInfo> list = GsonUtil.getInstance().fromJson(countyJson, new TypeToken<List<CountyInfo>>() {
                    }.getType());
                    if (list != null) {
                        for (CountyInfo info : list) {
                            if (String.valueOf(info.langId).equals(UserRegionLanguageMgr.getAppLanguageId())) {
                                return info.value;
                            }
                        }
                    }
                } catch (Exception ex) {
                    // A parse failure is only logged; control falls through to the fallback value.
                    ex.printStackTrace();
                }
            }
            return value;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so rows at different positions never share a
        // recycled holder; onCreateViewHolder ignores the type and always inflates the same
        // layout.
        return position;
    }

    public void setData(List<NikoAbsItem> resultVideos, boolean isLoadMore) {
        // A null or empty page changes nothing, in either mode.
        if (resultVideos == null || resultVideos.isEmpty()) {
            return;
        }
        if (isLoadMore) {
            // Load-more onto an empty list adds nothing, so the first page must come through the
            // replace path.
            if (mItems != null && mItems.size() > 0) {
                // skip a page whose first anchor is already in the list
                int minSize = mItems.size() - resultVideos.size();
                if (minSize < 0) {
                    minSize = 0;
                }
                // The compared slot is the current size minus the page size, floored at 0. With 20
                // rows and a 10-item page, row 10 is compared with the page's first item; with 5
                // rows and a 10-item page, row 0 is. Matching uids drop the whole page.
                NikoItemInfoAnchor item = (NikoItemInfoAnchor) mItems.get(minSize);
                NikoItemInfoAnchor item1 = (NikoItemInfoAnchor) resultVideos.get(0);
                if (item.mAnchorData.getLUid() != item1.mAnchorData.getLUid()) {
                    mItems.addAll(resultVideos);
                    this.notifyDataSetChanged();
                }
            }
        } else {
            // Replace keeps a reference to the caller's list rather than copying it, so later
            // appends write into that same list object.
            mItems = resultVideos;
            this.notifyDataSetChanged();
        }
    }

}
