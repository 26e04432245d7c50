package com.dallevex.niko.livingroom.utils;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.livingroom.manager.NikoLivingRoomListModelManager;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomStreamLoadingView;

/**
 * Takes the touches that reach the room's root view: taps become single and double clicks, and
 * the moves go to the loading view, which turns vertical drags into room switches (while drag is
 * allowed) and horizontal swipes into showing or hiding the content.
 */
public class NikoTouchEventDispatcher {

    public interface OnClickListener {
        /** A tap not followed by a second one. */
        void onSingleClick();

        void onDoubleClick();

        /** Every tap, at once, without waiting to see whether a second one follows. */
        void onNoCheckSingleClick();
    }

    private final NikoLivingRoomStreamLoadingView mLoadingView;
    private final GestureDetector mGestureDetector;
    private OnClickListener mOnClickListener;

    @SuppressLint("ClickableViewAccessibility")
    public NikoTouchEventDispatcher(View rootView, NikoLivingRoomStreamLoadingView loadingView) {
        mLoadingView = loadingView;
        mGestureDetector = new GestureDetector(rootView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnClickListener != null) {
                    mOnClickListener.onNoCheckSingleClick();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnClickListener != null) {
                    mOnClickListener.onSingleClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnClickListener != null) {
                    mOnClickListener.onDoubleClick();
                }
                return true;
            }
        });
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mLoadingView.onEvent(event);
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    public void setOnRootViewClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * The room to switch to: the previous one of the list when previous is true, else the next.
     */
    public NikoLiveRoomBean getNextOrPreviousRoomBean(boolean previous) {
        return NikoLivingRoomListModelManager.getInstance().getNextOrPreviousRoomBean(previous);
    }

    public void setCanDrag() {
        mLoadingView.setIsCanScrollUP(true);
        mLoadingView.setIsCanScrollDown(true);
    }

    public void setNoDrag() {
        mLoadingView.setIsCanScrollUP(false);
        mLoadingView.setIsCanScrollDown(false);
    }
}
