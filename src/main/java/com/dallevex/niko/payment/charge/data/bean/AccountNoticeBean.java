package com.dallevex.niko.payment.charge.data.bean;

import java.io.Serializable;

/**
 * A notice about balance the account does not own.
 */
public class AccountNoticeBean implements Serializable {
}
