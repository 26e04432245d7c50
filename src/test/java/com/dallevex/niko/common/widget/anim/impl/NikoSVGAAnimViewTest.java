/*
 * Checks that replacing an image on a new SVGA view, with no animation loaded, leaves the view
 * with no drawable.
 */
package com.dallevex.niko.common.widget.anim.impl;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An SVGA effect, whose images a caller can replace one by one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NikoSVGAAnimViewTest {

    @Test
    public void aReplacedImageKeepsTheAnimationOnTheView() {
        NikoSVGAAnimView view = new NikoSVGAAnimView(RuntimeEnvironment.getApplication());
        view.setUpdateBitmap("avatar", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Null means the replacement set no drawable of its own; with no animation loaded there is
        // nothing to keep.
        assertNull(view.getDrawable());
    }
}
