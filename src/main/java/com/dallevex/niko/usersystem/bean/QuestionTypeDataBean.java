package com.dallevex.niko.usersystem.bean;

/**
 * A kind of question of the help centre.
 */
public class QuestionTypeDataBean {

    private String typeName;

    public String getTypeName() {
        return typeName;
    }
}
