/*
 * Shows one live-room card from a NikoRoomCardBean: cover, room name, live-state badge, tag text
 * and avatar, plus four extra text fields that the constructor hides whenever NikoEnv.isOfficial()
 * is true. bindView fills every view and attaches click handlers that forward the bean to the
 * OnItemClickListener set through setListener. onViewRecycledImage releases the cover image when
 * the hosting item is recycled.
 */
package com.dallevex.niko.dynamic.view.custom_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomCardBean;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

public class NikoLiveCardWidget extends ConstraintLayout {
    ImageView ivCover;
    TextView tvRoomName;
    TextView liveStateTv;
    TextView tvDetail;
    ImageView ivUserAvatar;
    TextView tvHeatCount;
    TextView tvExtInfo,liveTypeTv,tvTestSex;

    public NikoLiveCardWidget(Context context) {
        this(context, null);
    }

    public NikoLiveCardWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Child views are looked up once after inflating into this layout, so bindView can run
     * repeatedly on one instance. Visibility of the four extra fields is fixed here, while
     * bindView still writes their text.
     */
    public NikoLiveCardWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.niko_widget_live_card, this, true);
        ivCover = findViewById(R.id.tv_cover);
        tvRoomName = findViewById(R.id.tv_name);
        liveStateTv = findViewById(R.id.tv_live_state);
        tvDetail = findViewById(R.id.tv_detail);
        ivUserAvatar = findViewById(R.id.iv_avatar);
        tvHeatCount = findViewById(R.id.tv_heat_count);
        tvExtInfo = findViewById(R.id.tv_ext_info);
        tvTestSex = findViewById(R.id.tv_test_sex);
        liveTypeTv = findViewById(R.id.tv_live_type);
        tvHeatCount.setVisibility(NikoEnv.isOfficial()?View.GONE:View.VISIBLE);
        tvExtInfo.setVisibility(NikoEnv.isOfficial()?View.GONE:View.VISIBLE);
        tvTestSex.setVisibility(NikoEnv.isOfficial()?View.GONE:View.VISIBLE);
        liveTypeTv.setVisibility(NikoEnv.isOfficial()?View.GONE:View.VISIBLE);
    }

    /**
     * Wraps the response and tag in a bean and follows the same path as the bean overload.
     */
    public void bindView(LiveRoomRsp info, String tag) {
        bindView(new NikoRoomCardBean(info, tag));
    }

    public void bindView(final NikoRoomCardBean bean) {
        // A null bean leaves the previous content and click handlers in place.
        if (bean == null || getContext() == null) {
            return;
        }
        ImageUtil.loadLiveRoomCoverCorner(bean,ivCover);
        tvRoomName.setText(bean.mRoomName);
        UIUtil.showLiveStateIcon(liveStateTv.getContext(), liveStateTv, bean.mPkState);
        tvDetail.setText(bean.mCardTag);
        ImageLoadManager.getInstance().with(ivUserAvatar.getContext())
                .url(bean.mUserAvatarUrl, RequestConfig.UrlSize.SMALL)
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .into(ivUserAvatar);
        // The listener field is read when the click happens, not when the handler is bound, so
        // setListener may come before or after bindView. Rebinding replaces both handlers with
        // ones holding the new bean.
        ivUserAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemUserClick(view, bean);
            }
        });
        ivCover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(view, bean);
            }
        });
        // Values are joined into plain strings. For example, heat 25 shows "25", and mLiveType 1
        // with mPkState 0 shows "liveType=1/0".
        tvExtInfo.setText(bean.countryCode+"=="+bean.lcid);
        tvHeatCount.setText(bean.heat+"");
        tvTestSex.setText("sex="+bean.sex);
        liveTypeTv.setText("liveType="+bean.mLiveType+"/"+bean.mPkState);
    }

    /**
     * Only the cover's cached image request is cleared here; the avatar is not touched.
     */
    public void onViewRecycledImage() {
        ImageLoadManager.getInstance().clearViewCache(ivCover);
    }


    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View v, NikoRoomCardBean bean);
        void onItemUserClick(View v, NikoRoomCardBean bean);
    }


}
