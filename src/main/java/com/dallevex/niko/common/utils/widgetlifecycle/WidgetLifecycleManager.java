/*
 * Keeps widgets in integer-keyed groups and forwards init, resume, pause and destroy to one group
 * or to all of them. Each public call pairs a group with a runnable that invokes one
 * IWidgetLifecycle method, and findByGroup walks the matching lists in insertion order. Lists only
 * grow: destroy calls the widgets but leaves them registered.
 */
package com.dallevex.niko.common.utils.widgetlifecycle;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.duowan.ark.util.FP;

import java.util.ArrayList;
import java.util.List;

public final class WidgetLifecycleManager {

    /**
     * add without a group uses Integer.MAX_VALUE. Integer.MIN_VALUE selects every group, so a
     * widget added under MIN_VALUE is reached only by the all-group calls.
     */
    private final int DEFAULT_GROUP = Integer.MAX_VALUE;
    private final int ALL_GROUP = Integer.MIN_VALUE;

    private final WidgetRunnable mInitRunnable = widget -> widget.init();
    private final WidgetRunnable mResumeRunnable = widget -> widget.onResume();
    private final WidgetRunnable mPauseRunnable = widget -> widget.onPause();
    private final WidgetRunnable mDestroyRunnable = widget -> widget.destroy();

    /**
     * Maps each group key to its widgets in add order. A widget added twice is stored twice and
     * called twice.
     */
    private final SparseArray<List<IWidgetLifecycle>> mListSparseArray = new SparseArray<>();

    private void findByGroup(int group, @NonNull WidgetRunnable runnable) {
        if (FP.empty(mListSparseArray)) {
            return;
        }
        if (group == ALL_GROUP) {
            // SparseArray keeps keys sorted ascending, so groups are visited from lowest key to
            // highest and the MAX_VALUE default group comes last.
            for (int index = 0; index < mListSparseArray.size(); index ++) {
                List<IWidgetLifecycle> widgetLifecycleList = mListSparseArray.valueAt(index);
                if (FP.empty(widgetLifecycleList)) {
                    continue;
                }
                for(IWidgetLifecycle listener: widgetLifecycleList) {
                    runnable.run(listener);
                }
            }
        }else {
            List<IWidgetLifecycle> widgetLifecycleList = mListSparseArray.get(group);
            if (FP.empty(widgetLifecycleList)) {
               return;
            }
            for(IWidgetLifecycle listener: widgetLifecycleList) {
                runnable.run(listener);
            }
        }

    }

    public void add(IWidgetLifecycle lifecycle) {
        add(DEFAULT_GROUP, lifecycle);
    }

    /**
     * Creates the group's list on first use.
     */
    public void add(int group, IWidgetLifecycle lifecycle) {
        List<IWidgetLifecycle> listeners = mListSparseArray.get(group);

        if (listeners == null) {
            listeners = new ArrayList<>();
            mListSparseArray.put(group, listeners);
        }
        listeners.add(lifecycle);
    }

    public void initAll() {
        findByGroup(ALL_GROUP, mInitRunnable);
    }

    public void initDefault() {
        findByGroup(DEFAULT_GROUP, mInitRunnable);
    }

    public void init(int group) {
        findByGroup(group, mInitRunnable);
    }

    public void destroyDefault() {
        findByGroup(DEFAULT_GROUP, mDestroyRunnable);
    }

    public void destroyAll() {
        findByGroup(ALL_GROUP, mDestroyRunnable);
    }

    public void destroy(int group) {
        findByGroup(group, mDestroyRunnable);
    }

    /**
     * resume and pause always reach every group; there is no per-group variant.
     */
    public void resume() {
        findByGroup(ALL_GROUP, mResumeRunnable);
    }

    public void pause() {
        findByGroup(ALL_GROUP, mPauseRunnable);
    }

    private interface WidgetRunnable {
        public  void run(IWidgetLifecycle widget);
    }
}
