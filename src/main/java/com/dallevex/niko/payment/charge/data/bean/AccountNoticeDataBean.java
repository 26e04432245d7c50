/*
 * Wraps a single AccountNoticeBean in the field notice, which stays null until it is set.
 */
package com.dallevex.niko.payment.charge.data.bean;

import java.io.Serializable;

public class AccountNoticeDataBean implements Serializable{

    private AccountNoticeBean notice;

    public AccountNoticeBean getNotice() {
        return notice;
    }

    public void setNotice(AccountNoticeBean notice) {
        this.notice = notice;
    }

}
