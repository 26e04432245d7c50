/*
 * Switches a status overlay between network-error, loading and hidden states. The constructor
 * looks up the error and loading child views inside a given root, and the chainable setters store
 * prompt text and a drawable. showLayout runs the visibility change through
 * ThreadUtils.runOnMainThread and then tells the listener which state was shown. With a null root,
 * no views are set and showLayout does nothing.
 */
package com.dallevex.niko.broadcast.widget;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ThreadUtils;

public class DataStatusManager {
    /**
     * These are the status codes passed to showLayout and reported through onPageChange.
     * showLayout has no case for NO_DATA, so that value, like any unknown one, has no effect.
     */
    public static final int SUCCESS = 0;
    public static final int NO_DATA = 1;
    public static final int NET_WORK_ERROR = 2;
    public static final int LOADING = 3;

    private View rootView;

    private View loadingView;

    private ImageView loadingImg;

    private TextView loadingText;

    private View netWorkErrorView;
    private ImageView netWorkErrorImg;
    private TextView netWorkErrorText;

    /**
     * The listener may be null; every call to it is checked first.
     */
    private IDataStatusChangeListener iDataStatusChangeListener;

    public IDataStatusChangeListener getiDataStatusChangeListener() {
        return iDataStatusChangeListener;
    }

    public void setiDataStatusChangeListener(IDataStatusChangeListener iDataStatusChangeListener) {
        this.iDataStatusChangeListener = iDataStatusChangeListener;
    }

    /**
     * 没有数据时提示文字
     */
    private String noData;

    private int noDataAttrs;

    private Drawable noDataDrawable;


    /**
     * 网络错误时提示文字
     */
    private String netWorkError;


    public DataStatusManager(View rootView, IDataStatusChangeListener iDataStatusChangeListener) {
        // With a null root the constructor returns early and leaves the views and listener null,
        // which makes isViewNull true for every later showLayout call.
        if (rootView == null) {
            return;
        }
        this.rootView = rootView;
        this.iDataStatusChangeListener = iDataStatusChangeListener;
        initView();
    }

    private void initView() {

        //网络错误提示
        netWorkErrorView = rootView.findViewById(R.id.net_work_error_layout);
        loadingView = rootView.findViewById(R.id.loading_layout);

        netWorkErrorText = (TextView) rootView.findViewById(R.id.net_work_error_text);

    }

    /**
     * 设置没有数据的提示
     */
    public DataStatusManager setNoDataText(String noData) {
        // Returns this so the setters can be chained after construction.
        this.noData = noData;
        return this;
    }

    /**
     * 设置没有数据的提示图片
     */
    public DataStatusManager setNoDataView(Drawable noDataDrawable, int noDataAttrs) {
        this.noDataDrawable = noDataDrawable;
        this.noDataAttrs = noDataAttrs;
        return this;
    }

    /**
     * 设置没有网络的提示
     */
    public DataStatusManager setNetWorkError(String netWorkError) {
        this.netWorkError = netWorkError;

        return this;
    }


    //判断传进来的status ，来显示FrameLayout
    public void showLayout(int status) {

        // showLayout returns at once when the root or the error view is missing.
        if (isViewNull()) {
            return;
        }

        switch (status) {
            //没有网络
            case NET_WORK_ERROR:
                // When the error view is already visible, nothing is run, so repeated error calls
                // do not notify the listener again.
                if (!isViewShowing(netWorkErrorView)) {
                    Runnable runnable2 = new Runnable() {
                        @Override
                        public void run() {
                            rootView.setVisibility(View.VISIBLE);

                            netWorkErrorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);

                            // With no custom message (null or empty), the layout's own text stays.
                            if (!TextUtils.isEmpty(netWorkError)) {
                                netWorkErrorText.setText(netWorkError);
                            }


                            if (iDataStatusChangeListener != null) {
                                iDataStatusChangeListener.onPageChange(NET_WORK_ERROR);
                            }
                        }
                    };
                    ThreadUtils.runOnMainThread(runnable2);
                }
                break;

            //成功展示数据
            case SUCCESS:

                // SUCCESS has no visibility guard: every call runs and notifies the listener, even
                // when the overlay is already hidden.
                Runnable runnable4 = new Runnable() {
                    @Override
                    public void run() {

                        netWorkErrorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);

                        // Hiding the root hides both child views, whatever their own visibility.
                        rootView.setVisibility(View.GONE);


                        if (iDataStatusChangeListener != null) {
                            iDataStatusChangeListener.onPageChange(SUCCESS);
                        }

                    }
                };
                ThreadUtils.runOnMainThread(runnable4);
                break;
            case LOADING:
                // Like the error case, LOADING is skipped when the loading view is already
                // visible, so the listener is not told again.
                if (!isViewShowing(loadingView)) {
                    Runnable runnable5 = new Runnable() {
                        @Override
                        public void run() {
                            rootView.setVisibility(View.VISIBLE);

                            netWorkErrorView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.VISIBLE);

                            if (iDataStatusChangeListener != null) {
                                iDataStatusChangeListener.onPageChange(LOADING);
                            }
                        }
                    };
                    ThreadUtils.runOnMainThread(runnable5);
                }
                break;
        }
    }


    private boolean isViewShowing(View view) {
        // Checks only the view's own visibility flag and not its parent's, and returns false when
        // either the root or the view is null.
        return rootView != null && view != null && view.getVisibility() == View.VISIBLE;
    }

    private boolean isViewNull() {
        return rootView == null || netWorkErrorView == null;
    }

    /**
     * onPageChange receives one of the status constants after the views have changed;
     * onNetWorkErrorRetry takes the tapped view for a retry action.
     */
    public interface IDataStatusChangeListener {
        void onPageChange(int pageStatus);

        void onNetWorkErrorRetry(View view);
    }

}
