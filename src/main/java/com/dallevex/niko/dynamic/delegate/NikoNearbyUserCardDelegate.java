/*
 * Shows a nearby-user card with its first photo or video in a staggered grid feed. isForViewType
 * admits a wrapper only after a chain of checks on the ContentRsp, logging each rejected item.
 * onCreateViewHolder inflates the dynamic card layout into a MyViewHolder that shares one click
 * listener. onBindViewHolder passes the statistics, extra data, user and photo list to the widget,
 * and onViewRecycled asks the widget to release its images.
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
import com.duowan.Show.PhotoObj;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.view.custom_ui.NikoDynamicCardWidget;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

/**
 * 附近客户卡片
 */
public class NikoNearbyUserCardDelegate extends AdapterDelegate<DataWrapper> {
    /**
     * Overwritten by each onCreateViewHolder call, so it holds only the latest inflated card.
     */
    protected View mRootView;
    protected NikoDynamicCardWidget.OnItemClickListener mListener;

    public NikoNearbyUserCardDelegate(NikoDynamicCardWidget.OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Requires type 4, a ContentRsp payload with iType 3, a nearby user with user info, and a
     * non-empty photo list whose first entry has non-zero dimensions. Any item failing one of
     * these returns false.
     */
    @Override
    protected boolean isForViewType(DataWrapper dataWrapper, int position) {
        if (dataWrapper.type != 4) {
            return false;
        }
        if (!(dataWrapper.data instanceof ContentRsp)) {
            return false;
        }
        ContentRsp data = (ContentRsp) dataWrapper.data;
        if (data.iType != 3) {
            return false;
        }
        if (data.tNearbyUser == null) {
            LogUtils.e("position:" + position + "  contentRsp.tMomentInfo is null");
            return false;
        }
        if (data.tNearbyUser.tUserInfo == null) {
            LogUtils.e("position:" + position + "  contentRsp.tMomentInfo.userInfo is null");
            return false;
        }
        // Only the first photo is examined; later entries in the list are not checked.
        if (data.tPhotoList == null || data.tPhotoList.size() == 0) {
            LogUtils.e(data.tPhotoList);
            return false;
        }
        PhotoObj photoObj = data.tPhotoList.get(0);
        if (photoObj == null) {
            LogUtils.e("photoObj  is null");
            return false;
        }

        // Any iType other than 1 is treated as a video. For example, an image of 720 by 0 fails
        // because its height is zero, and so does a video whose viderInfo is missing.
        if (photoObj.iType == 1) { //是图片
            if (photoObj.imageInfo == null || photoObj.imageInfo.iHeight == 0 || photoObj.imageInfo.iWidth == 0) {
                LogUtils.e(photoObj);
                return false;
            }
        } else { //是视频
            if (photoObj.viderInfo == null || photoObj.viderInfo.iVideoHeight == 0 || photoObj.viderInfo.iVideoWidth == 0) {
                LogUtils.e(photoObj.viderInfo);
                return false;
            }
        }
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_dynamic_card, parent, false);
        return new MyViewHolder(mRootView, mListener);
    }

    @Override
    protected void onBindViewHolder(DataWrapper item, int holderPosition, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        if (viewHolder instanceof MyViewHolder) {
            ((MyViewHolder) viewHolder).onBindView((ContentRsp) item.data);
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
         * mView must already be bound when super(itemView) returns. setFullSpan(false) keeps the
         * card to a single column of the grid.
         */
        MyViewHolder(View itemView, NikoDynamicCardWidget.OnItemClickListener listener) {
            super(itemView);
            mView.setListener(listener);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) mView.getLayoutParams();
            layoutParams.setFullSpan(false);//不占用一行
            mView.setLayoutParams(layoutParams);
        }

        void onViewRecycled() {
            if (mView != null) {
                mView.onViewRecycledImage();
            }
        }

        /**
         * Tags the item view with the whole ContentRsp, so a later reader of the tag gets the
         * source data. The widget receives the photo list that isForViewType already checked.
         */
        void onBindView(ContentRsp contentRsp) {
            //noinspection ConstantConditions
            itemView.setTag(contentRsp);
            //noinspection ConstantConditions
            mView.bindView(contentRsp.mStatCount,contentRsp.sExtra,contentRsp.tNearbyUser, contentRsp.tPhotoList, ResourceUtils.getString(R.string.niko_near_person));
        }
    }

}
