/*
 * Connects the container's seven @BindView fields to views looked up by id under a source view,
 * and sets them back to null on unbind.
 */
package com.dallevex.niko.livingroom.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NikoAudioRoomHeatView;
import com.dallevex.niko.dailytask.NikoDailyTaskView;
import com.dallevex.niko.livingroom.widget.content.LivingRoomDiamondView;

public class NikoAudioRoomInfoContainer_ViewBinding implements Unbinder {
    /**
     * Holds the bound container until unbind; null marks the bindings as already cleared.
     */
    private NikoAudioRoomInfoContainer target;

    /**
     * Uses the container itself as the view to search.
     */
    @UiThread
    public NikoAudioRoomInfoContainer_ViewBinding(NikoAudioRoomInfoContainer target) {
        this(target, target);
    }

    @UiThread
    public NikoAudioRoomInfoContainer_ViewBinding(NikoAudioRoomInfoContainer target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type, so the layout must hold all seven views.
        target.mLivingRoomDiamondView = Utils.findRequiredViewAsType(source, R.id.ll_diamond_panel, "field 'mLivingRoomDiamondView'", LivingRoomDiamondView.class);
        target.mTvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'mTvAnchorName'", TextView.class);
        target.mIvFollowAnchor = Utils.findRequiredViewAsType(source, R.id.iv_follow_anchor, "field 'mIvFollowAnchor'", ImageView.class);
        target.mRoomHeatView = Utils.findRequiredViewAsType(source, R.id.room_heat_view, "field 'mRoomHeatView'", NikoAudioRoomHeatView.class);
        target.mDiamondPanelContainer = Utils.findRequiredViewAsType(source, R.id.diamond_panel_container, "field 'mDiamondPanelContainer'", FrameLayout.class);
        target.mDailyTaskView = Utils.findRequiredViewAsType(source, R.id.dailyTaskView, "field 'mDailyTaskView'", NikoDailyTaskView.class);
        target.mIvAnchorFansSetting = Utils.findRequiredViewAsType(source, R.id.iv_anchor_fans_setting, "field 'mIvAnchorFansSetting'", ImageView.class);
    }

    /**
     * Can succeed only once: the target is cleared first, so a second call throws
     * IllegalStateException. Afterwards all the container's bound fields are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        NikoAudioRoomInfoContainer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLivingRoomDiamondView = null;
        target.mTvAnchorName = null;
        target.mIvFollowAnchor = null;
        target.mRoomHeatView = null;
        target.mDiamondPanelContainer = null;
        target.mDailyTaskView = null;
        target.mIvAnchorFansSetting = null;
    }
}
