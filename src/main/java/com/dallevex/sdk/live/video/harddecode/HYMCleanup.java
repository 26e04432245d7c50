/*
 * Holds named undo actions on a stack. flush runs them newest first, logs each name and leaves the
 * stack empty.
 */
package com.dallevex.sdk.live.video.harddecode;

import com.dallevex.sdk.live.utils.YCLog;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Undo actions queued as a player goes forward, run newest first by flush, which also clears
 * them.
 */
public class HYMCleanup {
    private final String mTag;
    private final Deque<Runnable> mActions = new ArrayDeque<Runnable>();
    /**
     * Pushed and popped together with mActions, so each name stays paired with its action.
     */
    private final Deque<String> mNames = new ArrayDeque<String>();

    public HYMCleanup(String tag) {
        mTag = tag;
    }

    public synchronized void push(String name, Runnable action) {
        mNames.push(name);
        mActions.push(action);
    }

    public void flush() {
        while (true) {
            Runnable action;
            String name;
            // Only the pop is locked and the action runs unlocked, so an action may push again;
            // that new action runs in this same flush.
            synchronized (this) {
                if (mActions.isEmpty()) {
                    return;
                }
                action = mActions.pop();
                name = mNames.pop();
            }
            YCLog.info(mTag, "cleanup " + name);
            action.run();
        }
    }
}
