/*
 * Plays the send-barrage animation. Every constructor chains to the three-argument one, which
 * points the animation view at its JSON data and its image folder, so instances need no further
 * setup.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dallevex.niko.common.widget.NiMoAnimationView;

public class SendBarrageAnimView extends NiMoAnimationView {

    public SendBarrageAnimView(Context context) {
        this(context,null);
    }

    public SendBarrageAnimView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SendBarrageAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAnimation("anim/send_barrage/data.json");
        setImageAssetsFolder("anim/send_barrage/images/");
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

}
