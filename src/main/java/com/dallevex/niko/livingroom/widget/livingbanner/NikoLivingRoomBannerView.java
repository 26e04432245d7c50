/*
 * A frame layout that hosts the banner controller and ties it to the widget lifecycle. init
 * creates and starts one controller, destroy releases and drops it, and pause and resume do
 * nothing. The room id and audio flag are kept on the view, so values set before init reach the
 * new controller and values set later are forwarded to the live one.
 */
package com.dallevex.niko.livingroom.widget.livingbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.widgetlifecycle.IWidgetLifecycle;

public class NikoLivingRoomBannerView extends FrameLayout implements IWidgetLifecycle {
    private long mRoomId;
    private NikoLivingRoomBannerBroadcastController mCtrl;
    private boolean isAudioRoom;

    public NikoLivingRoomBannerView(@NonNull Context context) {
        this(context, null);
    }

    public NikoLivingRoomBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLivingRoomBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width comes from the parent's spec; height is always the dp50 dimension, whatever the
        // spec asks.
        setMeasuredDimension(width, getResources().getDimensionPixelSize(R.dimen.dp50));
    }

    @Override
    public void init() {
        // Repeated init calls keep the existing controller. After destroy, a fresh one is built
        // with the stored room id and audio flag.
        if (mCtrl == null) {
            mCtrl = new NikoLivingRoomBannerBroadcastController(this);
            mCtrl.setAudioRoom(isAudioRoom);
            mCtrl.setRoomId(mRoomId);
            mCtrl.init();
        }
    }

    @Override
    public void destroy() {
        if (mCtrl != null) {
            mCtrl.release();
            // Dropping the reference makes the setters skip forwarding and lets a later init build
            // a new controller.
            mCtrl = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public void setRoomId(long roomId) {
        mRoomId = roomId;
        if (mCtrl != null) {
            mCtrl.setRoomId(roomId);
        }
    }

    public void setAudioRoom(boolean audioRoom) {
        isAudioRoom = audioRoom;
        if (mCtrl != null) {
            mCtrl.setAudioRoom(audioRoom);
        }
    }
}
