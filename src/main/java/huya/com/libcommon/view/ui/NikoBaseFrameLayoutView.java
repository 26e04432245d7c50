package huya.com.libcommon.view.ui;

/** SKELETON */
public abstract class NikoBaseFrameLayoutView<T, P extends huya.com.libcommon.presenter.AbsBasePresenter<T>> extends android.widget.FrameLayout {
}
