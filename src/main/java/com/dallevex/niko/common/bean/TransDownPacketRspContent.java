/*
 * Holds one entry of a TransDownPacketRsp payload: a priority, a violation type, a penalty
 * information id and a penalty end time. Every field is a boxed Integer or a String, so any of
 * them may be null when the sender omits it.
 */
package com.dallevex.niko.common.bean;

import java.io.Serializable;

/**
 * Serializable, because TransDownPacketRsp, which is Serializable, holds a list of these;
 * that list is serialized with these items in it.
 */
public class TransDownPacketRspContent implements Serializable {

    /**
     * 优先级
     */
    private Integer priority;
    /**
     * 违规类型
     */
    private String violationType;

    /**
     * Boxed Integer, so null means no id was supplied, as distinct from an id of 0.
     */
    private Integer penaltyInformationId;
    /**
     * 封禁结束时间
     */
    private String penaltiesEndTime;

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getPenaltyInformationId() {
        return penaltyInformationId;
    }

    public void setPenaltyInformationId(Integer penaltyInformationId) {
        this.penaltyInformationId = penaltyInformationId;
    }

    /**
     * The end time is kept as the raw String it arrived as; nothing here parses it or checks its
     * format.
     */
    public String getPenaltiesEndTime() {
        return penaltiesEndTime;
    }

    public void setPenaltiesEndTime(String penaltiesEndTime) {
        this.penaltiesEndTime = penaltiesEndTime;
    }

    public String getViolationType() {
        return violationType;
    }

    public void setViolationType(String violationType) {
        this.violationType = violationType;
    }

    @Override
    public String toString() {
        // Lists all four fields for logging and puts the two string fields in quotes, so an empty
        // string is distinguishable from null.
        return "TransDownPacketRspContent{" +
                "priority=" + priority +
                ", violationType='" + violationType + '\'' +
                ", penaltyInformationId=" + penaltyInformationId +
                ", penaltiesEndTime='" + penaltiesEndTime + '\'' +
                '}';
    }
}
