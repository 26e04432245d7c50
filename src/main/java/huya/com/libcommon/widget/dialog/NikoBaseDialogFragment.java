package huya.com.libcommon.widget.dialog;

/** SKELETON */
public abstract class NikoBaseDialogFragment<T, P extends huya.com.libcommon.presenter.AbsBasePresenter<T>> extends androidx.fragment.app.DialogFragment {
}
