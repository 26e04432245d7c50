/*
 * A null list means the source stream failed; results arrive as booleans.
 */
package com.dallevex.niko.livingroom.view

import com.dallevex.niko.livingroom.bean.FansMedalWrapper

interface INikoLivingRoomUserMedalListView {
    fun onUserMedalListData(req: List<FansMedalWrapper>?)
    fun onSetFansMedalResult(isSuccessful: Boolean)
}
