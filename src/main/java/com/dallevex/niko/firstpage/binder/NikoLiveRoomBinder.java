/*
 * Binds a live-room bean into a list item and shares one click listener across all items. The row
 * view carries the bean as its tag, so the listener can read the tapped room back from the view.
 * Binding loads a rounded cover, the room theme, a formatted viewer count, and a live-state badge
 * whose text, background and start icon all come from the bean's state info. Non-official or debug
 * builds also fill extra diagnostic text views. Recycling clears the image loader's cached state
 * for the cover view.
 */
package com.dallevex.niko.firstpage.binder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.CommonApplication;

public class NikoLiveRoomBinder extends BaseItemViewBinder<NikoLiveRoomBinderBean> {
    /**
     * The layout is chosen once, when the class loads: the debug layout is used whenever the env
     * is not official or isDevOfDebug is set. onBindView tests the inverse of this condition
     * before writing the debug-only text views, so the two must change together.
     */
    public static int LAYOUT_ID = (NikoEnv.isOfficial() && !isDevOfDebug) ? R.layout.niko_live_room_item3 : R.layout.niko_live_room_item3_debug;
    public static int MAX_PRE_INFLATE_NUM = 6;

    /**
     * One listener instance is set on every bound item; it tells rooms apart only through the view
     * tag set in onBindView.
     */
    private View.OnClickListener mListener;

    public NikoLiveRoomBinder(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoLiveRoomBinderBean data, int position) {
        // The bean is stored as the view tag on every bind, so after reuse the listener sees the
        // room now shown, not the one bound earlier.
        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(mListener);
        ImageUtil.loadLiveRoomCoverCornerTars(data,(ImageView) holder.findView(R.id.tv_cover), CommonApplication.getContext());
        holder.setText(R.id.tv_name, data.getSRoomTheme());
        holder.setText(R.id.tv_viewer_count, NumberConvertUtil.formatNumberText(data.getIViewerNum()));
        holder.setText(R.id.tv_live_state, data.mStateUIInfo.mText);
        holder.setBackgroundResource(R.id.tv_live_state, data.mStateUIInfo.mBackgroundRes);
        holder.setCompoundDrawablesRelative(R.id.tv_live_state, ResourceUtils.getDrawableWithIntrinsic(holder.itemView.getContext(), data.mStateUIInfo.mDrawableStartRes), null, null, null);

        // Same condition as LAYOUT_ID, so these ids are only written when the debug layout was
        // inflated.
        if (!NikoEnv.isOfficial() || isDevOfDebug) {
            holder.setText(R.id.tv_heat_count, data.getIHeat() + "-" + data.getLAnchorId());
            holder.setText(R.id.tv_ext_info, data.getSCountryCode() + "==" + data.getILcid());
            holder.setText(R.id.tv_test_sex, "sex=" + data.getISex());
            holder.setText(R.id.tv_live_type, "liveType=" + data.getILiveType() + "/" + data.getIPkState());
        }
    }

    @Override
    protected void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView cover = (ImageView) holder.findView(R.id.tv_cover);
        // Runs after the base recycle handling and drops the loader's cached state for this cover
        // before the holder is reused for another room.
        ImageLoadManager.getInstance().clearViewCache(cover);
    }
}
