/*
 * Mutable request object holding a source string and two flags, finish-activity and
 * need-animation, read through getters and changed through setters.
 */
package com.dallevex.niko.livingroom.event;

public class NikoOnFocusAnchorClickEvent {
    /**
     * Defaults are no activity finish and animation on; no constructor takes the animation flag,
     * so only setNeedAnimation changes it.
     */
    private boolean isFinishActivity = false;
    private boolean isNeedAnimation = true;
    private String from;

    /**
     * Leaves from as null and both flags at their defaults.
     */
    public NikoOnFocusAnchorClickEvent() {
    }

    public NikoOnFocusAnchorClickEvent(String from) {
        this.from = from;
    }

    public NikoOnFocusAnchorClickEvent(String from, boolean finishActivity) {
        this.from = from;
        this.isFinishActivity = finishActivity;
    }

    public boolean isNeedAnimation() {
        return isNeedAnimation;
    }

    public void setNeedAnimation(boolean needAnimation) {
        isNeedAnimation = needAnimation;
    }

    public void setFinishActivity(boolean finishActivity) {
        isFinishActivity = finishActivity;
    }

    public boolean isFinishActivity() {
        return isFinishActivity;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
