/*
 * Stores the caller's ArrayList reference itself, not a copy, so later changes to that list show
 * through waitingList.
 */
package com.dallevex.niko.livingroom.event;

import com.duowan.Show.McUser;

import java.util.ArrayList;

/**
 * Description:连麦等待列表变化事件
 */
public class NikoMcUserWaitingListChangedEvent {


    public ArrayList<McUser> waitingList;

    public NikoMcUserWaitingListChangedEvent(ArrayList<McUser> waitingList){
        this.waitingList = waitingList;
    }


}
