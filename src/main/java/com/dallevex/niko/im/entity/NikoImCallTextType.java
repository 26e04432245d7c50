/*
 * Integer codes from 1 to 6 for how a call ended or where it stands, stored in NikoCallBody's
 * callTextType.
 */
package com.dallevex.niko.im.entity;

/**
 * des:语音通话相关类型
 */
public interface NikoImCallTextType {
    int ImCallTextType_Cancelled = 1;            //取消通话
    int ImCallTextType_Complete = 2;             //完成通话
    int ImCallTextType_Living = 3;               //通话中
    int ImCallTextType_Rejected = 4;             //通话被拒绝
    int ImCallTextType_Busy = 5;                 //通话对方忙
    int ImCallTextType_Not_Connected = 6;        //未接通
}
