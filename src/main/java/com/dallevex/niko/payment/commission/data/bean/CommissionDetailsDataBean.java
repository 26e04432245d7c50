package com.dallevex.niko.payment.commission.data.bean;

import java.io.Serializable;

/**
 * A page of the commission account's records.
 */
public class CommissionDetailsDataBean implements Serializable {
}
