/*
 * Fills the fragment's annotated view fields by looking up each required id in the source view and
 * casting it to the field's type, so a missing id or wrong type fails at bind time through
 * Utils.findRequiredViewAsType. unbind nulls the same seven fields and works once per binding: a
 * repeat call throws IllegalStateException because target was already cleared. After unbind, the
 * fragment's own null checks on these fields keep late callbacks from touching views.
 */
package com.dallevex.niko.crossroom.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomPkPlugin;
import com.dallevex.niko.crossroom.widget.NikoTreasureChestWidget;
import com.dallevex.niko.crossroom.widget.NoPauseLottieView;
import com.dallevex.niko.livingroom.widget.small_normal_gift.NikoSmallNormalGiftViewGroup;

public class NikoCrossRoomPkContentFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private NikoCrossRoomPkContentFragment target;

    @UiThread
    public NikoCrossRoomPkContentFragment_ViewBinding(NikoCrossRoomPkContentFragment target, View source) {
        this.target = target;

        target.mMainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mMainPager'", ConstraintLayout.class);
        target.mCrossRoomPkPlugin = Utils.findRequiredViewAsType(source, R.id.fl_pk_plugin, "field 'mCrossRoomPkPlugin'", NikoCrossRoomPkPlugin.class);
        target.mAnimPkCountDown = Utils.findRequiredViewAsType(source, R.id.v_lottie_countdown_pk, "field 'mAnimPkCountDown'", NoPauseLottieView.class);
        target.mGuideLineBottom = Utils.findRequiredViewAsType(source, R.id.guid_line_bottom, "field 'mGuideLineBottom'", Guideline.class);
        target.mTreasureChestWidget = Utils.findRequiredViewAsType(source, R.id.treasure_chest_widget, "field 'mTreasureChestWidget'", NikoTreasureChestWidget.class);
        target.mLlAnchorRunAway = Utils.findRequiredViewAsType(source, R.id.cross_room_anchor_run_away, "field 'mLlAnchorRunAway'", LinearLayout.class);
        target.mLayoutSmallNormalGift = Utils.findRequiredViewAsType(source, R.id.layout_small_normal_gift, "field 'mLayoutSmallNormalGift'", NikoSmallNormalGiftViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and clears the field before nulling the views, so any repeat
        // call hits the guard below.
        NikoCrossRoomPkContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainPager = null;
        target.mCrossRoomPkPlugin = null;
        target.mAnimPkCountDown = null;
        target.mGuideLineBottom = null;
        target.mTreasureChestWidget = null;
        target.mLlAnchorRunAway = null;
        target.mLayoutSmallNormalGift = null;
    }
}
