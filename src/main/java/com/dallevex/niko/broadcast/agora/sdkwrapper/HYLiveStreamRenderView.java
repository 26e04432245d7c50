package com.dallevex.niko.broadcast.agora.sdkwrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dallevex.niko.videolist.videoplayer.player.AbstractPlayer;
import com.dallevex.niko.videolist.videoplayer.widget.IRenderView;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

/**
 * The view a live stream is drawn into: the media SDK's video layout, usable wherever a render
 * view is asked for.
 */
public class HYLiveStreamRenderView extends HYMVideoLayout implements IRenderView {

    public HYLiveStreamRenderView(Context context) {
        super(context);
    }

    public HYLiveStreamRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attachToPlayer(AbstractPlayer player) {
        player.setView(this);
    }

    @Override
    public View getView() {
        return this;
    }
}
