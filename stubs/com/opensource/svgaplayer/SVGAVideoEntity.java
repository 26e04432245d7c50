/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer), which no registry serves:
 * a decoded SVGA animation: view box, frame rate and count, images, and the sprites that place an
 * image in each frame (opacity, layout and transform).
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.opensource.svgaplayer.utils.SVGARect;

import java.util.List;
import java.util.Map;

public class SVGAVideoEntity {

    private final SVGARect videoSize;
    final int fps;
    final int frames;
    final Map<String, Bitmap> images;
    final List<Sprite> sprites;

    SVGAVideoEntity(SVGARect videoSize, int fps, int frames, Map<String, Bitmap> images, List<Sprite> sprites) {
        this.videoSize = videoSize;
        this.fps = fps;
        this.frames = frames;
        this.images = images;
        this.sprites = sprites;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    /** One image's place in each frame. */
    static final class Sprite {
        final String imageKey;
        final List<Frame> frames;

        Sprite(String imageKey, List<Frame> frames) {
            this.imageKey = imageKey;
            this.frames = frames;
        }
    }

    /** Where the sprite's image is drawn in one frame; alpha 0 hides it. */
    static final class Frame {
        final float alpha;
        final RectF layout;
        final Matrix transform;

        Frame(float alpha, RectF layout, Matrix transform) {
            this.alpha = alpha;
            this.layout = layout;
            this.transform = transform;
        }
    }
}
