package com.dallevex.niko.libpayment.ui;

/**
 * Base of the payment screens' views.
 */
public interface BasePayView {
}
