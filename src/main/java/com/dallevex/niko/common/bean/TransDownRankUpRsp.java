package com.dallevex.niko.common.bean;

import java.io.Serializable;

/**
 * Pushed when a user moves up the room's ranking: who, to which place, and of which list (type
 * 0 is the audience list).
 */
public class TransDownRankUpRsp extends BaseTransDownPacketRsp implements Serializable {

    private static final long serialVersionUID = 3386330315434235837L;

    private Long udbUserId;

    private String nickName;

    private String avatarUrl;

    private int rank;

    private int type;

    public Long getUdbUserId() {
        return udbUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getRank() {
        return rank;
    }

    public int getType() {
        return type;
    }
}
