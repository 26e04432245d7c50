/*
 * Describes the outcome of a room management action: the constructor fixes the action code, result
 * code and affected user, while serverResponseObject, errorType and errorMessage start as null or
 * 0 and are filled in through the public fields.
 */
package com.dallevex.niko.livingroom.event;

import com.duowan.Show.UserDataRsp;

/**
 * 封禁或者踢人的结果
 */

public class LivingRoomManageResultEvent {

    public static final int KICK = 1;
    public static final int BAN_SPEAK = 2;
    public static final int RELEASE_SPEAK = 3;

    /**
     * Unlike the action codes above, these two are not final, so any code may reassign them;
     * SUCCESS also shares the value 1 with KICK.
     */
    public static int SUCCESS = 1; // 成功
    public static int FAILED = 2;  // 失败

    public int manage; // 管理操作：踢人或者禁言
    public int result; // 操作结果，成功或失败
    public UserDataRsp user;
    public Object serverResponseObject; //服务器返回的对象

    public int errorType;
    public String errorMessage;

    public LivingRoomManageResultEvent(int manage, int result, UserDataRsp user) {
        this.manage = manage;
        this.result = result;
        this.user = user;
    }

    @Override
    public String toString() {
        return "LivingRoomManageResultEvent{" +
                "manage=" + manage +
                ", result=" + result +
                ", user=" + user +
                ", serverResponseObject=" + serverResponseObject +
                ", errorType=" + errorType +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
