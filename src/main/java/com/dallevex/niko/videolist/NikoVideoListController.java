/*
 * Video-list player controller view: it inflates a layout with a thumbnail and a play icon, and
 * shows or hides them as the base controller reports play states. A tap on the whole view or on
 * the play icon toggles play and pause through mControlWrapper. A tap on the whole view while the
 * video is playing also notifies the registered onActionClickListener before pausing.
 */
package com.dallevex.niko.videolist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.videolist.videoplayer.controller.BaseVideoController;

public class NikoVideoListController extends BaseVideoController implements View.OnClickListener {
    private ImageView mIvThumb;
    private ImageView mIvPlay;

    public void setOnClickListener(onActionClickListener listener){
        mOnClickListener = listener;
    }

    interface onActionClickListener{
        void onPause();
    }
    /**
     * Optional; when it is null, taps on the root still pause playback but notify no one.
     */
    private onActionClickListener mOnClickListener;

    public NikoVideoListController(@NonNull Context context) {
        super(context);
    }

    public NikoVideoListController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NikoVideoListController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.niko_layout_video_list_controller;
    }

    @Override
    protected void initView() {
        super.initView();

        mIvThumb = findViewById(R.id.iv_thumb);
        mIvPlay = findViewById(R.id.ic_play);

        // The argument is a View.OnClickListener, not an onActionClickListener, so this resolves
        // to View.setOnClickListener and makes the whole controller tappable.
        setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);

        // Only states 0, 2, 3 and 4 are handled, and any other state leaves both images as they
        // were. State 4 only reveals the play icon and leaves the thumbnail's visibility
        // unchanged.
        switch (playState) {
            case 0: // idle
                KLog.error("STATE_IDLE");
                mIvThumb.setVisibility(VISIBLE);
                mIvPlay.setVisibility(GONE);
                break;
            case 3: // playing
                KLog.error("STATE_PLAYING");
                mIvThumb.setVisibility(GONE);
                mIvPlay.setVisibility(GONE);
                break;
            case 4:
                mIvPlay.setVisibility(VISIBLE);
                break;
            case 2: // prepared
                KLog.error("STATE_PREPARED");
                break;
        }
    }



    @Override
    public void onClick(View v) {
        if (v == this) {
            // The listener runs before pause(), while isPlaying() is still true, so the second
            // check below still takes the pause branch.
            if (mControlWrapper.isPlaying()) {
                if(mOnClickListener!=null){
                    mOnClickListener.onPause();
                }

            }

            if (mControlWrapper.isPlaying()) {
                mControlWrapper.pause();
            } else {
                mControlWrapper.start();
            }

        } else if (v == mIvPlay) {
            if (mControlWrapper.isPlaying()) {
                mControlWrapper.pause();
            } else {
                mControlWrapper.start();
            }
        }
    }

    /**
     * Lets callers load a cover image into the thumbnail; returns null until initView has run.
     */
    public ImageView getThumb(){
        return mIvThumb;
    }


}
