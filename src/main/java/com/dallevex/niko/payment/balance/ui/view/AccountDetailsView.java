/*
 * Callbacks the account-details presenter uses to show a details page, a load failure, a notice
 * dialog or a bonus list.
 */
package com.dallevex.niko.payment.balance.ui.view;

import com.dallevex.niko.payment.balance.data.bean.DetailsBean;
import com.dallevex.niko.payment.charge.data.bean.AccountNoticeBean;
import com.dallevex.niko.payment.charge.data.bean.BonusBean;

import huya.com.libcommon.view.base.IBaseView;

import java.util.List;

/**
 * 账户明细 View
 */

public interface AccountDetailsView extends IBaseView{
    /**
     * 加载明细成功
     * @param size
     * @param list
     */
    void showLoadDetailsSuccess(int size, List<? extends DetailsBean> list);

    /**
     * 加载明细失败
     * @param errorCode
     * @param errorMsg
     */
    void showLoadDetailsFailed(int errorCode, String errorMsg);

    /**
     * Called only when the notice is non-null.
     */
    void showNoticeDialog(AccountNoticeBean accountNoticeBean);

    /**
     * Receives only non-empty lists.
     */
    void onQueryBonusSuccess(List<BonusBean> bonusBeanList);

    void showOptionDialog();
}
