package huya.com.libcommon.view.ui;

/** SKELETON */
public abstract class NikoBaseConstraintLayoutView<T, P extends huya.com.libcommon.presenter.AbsBasePresenter<T>> extends androidx.constraintlayout.widget.ConstraintLayout {
}
