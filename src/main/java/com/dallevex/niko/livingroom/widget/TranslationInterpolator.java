/*
 * Turns linear animation time into translation progress in three phases: an eased entry, a slow
 * linear middle, and an eased exit. The entry and exit each take 17.647% of the time and the
 * middle takes 64.706%, so any input in [0,1] falls in exactly one phase. A listener is told when
 * the middle phase begins.
 */
package com.dallevex.niko.livingroom.widget;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 *  位移插值器
 */
public class TranslationInterpolator implements Interpolator {

    /**
     * 开场动画时间占比
     */
    private static final float ENTER_TIME_PERCENT = 0.17647f;
    /**
     * 开场动画位移占比
     */
    private static final float ENTER_DISTANCE_PERCENT = 0.48717f;
    /**
     * 结尾动画时间占比
     */
    private static final float EXIT_TIME_PERCENT = 0.17647f;
    /**
     * 结尾动画位移占比
     */
    private static final float EXIT_DISTANCE_PERCENT = 0.48717f;
    /**
     * 中间动画时间占比
     */
    private static final float MID_TIME_PERCENT = 0.64706f;
    /**
     * 中间动画位移占比
     */
    private static final float MID_DISTANCE_PERCENT = 0.05130f;

    private AccelerateDecelerateInterpolator mADInterpolator;

    private OnMidAnimStartListener mListener;

    /**
     * True once the middle phase has been announced. Calls in the entry or exit phase clear it, so
     * a replayed animation announces the middle phase again.
     */
    private boolean isStartMidAnim;

    public TranslationInterpolator() {
        mADInterpolator = new AccelerateDecelerateInterpolator();
    }

    public void setMidAnimStartListener(OnMidAnimStartListener listener) {
        mListener = listener;
    }

    @Override
    public float getInterpolation(float input) {
        // Entry phase: input 0 gives 0, and input just under 0.17647 gives nearly 0.48717, which
        // is where the middle phase starts.
        if (input < ENTER_TIME_PERCENT) {
            isStartMidAnim = false;
            return ENTER_DISTANCE_PERCENT * mADInterpolator.getInterpolation(input / ENTER_TIME_PERCENT);
        } else if (input < (ENTER_TIME_PERCENT + MID_TIME_PERCENT)) {
            // The listener fires only on the first call that lands in the middle range. If the
            // frames skip that whole range, it is never called.
            if (!isStartMidAnim) {
                isStartMidAnim = true;
                if (mListener != null) {
                    mListener.OnMidAnimStart();
                }
            }
            // Linear drift from 0.48717. For input 0.5, (0.5 - 0.17647) / 0.64706 = 0.5, so the
            // output is 0.48717 + 0.02565 = 0.51282.
            return ENTER_DISTANCE_PERCENT +
                    MID_DISTANCE_PERCENT * ((input - ENTER_TIME_PERCENT)  / MID_TIME_PERCENT);
        } else {
            isStartMidAnim = false;
            // Exit starts at 0.53847 and eases the remaining distance over the remaining time, so output
            // is continuous at the phase boundary.
            return ENTER_DISTANCE_PERCENT + MID_DISTANCE_PERCENT + (1f - ENTER_DISTANCE_PERCENT - MID_DISTANCE_PERCENT) *
                    mADInterpolator.getInterpolation((input - ENTER_TIME_PERCENT - MID_TIME_PERCENT) / EXIT_TIME_PERCENT);
        }
    }

    public interface OnMidAnimStartListener {

        /**
         * 中间阶段动画启动时通知
         */
        void OnMidAnimStart();
    }
}
