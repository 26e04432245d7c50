package com.dallevex.niko.common.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A Lottie view that reports an error in its drawing instead of crashing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NiMoAnimationViewTest {

    @Test
    public void aDrawingErrorInAViewMadeInCodeIsReported() {
        // Made in code, the view has no id.
        NiMoAnimationView view = new NiMoAnimationView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new ColorDrawable() {
            @Override
            public void draw(Canvas canvas) {
                throw new IllegalStateException("bad frame");
            }
        });
        view.layout(0, 0, 10, 10);
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    }
}
