/*
 * Down-packet response for a ranking: the first-placed user's id and nickname, plus the current
 * user's own rank. All fields are boxed, so each may be null, as after the no-arg constructor.
 */
package com.dallevex.niko.common.bean;

import java.io.Serializable;

public class TransDownRankTopRsp extends BaseTransDownPacketRsp implements Serializable {

    private static final long serialVersionUID = 3386330315434235837L;

    /**
     * 排名第一人的id
     */
    private Long udbUserId;

    /**
     * 排名第一人的昵称
     */
    private String nickName;

    /**
     * 当前用户排名
     */
    private Integer rank;

    public TransDownRankTopRsp() {}

    /**
     * Sets all three fields in one call; TransType still has to be set separately through
     * setTransType.
     */
    public TransDownRankTopRsp(Long udbUserId, String nickName, Integer rank) {
        this.udbUserId = udbUserId;
        this.nickName = nickName;
        this.rank = rank;
    }

    public Long getUdbUserId() {
        return udbUserId;
    }

    public void setUdbUserId(Long udbUserId) {
        this.udbUserId = udbUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    @Override
    public String toString() {
        // Prints the three ranking fields only and leaves out the inherited TransType.
        return "TransDownRankTopRsp{" +
                "udbUserId=" + udbUserId +
                ", nickName='" + nickName + '\'' +
                ", rank=" + rank +
                '}';
    }
}
