/*
 * Presenter for the charge screen. It loads charge packages through the helper and reports success
 * or failure to the view. It also decides whether to show a one-time prompt to users without a
 * bound phone. The prompt flag is kept in shared preferences: shouldShowRicherDialog reads it and
 * setRicherDialogShown sets it. The class also opens the phone binding screen and sorts package
 * lists by diamond count.
 */
package com.dallevex.niko.payment.charge.ui.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.libpayment.ui.BasePayPresenter;
import com.dallevex.niko.payment.charge.data.ChargeHelper;
import com.dallevex.niko.payment.charge.data.bean.ChargePkgBean;
import com.dallevex.niko.payment.charge.data.bean.ChargePkgItemBean;
import com.dallevex.niko.payment.charge.ui.view.ChargeView;
import com.dallevex.niko.usersystem.activity.BindPhoneActivity;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChargePresenter extends BasePayPresenter<ChargeView> {

    private ChargeHelper mChargeHelper = new ChargeHelper();

    public void loadChargePkgs(@NonNull UserInfoBean userInfo, String businessId) {
        // The returned subscription is passed to addDisposable, so its disposal is handled with
        // the base presenter's other subscriptions.
        addDisposable(mChargeHelper.loadChargePkgs(userInfo, businessId, new ResponseListener<ChargePkgBean>() {
            @Override
            public void onResponse(int code, ChargePkgBean chargePkgBean) {
                // Success requires code 200 and a non-null bean. Any other code, or a 200 with no
                // body, goes to the failure callback with the raw code.
                if (code == 200 && chargePkgBean != null) {
                    getView().showChargePkg(chargePkgBean);
                } else {
                    getView().showLoadChargePkgFailed(code, "load charge package failed or no charge package list!");
                }
            }
        }));
    }

    /**
     * 是否需要显示富豪弹窗
     * @return  展示true 不展示false
     */
    public boolean shouldShowRicherDialog() {
        // A logged-out user counts as needing binding. Short-circuiting means getUserInfo is only
        // read when the user is logged in.
        boolean isNeedBind = !UserMgr.getInstance().isLogged() || CommonUtil.isEmpty(UserMgr.getInstance().getUserInfo().mobileMask);
        if (isNeedBind) {
            // The flag defaults to false, so this returns true until setRicherDialogShown writes
            // true.
            if (!SharedPreferenceManager.ReadBooleanPreferences("payment_pref", "isShowRicher", false)) {
                return true;
            }
        }
        return false;
    }

    public void setRicherDialogShown() {
        // Writes the same file and key that shouldShowRicherDialog reads, which stops the prompt
        // for good.
        SharedPreferenceManager.WriteBooleanPreferences("payment_pref", "isShowRicher", true);
    }

    /**
     * 切换到手机绑定activity
     */
    public void switchToBindPhoneActivity(Context context) {
        Intent intent=new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * 从低到高排列充值列表
     */
    public List<ChargePkgItemBean> sortChargePkgList(@NonNull List<ChargePkgItemBean> itemList) {
        Collections.sort(itemList, new Comparator<ChargePkgItemBean>() {
            @Override
            public int compare(ChargePkgItemBean o1, ChargePkgItemBean o2) {
                // Sorts the passed list in place by ascending diamond count and returns the same
                // list. For example, 500 and 100 give a difference of 400, which is positive, so
                // 100 comes first.
                return (int) (o1.getDiamond() - o2.getDiamond());
            }
        });
        return itemList;
    }

}
