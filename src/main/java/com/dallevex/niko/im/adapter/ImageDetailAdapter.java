/*
 * A ViewPager adapter that builds a new ImageView for each page. It decodes the message's payload
 * to get the image url and loads that url with Glide. Touches pass through a per-page
 * GestureDetector to onTap, which maps the drawable's bounds through the view's image matrix to
 * decide whether a tap landed inside the image. Because getItemPosition always returns
 * POSITION_NONE, every page is rebuilt after refreshData.
 */
package com.dallevex.niko.im.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.IMMsgCommType;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.R;
import com.dallevex.niko.im_base.api.IImModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of a conversation, one page each. A tap on the image reports where it landed as
 * fractions of the image's width and height; a tap beside it reports an outside tap.
 */
public class ImageDetailAdapter extends PagerAdapter {

    public interface PhotoViewClickListener {
        /**
         * x and y are fractions from 0 to 1 of the displayed image's width and height, measured
         * from its top-left corner.
         */
        void OnPhotoTapListener(View view, float x, float y);

        void onOutsidePhotoTap(ImageView imageView);
    }

    private final Context mContext;
    /**
     * The adapter keeps its own list, so later changes to the caller's list do not reach it. The
     * constructor needs a non-null list, while refreshData accepts null as empty.
     */
    private final List<IImModel.MsgItem> mItems = new ArrayList<>();
    private PhotoViewClickListener mPhotoViewClickListener;

    public ImageDetailAdapter(Context context, List<IImModel.MsgItem> items) {
        mContext = context;
        mItems.addAll(items);
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        mPhotoViewClickListener = listener;
    }

    public void refreshData(List<IImModel.MsgItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public IImModel.MsgItem getDataByPosition(int position) {
        // Returns null for any position outside the list, including on an empty list.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // If the payload does not parse or has an empty url, nothing is loaded and the view keeps
        // no drawable. onTap then reports every tap on that page as outside.
        IMMsgCommType type = WupHelper.parseJce(mItems.get(position).getDatas(), new IMMsgCommType());
        if (type != null && !TextUtils.isEmpty(type.sUrl)) {
            // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on
            // disk, so paging back does not download the image again.
            Glide.with(mContext).load(type.sUrl)
                    .placeholder(R.drawable.place_holder_im_image_msg)
                    .error(R.drawable.place_holder_im_image_msg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
        final GestureDetector detector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event keeps the rest of the gesture coming to this
                // view. Without it, no tap would ever be confirmed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap arrives only after the double-tap timeout has passed, so
                // a double tap is never reported as two taps.
                onTap(imageView, e.getX(), e.getY());
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    private void onTap(ImageView imageView, float x, float y) {
        if (mPhotoViewClickListener == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            mPhotoViewClickListener.onOutsidePhotoTap(imageView);
            return;
        }
        // The drawable's own size, mapped through the image matrix, gives where it is drawn.
        // Example: a 200×100 image shown FIT_CENTER in a 400×400 view with no padding maps to
        // (0,100)–(400,300). A tap at (100,200) then reports 0.25, 0.5, and a tap at (100,50) is
        // outside.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix(imageView.getImageMatrix());
        // The image matrix places the drawable inside the padded content area. Shifting by the
        // padding puts the rectangle in view coordinates, the same space the touch x and y use.
        matrix.postTranslate(imageView.getPaddingLeft(), imageView.getPaddingTop());
        matrix.mapRect(rect);
        // The size check avoids dividing by zero. A drawable with no intrinsic size reports -1,
        // which gives an empty rectangle, so the tap counts as outside.
        if (rect.contains(x, y) && rect.width() > 0 && rect.height() > 0) {
            mPhotoViewClickListener.OnPhotoTapListener(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        } else {
            mPhotoViewClickListener.onOutsidePhotoTap(imageView);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so each page shows the message now at its position.
        return POSITION_NONE;
    }
}
