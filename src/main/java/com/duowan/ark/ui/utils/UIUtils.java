/*
 * Static helpers for views: inflating a layout, hiding the soft keyboard for a view's window and
 * detaching a view from its parent. hideKeyboard and removeFormParent do nothing when given a null
 * view.
 */
package com.duowan.ark.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

public class UIUtils {

    /**
     * With a root and attachToRoot false, the root only supplies layout params for the inflated
     * view.
     */
    public static View inflate(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutId, root, attachToRoot);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags of 0 hide the keyboard however it was shown, not only when it was shown
            // implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Takes the view out of its parent, if it has one.
     */
    public static void removeFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // A parent that is not a ViewGroup, as for a window's root view, is left alone.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
