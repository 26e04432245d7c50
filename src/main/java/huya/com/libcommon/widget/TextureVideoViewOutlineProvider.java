package huya.com.libcommon.widget;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view, such as a video's TextureView, to a rectangle with rounded corners of the given
 * radius.
 */
public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {

    private final float mRadius;

    public TextureVideoViewOutlineProvider(float radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int left = 0;
        int top = 0;
        int right = rect.right - rect.left;
        int bottom = rect.bottom - rect.top;
        if (right <= 0 || bottom <= 0) {
            right = view.getWidth();
            bottom = view.getHeight();
        }
        outline.setRoundRect(left, top, right, bottom, mRadius);
    }
}
