package androidx.fragment.app;

/**
 * Base of the app's simple dialogs.
 */
public class BaseDialogFragment extends FixedDialogFragment {
}
