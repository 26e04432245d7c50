/*
 * Shows loading, empty, error and network-error screens by inflating a fresh layout on every call
 * and handing it to an ILoadingViewHelper, which places it over the original view. restore hands
 * control back to the original view. The controller records in mState which screen was last
 * requested. The View constructor wraps the view in a LoadingViewHelper, so overlays go into its
 * nearest FrameLayout or RelativeLayout.
 */
package huya.com.libcommon.loading;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import huya.com.libcommon.R;

/**
 * 自动使用LoadingViewHelper的控制类
 */
public class LoadingViewHelperController {
    private static final String TAG = "LoadingViewHelperController";
    /**
     * Only tracks requests. Repeated calls for the same state are not filtered and inflate a new
     * layout each time.
     */
    private State mState = State.CONTENT;

    public State getState() {
        return mState;
    }

    private ILoadingViewHelper helper;

    public LoadingViewHelperController(ILoadingViewHelper helper) {
        this.helper = helper;
    }

    public LoadingViewHelperController(View view) {
        this(new LoadingViewHelper(view));
    }

    /**
     * 显示网络异常布局
     *
     * @param onClickListener
     */
    public void showNetworkError(View.OnClickListener onClickListener) {
        View mErrorLayout = helper.inflate(R.layout.common_loading_no_network);
        TextView mErrorTryBtn = mErrorLayout.findViewById(R.id.try_btn);
        // With a null listener, neither the button nor the panel gets a click handler.
        if (onClickListener != null) {
            mErrorTryBtn.setOnClickListener(onClickListener);
            mErrorLayout.setOnClickListener(onClickListener);
        }
        helper.showLayout(mErrorLayout);
        mState = State.NETWORK_ERROR;
    }

    /**
     * 显示错误布局
     *
     * @param msgId
     * @param onClickListener
     */
    public void showError(String msgId, View.OnClickListener onClickListener) {
        View mErrorLayout = helper.inflate(R.layout.common_loading_exception);
        TextView mTvException = mErrorLayout.findViewById(R.id.tv_common_exception);
        TextView mErrorTryBtn = mErrorLayout.findViewById(R.id.try_btn);
        // The id is appended in parentheses to the layout's default text; for example, text "T"
        // with msgId "42" becomes "T(42)". A null or empty msgId leaves the text as it is.
        if (!TextUtils.isEmpty(msgId)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(mTvException.getText().toString()).append("(").append(msgId).append(")");
            mTvException.setText(stringBuilder.toString());
        }
        if (onClickListener != null) {
            mErrorLayout.setOnClickListener(onClickListener);
            mErrorTryBtn.setOnClickListener(onClickListener);
        }
        helper.showLayout(mErrorLayout);
        mState = State.ERROR;
    }

    /**
     * 显示空布局
     *
     * @param msgId
     * @param onClickListener
     */
    public void showEmpty(String msgId, View.OnClickListener onClickListener) {
        View mEmptyLayoutToShow = helper.inflate(R.layout.common_loading_no_data_layout);
        TextView mEmptyTextView = mEmptyLayoutToShow.findViewById(R.id.tv_common_no_data);
        // Here the message replaces the default text rather than being appended.
        if (!TextUtils.isEmpty(msgId)) {
            mEmptyTextView.setText(msgId);
        }
        if (onClickListener != null) {
            // Only the whole panel is made clickable; this layout gets no button lookup.
            mEmptyLayoutToShow.setOnClickListener(onClickListener);
        }
        helper.showLayout(mEmptyLayoutToShow);
        mState = State.EMPTY;
    }

    /**
     * 显示加载布局
     *
     * @param msgId
     */
    public void showLoading(String msgId) {
        View mLoadingLayout = helper.inflate(R.layout.common_loading_layout);
        TextView mLoadingText = mLoadingLayout.findViewById(R.id.loading_text);
        // The text is set even when msgId is null or empty, unlike in showError and showEmpty.
        if (mLoadingText != null) {
            mLoadingText.setText(msgId);
        }
        helper.showLayout(mLoadingLayout);
        mState = State.LOADING;
    }

    /**
     * 显示加载布局
     *
     * @param msgId 提示
     * @param color 颜色值
     */
    public void showLoading(String msgId, int color) {
        View mLoadingLayout = helper.inflate(R.layout.common_loading_layout);
        // The color is a packed ARGB int applied to the root background of the loading layout.
        mLoadingLayout.setBackgroundColor(color);
        TextView mLoadingText = mLoadingLayout.findViewById(R.id.loading_text);
        if (mLoadingText != null) {
            mLoadingText.setText(msgId);
        }
        helper.showLayout(mLoadingLayout);
        mState = State.LOADING;
    }


    /**
     * 状态枚举类
     */
    public static enum State {
        LOADING,
        ERROR,
        EMPTY,
        CONTENT,
        NETWORK_ERROR
    }

    /**
     * 获取ILoadingViewHelper
     */
    public ILoadingViewHelper getHelper() {
        return helper;
    }


    /**
     * Removes any overlay through the helper and marks the state CONTENT.
     */
    public void restore() {
        helper.restoreView();
        mState = State.CONTENT;
    }
}
