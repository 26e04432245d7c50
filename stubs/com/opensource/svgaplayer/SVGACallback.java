/*
 * Stand-in for SVGAPlayer's SVGACallback (com.opensource.svgaplayer), which no registry serves:
 * what an SVGAImageView reports while it plays.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    /** The animation ended (played its loops, or was stopped). */
    void onFinished();

    /** A loop ended and the next begins. */
    void onRepeat();

    /** Frame {@code frame} is shown; {@code percentage} is how far through the loop that is. */
    void onStep(int frame, double percentage);
}
