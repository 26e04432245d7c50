/*
 * Pairs the failing call's ApiCode with the Throwable it raised; ZilchBase logs it through
 * toString when the view model's error data changes.
 */
package com.dallevex.niko.livingroom.game.zilch.service;

public class ApiError {

    public ApiError(ApiCode apiCode, Throwable throwable) {
        this.apiCode = apiCode;
        this.throwable = throwable;
    }

    public ApiCode apiCode;
    public Throwable throwable;

    @Override
    public String toString() {
        return "ApiError{" +
                "apiCode=" + apiCode +
                ", throwable=" + throwable +
                '}';
    }
}
