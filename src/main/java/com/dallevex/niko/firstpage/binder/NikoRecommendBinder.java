/*
 * Binds a recommended-picture item. The cover always loads from mHotPictureRsp.sUrl, with the same
 * placeholder drawable shown while loading and on error. When the picture has a live room, its
 * theme, fan count, viewer count and a live-state icon are shown. The icon's state code is derived
 * from the room's live type and PK state. Without a room, the texts are emptied and the state view
 * is hidden. The bean is set as the view tag for the shared click listener.
 */
package com.dallevex.niko.firstpage.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.firstpage.bean.NikoRecommendBinderBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import huya.com.image.manager.ImageLoadManager;

public class NikoRecommendBinder extends BaseItemViewBinder<NikoRecommendBinderBean> {
    private View.OnClickListener mListener;

    public NikoRecommendBinder(View.OnClickListener listener) {
        super(true);
        this.mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.home_recommend_item_layout;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoRecommendBinderBean data, int position) {
        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(mListener);
        ImageView imageView = (ImageView) holder.findView(R.id.recommend_cover_iv);
        // Loaded on every bind, whether or not a live room exists.
        ImageLoadManager.getInstance().with(holder.itemView.getContext()).url(data.mHotPictureRsp.sUrl).scale(1).placeHolder(
                R.drawable.place_holder_recommend).error(
                R.drawable.place_holder_recommend).into(imageView);
        // Without a live room, only the cover is bound; text views are cleared and the state view
        // is hidden.
        if(data.mHotPictureRsp.getLiveRoom() != null ){
            holder.setText(R.id.recommend_name,data.mHotPictureRsp.getLiveRoom().sRoomTheme);
            holder.setText(R.id.fan_count, NumberConvertUtil.formatNumberText(data.mHotPictureRsp.getLiveRoom().ifanCount));
            holder.setText(R.id.viewer_count, NumberConvertUtil.formatNumberText(data.mHotPictureRsp.getLiveRoom().iViewerNum));
            // state code passed to UIUtil.showLiveStateIcon
            int iLiveState;
            if(data.mHotPictureRsp.getLiveRoom().iLiveType == 1){
                iLiveState = 10001;
            }else if(data.mHotPictureRsp.getLiveRoom().iLiveType == 2){
                iLiveState = 10005;
            }else if(data.mHotPictureRsp.getLiveRoom().iLiveType == 3 && data.mHotPictureRsp.getLiveRoom().iPkState == 4){
                iLiveState = data.mHotPictureRsp.getLiveRoom().iPkState;
            }else if(data.mHotPictureRsp.getLiveRoom().iLiveType == 3){
                iLiveState = 10004;
            }else{
                iLiveState = data.mHotPictureRsp.getLiveRoom().iPkState;
            }
            // This branch does not set visibility itself, so showing a state view hidden by an
            // earlier no-room bind is left to UIUtil.showLiveStateIcon.
            TextView tvLiveState = (TextView)holder.findView(R.id.tv_live_state);
            UIUtil.showLiveStateIcon(holder.itemView.getContext(),tvLiveState, iLiveState);
        }else{
            // Empty strings clear text left by a previous bind of the reused view.
            holder.setText(R.id.recommend_name, "");
            holder.setText(R.id.fan_count, "");
            holder.setText(R.id.viewer_count, "");
            holder.findView(R.id.tv_live_state).setVisibility(View.GONE);
        }
    }
}
