/*
 * Shows a fragment tab with the user's gold-coin (gem) balance and three actions: withdraw,
 * exchange and details. queryData runs on resume, on network reconnect and on return from request
 * code 100. It asks NikoBalancePresenter for the balance, the real-name (payee) info and whether
 * to show the buttons, and the presenter answers through the NikoBalanceView callbacks below. The
 * balance is cached per user id in shared preferences and restored when a query fails; PayManager
 * can also push new values. Withdraw and exchange validations share mValidateEndTime, which allows
 * one request at a time and throttles clicks for 500 ms after each response.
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
import com.dallevex.niko.anchor_center.presenter.NikoBalancePresenter;
import com.dallevex.niko.anchor_center.view.NikoBalanceView;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.widget.CommonDialog;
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

public class NikoTabIncomeFragment extends BaseFragment<NikoBalanceView, NikoBalancePresenter> implements NikoBalanceView, View.OnClickListener {

    public static String TAG = "NikoTabIncomeFragment";

    @BindView(R.id.root_view)
    protected ViewGroup mRootView;

    @BindView(R.id.tv_qa_log)
    protected TextView mTvQaLog;

    @BindView(R.id.exchange_btn)
    protected TextView mBtnExchange;
    @BindView(R.id.charge_btn)
    protected TextView mBtnWithdraw;

    /**
     * Found inside mLayoutGoldCoin in initViewsAndEvents rather than bound, so these stay null
     * until that method runs; the balance callbacks check mTvGoldCoinBalance for null for that
     * reason.
     */
    private TextView mBtnGoldCoinDetails;


    private TextView mTvGoldCoinIcon, mTvGoldCoinBalance, mTvGoldCoinUnit;


    @BindView(R.id.loading)
    protected View mViewLoading;
    @BindView(R.id.loading_text)
    protected TextView mTvLoading;

    @BindView(R.id.account_diamond_layout)
    protected ViewGroup mLayoutGoldCoin;

    /**
     * Holds the raw unrounded balance from a query, a PayManager push or the cache. The withdraw
     * branch for payee status 3 compares it against 10500.
     */
    private double mGoldCoinBalance;

    /**
     * Set on the first balance failure and never reset, so the network error toast appears at most
     * once for this fragment instance.
     */
    private boolean mHasShowedErrorToast;

    /**
     * Marks a withdraw click that is waiting for a real-name result. onClick (payee status 0) and
     * the status 7 re-query set it; onBtnWithdrawClick clears it first thing, so a result only
     * re-enters the flow once.
     */
    private boolean mIsClickWithdrawBtn;

    /**
     * Grows without limit; it starts empty, so the text always begins with a newline.
     */
    private String mQaLog = "";

    public static NikoTabIncomeFragment newInstance() {
        NikoTabIncomeFragment accountFragment = new NikoTabIncomeFragment();
        Bundle args = new Bundle();
        accountFragment.setArguments(args);
        return accountFragment;
    }

    @Override
    public NikoBalancePresenter createPresenter() {
        return new NikoBalancePresenter();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onNetworkConnected(int type) {
        KLog.info(TAG, "onNetworkConnected  queryData");

        queryData();
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_tab_income;
    }


    @Override
    protected void initViewsAndEvents() {
        mTvGoldCoinUnit = (TextView) mLayoutGoldCoin.findViewById(R.id.account_unit);
        mTvGoldCoinIcon = (TextView) mLayoutGoldCoin.findViewById(R.id.account_unit_icon);
        mTvGoldCoinBalance = (TextView) mLayoutGoldCoin.findViewById(R.id.account_balance);
        mBtnGoldCoinDetails = (TextView) mLayoutGoldCoin.findViewById(R.id.look_details);


        mTvGoldCoinBalance.setMovementMethod(ScrollingMovementMethod.getInstance());

        mBtnGoldCoinDetails.setOnClickListener(this);
        mBtnWithdraw.setOnClickListener(this);
        mBtnExchange.setOnClickListener(this);

        ((ImageView) mLayoutGoldCoin.findViewById(R.id.niko_account_item_bg)).setImageResource(R.drawable
                .niko_bg_account_gold_coin);
        mTvGoldCoinUnit.setText(R.string.gemstore_text);
        mTvGoldCoinIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.niko_ic_account_unit_gold_coin, 0, 0, 0);

        if (!NikoEnv.isOfficial()) {
            mTvQaLog.setVisibility(View.VISIBLE);
        } else {
            mTvQaLog.setVisibility(View.GONE);
        }
    }

    /**
     * 进入本页面第一次可见出发
     */
    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * Re-queries every time the fragment resumes, so the balance and button state refresh after
     * any screen in front of it closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        KLog.info(TAG, "onResume");
        queryData();
    }

    /**
     * A missing gem balance counts as 0. Values of zero or below show "0", and larger values are
     * rounded to whole digits with the English locale. For example, 10499.6 formats as "10500",
     * but mGoldCoinBalance keeps 10499.6. Both the text and the double are cached under the
     * current user id for showLoadBalanceFailed.
     */
    @Override
    public void showQueryBalanceSuccess(ChargeBalanceDataBean bean) {
        if (mTvGoldCoinBalance == null) return;
        mGoldCoinBalance = bean.getGemBalance() != null ? bean.getGemBalance().getUsableDoubleBalance() : 0;
        String goldCoinStr = mGoldCoinBalance > 0 ? String.format(Locale.ENGLISH, "%.0f", mGoldCoinBalance) : "0";
        saveBalanceGoldCoin(UserMgr.getInstance().getUserUdbId(), goldCoinStr);
        saveBalanceGoldCoinOfDouble(UserMgr.getInstance().getUserUdbId(), mGoldCoinBalance);

        mTvGoldCoinBalance.setText(goldCoinStr);
    }

    @Override
    public void showLoadBalanceFailed(int code, String error) {
        // isAdded guards ResourceUtils/ToastUtil use after detach. On failure the last cached
        // values are shown instead of a blank; a user with no cache sees "0" and gets balance 0.
        if (mTvGoldCoinBalance == null || !isAdded()) return;

        mGoldCoinBalance = getLastBalanceGoldCoinOfDouble(UserMgr.getInstance().getUserUdbId());
        mTvGoldCoinBalance.setText(getLastBalanceGoldCoin(UserMgr.getInstance().getUserUdbId()));

        if (!mHasShowedErrorToast) {
            mHasShowedErrorToast = true;
            ToastUtil.showShort(ResourceUtils.getString(R.string.network_error_txt));
        }
    }

    @Override
    public void showQueryRealNameInfoResult(int payeeState, boolean byLogin) {
        // A result flagged byLogin always continues the withdraw flow. Otherwise the flow
        // continues only if a click is pending. In both cases isByCheckRealName is true, so the
        // status branches act instead of re-querying.
        KLog.info(TAG, "showQueryRealNameInfoResult   mIsClickWithdrawBtn:" + mIsClickWithdrawBtn + " state:" + payeeState);

        if (byLogin) {
            onBtnWithdrawClick(true);
        } else {
            if (mIsClickWithdrawBtn) {
                KLog.info(TAG, "showQueryRealNameInfoResult   onBtnWithdrawClick");
                onBtnWithdrawClick(true);
            }
        }
    }

    @Override
    public void onQueryHasShowBtn(boolean hasShow) {
        // Exchange and withdraw are shown or hidden together; details is never hidden here.
        if (hasShow) {
            mBtnExchange.setVisibility(View.VISIBLE);
            mBtnWithdraw.setVisibility(View.VISIBLE);
        } else {
            mBtnExchange.setVisibility(View.GONE);
            mBtnWithdraw.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQueryHasShowFailed(String errorMsg) {
        ToastUtil.showLong(errorMsg);
    }

    /**
     * Time of the last validation response. Starting at 0 lets the first click through, since now
     * minus 0 is above 500. It is set to -1 while a request is in flight, which blocks every
     * further click until a response stores a new time. Example: response at t, click at t+300 is
     * dropped, click at t+600 sends.
     */
    private long mValidateEndTime;

    @Override
    public void onValidateGem2Diamond(int responseCode, String errorMsg) {
        // Recording the time first re-opens the throttle for every response code, including
        // errors.
        mValidateEndTime = System.currentTimeMillis();
        KLog.info(TAG, "responseCode:" + responseCode + "  mValidateEndTime:" + mValidateEndTime);
        if (responseCode == 200) {

            // Request code 100 makes onActivityResult re-run queryData when the conversion page
            // closes, so the balance reflects the exchange.
            new PageDispatcher.Builder()
                    .with(getContext())
                    .addStringParams("url", CommissionConstant.CONVERSION_H5_URL)
                    .addStringParams("title", "")
                    .addSerializableValue("header", (HashMap) new CommissionH5Request(UserMgr
                            .getInstance().getUserInfo()).toMap())
                    .build()
                    .launchForResult(WebBrowserActivity.class, 100);

        } else if (responseCode == 40003) { //无效主播
            ToastUtil.showShort(R.string.niko_validate_invalid_anchor);
        } else if (responseCode == 12001) { //黑名单用户
            ToastUtil.showShort(R.string.niko_validate_black_user);
        } else if (responseCode == 13009) { //余额不足
            ToastUtil.showShort(R.string.niko_lack_of_balance);
        } else if (responseCode == -2) {
            ToastUtil.showShort(R.string.login_network_error);
        } else {
            // Unknown codes show the generic system error with the code in brackets and the server
            // message appended, e.g. "...[500]busy".
            ToastUtil.showShort(ResourceUtils.getString(R.string.niko_validate_sys_error) + "[" + responseCode + "]" + errorMsg);
        }
    }

    @Override
    public void onValidateApply(int responseCode, String errorMsg) {
        mValidateEndTime = System.currentTimeMillis();
        KLog.info(TAG, "responseCode:" + responseCode + " mValidateEndTime:" + mValidateEndTime);
        if (responseCode == 200) {
            // Opens the commission page with the same request code 100 and user header map as the
            // exchange page, so closing it also triggers queryData.
            new PageDispatcher.Builder()
                    .with(getContext())
                    .addStringParams("url", CommissionConstant.COMMISSION_H5_URL)
                    .addStringParams("title", "")
                    .addSerializableValue("header", (HashMap) new CommissionH5Request(UserMgr
                            .getInstance().getUserInfo()).toMap())
                    .build()
                    .launchForResult(WebBrowserActivity.class, 100);

        } else if (responseCode == 13001) {
            ToastUtil.showShort(R.string.niko_validate_black_user);
        } else if (responseCode == 12001) { //黑名单用户
            ToastUtil.showShort(R.string.niko_validate_black_user);
        } else if (responseCode == 40001) {
            // Only this branch and the generic branch append the response code to the shown text.
            ToastUtil.showShort(ResourceUtils.getString(R.string.payoneer_unbinding_prompt) + "[" + responseCode + "]");
        } else if (responseCode == 40003) { //无效主播
            ToastUtil.showShort(R.string.niko_validate_invalid_anchor);
        } else if (responseCode == 12015) { //不是第一次申请
            ToastUtil.showShort(R.string.niko_validate_repeat_test);
        } else if (responseCode == 12021) { //一个月只能申请一次
            ToastUtil.showShort(R.string.niko_validate_repeat_month_test);
        } else if (responseCode == 13009) { //余额不足
            ToastUtil.showShort(R.string.niko_lack_of_balance);
        } else if (responseCode == -2) {
            ToastUtil.showShort(R.string.login_network_error);
        } else {
            ToastUtil.showShort(ResourceUtils.getString(R.string.niko_validate_sys_error) + "[" + responseCode + "]" + errorMsg);
        }
    }

    @Override
    public void addQaLog(String log) {
        mQaLog = mQaLog + "\n" + log;
        if (mTvQaLog != null) {
            mTvQaLog.setText(mQaLog);
        }
    }

    private void showTipsDialog(String tips) {
        if (getActivity() == null) {
            return;
        }
        new CommonDialog(getActivity())
                .setCancelable(true)
                .setShowType(8)
                .setMessage(tips)
                .show();
    }

    /**
     * Request code 100 is shared by the conversion and commission web pages, bind-phone and login,
     * and all of them refresh the data. The details page uses 0, so it does not refresh from here
     * (onResume still does).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        KLog.info(TAG, "onActivityResult: " + requestCode + " resultCode: " + resultCode);
        if (requestCode == 100) {
            KLog.info(TAG, "queryData");
            queryData();
        } else {
            KLog.info(TAG, "requestCode:" + requestCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查询各种状态
     **/
    private void queryData() {
        // Sends three separate presenter queries; each answers through its own view callback
        // (showQueryBalanceSuccess/showLoadBalanceFailed, showQueryRealNameInfoResult,
        // onQueryHasShow*).
        KLog.info(TAG, "queryData");
        presenter.queryBalance(UserMgr.getInstance().getUserInfo());
        presenter.queryRealNameInfo(UserMgr.getInstance().getUserInfo());
        presenter.queryHasShowBtn(UserMgr.getInstance().getUserInfo());
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // With payee status 0 the click only shows loading and marks itself pending; the flow
        // resumes from showQueryRealNameInfoResult. Any other status runs the flow right away as a
        // direct click (isByCheckRealName false).
        if (v.equals(mBtnWithdraw)) {
            if (presenter.getPayeeStatus() == 0) {
                KLog.info(TAG, "showLoading");
                showLoading(getString(R.string.loading));
                mIsClickWithdrawBtn = true;
            } else {
                KLog.info(TAG, "onBtnWithdrawClick ");
                onBtnWithdrawClick(false);
            }
        } else if (v.equals(mBtnExchange)) {
            // The click event is logged even when onBtnExchangeClick returns early or is
            // throttled.
            onBtnExchangeClick();
            NikoTrackerManager.getInstance().onEvent(EventEnum.EXCHAGE_DIAMONDS_CLICK,"result","click");
        } else if (v.equals(mBtnGoldCoinDetails)) {
            jumpToGoldCoinDetails();
            NikoTrackerManager.getInstance().onEvent(EventEnum.COIN_DETAILS_CLICK);
        }
    }


    /**
     * Request code 0 keeps onActivityResult from calling queryData for this page.
     */
    public void jumpToGoldCoinDetails(){
        new PageDispatcher.Builder().with(getContext())
                .addStringParams("url", CommissionConstant.GOLD_COINS_DETAIL_URL)
                .build()
                .launchForResult(WebBrowserActivity.class, 0);
    }


    private void onBtnExchangeClick() {
        if (UserMgr.getInstance().getUserInfo() == null) {
            return;
        }

        // An empty mobileMask means no bound phone. Bind-phone opens with request code 100 so the
        // data is re-queried on return. Otherwise validation is sent under the mValidateEndTime
        // throttle.
        if (TextUtils.isEmpty(UserMgr.getInstance().getUserInfo().mobileMask)) {
            KLog.info(TAG, "go to BindPhoneActivity");
            Intent intent = new Intent(getContext(), BindPhoneActivity.class);
            intent.putExtra("from", "commission");
            startActivityForResult(intent, 100);
            NikoTrackerManager.getInstance().onEvent(EventEnum.EXCHAGE_DIAMONDS_CLICK,"result","binding_mobile");
        } else {
            KLog.info(TAG, "validateGem2Diamond");
            if (mValidateEndTime >= 0 && System.currentTimeMillis() - mValidateEndTime > 500) {
                mValidateEndTime = -1;
                presenter.validateGem2Diamond(UserMgr.getInstance().getUserInfo());
            } else {
                KLog.error(TAG, "mValidateEndTime:" + mValidateEndTime + "   time:" + (System.currentTimeMillis() - mValidateEndTime));
            }

        }
    }


    public void onBtnWithdrawClick(boolean isByCheckRealName) {
        // Clearing loading and the pending flag before anything else keeps a later real-name
        // result from starting the flow a second time.
        hideLoading();
        mIsClickWithdrawBtn = false;
        if (UserMgr.getInstance().getUserInfo() == null) {
            return;
        }

        // 1 when a phone number is bound, 0 otherwise; payee status 1 always counts as unbound
        int phoneState = !TextUtils.isEmpty(UserMgr.getInstance().getUserInfo().mobileMask) ? 1 : 0;
        if (presenter.getPayeeStatus() == 1) {
            phoneState = 0;
        }
        KLog.info(TAG, " phoneState:" + phoneState);

        // Status 7 needs a logged-in user. Without login, the login screen uses request code 100,
        // whose result runs queryData in onActivityResult. With login, it re-queries the real-name
        // info, sets the pending flag and shows loading; the result then re-enters here, and a
        // second status 7 ends in a network error toast.
        if (presenter.getPayeeStatus() == 7) {
            KLog.info(TAG, " presenter.getPayeeStatus():" + presenter.getPayeeStatus() + "  isLogin:" + UserMgr.getInstance().isLogged());
            if (!UserMgr.getInstance().isLogged()) {
                KLog.info(TAG, "LoginActivity.launch");
                Bundle bundle = new Bundle();
                bundle.putString("from", "me_income");
                LoginActivity.launch(this, 100, bundle);
            } else if (isByCheckRealName) {
                KLog.error(TAG, "showShort");
                ToastUtil.showShort(R.string.network_error);
            } else {
                mIsClickWithdrawBtn = true;
                KLog.info(TAG, "queryRealNameInfo--->showLoading");
                this.presenter.queryRealNameInfo(UserMgr.getInstance().getUserInfo());
                this.showLoading(getString(R.string.loading));
            }
            return;
        }

        // For statuses 8, 2, 5, 4 and 6, a direct click only re-queries real-name info with the
        // extra true argument. Dialogs and toasts appear only when the call comes from a real-name
        // result. Any status not matched below (for example 0 arriving from a result) ends with
        // loading hidden and nothing shown.
        if (presenter.getPayeeStatus() == 8) {
            if (isByCheckRealName) {
                KLog.error(TAG, "showShort");
                ToastUtil.showShort(R.string.network_error);
            } else {
                KLog.error(TAG, "");
                presenter.queryRealNameInfo(UserMgr.getInstance().getUserInfo(), true);
            }
        } else if (presenter.getPayeeStatus() == 2) {
            if (isByCheckRealName) {
                // phoneState goes into the dialog, so a user with payee status 1 is always shown
                // as having no bound phone.
                showWithdrawDialog(phoneState, 2);
                NikoTrackerManager.getInstance().onEvent(EventEnum.WITHDRAWAL_CLICK,"result","notice");
                KLog.info(TAG, "");
            } else {
                KLog.error(TAG, "");
                presenter.queryRealNameInfo(UserMgr.getInstance().getUserInfo(), true);
            }
        } else if (presenter.getPayeeStatus() == 5) {
            if (isByCheckRealName) {
                showWithdrawDialog(phoneState, 5);
                NikoTrackerManager.getInstance().onEvent(EventEnum.WITHDRAWAL_CLICK,"result","notice");
                KLog.info(TAG, "");
            } else {
                KLog.error(TAG, "");
                presenter.queryRealNameInfo(UserMgr.getInstance().getUserInfo(), true);
            }
        } else if (presenter.getPayeeStatus() == 4) {
            if (isByCheckRealName) {
                showWithdrawDialog(phoneState, 4);
                NikoTrackerManager.getInstance().onEvent(EventEnum.WITHDRAWAL_CLICK,"result","notice");
                KLog.info(TAG, "");
            } else {
                KLog.error(TAG, "");
                presenter.queryRealNameInfo(UserMgr.getInstance().getUserInfo(), true);
            }
        } else if (presenter.getPayeeStatus() == 6) {
            if (isByCheckRealName) {
                showProhibitionDialog();
                NikoTrackerManager.getInstance().onEvent(EventEnum.WITHDRAWAL_CLICK,"result","banned");
                KLog.info(TAG, "");
            } else {
                KLog.error(TAG, "");
                presenter.queryRealNameInfo(UserMgr.getInstance().getUserInfo(), true);
            }
        } else if (presenter.getPayeeStatus() == 3) {
            // Status 3 acts at once on both direct clicks and results. A user without a bound
            // phone gets the status-2 dialog; a user with one goes on to the balance check.
            if (phoneState == 0) {
                //未认证手机号
                KLog.info(TAG, "");
                showWithdrawDialog(phoneState, 2);
                NikoTrackerManager.getInstance().onEvent(EventEnum.WITHDRAWAL_CLICK,"result","notice");
            } else {
                //未达到可提现额度
                if (mGoldCoinBalance < 10500) {
                    KLog.info(TAG, "");
                    showBalanceNotSufficientDialog(10500);
                    return;
                }
                //拿到提现申请
                KLog.info(TAG, "validateApply");
                // The same throttle as exchange, so a withdraw and an exchange validation never
                // run together.
                if (mValidateEndTime >= 0 && System.currentTimeMillis() - mValidateEndTime > 500) {
                    mValidateEndTime = -1;
                    presenter.validateApply(UserMgr.getInstance().getUserInfo());
                } else {
                    KLog.error(TAG, "mValidateEndTime:" + mValidateEndTime + "   time:" + (System.currentTimeMillis() - mValidateEndTime));
                }

            }
            // Logged for every status-3 path except the early return on low balance.
            NikoTrackerManager.getInstance().onEvent(EventEnum.WITHDRAWAL_CLICK,"result","enter_amount");
        }
    }


    /**
     * Shows a single OK button; outside touches and the close button are disabled, and every
     * listener method is empty.
     */
    private void showProhibitionDialog() {
        if (getActivity() == null) {
            return;
        }
        String prompt = getResources().getString(R.string.withdraw_prohibition_prompt);
        new NikoNormalDialog(getActivity())
                .setNegativeButtonVisible(false)
                .setPositiveButtonText(getString(R.string.ok))
                .setOutsideCancelable(false)
                .showCloseButton(false)
                .setMessage(prompt)
                .setListener(new NikoNormalDialog.Listener() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onNegativeButtonClick(View view) {

                    }

                    @Override
                    public void onPositiveButtonClick(View view) {
                    }
                })
                .show();
    }

    /**
     * The message is a fixed string resource; needBalance does not change the text.
     */
    private void showBalanceNotSufficientDialog(int needBalance) {
        if (getActivity() == null) {
            return;
        }

        new NikoNormalDialog(getActivity())
                .setNegativeButtonVisible(false)
                .setPositiveButtonText(getString(R.string.ok))
                .setNegativeButtonVisible(false)
                .setOutsideCancelable(false)
                .showCloseButton(false)
                .setMessage(getResources().getString(R.string.withdraw_not_sufficient_balance_prompt))
                .setListener(new NikoNormalDialog.Listener() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onNegativeButtonClick(View view) {

                    }

                    @Override
                    public void onPositiveButtonClick(View view) {
                    }
                })
                .show();
    }

    private void showWithdrawDialog(int ismobile, int payeeStatus) {
        // Uses the child fragment manager, so the dialog belongs to this fragment. payeeStatus is
        // passed through as given, e.g. 2 for a status-3 user without a bound phone.
        NikoWithdrawFragmentDialog.newInstance(ismobile, payeeStatus).show(getChildFragmentManager(), null);
    }


//----------------save or get data locale-----------
    private void saveBalanceGoldCoin(long userId, String Balance) {
        // The value is stored under the user id as text, so each account on the device keeps its
        // own cached balance.
        SharedPreferenceManager.WriteStringPreferences("GoldCoin_Balance", String.valueOf(userId), Balance);
    }

    private String getLastBalanceGoldCoin(long userId) {
        // Returns "0" for a user with nothing saved.
        return SharedPreferenceManager.ReadStringPreferences("GoldCoin_Balance", String.valueOf(userId), "0");
    }

    private void saveBalanceGoldCoinOfDouble(long userId, double Balance) {
        // Stored as String.valueOf text, e.g. 10499.6 becomes "10499.6", and parsed back by
        // getLastBalanceGoldCoinOfDouble.
        SharedPreferenceManager.WriteStringPreferences("GoldCoin_Balance_d", String.valueOf(userId), String.valueOf(Balance));
    }

    private double getLastBalanceGoldCoinOfDouble(long userId) {
        // The "0" default parses to 0.0. An empty stored value returns 0, and Double.valueOf
        // throws NumberFormatException on text that is not a number.
        String bl = SharedPreferenceManager.ReadStringPreferences("GoldCoin_Balance_d", String.valueOf(userId), "0");
        if (!TextUtils.isEmpty(bl)) {
            return Double.valueOf(bl);
        }
        return 0;
    }

    private void saveBalanceCommission(long userId, String Balance) {
        SharedPreferenceManager.WriteStringPreferences("Commission_Balance", String.valueOf(userId), Balance);
    }

    private String getLastBalanceCommission(long userId) {
        return SharedPreferenceManager.ReadStringPreferences("Commission_Balance", String.valueOf(userId), "0");
    }

    @Override
    public void showLoading(String msg) {
        KLog.info(TAG, "showLoading");
        // Paired with hideLoading, which onBtnWithdrawClick calls on every entry, so the overlay
        // shown while a withdraw waits is removed when the flow resumes.
        mTvLoading.setText(msg);
        mViewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mViewLoading.setVisibility(View.GONE);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once the view exists and removed in onDestroy, so pushed balances can arrive
        // while the views are set.
        PayManager.getInstance().addOnBalanceUpdateListener(mBalanceUpdateListener);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }



    @Override
    public void onDestroy() {
        PayManager.getInstance().removeOnBalanceUpdateListener(mBalanceUpdateListener);
        super.onDestroy();
    }

    /**
     * Handles balances pushed from PayManager with the same rules as showQueryBalanceSuccess. The
     * long is widened to double, so "%.0f" prints it unchanged (e.g. 12000 becomes "12000"), and
     * zero or negative values show "0". The null check covers pushes before initViewsAndEvents.
     */
    private BalanceUpdateListener mBalanceUpdateListener = new BalanceUpdateListener() {
        @Override
        public void onGemStoreUpdated(long diamond) {
            KLog.info(TAG, "gemStore:" + diamond);
            if (mTvGoldCoinBalance == null) return;
            mGoldCoinBalance = diamond;
            String goldCoinStr;
            if (mGoldCoinBalance > 0) {
                goldCoinStr = String.format(Locale.ENGLISH, "%.0f", mGoldCoinBalance);
            } else {
                goldCoinStr = "0";
            }
            saveBalanceGoldCoin(UserMgr.getInstance().getUserUdbId(), goldCoinStr);
            saveBalanceGoldCoinOfDouble(UserMgr.getInstance().getUserUdbId(), mGoldCoinBalance);
            mTvGoldCoinBalance.setText(goldCoinStr);
        }
    };

}
