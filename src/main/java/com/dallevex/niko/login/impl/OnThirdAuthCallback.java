package com.dallevex.niko.login.impl;

/**
 * Told the outcome of a third-party authorization started by ILoginModule.thirdAuth.
 */
public interface OnThirdAuthCallback {
}
