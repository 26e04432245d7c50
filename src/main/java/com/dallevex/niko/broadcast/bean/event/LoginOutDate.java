/*
 * Holds one integer server code, fixed when the object is constructed.
 */
package com.dallevex.niko.broadcast.bean.event;

public class LoginOutDate {
    private int serverCode;
    public LoginOutDate(int ServerCode){
        serverCode = ServerCode;
    }
}
