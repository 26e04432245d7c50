/*
 * Renders one titled group of album photos per row as a nested three-column grid, where each row's
 * DataWrapper holds a String title in extData and a List<PhotoObj> in data. The delegate builds
 * UserAlbumViewHolder, which owns a ViewAdapter for the inner grid; both are inner classes, so
 * they read the delegate's isSelectType and write its shared mImageViewMap. Binding an inner cell
 * records a weak reference to its ImageView keyed by photo lId, and detaching the cell removes it,
 * so getDrawable can return the image currently shown for a photo. Taps on a cell or its selector
 * go to the listener given to the constructor.
 */
package com.dallevex.niko.usersystem.adapter.album.delegate;

import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.PhotoObj;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.homepage.widget.ItemSpacingDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UserAlbumAdapterDelegate extends AdapterDelegate<DataWrapper> {

    private OnItemClickListener mItemClickListener;
    /**
     * Maps photo lId to the ImageView last bound for it; the weak references let views be
     * collected without the map holding them. Photos sharing an lId keep only the last bound view.
     */
    private LongSparseArray<WeakReference<ImageView>> mImageViewMap = new LongSparseArray<>();
    /**
     * Read at bind time by every inner cell, so a change shows only on cells bound afterwards.
     */
    private boolean isSelectType;

    public UserAlbumAdapterDelegate(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setSelectType(boolean selectType) {
        isSelectType = selectType;
    }


    /**
     * Returns null when the photo was never bound, its entry was removed on detach, or the view
     * has been collected.
     */
    public Drawable getDrawable(PhotoObj photoObj){
        WeakReference<ImageView> reference = mImageViewMap.get(photoObj.lId);
        if (reference == null) return null;
        ImageView imageView = reference.get();
        return imageView == null ? null : imageView.getDrawable();
    }

    @Override
    protected boolean isForViewType(@NonNull DataWrapper data, int position) {
        // Claims wrappers whose type is 1.
        return data.type == 1;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new UserAlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_album_item,parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull DataWrapper wrapper, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        if (viewHolder instanceof UserAlbumViewHolder){
            // The first row gets 24dp above as well as below; later rows get it only below, so the
            // gap between two rows stays 24dp instead of doubling.
            int padding = viewHolder.itemView.getResources().getDimensionPixelOffset(R.dimen.dp24);
            if (position == 0) {
                viewHolder.itemView.setPadding(0, padding, 0, padding);
            } else {
                viewHolder.itemView.setPadding(0, 0, 0, padding);
            }
            // An empty payload list means a full rebind.
            if (payloads == null || payloads.isEmpty()) {
                ((UserAlbumViewHolder) viewHolder).bindData(wrapper);
            } else {
                ((UserAlbumViewHolder) viewHolder).bindDataByPayload(wrapper, payloads);
            }
        }
    }

    class UserAlbumViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvTitle;
        private ViewAdapter mAdapter;
        private RecyclerView mItemRecyclerView;

        UserAlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.item_title);
            mItemRecyclerView = itemView.findViewById(R.id.item_target);
            // No item animator and an off-screen view cache of zero; nested scrolling is off so
            // the grid moves only with the outer list.
            mItemRecyclerView.setItemAnimator(null);
            mItemRecyclerView.setItemViewCacheSize(0);
            mItemRecyclerView.setNestedScrollingEnabled(false);
            mItemRecyclerView.addItemDecoration(new ItemSpacingDecoration(CommonUtil.dp2px(4),CommonUtil.dp2px(4)));
            mItemRecyclerView.setFocusable(false);
            mItemRecyclerView.setVerticalScrollBarEnabled(false);
            mItemRecyclerView.setHorizontalScrollBarEnabled(false);
            GridLayoutManager layoutManager = new GridLayoutManager(mItemRecyclerView.getContext(), 3){
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                }
            };
            mItemRecyclerView.setLayoutManager(layoutManager);

            // Each outer row owns its own inner adapter, which reuses the delegate's click
            // listener.
            mAdapter = new ViewAdapter(mItemClickListener);
            mItemRecyclerView.setAdapter(mAdapter);
        }

        /**
         * The casts assume extData is a String or null and data is a List<PhotoObj>.
         */
        void bindData(DataWrapper dataWrapper){
            mTvTitle.setText((String)dataWrapper.extData);
            mAdapter.updateList((List<PhotoObj>) dataWrapper.data);
        }

        void bindDataByPayload(DataWrapper wrapper,List<Object> payloads){

        }

    }

    /**
     * Adapter for one group's grid; it keeps its own copy of the photos, so changes to the source
     * list show only after another updateList.
     */
    class ViewAdapter extends RecyclerView.Adapter{

        private List<PhotoObj> mImageList = new ArrayList<>();
        private OnItemClickListener mClickListener;
        final int containerWidth;
        private int itemWidth;

        ViewAdapter(OnItemClickListener listener){
            mClickListener = listener;
            // Fixed at construction from the screen width less CommonUtil.dp2px(102), split into
            // three equal cells. Example: a 1080px screen where dp2px(102) returns 306 gives 774,
            // so each cell is 258px square; integer division drops any remainder.
            containerWidth = SystemUI.getScreenWidth() - CommonUtil.dp2px(102);
            itemWidth = (((containerWidth) / 3));
        }

        /**
         * Copies the elements rather than holding the list; null or empty leaves an empty grid.
         */
        private void updateList(List<PhotoObj> list){
            mImageList.clear();
            if (list != null && !list.isEmpty()) mImageList.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_album_dettials_item,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // A position past the end of the list binds a blank PhotoObj rather than throwing.
            viewHolder.photoObj = mImageList.size() > position ? mImageList.get(position) : new PhotoObj();
            viewHolder.imageView.setTag(viewHolder.photoObj);
            bindData(viewHolder);
            // Registered after the load is started, so getDrawable may return the placeholder
            // until loading finishes.
            mImageViewMap.put(viewHolder.photoObj.lId,new WeakReference<ImageView>(viewHolder.imageView));
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Drops the lId entry so getDrawable no longer sees a cell that left the window; if a
            // later cell with the same lId is still attached, its entry is dropped too.
            mImageViewMap.remove(viewHolder.photoObj.lId);
        }

        private void bindData(ViewHolder holder){
            PhotoObj item = holder.photoObj;
            if (item == null) return;
            // The play badge shows only for iType 2; the selector shows only in select mode and
            // always starts unselected, so a selection made earlier does not survive a rebind.
            holder.ivPlay.setVisibility(item.iType == 2 ? View.VISIBLE : View.GONE);
            holder.ivSelector.setVisibility(isSelectType ? View.VISIBLE : View.GONE);
            holder.ivSelector.setSelected(false);
            // iType 1 loads imageInfo's URL; every other type loads viderInfo's, which must then
            // be non-null.
            Glide.with(holder.imageView.getContext()).load(holder.photoObj.iType == 1 ? holder.photoObj.imageInfo.sImageUrl: holder.photoObj.viderInfo.sImageUrl)
                    .placeholder(R.drawable.niko_bg_image_placeholder)
                    .error(R.drawable.niko_bg_image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .bitmapTransform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans())
                    .into(holder.imageView);
        }

        @Override
        public int getItemViewType(int position) {
            return mImageList.size();
        }

        @Override
        public int getItemCount() {
            return mImageList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{

            ImageView imageView;
            PhotoObj photoObj;
            ImageView ivPlay;
            ImageView ivSelector;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Square cells, itemWidth on each side.
                itemView.setLayoutParams(new ViewGroup.MarginLayoutParams(itemWidth,itemWidth));
                imageView = itemView.findViewById(R.id.item_image_view);
                ivPlay = itemView.findViewById(R.id.item_video_play);
                ivSelector = itemView.findViewById(R.id.item_selector);
                imageView.setAdjustViewBounds(true);
                imageView.setOnClickListener(v -> {
                    // photoObj is read at tap time, so it reflects this holder's latest binding.
                    if (mClickListener != null) mClickListener.onImageClick(v,photoObj);
                });
                ivSelector.setOnClickListener(v -> {
                    // The listener receives the state being requested and decides; the check mark
                    // flips only when it returns true, and with no listener it never flips.
                    boolean selected = mClickListener != null ? mClickListener.onSelectorClick(!v.isSelected(),photoObj) : false;
                    if (selected){
                        v.setSelected(!v.isSelected());
                    }
                });
            }
        }
    }

    /**
     * onSelectorClick returns whether the requested selection change is accepted.
     */
    public interface OnItemClickListener{
        void onImageClick(View view,PhotoObj photoObj);
        boolean onSelectorClick(boolean select, PhotoObj photoObj);
    }

}
