package androidx.fragment.app;

import com.duowan.ark.util.KLog;

import java.lang.reflect.Field;

/**
 * A DialogFragment that can be shown and dismissed after its host saved its state, where
 * DialogFragment itself throws IllegalStateException.
 */
public class FixedDialogFragment extends DialogFragment {

    private static final String TAG = "FixedDialogFragment";

    /**
     * Like {@link #show(FragmentManager, String)}, but commits allowing state loss.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // DialogFragment keeps these two flags private; show() sets them the same way.
        setDialogFlag("mDismissed", false);
        setDialogFlag("mShownByMe", true);
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager.isStateSaved()) {
            showAllowingStateLoss(manager, tag);
        } else {
            super.show(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        FragmentManager manager = getFragmentManager();
        if (manager != null && manager.isStateSaved()) {
            super.dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    /**
     * Whether this dialog has been shown and not yet dismissed (DialogFragment's private mShownByMe).
     */
    public boolean isShownByMe() {
        try {
            Field field = DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            return field.getBoolean(this);
        } catch (Exception e) {
            KLog.error(TAG, e);
            return false;
        }
    }

    private void setDialogFlag(String name, boolean value) {
        try {
            Field field = DialogFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(this, value);
        } catch (Exception e) {
            KLog.error(TAG, e);
        }
    }
}
