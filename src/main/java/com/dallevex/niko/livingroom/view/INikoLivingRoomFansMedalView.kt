/*
 * Null arguments mean a failed request; onUserMedalListDataFinished comes on every other list
 * call.
 */
package com.dallevex.niko.livingroom.view

import com.duowan.Show.FanMedal
import com.duowan.Show.MedalRsp
import com.duowan.Show.UserMedalListRsp

interface INikoLivingRoomFansMedalView {
    fun onMedalData(medalRsp: MedalRsp?)
    fun onUserMedalListData(userMedalListRsp: UserMedalListRsp?)
    fun onUserMedalListDataFinished()
    fun onFanMedalData(fanMedal: FanMedal?)
}
