/*
 * Stand-in for SVGAPlayer's SVGADynamicEntity (com.opensource.svgaplayer), which no registry serves:
 * images that an SVGAImageView draws in place of its animation's own, by their key.
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {

    final Map<String, Bitmap> dynamicImage = new HashMap<>();

    /** Draws {@code bitmap} in place of the animation's image {@code forKey}. */
    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }
}
