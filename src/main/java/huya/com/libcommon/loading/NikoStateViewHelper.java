/*
 * Swaps a content view with loading, error, empty or network-error views by occupying the same
 * child slot in the content's parent. initView finds that parent and slot from the bound Activity,
 * Fragment or View. Each state view is inflated once on first use and cached. Every transition
 * removes whatever sits in the slot and inserts the new view there with the content's layout
 * params. A show call for the state that is already current does nothing.
 */
package huya.com.libcommon.loading;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

/**
 * 状态切换帮助类
 */

public class NikoStateViewHelper extends INikoStateViewHelper {

    private Builder mBuilder;
    private ViewGroup mContentParentView; // 内容ViewGroup
    private ViewGroup.LayoutParams mLayoutParams; // 内容View的布局参数
    private View mContentView; // 内容View
    private int mContentViewIndex; // 内容View在ViewGroup中索引

    private StateView mLoadingStateView; // 加载创建的View对象
    private StateView mErrorStateView; // 错误创建的View对象
    private StateView mEmptyStateView; // 空创建的View对象
    private StateView mNetWorkErrorStateView; // 网络错误创建的View对象

    public NikoStateViewHelper(Context context, Builder builder) {
        super(context);
        mBuilder = builder;
        initView();
    }

    private void initView() {
        Object contentObject = mBuilder.mContentObject;
        if (contentObject instanceof Activity) {
            // For an Activity, the slot lives in the window's content container,
            // android.R.id.content.
            mContentParentView = (ViewGroup) ((Activity) contentObject).findViewById(android.R.id.content);
        } else if (contentObject instanceof Fragment) {
            mContentParentView = (ViewGroup) ((Fragment) contentObject).getView().getParent();
        } else if (contentObject instanceof androidx.fragment.app.Fragment) {
            mContentParentView = (ViewGroup) ((androidx.fragment.app.Fragment) contentObject).getView().getParent();
        } else if (contentObject instanceof View) {
            mContentParentView = (ViewGroup) ((View) contentObject).getParent();
        }

        if (mContentParentView == null) {
            // Thrown when the bound object is null, is of another type, or its view has no parent
            // yet.
            throw new IllegalArgumentException("The contentObject is invalidate !");
        }

        if (contentObject instanceof View) {
            mContentView = (View) contentObject;
            int childCount = mContentParentView.getChildCount();
            // Records the slot the view occupies, so state views replace it without reordering its
            // siblings.
            for (int index = 0; index < childCount; index++) {
                if (mContentParentView.getChildAt(index) == mContentView) {
                    mContentViewIndex = index;
                    break;
                }
            }
        } else {
            // Activity and Fragment content is taken as child 0, which matches the default index
            // 0.
            mContentView = mContentParentView.getChildAt(0);
        }

        // Captured once and given to every state view, so each one takes the content's size and
        // position rules.
        mLayoutParams = mContentView.getLayoutParams();
    }

    /**
     * 创建对应的StateView对象
     *
     * @param layoutId             布局ID
     * @param textViewId           提示TextView ID
     * @param btnRefreshId         刷新按钮ID
     * @return StateView           对应StateView对象
     */
    private StateView createStateView(int layoutId, int textViewId, int btnRefreshId) {
        // A zero layout id means the matching Builder setter was never called. The exception
        // appears on the first show of that state, not at build time.
        if (layoutId == 0) {
            throw new IllegalStateException("The layoutId must be not null !");
        }
        StateView stateView = new StateView();
        // Inflating against the parent without attaching gives the XML root params for that parent
        // type; show adds the view to the slot later.
        stateView.mRootView = LayoutInflater.from(mContext).inflate(layoutId, mContentParentView, false);
        // A positive value replaces all four paddings, leaving only the bottom one. Zero or a
        // negative value keeps the layout's own padding.
        if (mBuilder.mPaddingBottom > 0) {
            stateView.mRootView.setPadding(0, 0, 0, mBuilder.mPaddingBottom);
        }
        // A zero id skips the lookup, so that state view shows no message or no refresh button.
        if (textViewId != 0) {
            stateView.mTvMsg = stateView.mRootView.findViewById(textViewId);
        }
        if (btnRefreshId != 0) {
            stateView.mBtnRefresh = stateView.mRootView.findViewById(btnRefreshId);
        }
        return stateView;
    }

    @Override
    public void showNetWorkError(String msgId) {
        // Checked first, so two calls in a row keep the first message; for example, "a" then "b"
        // leaves "a" on screen.
        if (mState != State.NETWORK_ERROR) {
            // Set before show so that the refresh button's tag carries the new state.
            mState = State.NETWORK_ERROR;
            if (null == mNetWorkErrorStateView) {
                mNetWorkErrorStateView = createStateView(mBuilder.mNetWorkErrorLayout, mBuilder.mNetWorkTextErrorViewId, mBuilder.mNetWorkErrorRefreshBtnId);
            }
            mNetWorkErrorStateView.show(msgId, mBuilder.mOnRefreshListener);
        }
    }

    @Override
    public void setOnRefreshListener(View.OnClickListener onRefreshListener) {
        // A null listener is ignored, so a listener cannot be cleared here. A new listener applies
        // from the next state change, because the visible button keeps the one it got.
        if (onRefreshListener != null) {
            mBuilder.mOnRefreshListener = onRefreshListener;
        }
    }

    @Override
    public void showLoading(String msgId) {
        if (this.mState != State.LOADING) {
            this.mState = State.LOADING;
            if (null == mLoadingStateView) {
                // The loading view gets no refresh button id, so it has no click handler or retry
                // visibility handling.
                mLoadingStateView = createStateView(mBuilder.mLoadingLayout, mBuilder.mLoadingTextViewId, 0);
            }
            mLoadingStateView.show(msgId, mBuilder.mOnRefreshListener);
        }
    }

    @Override
    public void showError(String msgId) {
        if (this.mState != State.ERROR) {
            this.mState = State.ERROR;
            if (null == mErrorStateView) {
                mErrorStateView = createStateView(mBuilder.mErrorLayout, mBuilder.mErrorTextViewId, mBuilder.mErrorRefreshBtnId);
            }
            mErrorStateView.show(msgId, mBuilder.mOnRefreshListener);
        }
    }

    @Override
    public void showEmpty(String msgId) {
        if (this.mState != State.EMPTY) {
            this.mState = State.EMPTY;
            if (null == mEmptyStateView) {
                mEmptyStateView = createStateView(mBuilder.mEmptyLayout, mBuilder.mEmptyTextViewId, mBuilder.mEmptyRefreshBtnId);
            }
            mEmptyStateView.show(msgId, mBuilder.mOnRefreshListener);
        }
    }

    @Override
    public void showContent() {
        if (this.mState != State.CONTENT) {
            this.mState = State.CONTENT;
            // Puts the original content view back at the same index without passing params, so it
            // keeps its own layout params.
            mContentParentView.removeViewAt(mContentViewIndex);
            mContentParentView.addView(mContentView, mContentViewIndex);
        }
    }

    /**
     * An inner class, so show can reach the helper's parent, slot index, current state and
     * builder.
     */
    private class StateView {
        public View mRootView; // State的布局
        public TextView mTvMsg; // State的布局 提示文本 可空
        public View mBtnRefresh; // State的布局 刷新按钮 可空

        public void show(String msgId, View.OnClickListener onRefreshListener) {
            // Removes whatever is in the slot, the content or an earlier state view, so only one
            // of them is attached at a time.
            mContentParentView.removeViewAt(mContentViewIndex);
            // An empty msgId keeps the layout's default text or the text from an earlier show.
            if (!TextUtils.isEmpty(msgId) && null != mTvMsg) {
                mTvMsg.setText(msgId);
            }
            if (null != mBtnRefresh) {
                // The tag lets a shared listener tell which state's button was clicked, for
                // example ERROR or NETWORK_ERROR.
                mBtnRefresh.setTag(mState);
                mBtnRefresh.setOnClickListener(onRefreshListener);
                NikoTrackerManager.getInstance().onEvent(EventEnum.NETWORK_ERROR_REFRESH_CLICK);
                // Retry buttons are hidden unless the builder enabled them, and nothing here makes
                // a hidden button visible again.
                if (!mBuilder.mIsShowRetryButton) {
                    mBtnRefresh.setVisibility(View.GONE);
                }
            }
            // Inserted at the content's index with the content's params, so it takes the content's
            // place in layouts that depend on child order.
            mContentParentView.addView(mRootView, mContentViewIndex, mLayoutParams);
        }
    }

    /**
     * Ids left unset stay 0, which createStateView reads as no layout, no text view or no button.
     */
    public static class Builder {
        private Context mContext;
        private Object mContentObject; // 绑定的对象 Activity Fragment View
        private int mLoadingLayout;     // 加载时展示的View
        private int mLoadingTextViewId; // 加载时提示文本View
        private int mErrorLayout; // 出错时展示的View
        private int mErrorTextViewId; // 出错时提示文本View
        private int mErrorRefreshBtnId; // 出錯时刷新View
        private int mEmptyLayout; // 空时展示的View
        private int mEmptyTextViewId;   // 空时提示文本View
        private int mEmptyRefreshBtnId;   // 空时刷新View
        private int mNetWorkErrorLayout; // 网络错误时展示的View
        private int mNetWorkTextErrorViewId; // 网络错误时提示文本View
        private int mNetWorkErrorRefreshBtnId; // 网络错误时刷新View
        private View.OnClickListener mOnRefreshListener; // 刷新事件
        /**
         * False by default, which hides the refresh button on every state view.
         */
        private boolean mIsShowRetryButton;
        private int mPaddingBottom;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setContentObject(Object contentObject) {
            mContentObject = contentObject;
            return this;
        }

        public Builder setIsShowRetryButton(boolean isShowRetryButton) {
            this.mIsShowRetryButton = isShowRetryButton;
            return this;
        }

        public Builder setNetWorkErrorView(int netWorkErrorLayout, int netWorkErrorTextId, int netWorkErrorButtonId) {
            mNetWorkErrorLayout = netWorkErrorLayout;
            mNetWorkTextErrorViewId = netWorkErrorTextId;
            mNetWorkErrorRefreshBtnId = netWorkErrorButtonId;
            return this;
        }

        public Builder setLoadingView(int loadingLayout, int loadingTextViewId) {
            mLoadingLayout = loadingLayout;
            mLoadingTextViewId = loadingTextViewId;
            return this;
        }

        public Builder setErrorView(int errorLayout, int errorTextViewId, int errorButtonId) {
            mErrorLayout = errorLayout;
            mErrorTextViewId = errorTextViewId;
            mErrorRefreshBtnId = errorButtonId;
            return this;
        }

        public Builder setEmptyView(int emptyLayout, int emptyTextViewId, int emptyButtonId) {
            mEmptyLayout = emptyLayout;
            mEmptyTextViewId = emptyTextViewId;
            mEmptyRefreshBtnId = emptyButtonId;
            return this;
        }

        public Builder setOnRefreshListener(View.OnClickListener onRefreshListener) {
            mOnRefreshListener = onRefreshListener;
            return this;
        }

        /**
         * @param paddingBottom px
         * @return Builder
         */
        public Builder setPaddingBottom(int paddingBottom) {
            this.mPaddingBottom = paddingBottom;
            return this;
        }

        /**
         * Construction resolves the content parent immediately, so the bound object's view must
         * already be in a parent.
         */
        public NikoStateViewHelper build() {
            return new NikoStateViewHelper(this.mContext, this);
        }

    }

}
