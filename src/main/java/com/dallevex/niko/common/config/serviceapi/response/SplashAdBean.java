package com.dallevex.niko.common.config.serviceapi.response;

import java.io.Serializable;
import java.util.List;

/**
 * The splash ads from the server, also kept as JSON in the cache folder.
 */
public class SplashAdBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;

    private List<SplashAdDataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SplashAdDataBean> getData() {
        return data;
    }

    public void setData(List<SplashAdDataBean> data) {
        this.data = data;
    }
}
