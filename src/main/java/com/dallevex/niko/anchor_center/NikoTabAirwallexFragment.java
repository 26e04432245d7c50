/*
 * Shows the signed-in user's gem balance and gates the withdraw and exchange buttons, acting as
 * the view for NikoAirwallexPresenter. Each resume, reconnect, or return from a request-code-100
 * screen calls queryData, which asks the presenter for the balance, real-name info and button
 * visibility; the presenter answers through the NikoBalanceView callbacks. Balances from those
 * answers or from PayManager's listener are formatted, cached in shared preferences under the
 * user's udbId, and shown; on failure the cached values are restored. Withdraw and exchange clicks
 * branch on the presenter's payee status and launch H5 pages only after a server validation call
 * returns 200, with mValidateEndTime used to reject repeated validation calls.
 */
package com.dallevex.niko.anchor_center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.anchor_center.presenter.NikoAirwallexPresenter;
import com.dallevex.niko.anchor_center.view.NikoBalanceView;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.homepage.PageDispatcher;
import com.dallevex.niko.libpayment.listener.BalanceUpdateListener;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.payment.charge.data.bean.ChargeBalanceDataBean;
import com.dallevex.niko.payment.commission.CommissionConstant;
import com.dallevex.niko.payment.commission.data.request.CommissionH5Request;
import com.dallevex.niko.usersystem.activity.BindPhoneActivity;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;

import java.util.HashMap;
import java.util.Locale;

public class NikoTabAirwallexFragment extends BaseFragment<NikoBalanceView, NikoAirwallexPresenter> implements NikoBalanceView, View.OnClickListener {
    /**
     * Log tag shared by every KLog call here; it is a public non-final static, so other code can
     * reassign it.
     */
    public static String TAG = NikoTabAirwallexFragment.class.getSimpleName();
    @BindView(R.id.root_view)
    protected ViewGroup mRootView;
    @BindView(R.id.account_diamond_layout)
    protected ViewGroup mLayoutGoldCoin;
    @BindView(R.id.charge_btn)
    protected TextView mBtnWithdraw;
    @BindView(R.id.exchange_btn)
    protected TextView mBtnExchange;
    @BindView(R.id.loading)
    protected View mViewLoading;
    @BindView(R.id.loading_text)
    protected TextView mTvLoading;
    @BindView(R.id.tv_qa_log)
    protected TextView mTvQaLog;

    private TextView mBtnGoldCoinDetails;
    private TextView mTvGoldCoinIcon;
    private TextView mTvGoldCoinUnit, mTvGoldCoinBalance;
    /**
     * Set when a withdraw click is waiting on a real-name query; showQueryRealNameInfoResult reads
     * it to decide whether to resume the withdraw flow, and onBtnWithdrawClick clears it on entry.
     */
    private boolean mIsClickWithdrawBtn;
    /**
     * Grows for the fragment's lifetime; each addQaLog call appends a newline and the entry, so
     * the text always starts with a newline.
     */
    private String mQaLog = "";
    /**
     * Time of the last validation response, or -1 while a validation request is in flight. It
     * starts at 0, so the first click passes the 500 ms gap check.
     */
    private long mValidateEndTime;
    /**
     * Limits the network-error toast in showLoadBalanceFailed to once per fragment instance,
     * however many refreshes fail.
     */
    private boolean mHasShowedErrorToast;
    private double mGoldCoinBalance;

    /**
     * PayManager pushes gem store changes here. They go through the same formatting and per-user
     * caching as showQueryBalanceSuccess, so the label and cache agree whichever source updated
     * last.
     */
    private BalanceUpdateListener mBalanceUpdateListener = new BalanceUpdateListener() {
        @Override
        public void onGemStoreUpdated(long gemStore) {
            KLog.info(TAG, "gemStore:" + gemStore);
            // Skips updates that arrive before initViewsAndEvents has looked up the balance view.
            if (mTvGoldCoinBalance != null) {
                mGoldCoinBalance = gemStore;
                String text = "0";
                // Zero and negative values both show as "0". Positive values are rounded to a
                // whole number: 12.6 formats as "13".
                if (mGoldCoinBalance > 0) {
                    text =  String.format(Locale.ENGLISH,"%.0f", mGoldCoinBalance);
                }
                saveBalanceGoldCoin(UserMgr.getInstance().getUserUdbId(), text);
                saveBalanceGoldCoinOfDouble(UserMgr.getInstance().getUserUdbId(), mGoldCoinBalance);
                mTvGoldCoinBalance.setText(text);
            }
        }
    };

    public static NikoTabAirwallexFragment newInstance() {
        NikoTabAirwallexFragment fragment = new NikoTabAirwallexFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_tab_airwallex;
    }

    @Override
    public NikoAirwallexPresenter createPresenter() {
        return new NikoAirwallexPresenter();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * A returning network connection triggers a full refresh, the same as onResume.
     */
    @Override
    protected void onNetworkConnected(int type) {
        KLog.info(TAG, "onNetworkConnected  queryData");
        //刷新数据
        queryData();
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.info(TAG, "onResume");
        queryData();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        mTvGoldCoinUnit = mLayoutGoldCoin.findViewById(R.id.account_unit);
        mTvGoldCoinIcon = mLayoutGoldCoin.findViewById(R.id.account_unit_icon);
        mTvGoldCoinBalance = mLayoutGoldCoin.findViewById(R.id.account_balance);
        mBtnGoldCoinDetails = mLayoutGoldCoin.findViewById(R.id.look_details);

        /*
          如果balance的字符长度超过了一行, 需要有滚动条能够滚动展示
         */
        mTvGoldCoinBalance.setMovementMethod(ScrollingMovementMethod.getInstance());

        mBtnGoldCoinDetails.setOnClickListener(this);
        mBtnWithdraw.setOnClickListener(this);
        mBtnExchange.setOnClickListener(this);

        ((ImageView) mLayoutGoldCoin.findViewById(R.id.niko_account_item_bg)).setImageResource(R.drawable.niko_bg_account_gold_coin);
        mTvGoldCoinUnit.setText(R.string.gemstore_text);
        mTvGoldCoinIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.niko_ic_account_unit_gold_coin, 0, 0, 0);

        // The QA log view is only visible outside the official environment.
        if (!NikoEnv.isOfficial()) {
            mTvQaLog.setVisibility(View.VISIBLE);
        } else {
            mTvQaLog.setVisibility(View.GONE);
        }
    }

    @Override
    public void showQueryBalanceSuccess(ChargeBalanceDataBean bean) {
        if (mTvGoldCoinBalance != null) {
            // A missing gem balance object counts as 0 and displays as "0".
            mGoldCoinBalance = bean.getGemBalance() != null ? bean.getGemBalance().getUsableDoubleBalance().doubleValue() : 0;
            String text = "0";
            if (mGoldCoinBalance > 0) {
                text =  String.format(Locale.ENGLISH,"%.0f", mGoldCoinBalance);
            }
            // Both the display string and the raw double are cached so a later failure can restore
            // both; see showLoadBalanceFailed.
            saveBalanceGoldCoin(UserMgr.getInstance().getUserUdbId(), text);
            saveBalanceGoldCoinOfDouble(UserMgr.getInstance().getUserUdbId(), mGoldCoinBalance);
            mTvGoldCoinBalance.setText(text);
        }
    }

    @Override
    public void showLoadBalanceFailed(int code, String msg) {
        // isAdded guards ResourceUtils and the toast against a callback that arrives after the
        // fragment is detached.
        if (mTvGoldCoinBalance != null && isAdded()) {
            // Falls back to the last values cached for this udbId; with nothing cached, both are
            // "0".
            mGoldCoinBalance = getLastBalanceGoldCoinOfDouble(UserMgr.getInstance().getUserUdbId());
            mTvGoldCoinBalance.setText(getLastBalanceGoldCoin(UserMgr.getInstance().getUserUdbId()));
            if (!mHasShowedErrorToast) {
                mHasShowedErrorToast = true;
                ToastUtil.showShort(ResourceUtils.getString(R.string.network_error_txt));
            }
        }
    }

    @Override
    public void showQueryRealNameInfoResult(int state, boolean kycData) {
        KLog.info(TAG, "showQueryRealNameInfoResult   mIsClickWithdrawBtn:" + mIsClickWithdrawBtn + " state:" + state);
        // When kycData is true, the withdraw flow resumes even without a pending click. Otherwise
        // it resumes only if a withdraw click set mIsClickWithdrawBtn. Both paths pass
        // checked=true so that onBtnWithdrawClick does not query again.
        if (kycData) {
            onBtnWithdrawClick(true);
            return;
        }
        if (mIsClickWithdrawBtn) {
            KLog.info(TAG, "showQueryRealNameInfoResult   onBtnWithdrawClick");
            onBtnWithdrawClick(true);
        }
    }

    @Override
    public void onQueryHasShowBtn(boolean success) {
        // The withdraw and exchange buttons are shown or hidden together.
        if (success) {
            mBtnExchange.setVisibility(View.VISIBLE);
            mBtnWithdraw.setVisibility(View.VISIBLE);
        } else {
            mBtnExchange.setVisibility(View.GONE);
            mBtnWithdraw.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQueryHasShowFailed(String msg) {
        ToastUtil.showLong(msg);
    }

    @Override
    public void onValidateGem2Diamond(int retCode, String msg) {
        // Recording the response time re-arms the 500 ms gap check in onBtnExchangeClick, which
        // set the value to -1 before the request.
        mValidateEndTime = System.currentTimeMillis();
        KLog.info(TAG, "responseCode:" + retCode + "  mValidateEndTime:" + mValidateEndTime);
        // Only 200 opens the conversion H5 page. Request code 100 makes onActivityResult refresh
        // the data on return, and the header map carries the CommissionH5Request built from the
        // current user. Other codes map to their toast strings, with a generic error that includes
        // the code and message as the fallback.
        if (retCode == 200) {
            new PageDispatcher.Builder().with(getContext())
                    .addStringParams("url", CommissionConstant.CONVERSION_H5_URL)
                    .addStringParams("title", "")
                    .addSerializableValue("header", (HashMap) new CommissionH5Request(UserMgr.getInstance().getUserInfo()).toMap()).build()
                    .launchForResult(WebBrowserActivity.class, 100);
        } else if (retCode == 40003) {
            ToastUtil.showShort(R.string.niko_validate_invalid_anchor);
        } else if (retCode == 12001) {
            ToastUtil.showShort(R.string.niko_validate_black_user);
        } else if (retCode == 13009) {
            ToastUtil.showShort(R.string.niko_lack_of_balance);
        } else if (retCode == -2) {
            ToastUtil.showShort(R.string.login_network_error);
        } else {
            ToastUtil.showShort(ResourceUtils.getString(R.string.niko_validate_sys_error) + "[" + retCode + "]" + msg);
        }
    }

    @Override
    public void onValidateApply(int retCode, String msg) {
        // Hides the loading view that onBtnWithdrawClick showed before validateApply.
        hideLoading();
        mValidateEndTime = System.currentTimeMillis();
        KLog.info(TAG, "responseCode:" + retCode + " mValidateEndTime:" + mValidateEndTime);
        // The same pattern as onValidateGem2Diamond, but for the commission page and with more
        // rejection codes. 13001 and 12001 show the same toast.
        if (retCode == 200) {
            new PageDispatcher.Builder().with(getContext())
                    .addStringParams("url", CommissionConstant.COMMISSION_H5_NEW_URL)
                    .addStringParams("title", "")
                    .addSerializableValue("header", (HashMap) new CommissionH5Request(UserMgr.getInstance().getUserInfo()).toMap()).build()
                    .launchForResult(WebBrowserActivity.class, 100);
        } else if (retCode == 13001) {
            ToastUtil.showShort(R.string.niko_validate_black_user);
        } else  if (retCode == 12001) {
            ToastUtil.showShort(R.string.niko_validate_black_user);
        } else if (retCode == 40001) {
            ToastUtil.showShort(ResourceUtils.getString(R.string.payoneer_unbinding_prompt) + "[" + retCode + "]");
        } else if (retCode == 40003) {
            ToastUtil.showShort(R.string.niko_validate_invalid_anchor);
        } else if (retCode == 12015) {
            ToastUtil.showShort(R.string.niko_validate_repeat_test);
        } else if (retCode == 12021) {
            ToastUtil.showShort(R.string.niko_validate_repeat_month_test);
        } else if (retCode == 13009) {//余额不足
            ToastUtil.showShort(R.string.niko_lack_of_balance);
        } else if (retCode == -2) {
            ToastUtil.showShort(R.string.login_network_error);
        } else {
            ToastUtil.showShort(ResourceUtils.getString(R.string.niko_validate_sys_error) + "[" + retCode + "]" + msg);
        }
    }

    @Override
    public void addQaLog(String log) {
        // The text is kept even when mTvQaLog is null; the next call that finds the view shows the
        // whole log.
        mQaLog += "\n" + log;
        if (mTvQaLog != null) {
            mTvQaLog.setText(mQaLog);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        KLog.info(TAG, "onActivityResult: " + requestCode + " resultCode: " + resultCode);

        // Request code 100 is shared by the bind-phone, login and both H5 launches, so returning
        // from any of them refreshes. The details page uses 0 and does not trigger a refresh.
        if (requestCode == 100) {
            KLog.info(TAG, "queryData");
            queryData();
        } else {
            KLog.info(TAG, "requestCode:" + requestCode);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The three presenter queries are independent and each answers through its own view callback.
     * The real-name query here is what a withdraw click with payee status 0 waits on.
     */
    private void queryData() {
        KLog.info(TAG, "queryData");

        // 余额
        presenter.queryBalance(UserMgr.getInstance().getUserInfo());

        // 实名认证
        presenter.queryRealNameInfo(UserMgr.getInstance().getUserInfo());

        // 显示提现、兑换按钮
        presenter.queryHasShowBtn(UserMgr.getInstance().getUserInfo());
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mBtnWithdraw)) {
            // Without user info nothing happens, and no tracking event is sent.
            if(UserMgr.getInstance().getUserInfo() == null){
                return;
            }
            // An empty mobileMask sends the user to bind a phone before any status check. Its
            // result code 100 triggers a refresh on return.
            if (TextUtils.isEmpty(UserMgr.getInstance().getUserInfo().mobileMask)){
                KLog.info(TAG, "go to BindPhoneActivity");
                Intent intent = new Intent(getContext(), BindPhoneActivity.class);
                intent.putExtra("from", "commission");
                startActivityForResult(intent, 100);
                NikoTrackerManager.getInstance().onEvent(EventEnum.WITHDRAWAL_CLICK, "result", "binding_mobile");
            } else {
                // With payee status 0 the click only shows loading and sets the flag. The
                // real-name answer from queryData then continues the flow through
                // showQueryRealNameInfoResult. Any other status goes straight into
                // onBtnWithdrawClick.
                if (presenter.getPayeeStatus() == 0) {
                    KLog.info(TAG, "showLoading");
                    showLoading(getString(R.string.loading));
                    mIsClickWithdrawBtn = true;
                } else {
                    KLog.info(TAG, "onBtnWithdrawClick ");
                    onBtnWithdrawClick(false);
                }
            }
        } else if (v.equals(mBtnExchange)) {
            onBtnExchangeClick();
            NikoTrackerManager.getInstance().onEvent(EventEnum.EXCHAGE_DIAMONDS_CLICK, "result", "click");
        } else if (v.equals(mBtnGoldCoinDetails)) {
            jumpToGoldCoinDetails();
            NikoTrackerManager.getInstance().onEvent(EventEnum.COIN_DETAILS_CLICK);
        }
    }

    private void jumpToGoldCoinDetails() {
        new PageDispatcher.Builder().with(getContext())
                .addStringParams("url", CommissionConstant.GOLD_COINS_DETAIL_URL)
                .build().launchForResult(WebBrowserActivity.class, 0);
    }

    private void onBtnExchangeClick() {
        // Same user-info and bound-phone checks as the withdraw branch of onClick, with an
        // exchange-specific tracking event.
        if(UserMgr.getInstance().getUserInfo() == null){
            return;
        }
        if (TextUtils.isEmpty(UserMgr.getInstance().getUserInfo().mobileMask)){
            KLog.info(TAG, "go to BindPhoneActivity");
            Intent intent = new Intent(getContext(), BindPhoneActivity.class);
            intent.putExtra("from", "commission");
            startActivityForResult(intent, 100);
            NikoTrackerManager.getInstance().onEvent(EventEnum.EXCHAGE_DIAMONDS_CLICK, "result", "binding_mobile");
        } else {
            KLog.info(TAG, "validateGem2Diamond");
            // Requires no request in flight (not -1) and more than 500 ms since the last response.
            // For example, with a response at t=1000, a click at t=1300 is refused (300 ms) and
            // one at t=1600 proceeds. Setting -1 blocks further clicks until onValidateGem2Diamond
            // stores a new time.
            if (mValidateEndTime >= 0 && System.currentTimeMillis() - mValidateEndTime > 500) {
                mValidateEndTime = -1;
                presenter.validateGem2Diamond(UserMgr.getInstance().getUserInfo());
            } else {
                KLog.error(TAG, "mValidateEndTime:" + mValidateEndTime + "   time:" + (System.currentTimeMillis() - mValidateEndTime));
            }
        }
    }

    /**
     * checked is true when called from the real-name result and false from a direct click. With
     * true, statuses 7, 8 and 6 end in a toast or dialog instead of another query, so the
     * query-and-resume cycle cannot repeat. Loading is hidden and the pending flag cleared first,
     * so each branch starts from a clean state.
     */
    private void onBtnWithdrawClick(boolean checked) {
        hideLoading();
        mIsClickWithdrawBtn = false;
        if(UserMgr.getInstance().getUserInfo() == null){
            return;
        }
        // Status 7 is labelled not logged in by getPayeeStatus. A logged-out user is sent to
        // login. A logged-in user on a direct click gets one more real-name query, with the flag
        // set so the answer resumes here.
        if (presenter.getPayeeStatus() == 7){
            KLog.info(TAG, " presenter.getPayeeStatus():" + getPayeeStatus(presenter.getPayeeStatus()) + "  isLogin:" + UserMgr.getInstance().isLogged());
            if(!UserMgr.getInstance().isLogged()){
                KLog.info(TAG,  "LoginActivity.launch");
                Bundle bundle = new Bundle();
                bundle.putString("from", "me_income");
                LoginActivity.launch(this, 100, bundle);
            } else if (checked) {
                KLog.error(TAG, "showShort");
                ToastUtil.showShort(R.string.network_error);
            } else {
                mIsClickWithdrawBtn = true;
                KLog.info(TAG, "queryRealNameInfo--->showLoading");
                presenter.queryRealNameInfo(UserMgr.getInstance().getUserInfo());
                showLoading(getString(R.string.loading));
            }
        }
        else if (presenter.getPayeeStatus() == 8){
            if (checked) {
                KLog.error(TAG,"showShort");
                ToastUtil.showShort(R.string.network_error);
            } else {
                KLog.error(TAG,"");
                presenter.queryRealNameInfo(UserMgr.getInstance().getUserInfo(), true);
                showLoading(getString(R.string.loading));
            }
        } else if (presenter.getPayeeStatus() == 6){
            if (checked) {
                showProhibitionDialog();
                NikoTrackerManager.getInstance().onEvent(EventEnum.WITHDRAWAL_CLICK, "result", "banned");
                KLog.info(TAG,"");
            } else {
                KLog.error(TAG,"");
                presenter.queryRealNameInfo(UserMgr.getInstance().getUserInfo(), true);
                showLoading(getString(R.string.loading));
            }
        } else if(presenter.getPayeeStatus() == 1) {
            KLog.info(TAG,"");
            Intent intent = new Intent(getContext(), BindPhoneActivity.class);
            intent.putExtra("from", "commission");
            startActivityForResult(intent, 100);
            NikoTrackerManager.getInstance().onEvent(EventEnum.WITHDRAWAL_CLICK, "result", "binding_mobile");
        } else {
            KLog.info(TAG, "validateApply;  PayeeStatus:" + getPayeeStatus(presenter.getPayeeStatus()));
            // The same 500 ms gap check as exchange. Loading stays up until onValidateApply hides
            // it.
            if (mValidateEndTime >= 0 && System.currentTimeMillis() - mValidateEndTime > 500) {
                mValidateEndTime = -1;
                presenter.validateApply(UserMgr.getInstance().getUserInfo());
                showLoading(getString(R.string.loading));
            } else {
                KLog.error(TAG, "mValidateEndTime:" + mValidateEndTime + "   time:" + (System.currentTimeMillis() - mValidateEndTime));
            }
        }
    }

    private void showProhibitionDialog() {
        // Returns early when the fragment is not attached to an activity, since the dialog needs
        // an activity context.
        if (getActivity() == null) {
            return;
        }
        String message = getResources().getString(R.string.withdraw_prohibition_prompt);
        // The dialog has a single OK button, cannot be dismissed by tapping outside, and has no
        // close button. Its listener callbacks do nothing, so the dialog itself performs no
        // further action.
        new NikoNormalDialog(getActivity()).setNegativeButtonVisible(false)
                .setPositiveButtonText(getString(R.string.ok)).setOutsideCancelable(false)
                .showCloseButton(false).setMessage(message)
                .setListener(new NikoNormalDialog.Listener() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onPositiveButtonClick(View v) {

                    }

                    @Override
                    public void onNegativeButtonClick(View v) {

                    }
                }).show();
    }


    @Override
    public void showLoading(String message) {
        KLog.info(TAG, "showLoading");
        mTvLoading.setText(message);
        mViewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mViewLoading.setVisibility(View.GONE);
    }

    /**
     * Preference file "GoldCoin_Balance" holds the display string, keyed by udbId so that
     * different accounts keep separate cached balances.
     */
    private void saveBalanceGoldCoin(long udbId, String value) {
        SharedPreferenceManager.WriteStringPreferences("GoldCoin_Balance", String.valueOf(udbId), value);
    }

    private String getLastBalanceGoldCoin(long udbId) {
        return SharedPreferenceManager.ReadStringPreferences("GoldCoin_Balance", String.valueOf(udbId), "0");
    }

    /**
     * The raw double is kept in a separate file, "GoldCoin_Balance_d", stored as its
     * String.valueOf text.
     */
    private void saveBalanceGoldCoinOfDouble(long udbId, double value) {
        SharedPreferenceManager.WriteStringPreferences("GoldCoin_Balance_d", String.valueOf(udbId), String.valueOf(value));
    }

    /**
     * An empty stored string returns 0. Any other value is parsed with Double.valueOf, which
     * throws NumberFormatException on text it cannot parse.
     */
    private double getLastBalanceGoldCoinOfDouble(long udbId) {
        String text = SharedPreferenceManager.ReadStringPreferences("GoldCoin_Balance_d", String.valueOf(udbId), "0");
        if (!TextUtils.isEmpty(text)) {
            return Double.valueOf(text);
        }

        return 0;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens per created view; the listener's own null check covers pushes that
        // arrive before the balance view is found.
        PayManager.getInstance().addOnBalanceUpdateListener(mBalanceUpdateListener);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so PayManager stops calling into this fragment.
        PayManager.getInstance().removeOnBalanceUpdateListener(mBalanceUpdateListener);
        super.onDestroy();
    }

    /**
     * Builds log text only, pairing the status number with its Chinese label; unknown numbers are
     * logged as the bare number.
     */
    private String getPayeeStatus(int infoStatus) {
        String info;
        if (infoStatus == 1) {
            info = infoStatus + ": 没有绑定手机";
        } else if (infoStatus == 2) {
            info = infoStatus + ": 没有payoneer账号";
        } else if (infoStatus == 3) {
            info = infoStatus + ": 审批通过";
        } else if (infoStatus == 4) {
            info = infoStatus + ": 审批中";
        } else if (infoStatus == 5) {
            info = infoStatus + ": 审批不通过";
        } else if (infoStatus == 6) {
            info = infoStatus + ": 已禁用";
        } else if (infoStatus == 7) {
            info = infoStatus + ": 未登录";
        } else if (infoStatus == 8) {
            info = infoStatus + ": 错误,详见message";
        } else {
            info = infoStatus + "";
        }
        return info;
    }
}
