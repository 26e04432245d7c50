package com.duowan.ark.xlog;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820642;

        private string() {
        }
    }

}
