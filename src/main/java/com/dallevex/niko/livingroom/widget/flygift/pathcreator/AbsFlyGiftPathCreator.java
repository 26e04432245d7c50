/*
 * Builds curved flight paths for gift animations. Subclasses choose a list of key points, pass it
 * to getControlPoint to get two cubic bezier control points per segment, and then build the Path
 * in createPath. The Config holds the start position and the container and gift sizes. mRandom and
 * mConstK are shared tuning state that subclasses may change before building.
 */
package com.dallevex.niko.livingroom.widget.flygift.pathcreator;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * FlyGiftPathCreator attribute encapsulation
 */
public abstract class AbsFlyGiftPathCreator {
    //Random Creator
    protected final Random mRandom = new Random();

    // default set 0.25
    // the bigger constK is, the deeper the bezier curve bends
    protected float mConstK = 0.25f;

    /**
     * Held by reference, so changes to its public fields after construction affect later
     * createPath calls.
     */
    protected final Config mConfig;

    public AbsFlyGiftPathCreator(Config config) {
        mConfig = config;
    }

    public Random getRandom() {
        return mRandom;
    }

    /**
     * Computes the two bezier control points of each segment between consecutive points
     */
    protected final List<ControlPoint> getControlPoint(List<PointF> points) {
        // Returns one ControlPoint per segment, so n points give n-1 entries. With zero or one
        // point the loop does not run and the list is empty. With exactly two points, the i == 0
        // branch reads index 2 and throws IndexOutOfBoundsException, so callers need at least
        // three points.
        List<ControlPoint> controlPoints = new ArrayList<>();
        ControlPoint controlPoint;
        for (int i = 0; i < points.size() - 1; i++) {
            //control point
            PointF sPointF1;
            PointF sPointF2;

            float controlX1, controlY1, controlX2, controlY2;
            // The first point has no predecessor, so its control point lies mConstK of the way
            // along the chord to the next point. For example, with (0,0), (100,0), (200,100) and
            // K=0.25, ctrl1 is (25,0) and ctrl2 is (100-200*0.25, 0-100*0.25) = (50,-25).
            if (i == 0) {
                controlX1 = points.get(i).x + (points.get(i + 1).x - points.get(i).x) * mConstK;
                controlY1 = points.get(i).y + (points.get(i + 1).y - points.get(i).y) * mConstK;
                controlX2 = points.get(i + 1).x - (points.get(i + 2).x - points.get(i).x) * mConstK;
                controlY2 = points.get(i + 1).y - (points.get(i + 2).y - points.get(i).y) * mConstK;
            } else if (i == points.size() - 2) {
                controlX1 = points.get(i).x + (points.get(i + 1).x - points.get(i - 1).x) * mConstK;
                controlY1 = points.get(i).y + (points.get(i + 1).y - points.get(i - 1).y) * mConstK;
                controlX2 = points.get(i + 1).x - (points.get(i + 1).x - points.get(i).x) * mConstK;
                controlY2 = points.get(i + 1).y - (points.get(i + 1).y - points.get(i).y) * mConstK;
            } else {
                // At interior points each tangent is parallel to the line joining that point's
                // neighbours. This keeps adjacent cubic segments joined smoothly.
                controlX1 = points.get(i).x + (points.get(i + 1).x - points.get(i - 1).x) * mConstK;
                controlY1 = points.get(i).y + (points.get(i + 1).y - points.get(i - 1).y) * mConstK;
                controlX2 = points.get(i + 1).x - (points.get(i + 2).x - points.get(i).x) * mConstK;
                controlY2 = points.get(i + 1).y - (points.get(i + 2).y - points.get(i).y) * mConstK;
            }

            sPointF1 = new PointF(controlX1, controlY1);
            sPointF2 = new PointF(controlX2, controlY2);
            controlPoint = new ControlPoint(sPointF1, sPointF2);
            controlPoints.add(controlPoint);
        }
        return controlPoints;
    }

    public abstract Path createPath();

    //Get random symbol values
    protected final int getRandomSign() {
        return mRandom.nextBoolean() ? 1 : -1;
    }

    //Get random symbol value, -1 with probability left
    protected final int getRandomSign(@FloatRange(from = 0, to = 1) float left) {
        // nextDouble is in [0,1), so left=0 always gives 1, left=1 always gives -1, and left=0.3
        // gives -1 about 30% of the time.
        return mRandom.nextDouble() > left ? 1 : -1;
    }

    public final static class Config {
        public int mStartX, mStartY, mContainerWidth, mContainerHeight, mGiftWidth, mGiftHeight;

        public Config(int startX, int startY, int containerWidth, int containerHeight, int giftWidth, int giftHeight) {
            mStartX = startX;
            mStartY = startY;
            mContainerWidth = containerWidth;
            mContainerHeight = containerHeight;
            mGiftWidth = giftWidth;
            mGiftHeight = giftHeight;
        }

        /**
         * Leaves every field at 0 until the caller assigns them.
         */
        public Config() {
        }

    }

    public static final class ControlPoint {
        public PointF mCtrlP1;
        public PointF mCtrlP2;

        public ControlPoint(PointF ctrlP1, PointF ctrlP2) {
            mCtrlP1 = ctrlP1;
            mCtrlP2 = ctrlP2;
        }

        public ControlPoint() {
        }

        @Override
        public String toString() {
            return "ControlPoint{" +
                    "mCtrlP1=" + mCtrlP1 +
                    ", mCtrlP2=" + mCtrlP2 +
                    '}';
        }
    }
}
