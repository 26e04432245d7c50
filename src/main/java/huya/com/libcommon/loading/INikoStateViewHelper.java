package huya.com.libcommon.loading;

import android.content.Context;
import android.view.View;

/**
 * 状态切换接口
 */

public abstract class INikoStateViewHelper {

    protected Context mContext;
    /**
     * Starts in CONTENT because the bound content view is what is on screen before any switch.
     */
    protected State mState = State.CONTENT;

    /**
     * Subclasses use this context to inflate their state layouts.
     */
    public INikoStateViewHelper(Context context) {
        this.mContext = context;
    }

    /**
     * 获取当前状态
     *
     * @return State
     */
    public State getState() {
        return mState;
    }

    /**
     * Loading 状态切换
     *
     * @param msgId
     */
    public abstract void showLoading(String msgId);

    /**
     * Error 状态切换
     *
     * @param msgId
     */
    public abstract void showError(String msgId);

    /**
     * Empty 状态切换
     *
     * @param msgId
     */
    public abstract void showEmpty(String msgId);

    /**
     * 回到显示状态
     */
    public abstract void showContent();

    /**
     * 网络异常状态切换
     *
     * @param msgId
     */
    public abstract void showNetWorkError(String msgId);

    /**
     * 设置刷新监听
     *
     * @param onRefreshListener
     */
    public abstract void setOnRefreshListener(View.OnClickListener onRefreshListener);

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
}
