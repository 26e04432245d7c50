/*
 * Dialog in which the anchor names the fan group, with a live medal preview. newInstance passes in
 * any existing name. onViewCreated installs a TextWatcher that strips emoji and special characters
 * from inserted text and, on every change, reloads the preview through
 * ImageUtil.loadFansMedalNoCache. That load can also send back replacement text for the field. The
 * confirm button sends a SetNickNameReq, blocks cancelling while the request runs, and maps the
 * response status to a toast and a tracking result. Both Rx subscriptions are disposed in
 * onDestroyView.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.SetNickNameReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.PatternUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.webview.WebBrowserDialogFragment;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.serviceapi.api.NikoAnchorFansService;
import com.dallevex.niko.ui.dialog.LoadingDialog;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.Disposable;

/**
 * 主持人设置粉丝团名称Dialog
 */

public class NikoAnchorFansSettingDialog extends FixedDialogFragment {

    private final String TAG = "NikoAnchorFansSettingDialog";

    /**
     * Bundle key for the name to prefill; newInstance leaves it out when the name is null or
     * empty.
     */
    private static final String ARGS_KEY_EXIST_NAME = "existName";

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.v_divider)
    View mVDivider;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.iv_fans_medal_preview)
    ImageView mIvPreview;

    private Disposable mDisposable;
    private Disposable mLoadMedalDisposable;

    private final int DIVIDER_COLOR = Color.parseColor("#ff5364");
    private final int DIVIDER_COLOR_DEFAULT = Color.parseColor("#c8c8c8");

    public static NikoAnchorFansSettingDialog newInstance(@Nullable String name) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(name)) {
            args.putString(ARGS_KEY_EXIST_NAME, name);
        }
        NikoAnchorFansSettingDialog fragment = new NikoAnchorFansSettingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a full-screen style without a title; onStart later narrows the window to a fixed
        // width.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_dialog_anchor_fans_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // Null when there are no arguments or no stored name, in which case the field starts
        // empty.
        String existName = getArguments() != null ? getArguments().getString(ARGS_KEY_EXIST_NAME) : null;
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A positive net change means characters were inserted; typing one character at
                // index 3 gives start 3, before 0 and count 1, so only the range 3 to 4 is
                // checked.
                if (count - before >= 1) {
                    int start1 = start + before;
                    int end = start + count;
                    CharSequence input = s.subSequence(start1, end);
                    String insertString = input.toString();
                    // Deleting the inserted range notifies this watcher again as a removal, where
                    // count is below before, so the filter is skipped on that pass.
                    if (PatternUtil.isEmoji(insertString) || PatternUtil.isSp(insertString)) {
                        ((SpannableStringBuilder) s).delete(start1, end);
                    }
                }

                // Cancelling the previous preview load keeps a slower earlier result from
                // overwriting the preview for newer text.
                if (null != mLoadMedalDisposable && !mLoadMedalDisposable.isDisposed()) {
                    mLoadMedalDisposable.dispose();
                }
                // Runs on every change, including deletions and clearing, so the preview always
                // follows the current text.
                mLoadMedalDisposable = ImageUtil.loadFansMedalNoCache(null, s.toString(), false, 1, 20.0f)
                        .subscribe(pair -> {
                            if (!TextUtils.isEmpty(pair.first)) {
                                // The watcher is detached around setText so the replacement text
                                // does not start yet another preview load; the cursor then moves
                                // to the end.
                                mEtName.removeTextChangedListener(this);
                                mEtName.setText(pair.first);
                                mEtName.setSelection(pair.first.length());
                                mEtName.addTextChangedListener(this);
                            }
                            mIvPreview.setImageBitmap(pair.second);
                        }, error -> {
                            LogUtils.i(error);
                            // On a failed load the preview falls back to the default medal image.
                            mIvPreview.setImageResource(R.drawable.ic_fans_medal_1);
                        });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Set after the watcher is attached, so a prefilled name is filtered and gets a preview
        // just like typed text.
        if (!TextUtils.isEmpty(existName)) {
            mEtName.setText(existName);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is expected to be non-null here; the width comes from the dp296 dimension and
        // the height wraps the content.
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dp296),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick(R.id.tv_sure)
    public void clickSure() {
        String name = mEtName.getText().toString();
        // Only an empty check happens locally; length and content rules are left to the server's
        // status codes.
        if (TextUtils.isEmpty(name)) {
            //名字为空时给出输入提示
            ToastUtil.showShort(R.string.nickname_can_not_null);
        } else {
            //否则开始设置
            LoadingDialog.show(getContext());
            // Back press and outside touches are blocked while the request runs; doOnEach restores
            // both.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Disposing any earlier request keeps a second tap from leaving two responses racing.
            if (null != mDisposable && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            mDisposable = RetrofitManager.getInstance()
                    .get(NikoAnchorFansService.class)
                    .setNickName(new SetNickNameReq(UdbUtil.createRequestUserId(), name))
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .doOnEach(notification -> {
                        // doOnEach fires for success and error alike, so the loading state is
                        // always undone; the null check covers a dialog that has already gone
                        // away.
                        if (getDialog() != null) {
                            getDialog().setCancelable(true);
                            getDialog().setCanceledOnTouchOutside(true);
                        }
                        LoadingDialog.hide();
                    })
                    .subscribe(setNickNameRsp -> {
                        LogUtils.i(setNickNameRsp);
                        String result;
                        // Maps iStatus to a toast and a tracking code: 1 gives "0", 2 gives "1", 3
                        // gives "2", 4 gives "3", 5 gives "5", and anything else gives "other".
                        switch (setNickNameRsp.iStatus) {
                            case 1:
                                ToastUtil.showShort(R.string.niko_anchor_fans_setting_tips_success);
                                // Only a successful status closes the dialog and stores the new
                                // name in LivingRoomManager; other statuses leave the dialog open
                                // for another try.
                                dismiss();
                                LivingRoomManager.getInstance().setFansName(name);
                                result = "0";
                                break;
                            case 2:
                                ToastUtil.showShort(R.string.niko_anchor_fans_setting_tips_repeat);
                                result = "1";
                                break;
                            case 3:
                                ToastUtil.showShort(R.string.niko_anchor_fans_setting_tips_special);
                                result = "2";
                                break;
                            case 4:
                                ToastUtil.showShort(R.string.niko_anchor_fans_setting_tips_non_compliance);
                                result = "3";
                                break;
                            case 5:
                                ToastUtil.showShort(R.string.niko_anchor_fans_setting_content);
                                result = "5";
                                break;
                            default:
                                ToastUtil.showShort(R.string.unknown_error_tips_text);
                                result = "other";
                                break;
                        }
                        NikoTrackerManager.getInstance().onEvent(EventEnum.FANS_NAME_SETTING, "result", result);
                    }, this::onSetNickNameError);
        }
    }

    /**
     * Every request failure is shown as a network error and tracked as "other", the same code as
     * an unknown status.
     */
    private void onSetNickNameError(Throwable error) throws Exception {
        KLog.error(TAG, error);
        ToastUtil.showShort(R.string.login_network_error);
        NikoTrackerManager.getInstance().onEvent(EventEnum.FANS_NAME_SETTING, "result", "other");
    }

    @OnClick(R.id.tv_view_fans_list)
    public void clickViewFansList() {
        // The URL is built from the current anchor id, and the web dialog gets a fixed height of
        // 460 dp.
        showWebViewDialog(NikoEnv.fansGiftUrl(String.valueOf(LivingRoomManager.getInstance().getAnchorId())),
                CommonUtil.dp2px(460.0f));
    }

    private void showWebViewDialog(String url, int height) {
        WebBrowserDialogFragment dialogFragment = WebBrowserDialogFragment.newInstance(url, height);
        // Shown with the child fragment manager, which ties the web dialog to this dialog's
        // lifecycle.
        dialogFragment.show(getChildFragmentManager(), WebBrowserDialogFragment.class.getSimpleName());
    }

    @OnClick(R.id.iv_clear)
    public void clickClear() {
        // Clearing the field goes through the TextWatcher as a removal, which also reloads the
        // preview for empty text.
        mEtName.setText(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops any late result from touching views that no longer exist.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (null != mLoadMedalDisposable && !mLoadMedalDisposable.isDisposed()) {
            mLoadMedalDisposable.dispose();
        }
        // Hiding the loading dialog stops it from outliving this dialog if the view is destroyed
        // mid-request.
        LoadingDialog.hide();
    }
}
