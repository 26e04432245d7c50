/*
 * Binds the container's annotated child-view fields from a source view and clears them again on
 * unbind. The constructor looks up each id and casts it, and unbind nulls the same fields. Both
 * lists must therefore match the container's @BindView fields.
 */
package com.dallevex.niko.livingroom.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.widget.content.LivingRoomImButtonView;
import com.dallevex.niko.livingroom.widget.content.LivingRoomSendGiftButtonView;
import com.dallevex.niko.livingroom.widget.sharedraw.NikoAudioRoomShareButton;

public class NikoAudioRoomBottomContainer_ViewBinding implements Unbinder {
    private NikoAudioRoomBottomContainer target;

    @UiThread
    public NikoAudioRoomBottomContainer_ViewBinding(NikoAudioRoomBottomContainer target) {
        // The container is its own root view, so the children are searched for inside it.
        this(target, target);
    }

    @UiThread
    public NikoAudioRoomBottomContainer_ViewBinding(NikoAudioRoomBottomContainer target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view is of another type, so a
        // mismatched layout fails here at bind time.
        target.mBtnMessage = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'mBtnMessage'", ImageView.class);
        target.mBtnMute = Utils.findRequiredViewAsType(source, R.id.btn_mute, "field 'mBtnMute'", ImageView.class);
        target.mLayoutIm = Utils.findRequiredViewAsType(source, R.id.layout_im, "field 'mLayoutIm'", LivingRoomImButtonView.class);
        target.mVShareDrawButton = Utils.findRequiredViewAsType(source, R.id.vShareDrawButton, "field 'mVShareDrawButton'", NikoAudioRoomShareButton.class);
        target.mSendGiftButton = Utils.findRequiredViewAsType(source, R.id.send_gift_button, "field 'mSendGiftButton'", LivingRoomSendGiftButtonView.class);
        target.mNikoAudioRoomQueuePanel = Utils.findRequiredViewAsType(source, R.id.tv_audio_room_state, "field 'mNikoAudioRoomQueuePanel'", NikoAudioRoomQueuePanel.class);
        target.mBtnGame = Utils.findRequiredViewAsType(source, R.id.game_button, "field 'mBtnGame'", ImageView.class);
        target.mGotoNimoButton = Utils.findRequiredViewAsType(source, R.id.goto_nimo_button, "field 'mGotoNimoButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoAudioRoomBottomContainer target = this.target;
        // A second unbind fails fast, because target is cleared first and any later call hits this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released together with the binding.
        target.mBtnMessage = null;
        target.mBtnMute = null;
        target.mLayoutIm = null;
        target.mVShareDrawButton = null;
        target.mSendGiftButton = null;
        target.mNikoAudioRoomQueuePanel = null;
        target.mBtnGame = null;
        target.mGotoNimoButton = null;
    }
}
