/*
 * Binds a game tile sized to half of the screen width left after a 24dp margin. Creation presizes
 * the image and root from that width. Each bind loads the game picture through Glide, sets the
 * name, use count and the name's background colour, and tags the row with its bean for the shared
 * click listener. Recycling clears the image's pending load.
 */
package com.dallevex.niko.firstpage.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.firstpage.bean.NikoGameBinderBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import huya.com.image.manager.ImageLoadManager;

import org.jetbrains.annotations.NotNull;

public class NikoGameBinder extends BaseItemViewBinder<NikoGameBinderBean> {

    private View.OnClickListener mListener;

    public NikoGameBinder(View.OnClickListener listener) {
        mListener = listener;
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = super.onCreateViewHolder(inflater, parent);
        NumberConvertUtil.setNumberTypeface(viewHolder.findView(R.id.tv_use_count));
        View ivImage = viewHolder.findView(R.id.iv_image);
        // The width minus 24dp is halved first, then scaled by 108/168; e.g. 1080px with dp2px(24)
        // = 72 gives 1008/2 = 504, then 504*108/168 = 324px. Halving first drops an odd pixel
        // before scaling.
        int imageHeight = (CommonUtil.getScreenWidth(parent.getContext()) - CommonUtil.dp2px(24)) / 2 * 108 / 168;
        ivImage.setMinimumHeight(imageHeight);
        // The root adds 42dp under the image, so 450px in that example if dp2px(42) is 126.
        viewHolder.findView(R.id.root_layout).setMinimumHeight(imageHeight + CommonUtil.dp2px(42));
        return viewHolder;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoGameBinderBean data, int position) {
        ImageView imageView = holder.findView(R.id.iv_image);
        Glide.with(holder.getContext()).load(data.mGameEntity.sPicUrl)
                .placeholder(R.drawable.place_holder_live_room)
                .error(R.drawable.place_holder_live_room)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .skipMemoryCache(false)
                .into(imageView);
        holder.setText(R.id.tv_game_name, data.mGameName);
        holder.setText(R.id.tv_use_count, data.mUseCount);
        // Unlike the big tile, the colour goes on the name view itself rather than on a separate
        // bottom strip.
        holder.setBackgroundColor(R.id.tv_game_name,data.mColorBottom);
        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(mListener);
    }

    @Override
    protected void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.findView(R.id.iv_image);
        ImageLoadManager.getInstance().clearViewCache(imageView);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_home_game_item_layout;
    }
}
