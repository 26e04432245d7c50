package com.duowan.ark.http.v2.wup;

import com.duowan.taf.jce.JceStruct;

/**
 * The server answered a WUP call with a non-zero return code.
 */
public class WupError extends Exception {

    public final int mCode;

    /**
     * The response that came with the code; null when it could not be read.
     */
    public final JceStruct mResponse;

    public WupError(int code, JceStruct response) {
        super("wup return code " + code);
        mCode = code;
        mResponse = response;
    }
}
