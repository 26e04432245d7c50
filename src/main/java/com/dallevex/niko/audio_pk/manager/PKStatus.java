/*
 * Stages of a PK, each with a numeric code and a short label; forCode maps a code back to its
 * stage.
 */
package com.dallevex.niko.audio_pk.manager;

public enum PKStatus {
    PK_NONE(0, "未开始"),    //未开始
    PK_INVITING(1, "组队中"),   //组队中
    PK_ING(2, "PK中"),     //PK中
    PK_PUNISHMENT(3, "惩罚中"),   //惩罚中
    PK_END(4, "结束");     //结束

    private int code;
    private String desc;

    PKStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * An unknown code, such as 7, falls back to PK_NONE.
     */
    public static PKStatus forCode(int code) {
        for (PKStatus status : PKStatus.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return PK_NONE;
    }


    @Override
    public String toString() {
        return "PKStatus{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                '}';
    }
}
