package com.dallevex.niko.payment.charge.data.bean;

import java.io.Serializable;

/**
 * A bonus granted with a recharge.
 */
public class BonusBean implements Serializable {
}
