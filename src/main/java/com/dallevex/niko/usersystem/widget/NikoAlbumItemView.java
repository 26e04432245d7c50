/*
 * An album cell that shows a photo or video thumbnail loaded with Glide, with a play badge for
 * videos and an optional selection toggle. bindData stores the PhotoObj that the click handlers
 * pass to the listener, so clicks report the most recently bound object. Binding null clears the
 * image, hides both badges and drops the listener. The selection flips only when the listener's
 * onSelectorClick returns true.
 */
package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.PhotoObj;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.usersystem.adapter.album.delegate.UserAlbumItemDelegate;

public class NikoAlbumItemView extends FrameLayout {

    /**
     * The last bound item, handed to the listener on each click; it is null after an empty bind.
     */
    PhotoObj photoObj;
    ImageView mIvPhoto;
    ImageView mIvPlay;
    ImageView mIvSelector;

    private UserAlbumItemDelegate.OnItemClickListener mClickListener;


    public NikoAlbumItemView(@NonNull Context context) {
        this(context, null);
    }

    public NikoAlbumItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoAlbumItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnItemClickListener(UserAlbumItemDelegate.OnItemClickListener listener) {
        mClickListener = listener;
    }

    public ImageView getImageView() {
        return mIvPhoto;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_user_album_dettials_item, this, true);
        mIvPhoto = findViewById(R.id.item_image_view);
        mIvPlay = findViewById(R.id.item_video_play);
        mIvSelector = findViewById(R.id.item_selector);
        mIvPhoto.setAdjustViewBounds(true);
        // Clicks are ignored while no listener is set.
        mIvPhoto.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onImageClick(v, photoObj);
            }
        });
        mIvSelector.setOnClickListener(v -> {
            if (mClickListener != null) {
                // The listener receives the state the toggle would move to and decides; the view
                // flips its selected state only when the listener returns true.
                boolean result = mClickListener.onSelectorClick(!v.isSelected(), photoObj);
                if (result) {
                    v.setSelected(!v.isSelected());
                }
            }
        });
    }

    public void bindData(PhotoObj obj, boolean isShowSelector, boolean isSelected) {
        if (obj == null) {
            Glide.clear(mIvPhoto);
            mIvPlay.setVisibility(GONE);
            mIvSelector.setVisibility(GONE);
            mIvPhoto.setImageResource(ResourceUtils.getColor(R.color.transparent));
            mIvPhoto.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
            this.photoObj = null;
            // The listener is cleared as well, so setOnItemClickListener must be called again
            // before clicks on a rebound cell reach anyone.
            mClickListener = null;
            return;
        }
        this.photoObj = obj;

        // Only iType 2 shows the play badge.
        mIvPlay.setVisibility(obj.iType == 2 ? VISIBLE : GONE);
        mIvSelector.setVisibility(isShowSelector ? VISIBLE : GONE);
        mIvSelector.setSelected(isSelected);

        // The placeholder background shows until Glide delivers the image.
        mIvPhoto.setBackground(ResourceUtils.getDrawableWithIntrinsic(R.drawable.niko_bg_image_placeholder));
        // iType 1 loads imageInfo's URL, and any other value loads viderInfo's. The image is
        // centre-cropped, given rounded corners, and cached on disk and in memory.
        Glide.with(mIvPhoto.getContext())
                .load(obj.iType == 1 ? obj.imageInfo.sImageUrl : obj.viderInfo.sImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .bitmapTransform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans())
                .into(mIvPhoto);
    }
}
