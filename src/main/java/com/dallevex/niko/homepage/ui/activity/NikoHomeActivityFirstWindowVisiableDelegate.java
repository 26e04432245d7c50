package com.dallevex.niko.homepage.ui.activity;

import com.duowan.ark.util.KLog;

/**
 * The home screen's hook for the moment its first window shows: called once from the first
 * focus change, and let go in onDestroy.
 */
public class NikoHomeActivityFirstWindowVisiableDelegate {
    private static final String TAG = "FirstWindowVisiable";

    private NikoHomeActivity mActivity;
    private boolean mHandled;

    public NikoHomeActivityFirstWindowVisiableDelegate(NikoHomeActivity activity) {
        mActivity = activity;
    }

    public void onFirstWindowVisiable(boolean hasFocus) {
        if (mHandled || mActivity == null) {
            return;
        }
        mHandled = true;
        KLog.info(TAG, "home first window visible, hasFocus=" + hasFocus);
    }

    public void onDestroy() {
        mActivity = null;
    }
}
