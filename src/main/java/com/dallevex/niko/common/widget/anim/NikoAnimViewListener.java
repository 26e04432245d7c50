/*
 * Callback base with empty default bodies, so subclasses override only the animation events they
 * need.
 */
package com.dallevex.niko.common.widget.anim;

public abstract class NikoAnimViewListener {
    public void onAnimRepeat() {

    }

    public void onAnimEnd() {

    }

    public void OnAnimStart() {

    }

    public void onAnimCancel() {

    }

    public void onAnimError() {

    }
}
