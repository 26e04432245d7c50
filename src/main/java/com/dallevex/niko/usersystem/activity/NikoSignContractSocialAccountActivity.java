/*
 * Edits four social account handles for the sign-contract data and hands them back to the caller
 * as a Serializable activity result. A caller may pass a SocialAccount under EXTRA_KEY_ACCOUNT.
 * initViewsAndEvents sets up the toolbar, tags each row with a TitleItemViewHolder through
 * initItem, and then fills in any values passed in. Tapping a row focuses its EditText and opens
 * the keyboard, and closing the keyboard makes every field unfocusable again. The confirm button
 * gathers the four texts into a SocialAccount and returns RESULT_OK, and the caller reads that
 * result with getResultByIntent.
 */
package com.dallevex.niko.usersystem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * 签约资料  - 社交账号
 */
public class NikoSignContractSocialAccountActivity extends BaseActivity {

    /**
     * Key under which the confirmed SocialAccount is put in the result intent. It holds the same
     * string as EXTRA_KEY_ACCOUNT, so input and result use one key name.
     */
    private static final String RESULT_KEY_ACCOUNT = "account";
    /**
     * Callers put a SocialAccount under this key to prefill the four fields. initViewsAndEvents
     * reads it after the rows are set up.
     */
    public static final String EXTRA_KEY_ACCOUNT = "account";

    /**
     * Looked up inside mToolbar in initViewsAndEvents rather than bound by annotation.
     */
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    @BindView(R.id.layout_scroll)
    ScrollView mLayoutScroll;

    /**
     * Each row holds tv_title, tv_value, et_value, v_divider and iv_arrow. initItem tags it with a
     * TitleItemViewHolder that getItemValueTextView later reads.
     */
    @BindView(R.id.layout_facebook)
    View mLayoutFacebook;
    @BindView(R.id.layout_twitter)
    View mLayoutTwitter;
    @BindView(R.id.layout_instagram)
    View mLayoutInstagram;
    @BindView(R.id.layout_youtube)
    View mLayoutYoutube;

    TextView mTvToolBarRight;

    /**
     * Holds the EditText from each initItem call, so four after initViewsAndEvents. The keyboard
     * listener walks this list to make each field unfocusable when the keyboard closes.
     */
    private List<EditText> mEditTextList = new ArrayList<>();

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_sign_contract_social_account;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {

        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        mTvToolBarTitle.setText(R.string.sign_contract_data);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvToolBarRight = mToolbar.findViewById(R.id.tv_toolbar_right);
        mTvToolBarRight.setVisibility(View.VISIBLE);
        mTvToolBarRight.setText(R.string.ensure);
        mTvToolBarRight.setTextColor(ContextCompat.getColor(NikoSignContractSocialAccountActivity.this, R.color.color_ff5364));
        mTvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the values are read. Each value comes through
                // getItemValueTextView, which returns the row's EditText because initItem set
                // isUseEditText for every row.
                hideSoftKeyBoard();
                SocialAccount socialAccount = new SocialAccount();
                socialAccount.facebook = getItemValueTextView(mLayoutFacebook).getText().toString();
                socialAccount.twitter = getItemValueTextView(mLayoutTwitter).getText().toString();
                socialAccount.instagram = getItemValueTextView(mLayoutInstagram).getText().toString();
                socialAccount.youtube = getItemValueTextView(mLayoutYoutube).getText().toString();

                // The matching reader for this result is getResultByIntent.
                Intent intent = new Intent();
                intent.putExtra(RESULT_KEY_ACCOUNT, socialAccount);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Every row passes showDivider true and showArrow false, so each shows its divider, hides
        // its arrow and edits through a visible EditText. These calls must come before the prefill
        // below, because getItemValueTextView depends on the tag set here.
        initItem(mLayoutFacebook, getString(R.string.sign_contract_social_account_facebook), "", true, false);
        initItem(mLayoutTwitter, getString(R.string.sign_contract_social_account_twitter), "", true, false);
        initItem(mLayoutInstagram, getString(R.string.sign_contract_social_account_instagram), "", true, false);
        initItem(mLayoutYoutube, getString(R.string.sign_contract_social_account_youtube), "", true, false);

        // Prefilling is optional: with no extra, the fields start empty. Setting text fires the
        // row's TextWatcher, which hides the tv_value overlay for non-empty values.
        SocialAccount socialAccount = (SocialAccount) getIntent().getSerializableExtra(EXTRA_KEY_ACCOUNT);
        if (socialAccount != null) {
            getItemValueTextView(mLayoutFacebook).setText(socialAccount.facebook);
            getItemValueTextView(mLayoutTwitter).setText(socialAccount.twitter);
            getItemValueTextView(mLayoutInstagram).setText(socialAccount.instagram);
            getItemValueTextView(mLayoutYoutube).setText(socialAccount.youtube);
        }

        // setFocusable(false) also clears focusability in touch mode, so touching a field does not
        // focus it directly. Only clickToEdit makes the tapped row focusable again.
        KeyboardVisibilityEvent.setEventListener(
                this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        if (!isOpen) {
                            for (EditText editText : mEditTextList) {
                                editText.setFocusable(false);
                            }
                        }
                    }
                });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    @Override
    protected void onNetworkConnected(int netWorkConnectType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard only if some view still holds focus, because hideSoftKeyBoard needs
        // the focused view's window token.
        hideSoftKeyBoard();
    }

    /**
     * Called for all four rows through the binding class. The row is told apart by the view passed
     * in. The method makes the value field focusable, puts the cursor at the end and opens the
     * keyboard. For example, "abc" gives selection 3 and an empty value gives 0.
     */
    @OnClick({R.id.layout_facebook, R.id.layout_twitter, R.id.layout_instagram, R.id.layout_youtube})
    public void clickToEdit(View view) {
        TextView valueTextView = getItemValueTextView(view);
        valueTextView.setFocusable(true);
        if (valueTextView instanceof EditText) {
            String valueStr = valueTextView.getText().toString();
            final int selection = TextUtils.isEmpty(valueStr) ? 0 : valueStr.length();
            ((EditText) valueTextView).setSelection(selection);
        }
        showSoftKeyBoard(valueTextView);
    }

    /**
     * Returns early on null. Focusable-in-touch-mode is restored before requestFocus, since the
     * keyboard listener cleared it and an unfocusable view cannot take focus. Both toggleSoftInput
     * and showSoftInput are then called with SHOW_FORCED.
     */
    private void showSoftKeyBoard(TextView editText) {
        if (editText == null) {
            return;
        }

        editText.setFocusableInTouchMode(true);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        editText.requestFocus();

        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Uses the window token of whichever view has focus. With no focused view the keyboard is left
     * as it is.
     */
    private void hideSoftKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View view = NikoSignContractSocialAccountActivity.this.getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Precondition: item must already carry the tag set by initItem. Otherwise the holder is null
     * and reading isUseEditText throws NullPointerException. Returns et_value when isUseEditText
     * is set, else the plain tv_value.
     */
    private TextView getItemValueTextView(View item) {
        TitleItemViewHolder itemViewHolder = (TitleItemViewHolder) item.getTag();
        return itemViewHolder.isUseEditText ? itemViewHolder.mEtValue : itemViewHolder.mTvValue;
    }

    private void setValueText(View item, String valueText) {
        getItemValueTextView(item).setText(valueText);
    }

    /**
     * Caches one row's child views so they are found once. It is stored as that row's tag.
     */
    private class TitleItemViewHolder {
        public TextView mTvTitle;
        public TextView mTvValue;
        public EditText mEtValue;
        public View mVDivider;
        public ImageView mIvArrow;
        /**
         * True when the row edits through et_value. initItem sets it to the inverse of showArrow.
         */
        public boolean isUseEditText;

        public TitleItemViewHolder(View view) {
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvValue = view.findViewById(R.id.tv_value);
            mEtValue = view.findViewById(R.id.et_value);
            mVDivider = view.findViewById(R.id.v_divider);
            mIvArrow = view.findViewById(R.id.iv_arrow);
        }
    }

    /**
     * Reuses the row's holder tag if present, otherwise creates and attaches one. tv_value is
     * styled as right-aligned text with a grey hint and acts as an overlay. Each call adds the
     * EditText to mEditTextList even when the holder is reused, so a second call on the same row
     * adds it twice. With showArrow false, each call also adds another TextWatcher.
     */
    private void initItem(View item, String titleStr, String valueStr, boolean showDivider, boolean showArrow) {
        TitleItemViewHolder viewHolder;

        if (item.getTag() == null) {
            viewHolder = new TitleItemViewHolder(item);
            item.setTag(viewHolder);
        } else {
            viewHolder = (TitleItemViewHolder) item.getTag();
        }

        viewHolder.mTvTitle.setText(titleStr);
        viewHolder.mTvValue.setGravity(Gravity.RIGHT);
        viewHolder.mTvValue.setHint(valueStr);
        viewHolder.mTvValue.setHintTextColor(ContextCompat.getColor(NikoSignContractSocialAccountActivity.this, R.color.color_969696));
        viewHolder.mTvValue.setTextColor(ContextCompat.getColor(NikoSignContractSocialAccountActivity.this, R.color.color_1e1e1e));
        // With showArrow true, the row becomes display-only: et_value is gone and
        // getItemValueTextView returns tv_value instead.
        viewHolder.isUseEditText = !showArrow;
        viewHolder.mEtValue.setVisibility(showArrow ? View.GONE : View.VISIBLE);
        if (!showArrow) {
            viewHolder.mEtValue.setTextColor(ContextCompat.getColor(NikoSignContractSocialAccountActivity.this, R.color.color_1e1e1e));
            final TitleItemViewHolder finalViewHolder = viewHolder;
            viewHolder.mEtValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String valueStr = s.toString();
                    // Shows the tv_value overlay only while the EditText is empty, and hides it
                    // once any text is entered or prefilled.
                    finalViewHolder.mTvValue.setVisibility(TextUtils.isEmpty(valueStr) ? View.VISIBLE : View.GONE);
                }
            });
        }
        viewHolder.mVDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        viewHolder.mIvArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        mEditTextList.add(viewHolder.mEtValue);
    }

    /**
     * Reads the SocialAccount put by the confirm action. The result is null when the intent has no
     * extra under that key.
     */
    public static SocialAccount getResultByIntent(Intent data) {
        SocialAccount socialAccount = (SocialAccount) data.getSerializableExtra(RESULT_KEY_ACCOUNT);
        return socialAccount;
    }

    /**
     * Value holder passed between screens as an Intent extra, hence Serializable. Any field may be
     * null when built with the no-argument constructor, or empty when read from untouched fields.
     */
    public static class SocialAccount implements Serializable {
        public String facebook;
        public String twitter;
        public String instagram;
        public String youtube;

        public SocialAccount(String facebook, String twitter, String instagram, String youtube) {
            this.facebook = facebook;
            this.twitter = twitter;
            this.instagram = instagram;
            this.youtube = youtube;
        }

        public SocialAccount() {
        }

        @Override
        public String toString() {
            return "SocialAccount{" +
                    "facebook='" + facebook + '\'' +
                    ", twitter='" + twitter + '\'' +
                    ", instagram='" + instagram + '\'' +
                    ", youtube='" + youtube + '\'' +
                    '}';
        }

        /**
         * Counts the fields that are neither null nor empty, using TextUtils.isEmpty. For example,
         * facebook "a", twitter "", instagram null and youtube "b" give 2.
         */
        public int getAccountCount() {
            int accountCount = 0;
            if (!TextUtils.isEmpty(facebook)) {
                accountCount++;
            }
            if (!TextUtils.isEmpty(twitter)) {
                accountCount++;
            }
            if (!TextUtils.isEmpty(instagram)) {
                accountCount++;
            }
            if (!TextUtils.isEmpty(youtube)) {
                accountCount++;
            }
            return accountCount;
        }
    }
}
