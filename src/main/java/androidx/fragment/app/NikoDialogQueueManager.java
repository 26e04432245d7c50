package androidx.fragment.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duowan.ark.util.KLog;

import java.util.LinkedList;

/**
 * Shows dialogs one at a time: a dialog offered while another is showing waits its turn. A
 * dialog's owner calls {@link #dismiss()} when it closes, and the next one is shown.
 */
public class NikoDialogQueueManager {

    private static final String TAG = "NikoDialogQueueManager";

    private static NikoDialogQueueManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final LinkedList<Entry> mQueue = new LinkedList<>();

    private boolean mShowing;

    private boolean mReleased;

    private static class Entry {
        final FragmentManager fragmentManager;
        final DialogFragment dialog;
        final String tag;
        final long delayMillis;

        Entry(FragmentManager fragmentManager, DialogFragment dialog, String tag, long delayMillis) {
            this.fragmentManager = fragmentManager;
            this.dialog = dialog;
            this.tag = tag;
            this.delayMillis = delayMillis;
        }
    }

    private NikoDialogQueueManager() {
    }

    /** Starts a new queue for the room now open, dropping any earlier one. */
    public static synchronized NikoDialogQueueManager init(Context context) {
        if (sInstance != null) {
            sInstance.clear();
        }
        sInstance = new NikoDialogQueueManager();
        return sInstance;
    }

    /** The current queue; null when none is open. */
    public static synchronized NikoDialogQueueManager getInstance() {
        return sInstance;
    }

    /** Drops the queue and whatever waits in it. */
    public static synchronized void release() {
        if (sInstance != null) {
            sInstance.clear();
            sInstance = null;
        }
    }

    private void clear() {
        mReleased = true;
        mHandler.removeCallbacksAndMessages(null);
        mQueue.clear();
        mShowing = false;
    }

    public void offer(FragmentManager fragmentManager, DialogFragment dialog, String tag) {
        offerDelay(fragmentManager, dialog, tag, 0);
    }

    /** Queues the dialog to be shown the given time after its turn comes. */
    public void offerDelay(FragmentManager fragmentManager, DialogFragment dialog, String tag, long delayMillis) {
        if (mReleased || fragmentManager == null || dialog == null) {
            return;
        }
        mQueue.offer(new Entry(fragmentManager, dialog, tag, delayMillis));
        if (!mShowing) {
            showNext();
        }
    }

    /** The dialog shown last has closed: shows the next one waiting. */
    public void dismiss() {
        mShowing = false;
        showNext();
    }

    private void showNext() {
        if (mReleased) {
            return;
        }
        final Entry entry = mQueue.poll();
        if (entry == null) {
            return;
        }
        mShowing = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(entry);
            }
        }, Math.max(0, entry.delayMillis));
    }

    private void show(Entry entry) {
        if (mReleased) {
            return;
        }
        if (entry.fragmentManager.isDestroyed()) {
            KLog.info(TAG, "fragment manager gone, skip " + entry.tag);
            dismiss();
            return;
        }
        if (entry.dialog instanceof FixedDialogFragment) {
            ((FixedDialogFragment) entry.dialog).showAllowingStateLoss(entry.fragmentManager, entry.tag);
        } else {
            entry.dialog.show(entry.fragmentManager, entry.tag);
        }
    }
}
