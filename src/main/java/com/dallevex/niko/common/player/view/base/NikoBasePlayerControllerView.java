/*
 * Base for player control overlays. Subclasses build their views and listeners during
 * construction, then receive a NikoPlayerManager through attachPlayerManager. After that they
 * render each state passed to onStateChanged and handle duration and progress updates.
 */
package com.dallevex.niko.common.player.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.common.player.bean.NikoPlayerState;
import com.dallevex.niko.common.player.manager.NikoPlayerManager;

public abstract class NikoBasePlayerControllerView extends FrameLayout {

    protected NikoPlayerManager mPlayerManager;

    public NikoBasePlayerControllerView(@NonNull Context context) {
        this(context, null);
    }

    public NikoBasePlayerControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoBasePlayerControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These run from the superclass constructor, so subclass field initializers have not yet
        // run when initView and initListener execute.
        initView();
        initListener();
    }


    protected abstract void initView();

    protected abstract void initListener();


    /**
     * 做绑定播放器操作
     * @param playerManager
     */
    public void attachPlayerManager(NikoPlayerManager playerManager) {
        mPlayerManager = playerManager;
        // The current state is pushed at once so the controls match the player on binding; passing
        // null only clears the reference, with no callback.
        if (mPlayerManager != null) {
            onStateChanged(mPlayerManager.getState());
        }
    }

    /**
     * 播放器状态发生改变时调用
     * @param state
     */
    public abstract void onStateChanged(NikoPlayerState state);

    protected abstract void setDuration(long duration);

    /**
     * 更新播放进度
     */
    protected abstract void updateProgress();

}
