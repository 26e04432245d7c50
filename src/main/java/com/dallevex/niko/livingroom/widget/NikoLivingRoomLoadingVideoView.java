/*
 * Shows a room loading cover that swallows all touches and shows a loading text. If the view is
 * still attached 30 seconds after attaching, the text becomes a network error tip. A static
 * Runnable does the delayed switch; on detach its view reference is cleared and its post is
 * removed.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;

/**
 * 房间加载状态
 */

public class NikoLivingRoomLoadingVideoView extends FrameLayout{

    private TextView mTvLoading;

    private ServerErrorTipsTask mServerErrorTipsTask;

    public NikoLivingRoomLoadingVideoView (Context context) {
        this(context, null);
    }

    public NikoLivingRoomLoadingVideoView (Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLivingRoomLoadingVideoView (Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.niko_living_room_loading_view, this, true);
        // Returning true consumes every touch, so views underneath get none while the cover is
        // shown.
        view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        mTvLoading = view.findViewById(R.id.tv_loading);
    }

    /**
     * Ignored while detached; the p2p variant appends an ellipsis to the same loading text.
     */
    public void updateTips(boolean isP2p) {
        if (isAttachedToWindow()) {
            if (isP2p) {
                mTvLoading.setText(String.format("%s...", ResourceUtils.getString(R.string.common_loading)));
            } else {
                mTvLoading.setText(ResourceUtils.getString(R.string.common_loading));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //30秒后仍在显示则提示网络错误
        mServerErrorTipsTask = new ServerErrorTipsTask(this);
        postDelayed(mServerErrorTipsTask, 30 * 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mServerErrorTipsTask != null) {
            mServerErrorTipsTask.mLoadingVideoView = null;
            removeCallbacks(mServerErrorTipsTask);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Being static, it holds no implicit reference to the view; its only link is cleared on
     * detach.
     */
    private static class ServerErrorTipsTask implements Runnable {

        NikoLivingRoomLoadingVideoView mLoadingVideoView;

        public ServerErrorTipsTask(NikoLivingRoomLoadingVideoView loadingVideoView) {
            mLoadingVideoView = loadingVideoView;
        }

        @Override
        public void run() {
            // Checks attachment too, since the task may run after a detach that raced the removal.
            if (mLoadingVideoView != null && mLoadingVideoView.isAttachedToWindow()) {
                mLoadingVideoView.mTvLoading.setText(R.string.living_room_end_network_error_tips);
            }
        }
    }
}
