/*
 * Constants for the upload service, held as static members and nested interfaces. They cover two
 * base domains, endpoint paths, numeric result and error codes, JSON response keys, request header
 * names and form field names. The endpoint paths start with "/" and are relative, so a domain has
 * to be put in front of them to form a full URL.
 */
package com.dallevex.sdk.upload;

public class HttpConst {
    /**
     * Two base URLs: a plain-HTTP test host with an explicit port, and an HTTPS production domain.
     * Neither ends in "/", so the paths below can be appended directly.
     */
    public final static String UPLOAD_TEST_DOMAIN = "http://203.0.113.10:8080";
    public final static String UPLOAD_DOMAIN = "https://v-platform.example";
    /**
     * The four endpoint paths appended to one of the base URLs: cancel, clip, init and clipsQuery.
     */
    public final static String UPLOAD_CANCEL_URL = "/upload/cancel";
    public final static String UPLOAD_CLIP_URL = "/upload/clip";
    public final static String UPLOAD_INIT_URL = "/upload/init";
    public final static String UPLOAD_CLIP_QUERY_URL = "/upload/clipsQuery";

    public static boolean mUseTestDemain = false;

    /**
     * Numeric values for an overall result: 1 means success, 0 means failure.
     */
    public static interface HttpResCode {
        public static final int success = 1;
        public static final int fail = 0;
    }

    /**
     * Error codes in the range 1000000 to 1000024, each a distinct value. Codes 1000002 and
     * 1000003 are declared out of numeric order, so look constants up by name, not by their place
     * in the list.
     */
    public interface PublicResCode {
        public static final int SYSTEM_ERROR = 1000000;        //系统异常
        public static final int APP_ID_IS_NOT_NUMERIC = 1000001;        //appid非数字
        public static final int NONCE_IS_NOT_NUMERIC = 1000003;        //nonce非数字
        public static final int TIMESTAMP_IS_NOT_NUMERIC = 1000002;        //timestamp非数字
        public static final int SIGN_IS_BLANK = 1000004;        //sign为空
        public static final int VERSION_IS_BLANK = 1000005;        //version为空
        public static final int GUID_IS_BLANK = 1000006;        //guid为空
        public static final int APP_CONFIG_NOT_EXIST = 1000007;        //应用配置信息不存在
        public static final int AUTHENTICATE_FAILED = 1000008;        //鉴权失败
        public static final int TOKEN_IS_BLANK = 1000009;        //token为空
        public static final int TOKEN_NOT_EXIST = 1000010;        //token不存在
        public static final int FNAME_IS_BLANK = 1000011;        //文件名为空
        public static final int FSUFFIX_IS_BLANK = 1000012;        //文件后缀为空
        public static final int FSIZE_IS_NOT_NUMERIC = 1000013;        //文件大小非数字
        public static final int FMD5_IS_BLANK = 1000014;        //文件md5为空
        public static final int VID_IS_NOT_NUMERIC = 1000015;        //vid非数字
        public static final int FSEQ_IS_NOT_NUMERIC = 1000016;        //文件分块序号非数字
        public static final int CMD5_IS_BLANK = 1000017;        //切片md5为空
        public static final int CMD5_IS_WRONG = 1000018;        //切片md5错误
        public static final int FSEQ_NOT_EXIST = 1000019;        //文件分块序号不存在错误
        public static final int VIDEO_INFO_NOT_EXIST = 1000020;        //视频信息不存在
        public static final int VIDEO_CLIPS_NOT_EXIST = 1000021;        //分块不存在
        public static final int APPID_INCONFORMITY = 1000022;        //appId不一致
        public static final int VID_INCONFORMITY = 1000023;        //vid不一致
        public static final int VIDEO_UPLOAD_CANCEL = 1000024;        //视频上传已取消
    }

    /**
     * Key names to read from a JSON response, such as the status, error code, error message and
     * video id fields.
     */
    public interface HttpResTag {
        public static final String data = "data";
        public static final String status = "status";
        public static final String errCode = "errCode";
        public static final String errMsg = "errMsg";
        public static final String success = "success";
        public static final String vid = "vid";
        public static final String vstatus = "vstatus";
        public static final String sysTime = "sysTime";
    }

    /**
     * Header names. Three are custom upper-case names; Accept and Content-Type use the standard
     * HTTP spelling.
     */
    public interface UploadHeadersTag {
        public static final String version = "VERSION";
        public static final String token = "TOKEN";
        public static final String accept = "Accept";
        public static final String contentType = "Content-Type";
        public static final String appid = "APPID";
    }

    /**
     * Lower-case field names for the file and its chunks: name, suffix, size, MD5, sequence
     * number, chunk MD5, and chunk counts and sizes.
     */
    public interface UploadBodyTag {
        public static final String fname = "fname";
        public static final String fsuffix = "fsuffix";
        public static final String fsize = "fsize";
        public static final String fmd5 = "fmd5";
        public static final String fseq = "fseq";
        public static final String cmd5 = "cmd5";
        public static final String status = "status";//当前分块状态
        public static final String vid = "vid";
        public static final String chunk = "chunk";
        public static final String chunkSum = "chunkSum";
        public static final String chunkSize = "chunkSize";
        public static final String vstatus = "vstatus";
    }
}
