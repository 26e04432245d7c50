/*
 * Gift button that shows a new-gift marker and routes clicks through itself, so the marker is
 * cleared before an outside listener runs. setOnClickListener keeps the view itself as the real
 * listener and stores any other listener in a field. onClick then clears the stored new-gift flag,
 * hides the marker and forwards the click.
 */
package com.dallevex.niko.livingroom.widget.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.NikoBaseFrameLayoutView;

public class LivingRoomSendGiftButtonView extends NikoBaseFrameLayoutView {

    /**
     * The outside listener is held here instead of being installed on the view. While it is null,
     * clicks do nothing, not even clearing the marker.
     */
    private
    @Nullable
    OnClickListener mOnClickListener;

    private View mBtnGift, mTvHasNewGift;

    public LivingRoomSendGiftButtonView(@NonNull Context context) {
        super(context);
    }

    public LivingRoomSendGiftButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingRoomSendGiftButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initListener() {
        // Passing this takes the first branch of the override below, installing the view as its
        // own platform listener.
        this.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mBtnGift = findViewById(R.id.btn_gift);
        mTvHasNewGift = findViewById(R.id.tvHasNewGift);
        // Marker visibility is read once here from the gift data manager.
        if (GiftDataMgr.getInstance().hasNewGift()) {
            mTvHasNewGift.setVisibility(View.VISIBLE);
        } else {
            mTvHasNewGift.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            GiftDataMgr.getInstance().notHasNewGiftAnymore();
            mTvHasNewGift.setVisibility(View.GONE);
            mOnClickListener.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        if (l == this) {
            super.setOnClickListener(l);
        } else {
            mOnClickListener = l;
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.view_living_room_send_gift;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }
}
