/*
 * Static reporting hooks that ApiStatProxy's listener calls after each measured request. They
 * receive the request function, the error (null on success), the transporter, a success flag and
 * the cost in milliseconds.
 */
package com.duowan.biz.wup;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.http.v2.HttpFunction;

public class WupInterfaceStat {
    
    private static final String TAG = "WupInterfaceStat";

    private static void sendListInterfaceReport(int resultCode, boolean isCache, String requestName) {
    } // end of sendListInterfaceReport

    public static <RESPONSE> void doStatWithRsp(HttpFunction<RESPONSE> func, RESPONSE data, Transporter<?, ?> t, int cost) {
    }// end of doStatWithRsp

    public static void doStatWithoutRsp(HttpFunction<?> func, DataException e, Transporter<?, ?> t, boolean isSuccess, int cost) {

    }// end of doStatWithoutRsp

}
