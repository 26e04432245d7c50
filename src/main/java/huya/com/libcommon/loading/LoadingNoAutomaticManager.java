/*
 * Switches among four status panels that already live inside a given root view: no-wifi, network
 * exception, no result and loading. The constructor looks the four panels up once by resource id.
 * showLayout makes one panel visible and hides the other three, and hideLoadingView clears them
 * all once loading is on screen. Every public action first checks that the root and all four
 * panels were found, so a root missing any of them makes the manager do nothing.
 */
package huya.com.libcommon.loading;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import huya.com.libcommon.R;

/**
 * <p>
 * 对布局中的"加载动画","无数据","加载失败"等布局进行统一管理,传递View对象从而获取到子View
 */
public class LoadingNoAutomaticManager {

    /**
     * Stays null when the constructor gets a null root, which keeps hasInitView false for the life
     * of the object.
     */
    private View rootView;
    /**
     * "无网络连接" 的布局
     */
    private LinearLayout noNetWorkLinearLayout;
    /**
     * "网络异常" 的布局
     */
    private LinearLayout networkExceptionLayout;
    /**
     * "无数据" 的布局
     */
    private LinearLayout noResultLayout;

    private LinearLayout loadingLayout;

    public LoadingNoAutomaticManager(View rootView) {
        if (rootView == null) {
            // Leaves every field null, so later calls return early instead of failing.
            return;
        }
        this.rootView = rootView;
        noNetWorkLinearLayout = this.rootView.findViewById(R.id.no_wifi_layout);
        networkExceptionLayout = this.rootView.findViewById(R.id.network_exception);
        noResultLayout = this.rootView.findViewById(R.id.no_result);
        loadingLayout = this.rootView.findViewById(R.id.loading_view);
    }

    /**
     * 显示对应的布局
     *
     * @param type          1 网络异常类型, 2 数据为空时对应的类型, 3 加载出错时的类型, 4 加载时对应的类型
     * @param clickListener 点击刷新时的回调，可为空
     */
    public void showLayout(int type, LoadingManagerClickListener clickListener) {
        // Returns without touching anything when any of the four panels was not found in the root.
        if (!hasInitView()) {
            return;
        }
        switch (type) {
            case 1:
                //网络出错，没有wifi,显示断网连接页面
                if (isShowing(noNetWorkLinearLayout)) {
                    // The target panel is already visible, so only the others are hidden and the
                    // click handler set when it was first shown stays in place.
                    networkExceptionLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    noNetWorkLinearLayout.setVisibility(View.VISIBLE);
                    TextView button = noNetWorkLinearLayout.findViewById(R.id.try_btn);
                    // Wraps the callback so a null listener makes the retry tap do nothing.
                    // Showing type 1 again while it is visible does not rebind, so the earlier
                    // listener is kept.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onClick(v);
                            }
                        }
                    });
                    networkExceptionLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                }

                break;
            case 2:
                //无数据提示

                if (isShowing(noResultLayout)) {
                    networkExceptionLayout.setVisibility(View.GONE);
                    noNetWorkLinearLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);

                } else {
                    // No click handler is bound for the no-result panel, so clickListener is
                    // ignored for type 2.
                    noResultLayout.setVisibility(View.VISIBLE);
                    networkExceptionLayout.setVisibility(View.GONE);
                    noNetWorkLinearLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                //加载出错
                if (isShowing(networkExceptionLayout)) {
                    noNetWorkLinearLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    networkExceptionLayout.setVisibility(View.VISIBLE);
                    // Unlike type 1, the handler goes on the whole exception panel rather than on
                    // a button inside it.
                    networkExceptionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onClick(v);
                            }
                        }
                    });
                    noResultLayout.setVisibility(View.GONE);
                    noNetWorkLinearLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                }
                break;
            case 4:
                //加载显示
                loadingLayout.setVisibility(View.VISIBLE);
                // Loading has no already-visible branch; it always sets all four visibilities.
                networkExceptionLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                noNetWorkLinearLayout.setVisibility(View.GONE);
                break;
            // Any other type, such as 0 or 5, changes nothing.
            default:
        }
    }

    /**
     * 播放加载动画的图片
     * 调用ImageView.getDrawable获得AnimationDrawable动画，
     * 正在播放则停止后重新开始播放，否则直接播放
     */
    private void startLoadingAnimation(ImageView loadingImageView) {
        AnimationDrawable animationDrawable;
        animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable.start();
        } else {
            animationDrawable.start();
        }
    }

    /**
     * 隐藏加载时显示的View
     */
    public void hideLoadingView() {
        if (!hasInitView()) {
            return;
        }
        // Acts only while the loading panel is visible. If an error or empty panel is showing
        // instead, it stays.
        if (isShowing(loadingLayout)) {
            loadingLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            networkExceptionLayout.setVisibility(View.GONE);
            noNetWorkLinearLayout.setVisibility(View.GONE);
        }
    }

    private boolean isShowing(View view) {
        // A null view counts as not showing, and INVISIBLE counts the same as GONE.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * 判断是否已经初始化过控件
     */
    private boolean hasInitView() {
        // All five references must be non-null. A single missing id in the root layout disables
        // the manager.
        return rootView != null && noNetWorkLinearLayout != null
                && networkExceptionLayout != null
                && noResultLayout != null
                && loadingLayout != null;
    }

    /**
     * 对外返回LOADING控件，如果还是要单独去使用
     */
    public LinearLayout getLoadingLayout() {
        // May be null when the root was null or lacks the loading_view id.
        return loadingLayout;
    }

    /**
     * Callback passed to showLayout for types 1 and 3; it receives the clicked view.
     */
    public interface LoadingManagerClickListener {
        void onClick(View view);
    }
}
