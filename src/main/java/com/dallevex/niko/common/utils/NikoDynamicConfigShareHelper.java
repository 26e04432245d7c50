/*
 * Looks up a share domain in a remote JSON config and uses it to rewrite the host of the app's
 * share links. fetch requests the config address given by NikoEnv, then reads and parses the body
 * on an io thread. It takes the domain of the first data entry and stores it in mShareUrl; a
 * missing or empty step, or an error, stores DEFAULT_URL instead. The two getters read mShareUrl
 * when called, so links built before fetch completes use the default domain.
 */
package com.dallevex.niko.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.livingroom.utils.LivingConstant;

import huya.com.libcommon.http.manager.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class NikoDynamicConfigShareHelper {

    /**
     * The single shared helper is built through newInstance with no argument, and getInstance
     * delegates to this holder.
     */
    private static final Singleton<NikoDynamicConfigShareHelper, Void> sInstance = new Singleton<NikoDynamicConfigShareHelper, Void>() {
        @Override
        protected NikoDynamicConfigShareHelper newInstance(Void arg) {

            return new NikoDynamicConfigShareHelper();
        }
    };

    private final String TAG = "NikoDynamicConfigShareHelper";

    /**
     * Fallback domain, used until a fetch succeeds and whenever the config yields no usable
     * domain.
     */
    private final String DEFAULT_URL = "share-default.example";
    private String mShareUrl = DEFAULT_URL;

    public static NikoDynamicConfigShareHelper getInstance() {
        return sInstance.getInstance();
    }

    private NikoDynamicConfigShareHelper() {
    }

    /**
     * The subscription is not kept, so a fetch cannot be cancelled; each call starts a new
     * request, and the last one to finish sets mShareUrl.
     */
    @SuppressLint({"CheckResult", "RxLeakedSubscription"})
    public void fetch() {
        RetrofitManager.getInstance().get(NikoDynamicConfigShareApi.class)
                .getDynamicConfig(NikoEnv.dynamicConfigShareUrl())
                .subscribeOn(Schedulers.io()).map(responseBodyResponse -> {
                    InputStream inputStream = responseBodyResponse.byteStream();
                    // An absent stream is treated like an empty config and falls back to the
                    // default domain.
                    if (inputStream == null) {
                        return DEFAULT_URL;
                    }
                    String result = FileUtil.readFile(inputStream);
                    NikoDynamicConfig nikoDynamicConfig = GsonUtil.fromJson(result, NikoDynamicConfig.class);
                    // A null parse result and a config with no entries both fall back. Only the
                    // first entry is read below.
                    if (nikoDynamicConfig == null || FP.empty(nikoDynamicConfig.getData())) {
                        return DEFAULT_URL;
                    }
                    KLog.info(TAG, nikoDynamicConfig.toString());
                    NikoDynamicConfig.DataBean dataBean = nikoDynamicConfig.getData().get(0);
                    // A null or empty domain also falls back, so this chain only ever hands a
                    // non-empty string to the subscriber.
                    if (TextUtils.isEmpty(dataBean.domain)) {
                        return DEFAULT_URL;
                    }
                    return dataBean.domain;
                }).subscribe(s -> {
            // With no observeOn, this assignment runs on the io thread that did the mapping.
            mShareUrl = s;
            KLog.info(getShareBaseUrl());
        }, throwable -> {
            // Failures in the request, the reading or the parsing all land here and replace any
            // domain from an earlier successful fetch.
            KLog.error(TAG, throwable);
            mShareUrl = DEFAULT_URL;
        });
    }

    public String getShareBaseUrl() {
        if (TextUtils.isEmpty(mShareUrl)) {
            mShareUrl = DEFAULT_URL;
        }
        return LivingConstant.SHARE_BASE_URL.replaceFirst("live-primary.example", mShareUrl).replaceFirst("live-secondary.example", mShareUrl);
    }

    public String getDynamicDetailShareUrl() {
        if (TextUtils.isEmpty(mShareUrl)) {
            mShareUrl = DEFAULT_URL;
        }
        // Unlike getShareBaseUrl, replace is literal here and rewrites every occurrence of the
        // placeholder host.
        return NikoEnv.dynamicDetailShareUrl().replace("dynamic-share.example", mShareUrl);
    }

    public static class NikoDynamicConfig {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "NikoDynamicConfig{" +
                    "data=" + data +
                    '}';
        }

        public static class DataBean {
            private String date;
            private String domain;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            @Override
            public String toString() {
                return "DataBean{" +
                        "date='" + date + '\'' +
                        ", domain='" + domain + '\'' +
                        '}';
            }
        }
    }

    public interface NikoDynamicConfigShareApi {
        @GET
        @Streaming
        Observable<ResponseBody> getDynamicConfig(@Url String url);
    }

}
