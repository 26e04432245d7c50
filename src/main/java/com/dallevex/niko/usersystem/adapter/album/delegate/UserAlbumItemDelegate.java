/*
 * Renders each titled group of photos as a row of three fixed NikoAlbumItemView slots, where a
 * row's DataWrapper carries a String title in extData and a List<PhotoObj> in data. bindData fills
 * the slots in order, passing each view the select-mode flag and whether its photo is in the
 * delete set, and records the slot's ImageView by lId so getDrawable can return what is on screen.
 * Recycling a row removes the entries for the photos it held. setCollectionDelete must be called
 * before any row binds, because every slot update queries that set.
 */
package com.dallevex.niko.usersystem.adapter.album.delegate;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.PhotoObj;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.widget.NikoAlbumItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UserAlbumItemDelegate extends AdapterDelegate<DataWrapper> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Weakly held views keyed by lId; a photo bound in two rows keeps only the later view.
     */
    private LongSparseArray<WeakReference<ImageView>> mImageViewMap = new LongSparseArray<>();
    /**
     * Held by reference, so edits the caller makes to the set show on the next bind.
     */
    private Set<PhotoObj> mCollectionDelete;
    private boolean isSelectType;

    public UserAlbumItemDelegate(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setSelectType(boolean isSelectType) {
        this.isSelectType = isSelectType;
    }

    public void setCollectionDelete(Set<PhotoObj> collectionDelete) {
        mCollectionDelete = collectionDelete;
    }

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
        return new UserAlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_layout_user_album_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull DataWrapper data, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindData((UserAlbumViewHolder) holder, data);
    }

    @Override
    protected void onAttachToAdapter(@NonNull RecyclerView.Adapter adapter) {
        super.onAttachToAdapter(adapter);
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        UserAlbumViewHolder userAlbumViewHolder = (UserAlbumViewHolder) holder;
        // Photos past the third were never put in the map, so removing them changes nothing.
        for (int i = 0; i < userAlbumViewHolder.listPhotoObj.size(); i++) {
            PhotoObj p = userAlbumViewHolder.listPhotoObj.get(i);
            mImageViewMap.remove(p.lId);
        }
    }

    private void bindDataByPayload(UserAlbumViewHolder holder, DataWrapper data, List payloads) {

    }

    private void bindData(UserAlbumViewHolder holder, DataWrapper data) {
        int padding0 = holder.itemView.getResources().getDimensionPixelOffset(R.dimen.dp4);
        // A non-empty title starts a group with 24dp above and the title shown. An empty or null
        // title marks a continuation row with no top gap, and the text is cleared because a reused
        // holder may still show an earlier title.
        if (!TextUtils.isEmpty((String) (data.extData))) {
            int paddingTop = holder.itemView.getResources().getDimensionPixelOffset(R.dimen.dp24);
            holder.itemView.setPadding(0, paddingTop, 0, padding0);

            holder.tvTitle.setText((String) data.extData);
        } else {
            holder.tvTitle.setText("");
            holder.itemView.setPadding(0, 0, 0, padding0);
        }
        // Held by reference; onViewRecycled reads it later to clear map entries.
        holder.listPhotoObj = (List<PhotoObj>) data.data;
        for (int i = 0; i < holder.listImage.size(); i++) {
            NikoAlbumItemView view = holder.listImage.get(i);
            PhotoObj photoObj = null;
            // Only the first three photos show, and any slot without a photo gets null. Example:
            // two photos fill slots one and two and slot three is bound with null.
            if (i <= holder.listPhotoObj.size() - 1) photoObj = holder.listPhotoObj.get(i);
            updateImage(photoObj, view);
        }
    }

    private void updateImage(PhotoObj photoObj, NikoAlbumItemView itemView) {
        // Called even for null so an empty slot is reset; the listener and map entry are set only
        // for a real photo, so an empty slot keeps whatever listener it had before.
        itemView.bindData(photoObj, isSelectType, mCollectionDelete.contains(photoObj));
        if (photoObj == null) return;
        itemView.setOnItemClickListener(mOnItemClickListener);
        mImageViewMap.put(photoObj.lId, new WeakReference<>(itemView.getImageView()));
    }

    public interface OnItemClickListener {
        void onImageClick(View view, PhotoObj photoObj);

        boolean onSelectorClick(boolean select, PhotoObj photoObj);
    }

    /**
     * The three slot views are looked up once and kept in layout order, which bindData relies on.
     */
    static class UserAlbumViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        List<PhotoObj> listPhotoObj;
        List<NikoAlbumItemView> listImage = new ArrayList<>();

        UserAlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.niko_album_item_title);
            NikoAlbumItemView albumItemView1 = itemView.findViewById(R.id.niko_album_item_image1);
            NikoAlbumItemView albumItemView2 = itemView.findViewById(R.id.niko_album_item_image2);
            NikoAlbumItemView albumItemView3 = itemView.findViewById(R.id.niko_album_item_image3);
            listImage.add(albumItemView1);
            listImage.add(albumItemView2);
            listImage.add(albumItemView3);
        }

    }
}
