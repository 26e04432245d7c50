package com.huyaudbunify.bean;

/**
 * Stand-in for the login SDK's ticket reply.
 */
public class ResGetTicket {
    private String token;

    public ResGetTicket(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
