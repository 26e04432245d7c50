/*
 * Supplies a recycler-list cell for moment content. isForViewType accepts only wrapped ContentRsp
 * items whose moment carries either a video or at least one image, onCreateViewHolder inflates a
 * single-column card, and onBindViewHolder hands the moment to NikoDynamicCardWidget. Clicks go to
 * the listener passed into the constructor, which every holder receives at creation, and a
 * recycled holder releases the widget's images through onViewRecycledImage. Wrapper type 4 is
 * shared with NikoFollowCardDelegate; the ContentRsp iType (4 here, 2 there) decides which
 * delegate claims an item.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ContentRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.view.custom_ui.NikoDynamicCardWidget;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

/**
 * 动态
 */
public class NikoDynamicCardDelegate extends AdapterDelegate<DataWrapper> {

    /**
     * Holds the most recently inflated row; each onCreateViewHolder overwrites it.
     */
    protected View mRootView;
    protected NikoDynamicCardWidget.OnItemClickListener mListener;


    public NikoDynamicCardDelegate(NikoDynamicCardWidget.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(DataWrapper item, int position) {
        // Checks run cheapest first so the cast below only happens on a ContentRsp. Example: type
        // 4, iType 4, moment iType 2 with three image URLs returns true; moment iType 5 with a
        // null tVideoInfo logs and returns false.
        if (item.type != 4) {
            return false;
        }
        if (!(item.data instanceof ContentRsp)) {
            return false;
        }
        ContentRsp contentRsp = (ContentRsp) item.data;

        if (contentRsp.iType != 4) {
            return false;
        }
        if (contentRsp.tMomentInfo == null) {
            LogUtils.e("position:" + position + "  contentRsp.tMomentInfo is null");
            return false;
        }
        if (contentRsp.tMomentInfo.userInfo == null) {
            LogUtils.e("position:" + position + "  contentRsp.tMomentInfo.userInfo is null");
            return false;
        }
        // Moment iType 4 and 5 need video info, 2 and 3 need a non-empty image list, and any other
        // moment type is rejected, so the card never binds without media.
        if (contentRsp.tMomentInfo.iType == 4 || contentRsp.tMomentInfo.iType == 5) {
            if (contentRsp.tMomentInfo.tVideoInfo != null) {
                return true;
            }
            LogUtils.e("contentRsp.tMomentInfo.tVideoInfo  is null");
            return false;
        } else if (contentRsp.tMomentInfo.iType == 2 || contentRsp.tMomentInfo.iType == 3) {
            if (contentRsp.tMomentInfo.vImageUrl != null && contentRsp.tMomentInfo.vImageUrl.size() > 0) {
                return true;
            }
            LogUtils.e(contentRsp.tMomentInfo.vImageUrl);
            return false;
        } else {
            LogUtils.e("该动态没有图片或视频");
            return false;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_dynamic_card, parent, false);

        return new MyViewHolder(mRootView, mListener);
    }

    @Override
    protected void onBindViewHolder(DataWrapper data, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).onBindView((ContentRsp) data.data);
        }
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).onViewRecycled();
        }
    }


    public class MyViewHolder extends BaseBindViewHolder {

        @BindView(R.id.root_view)
        public NikoDynamicCardWidget mView;


        /**
         * mView is dereferenced right after super(view), so the superclass constructor must
         * already have bound it.
         */
        MyViewHolder(View view, NikoDynamicCardWidget.OnItemClickListener listener) {
            super(view);

            mView.setListener(listener);

            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) mView.getLayoutParams();
            // Not full span, so in a staggered grid the card fills one column.
            layoutParams.setFullSpan(false);
            mView.setLayoutParams(layoutParams);
        }

        void onViewRecycled() {
            if (mView != null) {
                mView.onViewRecycledImage();
            }
        }

        void onBindView(ContentRsp contentRsp) {

            itemView.setTag(contentRsp);

            // Copies the wrapper's stat count and extra string onto the moment before binding, so
            // the widget, which only receives tMomentInfo, still has them.
            contentRsp.tMomentInfo.mStatCount = contentRsp.mStatCount;
            contentRsp.tMomentInfo.sServerInfo = contentRsp.sExtra;

            mView.bindView(contentRsp.tMomentInfo, ResourceUtils.getString(R.string.niko_popular_recommendations));
        }

    }
}
