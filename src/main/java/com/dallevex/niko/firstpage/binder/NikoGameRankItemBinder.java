/*
 * Binds a game ranking row. It shows a round icon loaded at small size through the image manager,
 * a currency amount with an icon picked from the game's currency type, and a per-item background
 * resource. The bean becomes the row tag for the shared click listener. The number font is set
 * once when the holder is created, and recycling clears the icon's pending load.
 */
package com.dallevex.niko.firstpage.binder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.firstpage.bean.NikoGameRankItemBinderBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

import org.jetbrains.annotations.NotNull;

public class NikoGameRankItemBinder extends BaseItemViewBinder<NikoGameRankItemBinderBean> {

    private View.OnClickListener mListener;

    public NikoGameRankItemBinder(View.OnClickListener listener) {
        mListener = listener;
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = super.onCreateViewHolder(inflater, parent);
        // The typeface does not depend on the item, so it is applied once per holder here rather
        // than on every bind.
        NumberConvertUtil.setNumberTypeface(viewHolder.findView(R.id.tv_use_count));
        return viewHolder;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoGameRankItemBinderBean data, int position) {
        ImageView imageView = holder.findView(R.id.iv_image);
        ImageLoadManager.getInstance()
                .with(holder.getContext())
                .url(data.mGameEntity.sIconUrl, RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .into(imageView);
        TextView tvUseCount = holder.findView(R.id.tv_use_count);
        tvUseCount.setText(data.mCurrencyNum);
        int iCurrencyType = data.mGameEntity.iCurrencyType;
        // Starting from null means a currency type outside the three handled codes removes any
        // icon left on a recycled row, instead of showing the previous item's icon.
        Drawable icon = null;
        // Each of the three codes maps to its own drawable; the first is drawn 14x12dp, the other
        // two 12x12dp.
        if(iCurrencyType == 1019){
            icon = ResourceUtils.getDrawableWithIntrinsic(R.drawable.gift_dialog_bottom_diamond72, CommonUtil.dp2px(14), CommonUtil.dp2px(12));
        }else if(iCurrencyType == 1021){
            icon = ResourceUtils.getDrawableWithIntrinsic(R.drawable.niko_icon_gem, CommonUtil.dp2px(12), CommonUtil.dp2px(12));
        }else if(iCurrencyType == 1036){
            icon = ResourceUtils.getDrawableWithIntrinsic(R.drawable.gift_dialog_bottom_diamond_vip72, CommonUtil.dp2px(12), CommonUtil.dp2px(12));
        }
        // setCompoundDrawables draws with the bounds already set on the drawable, so the sizes
        // passed above decide the icon size; the null slots clear the top, right and bottom
        // positions.
        tvUseCount.setCompoundDrawables(icon,null,null,null);
        holder.setBackgroundResource(R.id.root_layout,data.mBackgroundResId);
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
        return R.layout.niko_home_game_rank_item_layout;
    }
}
