package com.dallevex.niko.login.api;

/**
 * Events the login flow sends through ArkUtils.
 */
public interface EventLogin {

    /**
     * The state of the login flow.
     */
    enum LoginState {
    }

    /**
     * How the current login was made.
     */
    enum LoginMode {
    }

    /**
     * A user logged in.
     */
    class LoginSuccess {

        public boolean isAutoLogin;
        public ILoginModel.LoginInfo loginInfo;
        public String message;

        public LoginSuccess(boolean isAutoLogin, ILoginModel.LoginInfo loginInfo, String message) {
            this.isAutoLogin = isAutoLogin;
            this.loginInfo = loginInfo;
            this.message = message;
        }
    }

    /**
     * The user logged out.
     */
    class LoginOut {

        public ILoginModel.LoginInfo loginInfo;
        public String reason;
        public int code;

        public LoginOut(ILoginModel.LoginInfo loginInfo, String reason, int code) {
            this.loginInfo = loginInfo;
            this.reason = reason;
            this.code = code;
        }
    }

    /**
     * The anonymous login succeeded.
     */
    class AnonymousLoginSucc {
    }
}
