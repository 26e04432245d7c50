package com.dallevex.niko.usersystem.thirdlogin.bean;

/**
 * What a third-party sign-in gives back: the account id there, its token (and secret, for
 * Twitter), and the profile it shows.
 */
public class ThirdLoginResult {
    public String id;
    public String token;
    public String secret;
    public String username;
    public String email;
    public String avatorUrl;
}
