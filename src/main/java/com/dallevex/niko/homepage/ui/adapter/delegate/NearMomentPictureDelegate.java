/*
 * Adapter delegate for moment rows whose moment type is 2 or 3, drawing up to three picture
 * thumbnails. Matching first defers to the moment base (item type 2) and then checks the
 * attachment's moment type. Row creation inflates the picture layout before the base delegate
 * runs. Binding hides all three picture frames, then loads up to the first three images from the
 * moment's image list through Glide using QCloud thumbnail URLs. It shows a frame for each image
 * it loads and installs a panel click that picks the single- or multiple-picture callback.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.duowan.Show.ImageInfo;
import com.duowan.Show.NearbyUserAttaMoment;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.shape.NiMoSquareShapeView;
import com.dallevex.niko.homepage.data.bean.NearPersonBean;

import huya.com.image.util.QCloudUrl;

import java.util.List;

public class NearMomentPictureDelegate extends NearMomentDelegate {

    public NearMomentPictureDelegate(OnItemClickListener listener) {
        super(listener);
    }

    @Override
    protected boolean isForViewType(NearPersonBean item, int position) {
        // Both checks must pass. An item of type 2 whose attachment is a moment of type 3 matches
        // here, while a moment of type 1 falls through to false and is matched by the text
        // delegate instead.
        boolean isForViewType = super.isForViewType(item, position);
        if (isForViewType) {
            if (item.getAnnexObject() instanceof NearbyUserAttaMoment){
                NearbyUserAttaMoment attaMoment = (NearbyUserAttaMoment)item.getAnnexObject();
                // moment types 2 and 3 carry pictures
                if(attaMoment.getIMomType() == 2 ||
                        attaMoment.getIMomType() == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Assigned before the base call so that mChildView holds this layout when the base call
        // runs; the holder wraps mRootView.
        mChildView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_near_person_item_moment_pic, parent, false);
        super.onCreateViewHolder(parent);
        return new ItemViewHolder(mRootView);
    }

    @Override
    protected void onBindViewHolder(NearPersonBean item, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        super.onBindViewHolder(item, position, holder, payloads);
        if (holder instanceof ItemViewHolder) {
            if (item.getAnnexObject() instanceof NearbyUserAttaMoment) {
                final NearbyUserAttaMoment attaMoment = (NearbyUserAttaMoment) item.getAnnexObject();
                final ItemViewHolder viewHolder = (ItemViewHolder) holder;
                // RecyclerView reuses holders, so every frame is hidden first. Otherwise a row
                // bound earlier with three pictures would keep showing stale frames when it is
                // rebound with one.
                viewHolder.mSvMulPicOne.setVisibility(View.GONE);
                viewHolder.mSvMulPicTwo.setVisibility(View.GONE);
                viewHolder.mSvMulPicThree.setVisibility(View.GONE);

                // Logs each moment as it is bound.
                LogUtils.i(attaMoment);
                // When FP.empty reports no images, nothing is loaded and all three frames stay
                // hidden.
                if (!FP.empty(attaMoment.getVImageUrl())) {
                    ImageInfo imgInfo = attaMoment.getVImageUrl().get(0);
                    // Each thumbnail URL is built from the image's URL, width and height with the
                    // default thumbnail rule. The live-room drawable shows both while loading and
                    // on failure.
                    Glide.with(viewHolder.itemView.getContext())
                            .load(new QCloudUrl(imgInfo.sImageUrl, imgInfo.iWidth, imgInfo.iHeight, QCloudUrl.DefaultThumbRule.getInstance()))
                            .placeholder(R.drawable.place_holder_live_room)
                            .error(R.drawable.place_holder_live_room)
                            .into(viewHolder.mIvMulPicOne);
                    viewHolder.mSvMulPicOne.setVisibility(View.VISIBLE);

                    // Worked example: two images show frames one and two and leave frame three
                    // hidden; five images still show only the first three.
                    if(attaMoment.getVImageUrl().size() > 1){
                        imgInfo = attaMoment.getVImageUrl().get(1);
                        Glide.with(viewHolder.itemView.getContext())
                                .load(new QCloudUrl(imgInfo.sImageUrl, imgInfo.iWidth, imgInfo.iHeight, QCloudUrl.DefaultThumbRule.getInstance()))
                                .placeholder(R.drawable.place_holder_live_room)
                                .error(R.drawable.place_holder_live_room)
                                .into(viewHolder.mIvMulPicTwo);
                        viewHolder.mSvMulPicTwo.setVisibility(View.VISIBLE);

                    }
                    if(attaMoment.getVImageUrl().size() > 2){
                        imgInfo = attaMoment.getVImageUrl().get(2);
                        Glide.with(viewHolder.itemView.getContext())
                                .load(new QCloudUrl(imgInfo.sImageUrl, imgInfo.iWidth, imgInfo.iHeight, QCloudUrl.DefaultThumbRule.getInstance()))
                                .placeholder(R.drawable.place_holder_live_room)
                                .error(R.drawable.place_holder_live_room)
                                .into(viewHolder.mIvMulPicThree);
                        viewHolder.mSvMulPicThree.setVisibility(View.VISIBLE);

                    }
                }

                // An absent image list counts as no images; more than one image, for example 2,
                // opens the multiple-picture handler, otherwise the single one.
                viewHolder.mLLPicturePanel.setOnClickListener(v -> {
                    // The image count is read when the tap happens, not at bind time, while
                    // position is the value captured at bind.
                    if (mListener != null) {
                        if (attaMoment.getVImageUrl() != null && attaMoment.getVImageUrl().size() > 1) {
                            mListener.onMomentMultiplePictureClick(position, item);
                        } else {
                            mListener.onMomentSinglePictureClick(position, item);
                        }

                    }
                });
            }
        }
    }

    /**
     * Frames and images pair up by slot number, since the bind step loads into mIvMulPicN and
     * toggles mSvMulPicN.
     */
    public class ItemViewHolder extends BaseNearViewHolder {
        @BindView(R.id.ll_picture_panel)
        public LinearLayout mLLPicturePanel;
        @BindView(R.id.sv_mul_pic_cover1)
        public NiMoSquareShapeView mSvMulPicOne;
        @BindView(R.id.sv_mul_pic_cover2)
        public NiMoSquareShapeView mSvMulPicTwo;
        @BindView(R.id.sv_mul_pic_cover3)
        public NiMoSquareShapeView mSvMulPicThree;

        @BindView(R.id.iv_mul_pic_cover1)
        public ImageView mIvMulPicOne;
        @BindView(R.id.iv_mul_pic_cover2)
        public ImageView mIvMulPicTwo;
        @BindView(R.id.iv_mul_pic_cover3)
        public ImageView mIvMulPicThree;

        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
