package com.dallevex.niko.usersystem.bean;

/**
 * A kind of question of the help centre.
 */
public class QuestionTypeDataBean {

    private int typeId;
    private String typeName;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
