/*
 * A Throwable that carries a requestIndex string beside its message. toString puts the index
 * first, e.g. requestIndex:7; followed by the usual class name and message.
 */
package com.dallevex.niko.usersystem.thirdlogin;

import org.jetbrains.annotations.NotNull;

public class ThirdLoginThrowable extends Throwable {

    public String requestIndex;

    public ThirdLoginThrowable(String message, String requestIndex) {
        super(message);
        this.requestIndex = requestIndex;
    }

    public String getRequestIndex() {
        return requestIndex;
    }

    @NotNull
    @Override
    public String toString() {
        return "requestIndex:" + requestIndex + "; " + super.toString();
    }
}
