/*
 * Chat input bar: a vertical layout with a message editor and a send button. The button is enabled
 * only while the trimmed text is non-empty. A click hands the text to an OnSendClickListener, and
 * the editor is cleared only when that listener returns true. setUpKeyBoard places a menu fragment
 * in the host fragment, and its camera, album and call buttons report to the same listener.
 * EMojiTextWatcher is attached when the copy menu item is clicked; on the next edit it reports
 * line-count growth, rewrites the changed range as plain text through setTextSilence, and then
 * detaches itself.
 */
package com.dallevex.niko.im.biz.ui;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.internal.DebouncingOnClickListener;

import com.duowan.ark.ui.utils.UIUtils;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.im.input.ImOtherMenuFragment;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

public class NikoIMEmojiInputBar extends LinearLayout implements View.OnFocusChangeListener {
    private static final String TAG = "IMEmojiInputBar";
    private MenuMonitorEditText mMsgEdit;
    private TextView mSendBtn;
    /**
     * Notified only by EMojiTextWatcher, and only when an edit increases the editor's line count.
     */
    private OnTextLineChangeListener mOnTextLineChangeListener;
    /**
     * Created once in init but not attached there; onCopyClick attaches it, and its own
     * afterTextChanged removes it again.
     */
    private EMojiTextWatcher mEMojiTextWatcher;
    private OnSendClickListener mOnSendClickListener;

    /**
     * Each call creates a new menu fragment and adds it to im_layout_panel through the host's
     * child fragment manager. The click callback uses mOnSendClickListener without a null check,
     * so the listener must be set before any of these buttons is clicked. Clicks on any other id
     * are ignored.
     */
    public void setUpKeyBoard(View parentView, Fragment hostFragment) {
        ImOtherMenuFragment otherMenuFragment = new ImOtherMenuFragment();
        otherMenuFragment.setViewOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.btn_audio_video_call) {
                    mOnSendClickListener.gotoCallAudioVideo();
                } else if (id == R.id.btn_open_camera) {
                    mOnSendClickListener.gotoCameraPage();
                    NikoTrackerManager.getInstance().onEvent(EventEnum.IM_SEND_ADD_PHOTO_NOW);
                } else if (id == R.id.btn_photo_album) {
                    mOnSendClickListener.gotoAlbumPage();
                    NikoTrackerManager.getInstance().onEvent(EventEnum.IM_SEND_ADD_PICTURE);
                }
            }
        });
        FragmentTransaction transaction = hostFragment.getChildFragmentManager().beginTransaction();
        transaction.add(R.id.im_layout_panel, otherMenuFragment);
        // Commits synchronously, so the fragment is attached by the time this method returns, and
        // the commit does not throw if the host's state is already saved.
        transaction.commitNowAllowingStateLoss();
    }

    public interface OnSendClickListener {
        boolean onSendClick(String str);
        void gotoCameraPage();
        void gotoAlbumPage();
        void gotoCallAudioVideo();
    }

    public NikoIMEmojiInputBar(Context context) {
        this(context, null);
    }

    public NikoIMEmojiInputBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Never consumes the back press: it always returns false, so the caller keeps handling it.
     */
    public boolean onBackPress() {
        return false;
    }

    /**
     * The other two constructors delegate here, so every construction path runs init.
     */
    public NikoIMEmojiInputBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with attach set to true must come first, because the findViewById calls below look
     * up views inside the inflated layout.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        UIUtils.inflate(context, R.layout.niko_emoji_input_bar, this, true);

        mMsgEdit = findViewById(R.id.msg_edit);
        mMsgEdit.setHint(ResourceUtils.getString(R.string.niko_im_input_msg_hint));
        mSendBtn = findViewById(R.id.send_btn);

        mEMojiTextWatcher = new EMojiTextWatcher();

        mMsgEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text keeps the button disabled; for example, "  " trims to
                // empty. afterTextChanged repeats the check on the final text, so its result is
                // the one that stays.
                if (s != null && s.length() > 0 && !TextUtils.isEmpty(s.toString().trim())) {
                    mSendBtn.setEnabled(true);
                } else {
                    mSendBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSendBtn.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });

        mMsgEdit.setOnMenuClickListener(new MenuMonitorEditText.MenuClickListener() {
            @Override
            public void onSelectAllClick() {

            }

            @Override
            public void onCutClick() {

            }


            @Override
            public void onCopyClick() {
                // Removing before adding keeps the watcher registered only once, so repeated copy
                // clicks do not make it fire several times per edit.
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
                // Focus is requested only when the editor does not already have it.
                if (!mMsgEdit.hasFocus()) {
                    mMsgEdit.requestFocus();
                }
            }
        });
        mMsgEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the soft keyboard for the editor.
                if (!hasFocus) {
                    UIUtils.hideKeyboard(mMsgEdit);
                }
            }
        });

        mSendBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Editable msg = mMsgEdit.getText();
                // A null Editable is sent as an empty string. The field is cleared only when the
                // listener accepts the send by returning true, so a false result keeps the text.
                // With no listener set, the click does nothing.
                if (mOnSendClickListener != null && mOnSendClickListener.onSendClick(msg == null ? "" : msg.toString())) {
                    mMsgEdit.setText("");
                }
            }
        });
    }

    @NonNull
    public String getInputString() {
        // Returns plain text only: toString drops any spans in the editor.
        return mMsgEdit.getText().toString();
    }

    public void setInputString(@Nullable String text) {
        // Empty input is ignored, so this method cannot clear the editor; otherwise the cursor
        // moves to the end of the new text.
        if (FP.empty(text)) {
            return;
        }
        mMsgEdit.setText(text);
        mMsgEdit.setSelection(text.length());
    }

    public void setInputSpanString(@NonNull SpannableString text) {
        // Uses the same empty check as setInputString, but leaves the cursor where setText puts
        // it.
        if (FP.empty(text)) {
            return;
        }
        mMsgEdit.setText(text);
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        mOnSendClickListener = listener;
    }

    public void setOnTextLineChangeListener(OnTextLineChangeListener listener) {
        mOnTextLineChangeListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the view this bar listens to loses focus, clearing the editor's focus fires the
        // editor's own focus listener, which hides the keyboard.
        if (!hasFocus) {
            mMsgEdit.clearFocus();
        }
    }

    // Replaces the given range with its plain text without triggering the emoji watcher.
    private void setTextSilence(Editable editable, int start, int end) {

        // A copy built from a String carries no spans, so putting it back over the range strips
        // any spans from that slice while keeping its characters. For example, start 3 and end 5
        // rewrite only the fourth and fifth characters.
        SpannableString ss = new SpannableString(editable.subSequence(start, end).toString());
        if (start < 0 || editable.length() < end) {
            return;
        }
        // Detaching first keeps setText below from re-entering afterTextChanged. The watcher is
        // reattached afterwards, and its caller then removes it.
        mMsgEdit.removeTextChangedListener(mEMojiTextWatcher);
        editable = editable.replace(start, end, ss);
        // setText replaces the editor content, so the caller sets the cursor again afterwards.
        mMsgEdit.setText(editable);
        mMsgEdit.addTextChangedListener(mEMojiTextWatcher);
    }


    public interface OnTextLineChangeListener {
        void onTextLineChange(int currentLineCount);
    }

    /**
     * Handles one edit after it is attached. It snapshots the line count before the change and
     * records the changed range during it. In afterTextChanged it notifies about added lines,
     * strips spans from the inserted text, places the cursor after that text, and detaches.
     */
    private class EMojiTextWatcher implements TextWatcher {

        /**
         * Line count taken just before the edit; the initial value of 1 is overwritten by the
         * first beforeTextChanged call.
         */
        int lineCount = 1;
        /**
         * Start offset and length of the inserted text, taken from the latest onTextChanged call.
         */
        int mStart = 0;
        int mCount = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lineCount = mMsgEdit.getLineCount();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mStart = start;
            mCount = count;
        }

        @Override
        public void afterTextChanged(Editable s) {

            int currentLineCount = mMsgEdit.getLineCount();
            // Only growth is reported: going from 1 to 2 lines notifies with 2, while shrinking
            // from 3 to 2 does not notify.
            if (currentLineCount > lineCount && mOnTextLineChangeListener != null) {
                mOnTextLineChangeListener.onTextLineChange(currentLineCount);
            }
            int start = mStart;
            // For example, pasting "abc" at offset 4 gives start 4, count 3 and end 7.
            int end = start + mCount;
            setTextSilence(s, start, end);


            // Clamps the offset so setSelection never gets a position past the text; for example,
            // end 7 on a 6-character text becomes 6.
            if (end > s.length()) {
                end = s.length();
            }
            mMsgEdit.setSelection(end);
            // Detaching here means the watcher handles only the edit that follows onCopyClick;
            // another copy click is needed to arm it again.
            mMsgEdit.removeTextChangedListener(mEMojiTextWatcher);

        }
    }

}
