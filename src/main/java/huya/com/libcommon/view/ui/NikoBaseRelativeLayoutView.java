package huya.com.libcommon.view.ui;

/** SKELETON */
public abstract class NikoBaseRelativeLayoutView<T, P extends huya.com.libcommon.presenter.AbsBasePresenter<T>> extends android.widget.RelativeLayout {
}
