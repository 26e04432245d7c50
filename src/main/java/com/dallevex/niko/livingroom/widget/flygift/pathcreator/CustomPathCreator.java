package com.dallevex.niko.livingroom.widget.flygift.pathcreator;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Poly curve line from the start point up to the top edge, bouncing off the container's side edges.
 */
final class CustomPathCreator extends AbsFlyGiftPathCreator {

    public CustomPathCreator(AbsFlyGiftPathCreator.Config config) {
        super(config);
        mConstK = 0.15f;
    }

    @Override
    public Path createPath() {
        // ratio Center bias
        float ratio = ((float) mConfig.mStartX) / mConfig.mContainerWidth;
        /*
          start point positioning
          startY: must arrive at the upbound of screen
         */
        float startX = mConfig.mStartX - mConfig.mGiftWidth / 2f;
        // Converts the centre point to the gift's top-left corner, which is what the path
        // positions.
        float startY = mConfig.mStartY - mConfig.mGiftHeight / 2f;


        /*
          symmetry x length
         */
        int symmetricWidth = (int) (mConfig.mContainerWidth * 0.25f);
        // random offset to left or right
        int offsetX = getRandomSign(ratio) * mRandom.nextInt(symmetricWidth);

        // baseY
        float baseY = startY / 3;
        // max random vertical jitter
        int avarageRandomLen = (int) (baseY * 0.25f);

        // data type list
        List<PointF> pointList = new ArrayList<>();
        pointList.add(new PointF(startX, startY));

        // 4 key points: the start point plus 3 more, giving three segments
        for (int i = 0; i < 3; i++) {
            // The same offsetX is reused for every step, so the drift direction stays fixed apart
            // from bounces.
            startX += offsetX;
            if (startX < 0) {
                // Reflects off the left edge: -30 becomes 30.
                startX *= -1;
            } else if (startX > mConfig.mContainerWidth - mConfig.mGiftWidth) {
                // Reflects off the right limit W - gw: with W 1000, gw 100 and x 950, x becomes
                // 2000 - 200 - 950 = 850.
                startX = mConfig.mContainerWidth * 2 - mConfig.mGiftWidth * 2 - startX;
            }
            if (i == 2) {
                // last point reaches the top edge
                pointList.add(new PointF(startX, 0));
            } else {
                // Each middle point climbs about a third of the starting height, plus or minus up
                // to a quarter of that.
                startY = startY - baseY + getRandomSign() * mRandom.nextInt(avarageRandomLen);
                pointList.add(new PointF(startX, startY));
            }
        }

        // control point list
        List<ControlPoint> controlPoints = getControlPoint(pointList);

        // created bezier line
        Path path = new Path();
        path.moveTo(pointList.get(0).x, pointList.get(0).y);
        for (int i = 0; i < controlPoints.size(); i++) {
            PointF startCtrlP = controlPoints.get(i).mCtrlP1;
            PointF endCtrlP = controlPoints.get(i).mCtrlP2;
            path.cubicTo(startCtrlP.x, startCtrlP.y, endCtrlP.x, endCtrlP.y, pointList.get(i + 1).x, pointList.get(i + 1).y);
        }
        return path;
    }
}
