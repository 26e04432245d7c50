/*
 * Wires an IM input bar so the soft keyboard and a set of bottom panels (fragments inside one
 * container view) are shown one at a time. An instance is built with with(Activity), then given
 * its content view, edit text, bottom panel, fragment container and height, and each panel with
 * its toggle button; build() then sets the window's soft input mode and hides the keyboard. Button
 * clicks, taps on the edit text and back presses switch between the modes. Keyboard visibility is
 * never queried directly: it is whatever state the keyboard-state helper last reported through
 * onStateChanged.
 */
package com.dallevex.niko.im.input;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.NikoSoftKeyboardStateHelper;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.ArrayList;
import java.util.List;

public class ImKeyboard implements NikoSoftKeyboardStateHelper.OnKeyboardStateListener {
    private static final String TAG = ImKeyboard.class.getName();
    private int mFragmentRes;
    private static final long DURATION_DELAY = 200;

    /**
     * Panels and their buttons share one list order only by chance; duplicates are ignored when
     * binding, and hideAllPanel walks both lists whole.
     */
    private List<Fragment> mPanels = new ArrayList<>();
    private List<View> mButtons = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private NikoSoftKeyboardStateHelper mNikoSoftKeyboardStateHelper;
    private InputMethodManager mInputManager;//软键盘管理类
    private EditText mEditText;
    private Activity mActivity;
    /**
     * Starts as HIDDEN and changes only when the helper calls onStateChanged, so isSoftInputShown
     * may lag the real keyboard.
     */
    private NikoSoftKeyboardStateHelper.KeyboardState mkeyboardState = NikoSoftKeyboardStateHelper.KeyboardState.HIDDEN;
    private View mContentView;
    private View mBottomPanel;
    /**
     * Height in pixels given to the bottom panel each time a panel is shown; it is left at 0
     * unless setBottomHeight is called.
     */
    private int mBottomHeight;
    /**
     * Created once with the first panel clicked while the keyboard was up; later clicks reuse it,
     * pointing it at the panel they clicked.
     */
    private ShowPanelRunable mRunable;

    private ImKeyboard() {
    }

    /**
     * 调用这个类前，先设置Activity 的 softInputMode 为 SOFT_INPUT_STATE_ALWAYS_HIDDEN|SOFT_INPUT_ADJUST_RESIZE
     */
    public static ImKeyboard with(Activity activity) {
        ImKeyboard keyboard = new ImKeyboard();
        keyboard.mActivity = activity;
        keyboard.mNikoSoftKeyboardStateHelper = new NikoSoftKeyboardStateHelper(activity);
        keyboard.mNikoSoftKeyboardStateHelper.setOnKeyboardStateListener(keyboard);

        keyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboard;
    }

    public ImKeyboard bindToContent(View contentView) {
        this.mContentView = contentView;
        return this;
    }

    public ImKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap that ends while a panel is open cancels any pending delayed panel show and
                // swaps the panel for the keyboard. Any other touch event only schedules a delayed
                // scroll to the last message. Both paths return false so the EditText still
                // handles the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mBottomPanel.isShown()) {
                        if (mRunable != null) {
                            mEditText.removeCallbacks(mRunable);
                        }
                        hideAllPanel(true, null);
                        scrollToBottomIfList(false);
                        return false;
                    }
                }
                scrollToBottomIfList(true);
                return false;
            }
        });
        return this;
    }

    public ImKeyboard bindBottomPanel(View bottomPanel) {
        mBottomPanel = bottomPanel;
        return this;
    }


    /**
     * Must be called before bindToPanelWithButton, or panels are recorded but never added to the
     * container.
     */
    public ImKeyboard bindFragment(int fragmentRes, FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
        this.mFragmentRes = fragmentRes;
        return this;
    }

    public ImKeyboard setBottomHeight(int bottomHeight) {
        mBottomHeight = bottomHeight;
        return this;
    }

    /**
     * 关联切换按钮和Panel的交互
     *
     * @param panel  面板
     * @param button 切换按钮
     */
    public ImKeyboard bindToPanelWithButton(Fragment panel, View button) {
        // Each panel is added to the container and hidden in one committed transaction, so it
        // exists but is invisible until a button shows it.
        if (mFragmentManager != null && mFragmentRes != 0) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.add(mFragmentRes, panel);
            transaction.hide(panel);
            transaction.commitNowAllowingStateLoss();
        }
        if (!mPanels.contains(panel)) {
            mPanels.add(panel);
        }

        if (!mButtons.contains(button)) {
            mButtons.add(button);
        }

        //设置切换按钮与面板的交互
        button.setTag(panel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof Fragment) {
                    Fragment panel = (Fragment) tag;
                    // Any show still waiting from an earlier click is cancelled first, so two
                    // quick clicks cannot end with the older panel appearing.
                    if (mRunable != null) {
                        mEditText.removeCallbacks(mRunable);
                    }
                    if (panel.isVisible()) {
                        hidePanelLayout(panel, true);
                    } else {
                        // With the keyboard up, it is hidden first and the panel shown 200 ms
                        // later on the edit text's queue; the single runnable is reused, with its
                        // panel swapped to the one just clicked.
                        if (isSoftInputShown()) {
                            if (mRunable == null) {
                                mRunable = new ShowPanelRunable(panel);
                            }
                            mRunable.mPanel = panel;
                            hideSoftInput();
                            mEditText.postDelayed(mRunable, DURATION_DELAY);
                        } else {
                            showPanelLayout(panel);
                        }
                    }
                    scrollToBottomIfList(false);
                }
                // Logged on every click, including when the tag is not a Fragment.
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_SEND_ADD_CLICK);
            }
        });
        return this;
    }

    /**
     * Delayed action posted on the edit text; its panel field is reassigned before each post.
     */
    private class ShowPanelRunable implements Runnable {

        Fragment mPanel;

        public ShowPanelRunable(Fragment panel) {
            mPanel = panel;
        }

        @Override
        public void run() {
            showPanelLayout(mPanel);
        }
    }

    @Override
    public void onStateChanged(NikoSoftKeyboardStateHelper.KeyboardState keyboardState, int keyboardHeight) {
        KLog.debug(TAG, "KeyboardState = " + keyboardState.toString());
        mkeyboardState = keyboardState;
    }

    public ImKeyboard build() {
        // Same mode the with() note asks for: the keyboard stays hidden on entry and the window
        // resizes when it opens.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * Only a RecyclerView content view is scrolled. With needDelay the method reposts itself with
     * false after 200 ms; for example, 10 items scroll to position 9.
     */
    private void scrollToBottomIfList(boolean needDelay) {
        if (mContentView instanceof RecyclerView) {
            if (needDelay) {
                mContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottomIfList(false);
                    }
                }, DURATION_DELAY);
            } else {
                RecyclerView recyclerView = (RecyclerView) mContentView;
                recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            }
        }
    }

    /**
     * 事件拦截处理方法
     *
     * @return 拦截器状态（拦截到事件：ture；没有拦截到事件：false）
     */
    public boolean interceptBackPress() {
        // An open panel is closed before the keyboard is considered; true means the back press was
        // consumed here.
        if (mBottomPanel.isShown()) {
            hideAllPanel(false, null);
            return true;
        } else if (isSoftInputShown()) {
            hideSoftInput();
            return true;
        }
        return false;
    }


    /**
     * 切换当前输入模式为Panel模式
     *
     * @param panel 需要显示的panel
     */
    private void showPanelLayout(Fragment panel) {
        // Read before the transaction so the keyboard is hidden afterwards only if it was up when
        // the panel was asked for.
        boolean isSoftInputShown = isSoftInputShown();

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Every panel is hidden in the same transaction that shows this one, so only one panel is
        // ever visible after the commit.
        hideAllPanel(false, transaction);
        transaction.show(panel);
        transaction.commitNowAllowingStateLoss();

        // Must come after hideAllPanel, which sets the bottom panel to GONE; reversing the order
        // would leave it hidden.
        mBottomPanel.getLayoutParams().height = mBottomHeight;
        mBottomPanel.setVisibility(View.VISIBLE);

        if (isSoftInputShown) {
            hideSoftInput();
        }

    }

    /**
     * 对指定的 panel 进行隐藏
     *
     * @param panel         指定panel
     * @param showSoftInput 是否需要切换软件盘
     */
    private void hidePanelLayout(Fragment panel, boolean showSoftInput) {
        // Does nothing for a panel that is not visible, so neither the keyboard nor the bottom
        // panel changes.
        if (panel.isVisible()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.hide(panel);
            transaction.commitNowAllowingStateLoss();

            mBottomPanel.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /**
     * 隐藏所有的 panel
     *
     * @param showSoftInput 是否需要切换软件盘
     * @param transaction   提供外部一个切换事务，若该参数为null，则内部重新new一个ft
     */
    private void hideAllPanel(boolean showSoftInput, FragmentTransaction transaction) {
        FragmentTransaction hideTransaction = transaction;
        // When a transaction is passed in, the caller owns it and commits it; this method only
        // adds hide operations to it.
        if (transaction == null) {
            hideTransaction = mFragmentManager.beginTransaction();
        }
        for (Fragment panel : mPanels) {
            hideTransaction.hide(panel);
        }
        if (transaction == null) {
            hideTransaction.commitNowAllowingStateLoss();
        }

        if (showSoftInput) {
            showSoftInput();
        }
        for (View button : mButtons) {
            button.setSelected(false);
        }
        mBottomPanel.setVisibility(View.GONE);
    }

    /**
     * 编辑框获取焦点，并显示软件盘
     */
    private void showSoftInput() {
        // Focus is requested at once; the showSoftInput call is posted so it runs on a later pass
        // of the view's message queue.
        mEditText.requestFocus();
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput() {
        // Uses the edit text's window token; if the keyboard is not open the call does nothing
        // visible.
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private boolean isSoftInputShown() {
        return mkeyboardState == NikoSoftKeyboardStateHelper.KeyboardState.SHOW;
    }

}
