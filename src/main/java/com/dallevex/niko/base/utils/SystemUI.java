/*
 * Static helpers for display sizes in pixels, system bar heights, the soft keyboard and switching
 * fragments in one container. Size and dimen lookups read the application context in
 * BaseApplication.sContext. The keyboard and real-size helpers work from the activity, view or
 * context passed in. A null activity, view or event makes a helper return early or give 0.
 */
package com.dallevex.niko.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallevex.niko.base.BaseApplication;

/**
 * Screen sizes, system bars, the soft keyboard and fragment switching.
 */
public class SystemUI {

    public static int getScreenWidth() {
        // Both width helpers read the same value from the resources' display metrics, so it
        // follows the current orientation.
        return BaseApplication.sContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayWidth() {
        return BaseApplication.sContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return BaseApplication.sContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The full height of the display, system bars included.
     */
    public static int getScreenRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Without a window manager, falls back to the usable height, which can be smaller than
            // the real one.
            return getDisplayHeight();
        }
        Point size = new Point();
        // getRealSize includes the area taken by system decorations, unlike the display metrics.
        wm.getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    /**
     * Height of the navigation bar actually shown: the real display height minus the usable one;
     * 0 when there are no on-screen keys.
     */
    public static int getRealNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // Example: a real height of 2400 and a usable height of 2280 give 120; Math.max keeps the
        // result from going negative.
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    private static int getSystemDimen(String name) {
        Resources resources = BaseApplication.sContext.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for a name it does not know, so a missing platform resource
        // yields 0 instead of throwing.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void hideSoftKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token belonging to the
        // activity's window.
        hideSoftKeyBoard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftKeyBoard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This toggles: it shows the keyboard when hidden, but if it is already showing, the
            // same call hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Hides the keyboard when a touch goes down outside the focused input field.
     */
    public static void hideSoftInputIfNeeded(Activity activity, MotionEvent event) {
        // Only the start of a gesture counts, so moves and lifts within one touch do not trigger
        // the check again.
        if (activity == null || event == null || event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus instanceof EditText) {
            Rect rect = new Rect();
            focus.getGlobalVisibleRect(rect);
            // A touch inside the field's visible rectangle keeps the keyboard; only focused
            // EditText fields are checked.
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                hideSoftKeyBoard(focus);
            }
        }
    }

    /**
     * Shows {@code to} in the container, hiding {@code from}; adds {@code to} the first time.
     * Returns the fragment now shown.
     */
    public static Fragment switchFragment(int containerId, FragmentManager fragmentManager, Fragment from, Fragment to,
                                          boolean addToBackStack) {
        if (to == null || from == to) {
            // With no target, or the same fragment, nothing is committed and the current fragment
            // is returned.
            return from;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            // The class name is the tag, so two instances of one class share a tag.
            transaction.add(containerId, to, to.getClass().getName());
        }
        if (addToBackStack) {
            // The back stack entry is named by the class name as well.
            transaction.addToBackStack(to.getClass().getName());
        }
        // Allowing state loss lets the switch go through after the activity saved its state, but
        // the change may be lost if the activity is restored; the commit runs later, not before
        // this method returns.
        transaction.commitAllowingStateLoss();
        return to;
    }
}
