package com.huyaudbunify.bean;

/**
 * Stand-in for the login SDK's user status reply: a header with the result code, the masked
 * mobile number and whether a password is set (1).
 */
public class ResGetUserStatus {
    private Header header;
    private String mobileMask;
    private int hasPassword;

    public Header getHeader() {
        return header;
    }

    public String getMobileMask() {
        return mobileMask;
    }

    public int getHasPassword() {
        return hasPassword;
    }

    public static class Header {
        private int ret;

        public int getRet() {
            return ret;
        }
    }
}
