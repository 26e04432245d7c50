/*
 * Hosts the chat input row: a message edit box, a send button, an add button and a say-hi button,
 * inflated from one layout into this vertical LinearLayout. A plain text watcher switches between
 * the add and send buttons as text appears or goes. The send button passes the text to
 * OnSendClickListener and clears the box only when that call returns true. setUpKeyBoard must run
 * before the add-button panel works, and that panel routes its album, camera and call taps to the
 * same listener. After a copy from the context menu, EMojiTextWatcher strips spans from the next
 * edit and reports line growth to OnTextLineChangeListener.
 */
package com.dallevex.niko.im.biz.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import com.duowan.ark.ui.utils.UIUtils;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.im.input.ImKeyboard;
import com.dallevex.niko.im.input.ImOtherMenuFragment;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

public class IMEmojiInputBar extends LinearLayout implements View.OnFocusChangeListener {
    private static final String TAG = "IMEmojiInputBar";
    private MenuMonitorEditText mMsgEdit;
    private TextView mSendBtn;
    private TextView mBtnAdd;
    /**
     * One shared instance, so the remove and add calls in onCopyClick, setTextSilence and
     * afterTextChanged all act on the same registration.
     */
    private EMojiTextWatcher mEMojiTextWatcher;
    private OnSendClickListener mOnSendClickListener;
    /**
     * Only EMojiTextWatcher calls this, so line growth is reported only while that watcher is
     * attached.
     */
    private OnTextLineChangeListener mOnTextLineChangeListener;
    private TextView mBtnSayHi;
    private ImKeyboard mImKeyBoard;
    private Activity mActivity;

    public IMEmojiInputBar(Context context) {
        this(context, null);
    }

    public IMEmojiInputBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMEmojiInputBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context must be an Activity, or this cast throws ClassCastException while the view
        // is being inflated.
        mActivity = (Activity) context;
        init(context);
    }

    public void setUpKeyBoard(View rootView, Fragment fragment) {
        // The keyboard is built once; later calls, even with another root view or fragment, change
        // nothing.
        if (mImKeyBoard == null) {
            ImOtherMenuFragment imOtherMenu = new ImOtherMenuFragment();
            imOtherMenu.setViewOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mOnSendClickListener must be set before these panel buttons are tapped,
                    // because it is called without a null check; ids not listed here do nothing.
                    switch (v.getId()) {
                        case R.id.btn_photo_album:
                            mOnSendClickListener.gotoAblumPage();
                            NikoTrackerManager.getInstance().onEvent(EventEnum.IM_SEND_ADD_PICTURE);
                            break;
                        case R.id.btn_open_camera:
                            mOnSendClickListener.gotoCameraPage();
                            NikoTrackerManager.getInstance().onEvent(EventEnum.IM_SEND_ADD_PHOTO_NOW);
                            break;
                        case R.id.btn_audio_video_call:
                            mOnSendClickListener.gotoCallAudioVideo();
                            break;
                    }
                }
            });
            // The bottom panel is the im_layout_panel view inside this bar, and its fragment goes
            // through the fragment's child FragmentManager, so the fragment must be attached when
            // this runs.
            mImKeyBoard = ImKeyboard.with(mActivity)
                    .setBottomHeight((int) getContext().getResources().getDimension(R.dimen.dp86))//mBottomPanel的高度
                    .bindToContent(rootView)
                    .bindBottomPanel(findViewById(R.id.im_layout_panel))
                    .bindFragment(R.id.im_layout_panel, fragment.getChildFragmentManager())
                    .bindToEditText(mMsgEdit)
                    .bindToPanelWithButton(imOtherMenu, mBtnAdd)
                    .build();
        }
    }

    public boolean onBackPress() {
        if (mImKeyBoard != null) {
            // Returns false before setUpKeyBoard has run, so the host then handles back itself.
            return mImKeyBoard.interceptBackPress();
        }
        return false;
    }

    /**
     * Receives the new total line count, for example 2 when the text wraps from one line to two.
     */
    public interface OnTextLineChangeListener {
        void onTextLineChange(int lineNums);
    }

    /**
     * 单独初始化
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        //加载视图
        UIUtils.inflate(context, R.layout.emoji_input_bar, this, true);
        //输入编辑框
        mMsgEdit = this.findViewById(R.id.msg_edit);
        // Text aligns to the reading-start side, right for RTL languages, and is centred
        // vertically.
        if (LanguageUtil.isRTL()) {
            mMsgEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            mMsgEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        mMsgEdit.setHint(ResourceUtils.getString(R.string.niko_im_input_msg_hint));

        //发送消息按钮
        mSendBtn = this.findViewById(R.id.send_btn);
        //加号
        mBtnAdd = this.findViewById(R.id.add_btn);

        //打招呼按钮
        mBtnSayHi = this.findViewById(R.id.say_hi_btn);

        mEMojiTextWatcher = new EMojiTextWatcher();
        //设置输入文本改变事件
        mMsgEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace counts as empty after trim, so "   " keeps the add button showing and
                // the send button hidden.
                if (s == null || s.length() <= 0 || TextUtils.isEmpty(s.toString().trim())) {
                    //不显示发送按钮
                    mBtnAdd.setVisibility(View.VISIBLE);
                    mSendBtn.setVisibility(View.GONE);
                } else {
                    //显示发送按钮
                    mBtnAdd.setVisibility(View.GONE);
                    mSendBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果有输入控制enabled 阻止快速点击
                if (!TextUtils.isEmpty(s)) {
                    mSendBtn.setEnabled(true);
                } else {
                    mSendBtn.setEnabled(false);
                }

            }
        });

        mMsgEdit.setOnMenuClickListener(new MenuMonitorEditText.MenuClickListener() {
            @Override
            public void onSelectAllClick() {
            }

            @Override
            public void onCutClick() {
            }

            // The emoji watcher is attached only after a copy; afterTextChanged detaches it again,
            // so it runs for the next edit after a copy, however many copies came before it.
            @Override
            public void onCopyClick() {
                mMsgEdit.removeTextChangedListener(mEMojiTextWatcher);
                mMsgEdit.addTextChangedListener(mEMojiTextWatcher);
            }

            @Override
            public void onPasteClick() {
            }
        });
        mMsgEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A tap on an unfocused box first takes focus, so the keyboard and focus listener
                // below see the change.
                if (!mMsgEdit.hasFocus()) {
                    mMsgEdit.requestFocus();
                }
            }
        });
        mMsgEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus hides the soft keyboard; gaining it does nothing here.
                if (!hasFocus) {
                    UIUtils.hideKeyboard(mMsgEdit);
                }
            }
        });
        //设置发送按钮事件
        mSendBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Editable editable = mMsgEdit.getText();
                boolean res = false;
                //取得文本
                if (null != mOnSendClickListener) {
                    // A null Editable is sent as "", and with no listener set res stays false, so
                    // the text is kept.
                    res = mOnSendClickListener.onSendClick(null == editable ? "" : editable.toString());
                }
                // setText("") goes through the text watcher, which shows the add button again and
                // disables send.
                if (res) {  //清空当前的输入框内容
                    mMsgEdit.setText("");
                }
            }
        });
        mBtnSayHi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });

    }


    /**
     * 输入框中获取String字符串
     */
    public
    @NonNull
    String getInputString() {
        return mMsgEdit.getText().toString();
    }

    /**
     * 输入框输入String字符串
     */
    public void setInputString(@Nullable String message) {
        if (FP.empty(message)) {
            return;
        }
        mMsgEdit.setText(message);
        // Puts the caret after the last character, for example at 5 for "hello"; nothing is
        // changed when the early return is taken.
        mMsgEdit.setSelection(message.length());

    }

    /**
     * 输入框中输入SpannableString
     */
    public void setInputSpanString(@NonNull SpannableString message) {
        if (FP.empty(message)) {
            return;
        }
        // Unlike setInputString, the caret is not moved after the text is replaced.
        mMsgEdit.setText(message);

    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        mOnSendClickListener = onSendClickListener;
    }

    public void setOnTextLineChangeListener(OnTextLineChangeListener listener) {
        mOnTextLineChangeListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs only where this bar is registered as a focus listener, and then drops the edit
        // box's focus too.
        if (!hasFocus) {
            // 当输入view失去焦点时，清除输入框焦点
            mMsgEdit.clearFocus();
        }
    }

    /**
     * 设置不会触发afterTextChanged的添加文字
     */
    private void setTextSilence(Editable s, int start, int end) {
        // toString drops all spans, so the range [start, end) is put back as plain characters with
        // the same text.
        SpannableString spBefore = new SpannableString(s.subSequence(start, end).toString());
        // The watcher is detached while replace and setText run, since both change the text and
        // would call afterTextChanged again.
        mMsgEdit.removeTextChangedListener(mEMojiTextWatcher);
        Editable editable = s.replace(start, end, spBefore);
        mMsgEdit.setText(editable);
        mMsgEdit.addTextChangedListener(mEMojiTextWatcher);
    }

    private class EMojiTextWatcher implements TextWatcher {
        /**
         * Line count taken in beforeTextChanged, before each edit, as the baseline for growth.
         */
        int lineCount = 1;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lineCount = mMsgEdit.getLineCount();
        }

        int mStart = 0;
        int mCount = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Records where the new text starts and how many characters it has, so
            // afterTextChanged can find the inserted range.
            mStart = start;
            mCount = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int newLineCount = mMsgEdit.getLineCount();
            // Only growth is reported: going from 1 to 3 lines calls onTextLineChange(3), while
            // going from 3 to 1 reports nothing.
            if (newLineCount > lineCount) {
                if (null != mOnTextLineChangeListener) {
                    mOnTextLineChangeListener.onTextLineChange(newLineCount);
                }
            }
            int startIndex = mStart;
            int endIndex = mStart + mCount;
            // For a paste of "abc" at index 2 into "hello", start is 2 and end is 5, so only "abc"
            // loses its spans.
            setTextSilence(s, startIndex, endIndex);
            // Clamped to the text length so setSelection gets a position inside the text.
            endIndex = endIndex > s.length() ? s.length() : endIndex;

            mMsgEdit.setSelection(endIndex);
            // setTextSilence re-adds the watcher, so it is removed again here, which ends the
            // one-edit activation started by onCopyClick.
            mMsgEdit.removeTextChangedListener(mEMojiTextWatcher);
        }
    }


    /**
     * onSendClick's return value decides whether the box is cleared; the other three methods serve
     * the album, camera and call buttons in the keyboard panel.
     */
    public interface OnSendClickListener {
        /**
         * 拿到编辑框的输入文本
         *
         * @param input 编辑框中输入的文本
         * @return 输入文本是否发送成功 true 成功 ； false:失败
         */
        boolean onSendClick(String input);

        void gotoAblumPage();

        void gotoCameraPage();

        void gotoCallAudioVideo();
    }
}
