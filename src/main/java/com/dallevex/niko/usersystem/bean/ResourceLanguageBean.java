/*
 * Wraps the resource languages: a code and message beside a nested Data object whose lcIds list
 * holds one entry per language, with only data readable.
 */
package com.dallevex.niko.usersystem.bean;

import java.util.List;

/**
 * The languages the app's resources come in.
 */
public class ResourceLanguageBean {

    private int code;
    private String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ResourceLanguageDataBean> lcIds;

        public List<ResourceLanguageDataBean> getLcIds() {
            return lcIds;
        }
    }
}
