/*
 * Switches an activity's window between its normal layout and an immersive fullscreen mode, and
 * shows or hides a black bar the height of the system status bar. The constructor saves the decor
 * view's starting system UI flags and adds the bar to the decor view, hidden. setFullScreen saves
 * the window's attribute flags before adding the fullscreen flag, and on leaving it restores those
 * flags and the saved system UI flags, so fullscreen must be entered before it is left.
 * toggleSystemUiVisible either shows the system bars together with the black bar, or hides them in
 * sticky immersive mode.
 */
package com.dallevex.niko.livingroom.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import huya.com.libcommon.widget.StatusBarView;

public class LivingRoomSystemUI {
    private Activity mContext;
    private Window mWindow;
    private ViewGroup mDecorView;
    private View mStatusBarMask;
    /**
     * Window attribute flags saved on entering fullscreen and written back whole on leaving; 0
     * until fullscreen is first entered.
     */
    private int mPortraitAttrFlags = 0;
    /**
     * Read once at construction and restored on leaving fullscreen, so system UI flags set by
     * other code after construction are overwritten on exit.
     */
    private int mPortraitSystemUIVisibility;
    /**
     * Current mode; setFullScreen ignores a repeated value, which keeps mPortraitAttrFlags from
     * being overwritten by flags that already include FLAG_FULLSCREEN.
     */
    private boolean mFullScreen = false;

    public LivingRoomSystemUI(@NonNull FragmentActivity activity) {
        mContext = activity;
        mWindow = activity.getWindow();
        mDecorView = (ViewGroup) mWindow.getDecorView();
        initViews();
    }

    private void initViews() {
        // Read before the bar is added, as the baseline that setFullScreen(false) restores.
        mPortraitSystemUIVisibility = mDecorView.getSystemUiVisibility();
        mStatusBarMask = new StatusBarView(mContext);
        // Full width and the platform status bar height; the decor view is a FrameLayout, so a
        // child added last sits at the top-left, drawn over the activity content.
        mStatusBarMask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        mStatusBarMask.setBackgroundColor(getStatusBarColor());
        // Stays hidden until setSystemUiVisibility(true) shows it.
        mStatusBarMask.setVisibility(View.GONE);
        mDecorView.addView(mStatusBarMask);
    }

    public final void setFullScreen(boolean fullScreen) {
        if (mFullScreen == fullScreen) {
            return;
        }
        mFullScreen = fullScreen;
        if (fullScreen) {
            setFullscreenAttributeFlag(true);
        } else {
            // This call clears the fullscreen and no-limits flags and adds the translucent flags,
            // but the restore on the next line overwrites every attribute flag with the saved set.
            // The saved system UI flags then replace the layout flags set here, and the bar this
            // call showed is hidden again.
            setSystemUiVisibility(true);
            setFullscreenAttributeFlag(false);
            mDecorView.setSystemUiVisibility(mPortraitSystemUIVisibility);
            mStatusBarMask.setVisibility(View.GONE);
        }
    }

    /**
     * With noEnterDelay the change is applied at once; otherwise it is posted through the bar view
     * and runs as a later message on the UI thread instead of inside this call.
     */
    public final void toggleSystemUiVisible(final boolean visible, boolean noEnterDelay) {
        if (noEnterDelay) {
            setSystemUiVisibility(visible);
        } else {
            mStatusBarMask.post(new Runnable() {
                @Override
                public void run() {
                    setSystemUiVisibility(visible);
                }
            });
        }
    }

    protected int getStatusBarColor() {
        return 0xFF000000;
    }

    protected int getStatusBarHeight() {
        Resources resources = mContext.getResources();
        // The platform exposes no public constant for this dimension, so it is looked up by name;
        // -1 is returned when the identifier is not found.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : -1;
    }

    private void setSystemUiVisibility(boolean visible) {
        if (visible) {
            WindowManager.LayoutParams attrs = mWindow.getAttributes();
            // Visible: clearing fullscreen and no-limits brings the system bars back, while the
            // layout flags keep content extending behind them. The bar is shown so the status bar
            // area has a black backing.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mWindow.setAttributes(attrs);
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mDecorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            mStatusBarMask.setVisibility(View.VISIBLE);
        } else {
            WindowManager.LayoutParams attrs = mWindow.getAttributes();
            attrs.flags |= (WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mWindow.setAttributes(attrs);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            // Hidden: the current flags are kept and the hide flags are added to them. With
            // IMMERSIVE_STICKY a swipe reveals the bars only for a moment, and they hide again
            // without this code clearing any flags.
            int flags = mDecorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            mDecorView.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            mStatusBarMask.setVisibility(View.GONE);
        }
        // This runs after both branches, so on KitKat and later the translucent status and
        // navigation flags are set in either state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attrs = mWindow.getAttributes();
            attrs.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            attrs.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            mWindow.setAttributes(attrs);
        }
    }

    private void setRootView(Activity activity, boolean isFullScreen) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup rootView = (ViewGroup) contentParent.getChildAt(0);
        if (isFullScreen) {
            rootView.setPadding(0, getStatusBarHeight(), 0, 0);
        } else {
            rootView.setPadding(0, 0, 0, 0);
        }
        mStatusBarMask.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
    }


    private void setFullscreenAttributeFlag(boolean fullscreen) {
        WindowManager.LayoutParams attrs = mWindow.getAttributes();
        if (fullscreen) {
            mPortraitAttrFlags = attrs.flags;
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags = mPortraitAttrFlags;
        }
        mWindow.setAttributes(attrs);
    }
}
