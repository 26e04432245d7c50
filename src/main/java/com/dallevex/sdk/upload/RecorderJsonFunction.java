/*
 * Defines the HTTP requests the upload flow sends, as nested subclasses of one base request that
 * plugs into the JsonFunction framework. Each subclass builds its form parameters in its
 * constructor and passes them to the private base constructor, which logs them. Some subclasses
 * then install headers through setHeaders. Each overrides getServerUrl and getResponseType, so the
 * framework knows where to send the request and which model to parse the reply into. Most
 * endpoints choose their host from the static HttpConst.mUseTestDemain flag, which UploadManager's
 * constructor sets from its isDebug argument.
 */
package com.dallevex.sdk.upload;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.hyns.volley.MtpVolleyTransporter;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.upload.model.CancelUploadModel;
import com.dallevex.sdk.upload.model.DomainModel;
import com.dallevex.sdk.upload.model.QueryUploadModel;
import com.dallevex.sdk.upload.model.RecorderConstants;
import com.dallevex.sdk.upload.model.SaveVideoModel;
import com.dallevex.sdk.upload.model.UploadInitModel;
import com.dallevex.sdk.upload.model.VideoInitModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * api接口类
 *
 * @param <T> 返回类型
 */
public class RecorderJsonFunction<T> extends JsonFunction<T> {

    /**
     * Extra request headers. It stays null unless a subclass constructor calls setHeaders, so
     * SaveVideoApi, VideoInitApi and GetDomainApi return null from getHeaders.
     */
    protected Map<String, String> mHeaders;


    /**
     * Private, so only the nested API classes can build instances. A null map is replaced by an
     * empty one before it reaches JsonFunction, and in that case nothing is logged.
     */
    private RecorderJsonFunction(Map<String, String> inputParams) {
        super(inputParams != null ? inputParams : new HashMap<String, String>());
        if (inputParams != null) {
            // Entries appear in HashMap iteration order, not in the order the subclass put them.
            // Headers set after super returns, including TOKEN, are not part of this log.
            StringBuilder sb = new StringBuilder(RecorderJsonFunction.class.getSimpleName() + " params:[");
            Iterator<Map.Entry<String, String>> it = inputParams.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                // Every parameter goes into the info log as key:value, with the token value masked,
                // each followed by a comma, so the list ends with ",]".
                sb.append(entry.getKey()).append(":").append("token".equals(entry.getKey()) ? "***" : entry.getValue()).append(",");
            }
            sb.append("]");
            YCLog.info("RecorderJsonFunction", sb.toString());
        }
    }

    /**
     * Replaces any earlier header map instead of merging into it. Subclasses call it after
     * super(...) has returned.
     */
    protected void setHeaders(Map<String, String> headers) {
        this.mHeaders = headers;
    }

    @Override
    public HttpTransporter initDefaultTransporter() {
        // Every request in this class family goes through the Volley-based transporter.
        return new MtpVolleyTransporter();
    }

    @Override
    protected String getFuncPath() {
        // The base class gives no function path. The nested APIs supply the full address through
        // getServerUrl instead.
        return null;
    }

    @Override
    protected String getServerUrl() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    public Class<T> getResponseType() {
        // Generic fallback that resolves T from the subclass's declared type argument. Every
        // nested API overrides it with its concrete model class.
        return (Class<T>) getSuperclassTypeParameter(getClass(), RecorderJsonFunction.class);
    }


    @Override
    public String getCacheKey() {
        // No cache key is supplied by the base class or by any nested API.
        return null;
    }

    /**
     * No-op, and none of the nested APIs override it.
     */
    @Override
    public void onResponse(T response, boolean fromCache) {

    }

    /**
     * No-op, and none of the nested APIs override it.
     */
    @Override
    public void onError(DataException exception) {

    }


    @Override
    public String getCgi() {
        return "";
    }

    /**
     * POST
     */
    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * 保存视频
     */
    public static class SaveVideoApi extends RecorderJsonFunction<SaveVideoModel> {

        /**
         * All values go out as form parameters, including the token, which the base constructor
         * masks when logging. No headers are set. startTime and stopTime are sent as
         * recordStartTime and recordEndTime.
         */
        public SaveVideoApi(final String title, final String vid, final String yyuid, final String anchorUid,
                            final String startTime, final String stopTime, final String token) {
            // Double-brace initialisation creates an anonymous HashMap subclass, filled with the
            // captured arguments before the base constructor sees it.
            super(new HashMap<String, String>() {{
                put("videoTitle", title);
                put("vid", vid);
                put("yyuid", yyuid);
                put("anchorUid", anchorUid);
                put("recordStartTime", startTime);
                put("recordEndTime", stopTime);
                put("token", token);
            }});
        }

        @Override
        protected String getServerUrl() {
            // Uses the test host when HttpConst.mUseTestDemain is true and the HTTPS host
            // otherwise. Every endpoint except GetDomainApi repeats this switch.
            String baseUrl = HttpConst.mUseTestDemain ? "http://203.0.113.1:8080" : "https://v-platform.example";
            return baseUrl + "/upload/clip";
        }

        @Override
        public Class<SaveVideoModel> getResponseType() {
            return SaveVideoModel.class;
        }

    }

    /**
     * 查询上传
     */
    public static class QueryUploadApi extends RecorderJsonFunction<QueryUploadModel> {
        /**
         * Only vid is a form parameter. Token, appid and version travel as the TOKEN, APPID and
         * VERSION headers, so the token never reaches the parameter log.
         */
        public QueryUploadApi(final String vid, String token, String appid, String version) {
            super(new HashMap<String, String>() {{
                put("vid", vid);
            }});
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            // Content-Type declares a URL-encoded UTF-8 form body to match the parameter map, and
            // Accept asks for JSON.
            headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            headers.put("APPID", appid);
            headers.put("TOKEN", token);
            headers.put("VERSION", version);
            setHeaders(headers);
        }

        @Override
        protected String getServerUrl() {
            String baseUrl = HttpConst.mUseTestDemain ? "http://203.0.113.1:8080" : "https://v-platform.example";
            return baseUrl + "/upload/clipsQuery";
        }

        @Override
        public Class<QueryUploadModel> getResponseType() {
            return QueryUploadModel.class;
        }
    }

    /**
     * 取消
     */
    public static class CancelUploadApi extends RecorderJsonFunction<CancelUploadModel> {
        /**
         * Same parameter and header layout as QueryUploadApi; only the path and the response model
         * differ.
         */
        public CancelUploadApi(final String vid, String token, String appid, String version) {
            super(new HashMap<String, String>() {{
                put("vid", vid);
            }});
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            headers.put("APPID", appid);
            headers.put("TOKEN", token);
            headers.put("VERSION", version);
            setHeaders(headers);
        }

        @Override
        protected String getServerUrl() {
            String baseUrl = HttpConst.mUseTestDemain ? "http://203.0.113.1:8080" : "https://v-platform.example";
            return baseUrl + "/upload/cancel";
        }

        @Override
        public Class<CancelUploadModel> getResponseType() {
            return CancelUploadModel.class;
        }
    }

    public static class VideoInitApi extends RecorderJsonFunction<VideoInitModel> {
        /**
         * Here the token is a form parameter (masked in the log) and fid is sent under the key
         * fuid. The int type goes out as its decimal string under ticketType, so 2 becomes "2".
         */
        public VideoInitApi(final String fid, final String yyuid, String token, final int type) {
            super(new HashMap<String, String>() {{
                put("fuid", fid);
                put("yyuid", yyuid);
                put("token", token);
                put("ticketType", String.valueOf(type));
            }});
        }

        @Override
        protected String getServerUrl() {
            String baseUrl = HttpConst.mUseTestDemain ? "http://203.0.113.1:8080" : "https://v-platform.example";
            // Shares the /upload/init path with UploadInitApi. The two differ in parameters,
            // headers and response model.
            return baseUrl + "/upload/init";
        }

        @Override
        public Class<VideoInitModel> getResponseType() {
            return VideoInitModel.class;
        }
    }

    /**
     * 获取上传地址Api
     */
    public static class UploadInitApi extends RecorderJsonFunction<UploadInitModel> {
        /**
         * fSize is sent as its decimal string, so 10485760 becomes "10485760". Authentication
         * values go in headers, as in QueryUploadApi.
         */
        public UploadInitApi(final String fName, final String fSuffix, final long fSize, final String fMd5, String token, String appid, String version) {
            super(new HashMap<String, String>() {{
                put("fname", fName);
                put("fsuffix", fSuffix);
                put("fsize", String.valueOf(fSize));
                put("fmd5", fMd5);
            }});
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            headers.put("APPID", appid);
            headers.put("TOKEN", token);
            headers.put("VERSION", version);
            setHeaders(headers);
        }

        @Override
        protected String getServerUrl() {
            String baseUrl = HttpConst.mUseTestDemain ? "http://203.0.113.1:8080" : "https://v-platform.example";
            return baseUrl + "/upload/init";
        }

        @Override
        public Class<UploadInitModel> getResponseType() {
            return UploadInitModel.class;
        }
    }

    /**
     * 获取上传域名Api
     */
    public static class GetDomainApi extends RecorderJsonFunction<DomainModel> {
        /**
         * Sends no parameters and no headers.
         */
        public GetDomainApi() {
            super(new HashMap<String, String>());
        }

        @Override
        protected String getServerUrl() {
            // Chooses its host from RecorderConstants.mUseHttps rather than
            // HttpConst.mUseTestDemain, so UploadManager's debug flag does not affect this
            // request.
            return RecorderConstants.mUseHttps ? "https://v-upload.example/index.php?r=upload/getdomains"
                    : "http://test-v-upload.example/index.php?r=upload/getdomains";
        }

        @Override
        public Class<DomainModel> getResponseType() {
            return DomainModel.class;
        }

        @Override
        protected String getFuncPath() {
            // Null like the base value; the whole address comes from getServerUrl above.
            return null;
        }
    }
}
