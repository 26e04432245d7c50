/*
 * Empty serializable type used as the payload of CommissionService's apply call, so the response
 * carries no data beyond its wrapper.
 */
package com.dallevex.niko.payment.commission.data.bean;

import java.io.Serializable;

public class CommitCommissionBean implements Serializable {
    private static final long serialVersionUID = 6906942924717585483L;
}
