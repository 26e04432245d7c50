/*
 * Gives VideoView a render view that is itself an HYMVideoLayout. Attaching it hands the view to
 * the player through setView, which only HYVodPlayer acts on; AndroidMediaPlayer keeps the default
 * that does nothing.
 */
package com.dallevex.niko.videolist.videoplayer.widget;

import android.content.Context;
import android.view.View;

import com.dallevex.niko.videolist.videoplayer.player.AbstractPlayer;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

/**
 * Makes {@link com.dallevex.niko.videolist.videoplayer.player.VideoView} draw into an
 * HYMVideoLayout, the view the HYVODPlayer SDK renders to.
 */
public class HYRenderViewFactory {

    public IRenderView createRenderView(Context context) {
        return new HYRenderView(context);
    }

    private static class HYRenderView extends HYMVideoLayout implements IRenderView {

        HYRenderView(Context context) {
            super(context);
        }

        @Override
        public void attachToPlayer(AbstractPlayer player) {
            player.setView(this);
        }

        @Override
        public View getView() {
            // The layout is its own view, so VideoView adds this object to its container.
            return this;
        }
    }
}
