/*
 * Custom title bar view that inflates its own layout and shows a title, a background layer, a
 * divider, and back, share and more buttons. Which of the three buttons appear is decided by the
 * listener, so it must be set before setup is called. setup first runs preSetup against the
 * current listener. It then applies intent extras that can hide the bar, make it translucent, or
 * push the content container below it. The public style setters later change the colour, alpha and
 * visibility of single parts on request.
 */
package com.dallevex.hybrid.react.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.hybrid.react.R;
import com.dallevex.hybrid.react.utils.ReactColorHelper;

public class HYReactActionBar extends FrameLayout {
    private View mActionBarBackground;  // 隐藏ActionBar时，背景需要消失，这里通过透明度实现
    private TextView mTitleView;        // 标题
    private View     mDivider;          // 下方分割线
    private ImageView mIbtnBack;        // 返回按钮
    private ImageView mIbtnShare;       // 分享按钮
    private ImageView mIbtnMore;        // 更多选项按钮

    private OnReactActionBarListener mOnReactActionBarListener; // 回调

    /**
     * Inflates with this view as the attached parent, so the looked-up children live inside this
     * FrameLayout; only the three-argument constructor calls it, and the other two chain to that
     * one.
     */
    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.hy_react_action_bar, this, true);

        mActionBarBackground = root.findViewById(R.id.actionbar_background);
        mTitleView = root.findViewById(R.id.actionbar_title);
        mDivider = root.findViewById(R.id.actionbar_divider);
        mIbtnBack = root.findViewById(R.id.actionbar_back);
        mIbtnShare = root.findViewById(R.id.ibtn_share);
        mIbtnMore = root.findViewById(R.id.ibtn_more);

    }

    /**
     * Each button is shown only when a listener exists and asks for it, otherwise it is GONE. The
     * click handlers check the listener again because setOnReactActionBarListener can replace it
     * or set it to null after setup.
     */
    private void preSetup() {
        if (null != mOnReactActionBarListener && mOnReactActionBarListener.showBackButton()) {
            mIbtnBack.setVisibility(VISIBLE);
            mIbtnBack.setOnClickListener(v -> {
                if (null != mOnReactActionBarListener) {
                    mOnReactActionBarListener.onBackButtonClick(v);
                }
            });
        } else {
            mIbtnBack.setVisibility(GONE);
        }

        if (null != mOnReactActionBarListener && mOnReactActionBarListener.showShareButton()) {
            mIbtnShare.setVisibility(VISIBLE);
            mIbtnShare.setOnClickListener(v -> {
                if (null != mOnReactActionBarListener) {
                    mOnReactActionBarListener.onShareButtonClick(v);
                }
            });
        } else {
            mIbtnShare.setVisibility(GONE);
        }

        if (null != mOnReactActionBarListener && mOnReactActionBarListener.showMoreButton()) {
            mIbtnMore.setVisibility(VISIBLE);
            mIbtnMore.setOnClickListener(v -> {
                if (null != mOnReactActionBarListener) {
                    mOnReactActionBarListener.onMoreButtonClick(v);
                }
            });
        } else {
            mIbtnMore.setVisibility(GONE);
        }
    }

    /**
     * Button visibility is applied by preSetup even when intent or container is null; only the
     * title and bar-mode handling are skipped then.
     */
    public void setup(Intent intent, ViewGroup containerView) {
        preSetup();
        if (null == intent || null == containerView) {
            return;
        }
        setTitle(intent.getStringExtra("title"));

        boolean hideBar = intent.getBooleanExtra("hideBar", false);
        boolean barTranslucent = intent.getBooleanExtra("barTranslucent", false);
        boolean hideShareButton = intent.getBooleanExtra("hideShareButton", false);

        // Only a visible, opaque bar pushes the content down by the bar height; with hideBar or
        // barTranslucent the content starts at the top and lies under the bar. The new params
        // replace the container's existing ones with MATCH_PARENT in both directions.
        if (!hideBar && !barTranslucent) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.actionbar_height);
            containerView.setLayoutParams(layoutParams);
        }

        // hideBar wins over barTranslucent: with both true, only the hide branch runs. Hiding
        // keeps the bar view in place but makes its background and title transparent and removes
        // every button and the divider. The translucent branch leaves the back and share buttons
        // as preSetup set them.
        if (hideBar) {
            mActionBarBackground.setBackgroundColor(0x00FFFFFF); // 全透明的白色
            mTitleView.setTextColor(Color.TRANSPARENT);
            mIbtnBack.setVisibility(View.GONE);
            mIbtnShare.setVisibility(View.GONE);
            mIbtnMore.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        } else if (barTranslucent) {   // ActionBar隐藏并且透明
            mActionBarBackground.setBackgroundColor(0x00FFFFFF); // 全透明的白色
            mTitleView.setTextColor(Color.TRANSPARENT);
            mDivider.setVisibility(View.GONE);
            mIbtnMore.setVisibility(View.GONE);
        }

        // hideShareButton is ignored when hideBar is set, because the share button is already GONE
        // in that case.
        if (!hideBar && hideShareButton) {
            mIbtnShare.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty title leaves the current text unchanged, so setTitleStyle with a null title
     * changes only the colour.
     */
    private void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (null != mTitleView) {
            mTitleView.setText(title);
        }
    }

    /**
     * 用户自定义返回按钮的状态
     * @param visible 按钮是否可见
     * @param color 按钮颜色
     */
    public void setBackButtonStyle(boolean visible, @ColorInt int color) {
        if (null == mIbtnBack) {
            return;
        }
        mIbtnBack.setVisibility(visible ? VISIBLE : GONE);
        // The colour tints the icon, and the view alpha is taken from that same colour through
        // ReactColorHelper.alpha.
        mIbtnBack.setColorFilter(color);
        mIbtnBack.setAlpha(ReactColorHelper.alpha(color));
    }

    /**
     * 用户自定义标题样式
     * @param title 标题内容
     * @param color 标题颜色
     */
    public void setTitleStyle(CharSequence title, @ColorInt int color) {
        setTitle(title);
        mTitleView.setTextColor(color);
    }

    /**
     * 用户自定义ActionBar背景
     */
    public void setActionBarStyle(@ColorInt int color) {
        if (null == mActionBarBackground) {
            return;
        }
        mActionBarBackground.setBackgroundColor(color);
        mActionBarBackground.setAlpha(ReactColorHelper.alpha(color));
        if (null == mDivider) {
            return;
        }
        // Any custom background hides the divider, and nothing in this class makes it visible
        // again.
        mDivider.setVisibility(View.GONE);
    }

    /**
     * 用户自定义分享按钮的状态
     * @param visible 按钮是否可见
     * @param color 按钮颜色
     */
    public void setShareButtonStyle(boolean visible, @ColorInt int color) {
        if (null == mIbtnShare) {
            return;
        }
        mIbtnShare.setVisibility(visible ? VISIBLE : GONE);
        // The share button keeps the click listener, if any, that preSetup attached; showing it
        // here adds no new handler.
        mIbtnShare.setColorFilter(color);
        mIbtnShare.setAlpha(ReactColorHelper.alpha(color));
    }

    public void setOnReactActionBarListener(OnReactActionBarListener onReactActionBarListener) {
        mOnReactActionBarListener = onReactActionBarListener;
    }

    public HYReactActionBar(@NonNull Context context) {
        this(context, null);
    }

    public HYReactActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HYReactActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Implemented by the host. The three show methods are read when setup runs preSetup, and the
     * click methods are called from the handlers attached there.
     */
    interface OnReactActionBarListener {
        void onBackButtonClick(View v);
        void onShareButtonClick(View v);
        void onMoreButtonClick(View v);

        boolean showBackButton();
        boolean showShareButton();
        boolean showMoreButton();
    }
}
