/*
 * Installs an exit shared-element callback on an activity. When the exit transition finishes, it
 * forces the drawable of every SimpleDraweeView among the shared elements back to visible.
 */
package com.dallevex.hybrid.react.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 解决难以定位/复现的BUG
 *
 */
public final class FixBugUtils {

    /**
     * 共享元素退场转场结束时，将{@code SimpleDraweeView}共享元素的Drawable重新设为可见
     *
     * @param activity 发生共享元素转场的Activity
     */
    public static void fixBugTransition(Activity activity) {
        // This replaces any exit SharedElementCallback already set on the activity, so call it
        // only where no other exit callback is needed.
        ActivityCompat.setExitSharedElementCallback(activity, new SharedElementCallback() {
            @Override
            public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements,
                                           List<View> sharedElementSnapshots) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                if (sharedElements == null || sharedElementNames.isEmpty()) {
                    return;
                }

                for (View sharedElement : sharedElements) {
                    if (sharedElement instanceof SimpleDraweeView) {
                        SimpleDraweeView view = (SimpleDraweeView) sharedElement;
                        Drawable drawable = view.getDrawable();
                        // setVisible(true, true) makes the drawable visible again and asks it to
                        // restart its animation, if it has one.
                        drawable.setVisible(true, true);
                    }
                }
            }
        });
    }
}
