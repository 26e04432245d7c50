/*
 * Collects the parts of one multipart request in three maps that callers read back through the
 * getters. Fields and files are LinkedHashMaps, so they keep insertion order, while headers have
 * no defined order. The getters return the live maps, so changes made through them change this
 * object.
 */
package com.duowan.biz.wup;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields, files and headers of one multipart upload; a name put twice keeps the last value.
 */
public class RequestParams {

    /**
     * One file part: its bytes, with the file name and content type given to put.
     */
    public static class FilePart {
        public final byte[] data;
        public final String fileName;
        public final String contentType;

        public FilePart(byte[] data, String fileName, String contentType) {
            this.data = data;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }

    private final Map<String, String> mFields = new LinkedHashMap<>();
    private final Map<String, FilePart> mFiles = new LinkedHashMap<>();
    private final Map<String, String> mHeaders = new HashMap<>();

    public void put(String name, String value) {
        mFields.put(name, value);
    }

    public void put(String name, byte[] data, String fileName, String contentType) {
        mFiles.put(name, new FilePart(data, fileName, contentType));
    }

    public void setHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public Map<String, String> getFields() {
        return mFields;
    }

    public Map<String, FilePart> getFiles() {
        return mFiles;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
