/*
 * Base for payment order requests: toMap starts every map with the protocol version and, when set,
 * the user's id, token and version, and subclasses extend it after calling super. With no user, it
 * logs the problem and uploads a feedback report but still returns the partial map, so the request
 * goes ahead without identity. encode AES-encodes the string form with the key for getKeyType.
 */
package com.dallevex.niko.libpayment.server.request;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.CommonUtil;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.base.request.BaseRequest;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;
import huya.com.report.uploadLog.logautoanalyze.AutoAnalyzeLogReport;
import huya.com.report.uploadLog.logautoanalyze.function.UploadLogTask;

import java.util.HashMap;
import java.util.Map;

public class OrderBaseRequest extends BaseRequest {
    private static final String proVersion = "1";
    protected UserInfoBean userInfo;

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("proVersion", proVersion);
        if (userInfo != null) {
            map.put("udbUserId", String.valueOf(userInfo.udbUserId));
            map.put("bizToken", userInfo.bizToken);
            map.put("version", userInfo.version);
        } else {
            // The exception is thrown and caught at once only so that a stack trace of this call
            // path is printed and logged; it never leaves the method.
            try {
                throw new RuntimeException("Catch userInfo Null!");
            } catch (Exception e) {
                e.printStackTrace();
                KLog.error("OrderBaseRequest", e);
                KLog.error("OrderBaseRequest toString", this.toString());
                uploadFailedLog();
            }
        }
        return map;
    }

    public String encode() {
        return AESUtil.encode(HttpCommon.getKey(getKeyType()), this.toString());
    }

    @Override
    public int getKeyType() {
        return 1;
    }

    private void uploadFailedLog() {
        // The report carries the app version code and the current user's udb id; the listener only
        // logs, once when the finished size reaches the total and once on failure.
        AutoAnalyzeLogReport.sendFeedback("OrderBaseRequest中UserInfo为空上报",
                "版本号："+CommonUtil.getVersionCode() + "，udbId："+ UserMgr.getInstance().getUserUdbId(),
                "log", null, new UploadLogTask.IProgressListener() {
                    @Override
                    public void progress(final long finishedSize, final long totalSize) {
                        if (finishedSize >= totalSize){
                            KLog.info("OrderBaseRequest","finishedSize: " + finishedSize + "  totalSize: " + totalSize);
                        }
                    }

                    @Override
                    public void fail() {
                        KLog.info("OrderBaseRequest","fail");
                    }
                });
    }
}
