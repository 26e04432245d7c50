/*
 * Contract for a video view: playback control inherited from IPlayerController, plus access to the
 * Android view, the render agent, lifecycle and render-listener hooks, and decoded video size. In
 * HYVideoView, most calls depend on init having run first.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView;

import android.view.View;

import com.dallevex.sdk.live.video.deprecate.api.IPlayerController;
import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderAgent;

public interface IVideoView extends IPlayerController {

    View getView();

    View getRealView();

    RenderAgent getRenderAgent();

    void setLifeCycleCallback(RenderAgent.LifeCycleCallback callback);

    void setRenderListener(IRenderListener listener);

    void init(boolean debug);

    void setParentSize(int parentWidth, int parentHeight);

    void onViewLifeCreate();

    void onViewLifeResume();

    void onViewLifePause();

    void onViewLifeStop();

    void onViewLifeRelease();

    int getVideoWidth();

    int getViedoHeight();

    void setPortrait(boolean isPortrait);
}
