package com.huyaudbunify.bean;

/**
 * Stand-in for the login SDK's third-party login options.
 */
public class ThirdLoginOption {
    public String tokenSecret;
    public String partnerUid;
    public String appTerminalType;
}
