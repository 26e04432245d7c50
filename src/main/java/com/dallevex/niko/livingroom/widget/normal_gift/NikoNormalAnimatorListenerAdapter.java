/*
 * No-op callbacks for the enter, exit, combo and combo-enter animation phases of a gift view;
 * subclasses override only what they need, as the controller does with onExitAnimEnd to free a
 * slot.
 */
package com.dallevex.niko.livingroom.widget.normal_gift;

import android.animation.Animator;

 public abstract class NikoNormalAnimatorListenerAdapter {

    public void onEnterAnimStart(Animator animator) {
    }

    public void onEnterAnimEnd(Animator animator) {
    }

    public void onExitAnimStart(Animator animator) {
    }

    public void onExitAnimEnd(Animator animator) {
    }

    public void onComboAnimStart(Animator animator) {
    }

    public void onComboAnimEnd(Animator animator) {
    }

    public void onComboEnterAnimStart(Animator animator) {
    }

    public void onComboEnterAnimEnd(Animator animator) {
    }
}
