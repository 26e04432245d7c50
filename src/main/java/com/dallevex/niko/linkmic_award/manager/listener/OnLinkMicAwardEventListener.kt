/*
 * Callback contract for link-mic award updates: one method for a changed award info object and one
 * for each of four server notice types, all taking non-null arguments.
 */
package com.dallevex.niko.linkmic_award.manager.listener

import com.duowan.Show.JoinMicProgressNotice
import com.duowan.Show.JoinMicTimeLimitNotice
import com.duowan.Show.NewAudienceProgressNotice
import com.duowan.Show.NoticeRoomMcEvent
import com.dallevex.niko.linkmic_award.manager.bean.LinkMicAwardInfo

interface OnLinkMicAwardEventListener {
    fun onLinkMicAwardInfoChange(info: LinkMicAwardInfo)
    fun onNewAudienceProgressNotice(event: NewAudienceProgressNotice)
    fun onJoinMicProgressNoticeEvent(event: JoinMicProgressNotice)
    fun onJoinMicTimeLimitNotice(event: JoinMicTimeLimitNotice)
    fun onNoticeRoomMcEvent(event: NoticeRoomMcEvent)
}
