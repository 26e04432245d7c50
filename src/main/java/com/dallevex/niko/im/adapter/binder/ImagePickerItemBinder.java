/*
 * Binds one thumbnail of an image grid and keeps at most one image selected across the whole list.
 * The binder itself holds the current selection as a position and a bean, shared by every row it
 * binds, while each ImageBean's isChecked flag carries the state so a reused row is drawn
 * correctly. Tapping a row toggles it. Selecting a new image first tells the listener to clear the
 * old position, then reports the new one. Row height is computed once from the screen width and
 * reused for every later row.
 */
package com.dallevex.niko.im.adapter.binder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.dallevex.niko.R;
import com.dallevex.niko.im.imagepicker.ImageBean;

import java.io.File;

public class ImagePickerItemBinder extends BaseItemViewBinder<ImageBean> {

    /**
     * Position of the selected image, or -1 when none is selected; one value shared by all rows of
     * this binder.
     */
    private int mCheckPos = -1;
    private OnImageCheckListener mOnImageCheckListener;
    private int mImageSize = 0;
    /**
     * Bean of the selected image, set and cleared together with mCheckPos.
     */
    private ImageBean mCheckImageBean = null;

    public ImagePickerItemBinder(OnImageCheckListener onImageCheckListener) {
        mOnImageCheckListener = onImageCheckListener;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, final ImageBean itemData, final int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.iv_image_picker_item);
        final AppCompatCheckBox checkBox = (AppCompatCheckBox) holder.findView(R.id.cb_image_check);
        final View mask = holder.findView(R.id.image_mask);

        holder.findView(R.id.iv_image_picker_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected image deselects it locally; the listener is not
                // called in this branch.
                if (checkBox.isChecked()){
                    checkBox.setChecked(false);
                    mask.setVisibility(View.GONE);
                    mCheckPos = -1;
                    mCheckImageBean = null;
                    itemData.isChecked = false;
                }else {
                    if (null != mOnImageCheckListener){
                        // Called before the new selection so the owner can redraw the old row;
                        // mCheckPos is still -1 here when nothing was selected.
                        mOnImageCheckListener.unCheckImage(mCheckPos);
                    }
                    if (null != mCheckImageBean){
                        // Clears the flag on the previous bean directly, because its row may be
                        // off screen and not rebound.
                        mCheckImageBean.isChecked = false;
                    }
                    checkBox.setChecked(true);
                    mask.setVisibility(View.VISIBLE);
                    itemData.isChecked = true;
                    mCheckPos = position;
                    mCheckImageBean = itemData;
                    if (mOnImageCheckListener != null) {
                        mOnImageCheckListener.checkImage(mCheckPos, mCheckImageBean);
                    }
                }
            }
        });

        // Restored from the bean on every bind because holders are reused for other images.
        if (itemData.isChecked){
            mask.setVisibility(View.VISIBLE);
            checkBox.setChecked(true);
        }else {
            mask.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }

         Glide.with(imageView.getContext())
                .load(Uri.fromFile(new File(itemData.path)))
                .error(R.drawable.place_holder_live_room)
                .placeholder(R.drawable.place_holder_live_room)
                .into(imageView);

         // Computed on the first bind only. For example, 1080 px wide at 480 dpi with density 3.0
         // gives num 2, raised to 3, and gaps of 18 px times 4, so (1080 - 72) / 3 = 336 px.
         if(mImageSize == 0) {
             mImageSize = getImageItemWidth(holder.itemView.getContext());
         }
         ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
         lp.height = mImageSize;
    }


    /**
     * Uses one column per inch of screen width, at least three, after removing 6 dp gaps, one more
     * gap than there are columns.
     */
    private int getImageItemWidth(Context context) {
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int densityW = context.getResources().getDisplayMetrics().densityDpi;
        int num = w/densityW;
        if(num < 3) {
            num = 3;
        }
        return (w - (int)(3*2 *  context.getResources().getDisplayMetrics().density)*(num + 1))/num;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_image_picker_item;
    }

    public interface OnImageCheckListener{
        void checkImage(int position, ImageBean checkImageBean);
        void unCheckImage(int position);
    }
}
