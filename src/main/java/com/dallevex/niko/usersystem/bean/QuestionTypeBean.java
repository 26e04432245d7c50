/*
 * Wraps the help centre's question kinds: a status and message beside a nested Data object whose
 * typeList holds them, with only data readable.
 */
package com.dallevex.niko.usersystem.bean;

import java.util.List;

/**
 * The kinds of question of the help centre.
 */
public class QuestionTypeBean {

    private int status;
    private String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<QuestionTypeDataBean> typeList;

        public List<QuestionTypeDataBean> getTypeList() {
            return typeList;
        }
    }
}
