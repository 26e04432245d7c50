/*
 * Binds a full-width game banner row. On creation it sizes the image and root from the screen
 * width, so the frame keeps its ratio before the picture arrives. On each bind it loads the banner
 * through Glide and fills the texts and the bottom colour. The bean is put on the row as its tag
 * with the shared click listener, so the listener reads the tapped game from the view. Recycling
 * clears the image's pending load through the image manager.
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
import com.dallevex.niko.firstpage.bean.NikoGameBigBinderBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import huya.com.image.manager.ImageLoadManager;

import org.jetbrains.annotations.NotNull;

public class NikoGameBigBinder extends BaseItemViewBinder<NikoGameBigBinderBean> {

    private View.OnClickListener mListener;

    public NikoGameBigBinder(View.OnClickListener listener) {
        super(true);
        mListener = listener;
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = super.onCreateViewHolder(inflater, parent);
        NumberConvertUtil.setNumberTypeface(viewHolder.findView(R.id.tv_use_count));
        View ivImage = viewHolder.findView(R.id.iv_image);
        // Height is the screen width minus 16dp, scaled by 120/344; e.g. a 1080px screen where
        // dp2px(16) is 48 gives (1080-48)*120/344 = 360px. Multiplying before dividing keeps
        // integer truncation to a single step.
        int imageHeight = (CommonUtil.getScreenWidth(parent.getContext()) - CommonUtil.dp2px(16)) * 120 / 344;
        ivImage.setMinimumHeight(imageHeight);
        // The root leaves 52dp under the image for the texts, so 360px plus 52dp in that example.
        viewHolder.findView(R.id.root_layout).setMinimumHeight(imageHeight + CommonUtil.dp2px(52));
        return viewHolder;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoGameBigBinderBean data, int position) {
        ImageView imageView = holder.findView(R.id.iv_image);
        // Placeholder and error share the same banner drawable, so a failed load looks the same as
        // one still pending.
        Glide.with(holder.getContext()).load(data.mGameEntity.sBannerUrl)
                .placeholder(R.drawable.place_holder_banner)
                .error(R.drawable.place_holder_banner)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .skipMemoryCache(false)
                .into(imageView);
        holder.setText(R.id.tv_game_name, data.mGameName);
        holder.setText(R.id.tv_game_detail, data.mGameDesc);
        holder.setText(R.id.tv_use_count, data.mUseCount);
        holder.setBackgroundColor(R.id.background_bottom,data.mColorBottom);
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
        return R.layout.niko_home_game_big_item_layout;
    }
}
