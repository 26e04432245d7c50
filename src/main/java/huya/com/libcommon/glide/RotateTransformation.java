/*
 * A Glide bitmap transformation that turns an image by a fixed angle; transform does the turning
 * and getId gives Glide a key that differs per angle.
 */
package huya.com.libcommon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rotates the image clockwise by the given degrees, e.g. a video cover by its recorded rotation.
 */
public class RotateTransformation extends BitmapTransformation {

    private final float mRotateRotationAngle;

    public RotateTransformation(Context context, float rotateRotationAngle) {
        super(context);
        mRotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Whole turns such as 0, 360 or -720 return the input as is and skip the copy, while 450 %
        // 360 = 90 still rotates.
        if (mRotateRotationAngle % 360 == 0) {
            return toTransform;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(mRotateRotationAngle);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public String getId() {
        // The angle is part of the id, so an image cached after a 90-degree turn is not reused for
        // a 180-degree one.
        return "huya.com.libcommon.glide.RotateTransformation(angle=" + mRotateRotationAngle + ")";
    }
}
