/*
 * Source-retained constant annotations for the commission server's result code and status strings,
 * which let lint check values assigned to annotated ints and strings.
 */
package com.dallevex.niko.payment.commission.data.server;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommissionResponse {

    @IntDef({ResponseCode.OK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResponseCode {
        int OK = 1;
    }

    @StringDef({ResponseStatus.SUCCESS, ResponseStatus.NO_ACCOUNT, ResponseStatus.DISABLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResponseStatus {
        String SUCCESS = "SUCCESS";
        // The wire value for a missing account is "NOREALNAME", not the constant's name.
        String NO_ACCOUNT = "NOREALNAME";
        String DISABLE = "DISABLE";
    }
}
