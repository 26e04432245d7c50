/*
 * Describes one place to draw video: a surface object, its own size and its parent's size, a
 * rotation angle, an orientation and a scale mode. Defaults are 64x64 for both sizes, no rotation,
 * Normal orientation and AspectFit. equals and hashCode both cover every field, so two instances
 * with the same settings count as the same surface in collections.
 */
package com.dallevex.sdk.live.video.harddecode;

import com.dallevex.sdk.api.HYConstant;

public class HYOutputSurface {
    public Object surface;
    public int width = 64;
    public int height = 64;
    public int parentWidth = 64;
    public int parentHeight = 64;
    public int rotateAngle = 0;
    public HYMConstant.OrientationType orientationType = HYMConstant.OrientationType.Normal;
    public HYConstant.ScaleMode scaleMode = HYConstant.ScaleMode.AspectFit;


    @Override
    public String toString() {
        return "HYOutputSurface{" +
                "surface=" + surface +
                ", width=" + width +
                ", height=" + height +
                ", parentWidth=" + parentWidth +
                ", parentHeight=" + parentHeight +
                ", rotateAngle=" + rotateAngle +
                ", orientationType=" + orientationType +
                ", scaleMode=" + scaleMode +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so a subclass never equals a plain
        // HYOutputSurface.
        if (o == null || getClass() != o.getClass()) return false;

        HYOutputSurface that = (HYOutputSurface) o;

        if (width != that.width) return false;
        if (height != that.height) return false;
        if (parentWidth != that.parentWidth) return false;
        if (parentHeight != that.parentHeight) return false;
        if (rotateAngle != that.rotateAngle) return false;
        // The surface objects are compared with equals, and two null surfaces count as equal.
        if (surface != null ? !surface.equals(that.surface) : that.surface != null) return false;
        if (orientationType != that.orientationType) return false;
        return scaleMode == that.scaleMode;

    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the usual multiplier of 31, keeping the two
        // consistent. Because the fields are public and mutable, changing one after the object is
        // put into a hash set or map changes its hash.
        int result = surface != null ? surface.hashCode() : 0;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + parentWidth;
        result = 31 * result + parentHeight;
        result = 31 * result + rotateAngle;
        result = 31 * result + (orientationType != null ? orientationType.hashCode() : 0);
        result = 31 * result + (scaleMode != null ? scaleMode.hashCode() : 0);
        return result;
    }
}
