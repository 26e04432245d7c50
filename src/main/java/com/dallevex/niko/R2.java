/*
 * Copies eight view ids from R, one field each under the same name, inside a nested id class
 * shaped like R's.
 */
package com.dallevex.niko;

/**
 * Resource ids as constants for annotations (ButterKnife @OnClick), the same values as R.
 */
public final class R2 {

    /**
     * The constructor is private, so the class only holds constants and cannot be instantiated
     * from outside.
     */
    private R2() {
    }

    public static final class id {
        public static final int iv_clear_phone_text = R.id.iv_clear_phone_text;
        public static final int ll_area = R.id.ll_area;
        public static final int ibtn_google = R.id.ibtn_google;
        public static final int ibtn_facebook = R.id.ibtn_facebook;
        public static final int ibtn_twitter = R.id.ibtn_twitter;
        public static final int niko_login_send_verify_code = R.id.niko_login_send_verify_code;
        public static final int btn_login = R.id.btn_login;
        public static final int niko_login_account = R.id.niko_login_account;
    }
}
