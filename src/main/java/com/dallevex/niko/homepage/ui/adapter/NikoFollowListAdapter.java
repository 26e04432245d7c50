/*
 * Shows a list of NikoFollowUserBean entries as items with a nickname, an avatar and a live
 * indicator. setData swaps in a new list and redraws everything. onCreateViewHolder inflates one
 * FollowViewHolder per item, and bindViewHolder fills it. Taps on an item's root view pass through
 * a debounced listener to mListener, a do-nothing listener until setListener replaces it.
 */
package com.dallevex.niko.homepage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.shape.NiMoShapeView;
import com.dallevex.niko.dynamic.view.custom_ui.NikoFollowListWidget;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoFollowUserBean;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NikoFollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    NikoFollowListWidget.OnItemClickListener mListener;
    private List<NikoFollowUserBean> mItems;

    public NikoFollowListAdapter(Context context) {
        mContext = context;
        // The default no-op listener means a tap before setListener is called does not hit a null
        // reference.
        mListener = new NikoFollowListWidget.OnItemClickListener() {
            @Override
            public void onItemClick(View view, NikoFollowUserBean nikoFollowUserBean) {

            }
        };
        // Starting with an empty list makes getItemCount return 0 until setData supplies items.
        mItems = new ArrayList<>();
    }

    public void setListener(NikoFollowListWidget.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.niko_item_follow, parent, false);
        FollowViewHolder followViewHolder = new FollowViewHolder(itemView);
        return followViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position must be within mItems. A null list would fail here, though getItemCount
        // reports 0 in that case.
        NikoFollowUserBean item = mItems.get(position);
        ((FollowViewHolder) holder).bindViewHolder(item, position);
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    public void setData(List<NikoFollowUserBean> items) {
        // The caller's list is stored as is, not copied. Later changes to it show up only after
        // another notify call.
        this.mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type. RecyclerView then never reuses a holder from one
        // position at another, even though onCreateViewHolder ignores viewType.
        return position;
    }

    public class FollowViewHolder extends BaseBindViewHolder {
        @BindView(R.id.root_layout)
        public ViewGroup mRootView;
        @BindView(R.id.tv_user)
        public TextView mTvNickName;
        @BindView(R.id.iv_avatar)
        public ImageView mIvAvatar;
        @BindView(R.id.shake_vg)
        public NiMoShapeView mVgShake;

        FollowViewHolder(View itemView) {
            super(itemView);
        }

        void bindViewHolder(final NikoFollowUserBean bean, int position) {
            // The bean is kept as the view's tag so other code can read it back from the view.
            itemView.setTag(bean);
            // The debounced listener ignores rapid repeat taps. It is recreated on each bind so
            // that it captures this bind's bean.
            mRootView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    mListener.onItemClick(view, bean);
                }
            });
            mTvNickName.setText(bean.sAnchorName);

            if (bean.iLiveStreamStatus == 1) {
                //直播状态，显示抖动
                mVgShake.setVisibility(View.VISIBLE);
            } else {
                // Any status other than 1 hides the indicator, including on recycled views.
                mVgShake.setVisibility(View.GONE);
            }

            // The avatar is requested at small size, and the circular placeholder shows until it
            // loads.
            ImageLoadManager.getInstance().with(itemView.getContext())
                    .url(bean.sAnchorAvatarUrl, RequestConfig.UrlSize.SMALL)
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .into(mIvAvatar);
        }
    }
}
