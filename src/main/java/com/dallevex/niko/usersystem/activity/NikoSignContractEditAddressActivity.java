/*
 * Lets the user edit one free-text address and hands it back to the activity that started this
 * screen. The caller passes the current text under EXTRA_KEY_ADDRESS. initViewsAndEvents fills the
 * EditText with it, sets up the toolbar, and after 100 ms focuses the field and opens the
 * keyboard. The toolbar's right action returns the text with RESULT_OK, and the caller reads it
 * back with getResultByIntent. finish is overridden to hide the keyboard before the screen closes.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.common.EventCenter;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

public class NikoSignContractEditAddressActivity extends BaseActivity {

    /**
     * The result key and the input extra key share the text "address", but they are read from
     * different Intents.
     */
    private  static  final String RESULT_KEY_ADDRESS  = "address";
    public static final String EXTRA_KEY_ADDRESS = "address";

    /**
     * Returns null for a null Intent or when no address extra is present, for example after the
     * user left through the back arrow.
     */
    public static String getResultByIntent(Intent intent){
        return intent == null ? null : intent.getStringExtra(RESULT_KEY_ADDRESS);
    }

    /**
     * Filled in by the Butterknife binding class, not in initViewsAndEvents.
     */
    @BindView(R.id.edittext)
    EditText mEditText;

    /**
     * Toolbar views are looked up by hand from mToolbar in initViewsAndEvents, not bound by
     * Butterknife.
     */
    ImageView mIvToolBarBack;
    TextView mTvToolBarTitle;
    TextView mTvToolBarRight;

    @Nullable
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_sign_contract_edit_address;
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    /**
     * No presenter is created. This screen exchanges data only with its caller, through Intents.
     */
    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {

    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        mTvToolBarTitle.setText(R.string.sign_contract_data_address);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without calling setResult, so the caller gets RESULT_CANCELED and no
                // address.
                finish();
            }
        });

        mTvToolBarRight = mToolbar.findViewById(R.id.tv_toolbar_right);
        mTvToolBarRight.setVisibility(View.VISIBLE);
        mTvToolBarRight.setText(R.string.ensure);
        mTvToolBarRight.setTextColor(ContextCompat.getColor(this,R.color.color_ff5364));
        mTvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is returned as typed, so clearing the field returns an empty string,
                // not null.
                Intent intent = new Intent();
                intent.putExtra(RESULT_KEY_ADDRESS,mEditText.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        String address = getIntent().getStringExtra(EXTRA_KEY_ADDRESS);
        // The field is filled only when there is text, and the cursor goes to the end: a
        // 10-character address gives selection 10.
        if (!TextUtils.isEmpty(address)) {
            mEditText.setText(address);
            mEditText.setSelection(address.length());
        }
        // Posted on the EditText with a 100 ms delay, so it runs after initViewsAndEvents has
        // returned.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyBoard(mEditText);
            }
        }, 100);
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish(), so the keyboard opened by showSoftKeyBoard
        // does not stay on screen after this activity closes.
        CommonUtil.hideSoftInput(this);
        super.finish();
    }

    /**
     * A null view is ignored. Otherwise the view is made focusable, its cursor is moved to the end
     * of its text (0 when empty), it takes focus, and then the keyboard is asked for twice with
     * SHOW_FORCED.
     */
    private void showSoftKeyBoard(TextView tv) {
        if (tv == null) return;
        tv.setFocusable(true);
        if (tv instanceof EditText) {
            String textContent = tv.getText().toString();
            int selectionIndex = 0;
            if (!TextUtils.isEmpty(textContent)) {
                selectionIndex = textContent.length();
            }
            ((EditText) tv).setSelection(selectionIndex);
        }
        tv.setFocusableInTouchMode(true);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        tv.requestFocus();
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        inputManager.showSoftInput(tv, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The screen loads nothing and ignores events and network changes, so these overrides are
     * empty.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
