package com.dallevex.niko.payment.charge.data.bean;

import java.io.Serializable;

/**
 * A payment channel offered for a purchase.
 */
public class PayChannelBean implements Serializable {
}
