package com.dallevex.niko.login.api;

/**
 * The data the login module hands out: what a login was started with, the stored account, the
 * anonymous-login verification and the UDB token.
 */
public interface ILoginModel {

    /**
     * What a login was started with.
     */
    class LoginInfo {

        /**
         * The third-party channel of a login.
         */
        public enum LoginType {
        }
    }

    /**
     * The account saved after a login.
     */
    class UserAccount {
    }

    /**
     * The verification asked for by an anonymous login.
     */
    class AnonymousLoginVerify {
    }

    /**
     * A token issued by UDB for the logged-in account.
     */
    class UdbToken {
    }
}
