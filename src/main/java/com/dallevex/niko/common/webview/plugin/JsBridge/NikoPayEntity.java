/*
 * Serializable reply envelope for the pay bridge calls. It holds a per-call id in deviceId, the
 * Android ID in mid, and a Data with a result code and a list of result objects. Callers set the
 * code and fill the list, then send toJson() to the page.
 */
package com.dallevex.niko.common.webview.plugin.JsBridge;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.GsonUtil;

import huya.com.libcommon.CommonApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NikoPayEntity<T> implements Serializable {
    public String deviceId;
    public String mid;
    public Data<T> data;

    public NikoPayEntity(String deviceId) {

        this.deviceId = deviceId;
        this.mid = CommonUtil.getAndroidId(CommonApplication.getContext());
        this.data = new Data<>();
    }


    public void setCode(int code) {
        this.data.code = code;
    }

    public void addEntity(T t) {
        this.data.entity.add(t);
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the reply; a null
     * list throws.
     */
    public void setEntitys(List<T> entitie) {
        this.data.entity = new ArrayList<>(entitie);
    }

    public String toJson() {
        return GsonUtil.toJson(this);
    }

    @Override
    public String toString() {
        return "GooglePayEntity{" +
                "data=" + data +
                ", deviceId='" + deviceId + '\'' +
                ", mid='" + mid + '\'' +
                '}';
    }

    public static class Data<T> implements Serializable {
        public int code;
        public List<T> entity = new ArrayList<>();

        @Override
        public String toString() {
            return "Data{" +
                    "code=" + code +
                    ", entity=" + entity +
                    '}';
        }
    }
}
