package com.dallevex.niko.payment.commission.data.bean;

import java.io.Serializable;

/**
 * The commission account of the anchor.
 */
public class CommissionAccountInfoBean implements Serializable {
}
