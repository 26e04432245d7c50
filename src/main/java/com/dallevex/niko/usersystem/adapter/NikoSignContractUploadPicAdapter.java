/*
 * Manages a three-column grid of picture slots. Each UploadPicEntity is either an add placeholder
 * (isAdd, no path) or a picture given by a local file path or an http(s) URL. A caller adds a
 * placeholder with appendAdd and turns it into a pending picture with appendPic. The caller then
 * reports the upload with notifyUploadSuccess, which reveals the delete button, or with
 * notifyUploadFailed, which drops the slot; setUploadedPic replaces everything with uploaded
 * pictures. Taps on a placeholder and on a delete button go to the OnItemClickListener, using the
 * entity stored as the row view's tag during binding.
 */
package com.dallevex.niko.usersystem.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

public class NikoSignContractUploadPicAdapter extends RecyclerView.Adapter<NikoSignContractUploadPicAdapter.NikoSignContractUploadPicViewHolder> {

    private OnItemClickListener mListener;
    /**
     * List order is display order; isLastItemAdd treats the final entry as the place a placeholder
     * sits.
     */
    private final ArrayList<UploadPicEntity> mDataList = new ArrayList<>();
    private LayoutInflater mInflater;

    public NikoSignContractUploadPicAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Each call adds one more placeholder at the end.
     */
    public void appendAdd() {
        mDataList.add(new UploadPicEntity(null, false, true));
        notifyItemInserted(mDataList.size() - 1);
    }

    /**
     * Searches from the end for the nearest placeholder and turns it in place into a pending
     * picture, so the placeholder is consumed until appendAdd runs again. On an empty list a
     * pending picture is appended instead. On a non-empty list that has no placeholder, nothing
     * changes.
     */
    public void appendPic(String path) {
        // 如果之前有一项是添加，直接添加到添加位置

        if (mDataList.size() > 0) {
            int addIndex = -1;
            for (int i = mDataList.size() - 1; i >= 0; i--) {
                final UploadPicEntity entity = mDataList.get(i);
                if (entity.isAdd) {
                    addIndex = i;
                    break;
                }
            }
            if (addIndex != -1) {
                UploadPicEntity entity = mDataList.get(addIndex);
                entity.picPath = path;
                entity.isAdd = false;
                entity.isUploaded = false;
                notifyItemChanged(addIndex);
            }
        } else {
            // 未显示“添加”item的情况
            mDataList.add(new UploadPicEntity(path, false, false));
            notifyItemInserted(mDataList.size() -1);
        }
    }

    /**
     * A null or empty list leaves the current slots untouched. Otherwise every slot, placeholders
     * included, is replaced by uploaded pictures and empty paths are skipped: [a, "", b] gives two
     * slots.
     */
    public void setUploadedPic(List<String> picList) {
        if (picList == null || picList.isEmpty()) {
            return;
        }

        mDataList.clear();

        for (String picPath : picList) {
            if (!TextUtils.isEmpty(picPath)) {
                UploadPicEntity entity = new UploadPicEntity();
                entity.isAdd = false;
                entity.isUploaded = true;
                entity.picPath = picPath;

                mDataList.add(entity);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Matches the exact path searching from the end, so with duplicate paths only the last one is
     * marked. Placeholders have no path and never match. The rebind then shows that slot's delete
     * button.
     */
    public void notifyUploadSuccess(String filePath) {
        if (mDataList.size() > 0) {
            int position = -1;
            for (int i = mDataList.size() - 1; i >= 0; i--) {
                UploadPicEntity entity = mDataList.get(i);
                if (!TextUtils.isEmpty(entity.picPath) && entity.picPath.equals(filePath)) {
                    position = i;
                    break;
                }
            }

            if (position != -1) {
                UploadPicEntity entity = mDataList.get(position);
                entity.isUploaded = true;
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Removes the last slot whose path equals filePath; an unknown path changes nothing.
     */
    public void notifyUploadFailed(String filePath) {
        if (mDataList.size() > 0) {
            UploadPicEntity findEntity = null;
            int findEntityPos = -1;
            for (int i = mDataList.size() - 1; i >= 0; i--) {
                UploadPicEntity entity = mDataList.get(i);
                if (!TextUtils.isEmpty(entity.picPath) && entity.picPath.equals(filePath)) {
                    findEntity = entity;
                    findEntityPos = i;
                    break;
                }
            }

            if (findEntity != null) {
                mDataList.remove(findEntityPos);
                notifyItemRemoved(findEntityPos);
            }
        }
    }

    /**
     * Returns false for an empty list as well as when the final slot is a picture.
     */
    public boolean isLastItemAdd() {
        if (mDataList.size() > 0) {
            return mDataList.get(mDataList.size() - 1).isAdd;
        }
        return false;
    }

    @Override
    public NikoSignContractUploadPicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        NikoSignContractUploadPicViewHolder holder = new NikoSignContractUploadPicViewHolder(mInflater.inflate(R.layout.niko_item_life_photo, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(NikoSignContractUploadPicViewHolder holder, int position) {
        UploadPicEntity entity = mDataList.get(position);
        if (entity.isAdd) {
            // Clears the cover so a recycled holder does not show an old picture behind the add
            // icon.
            holder.mIvCover.setImageResource(0);
            holder.mIvAdd.setVisibility(View.VISIBLE);
            holder.mIvDelete.setVisibility(View.GONE);
        } else {
            RequestConfig.RequestConfigureBuilder builder = ImageLoadManager.getInstance().with(holder.itemView.getContext());
            // http and https paths load by URL with a 3 dp corner and placeholder images; anything
            // else loads as a local file with the dp5 corner. A non-placeholder entity therefore
            // needs a non-null picPath.
            if (entity.picPath.startsWith("http://") || entity.picPath.startsWith("https://")) {
                builder.url(entity.picPath)
                        .rectRoundCorner(DensityUtil.dip2px(3))
                        .placeHolder(R.drawable.place_holder_live_room)
                        .error(R.drawable.place_holder_live_room);
            } else {
                builder.rectRoundCorner(holder.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp5))
                    .file(entity.picPath);
            }
            builder.into(holder.mIvCover);
            holder.mIvAdd.setVisibility(View.GONE);
            // Delete appears only once an upload is confirmed, so pending pictures offer no delete
            // tap.
            holder.mIvDelete.setVisibility(entity.isUploaded ? View.VISIBLE : View.GONE);
        }
        // Both click listeners in the holder read this tag back to find the entity.
        holder.itemView.setTag(entity);
    }

    @Override
    public int getItemCount() {
        return this.mDataList == null ? 0 : this.mDataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Attaching installs a three-column grid layout manager, replacing any manager the
        // RecyclerView had.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3) {

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                parent.getChildAdapterPosition(view);
            }
        });
    }

    public interface OnItemClickListener {
        void OnAddClick();
        void OnDeleteClick(int position, UploadPicEntity entity);
    }

    /**
     * Non-static so its listeners can reach mListener. A row tap is reported only for
     * placeholders; picture rows react only to the delete button.
     */
    class NikoSignContractUploadPicViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvCover;
        public ImageView mIvAdd;
        public ImageView mIvDelete;

        public NikoSignContractUploadPicViewHolder(final View itemView) {
            super(itemView);

            mIvCover = itemView.findViewById(R.id.iv_cover);
            mIvAdd = itemView.findViewById(R.id.iv_add);
            mIvDelete = itemView.findViewById(R.id.iv_delete);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        if (view.getTag() != null) {
                            UploadPicEntity entity = (UploadPicEntity) view.getTag();
                            if (entity.isAdd) {
                                mListener.OnAddClick();
                            }
                        }
                    }
                }
            });

            mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        if (itemView.getTag() != null) {
                            UploadPicEntity entity = (UploadPicEntity) itemView.getTag();
                            // getAdapterPosition can be NO_POSITION (-1) while the row is being
                            // removed or before it is laid out.
                            mListener.OnDeleteClick(getAdapterPosition(), entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Mutable state of one slot; the adapter edits these fields in place and then notifies that
     * position.
     */
    public static final class UploadPicEntity {
        public String picPath;
        public boolean isUploaded;
        public boolean isAdd;

        public UploadPicEntity(String path, boolean isUploaded, boolean isAdd) {
            picPath = path;
            this.isUploaded = isUploaded;
            this.isAdd = isAdd;
        }

        public UploadPicEntity() {

        }

        @Override
        public String toString() {
            return "UploadPicEntity{" +
                    "picPath='" + picPath + '\'' +
                    ", isUploaded=" + isUploaded +
                    ", isAdd=" + isAdd +
                    '}';
        }
    }
}
