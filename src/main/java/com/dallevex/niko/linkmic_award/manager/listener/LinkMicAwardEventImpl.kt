/*
 * Gives every callback of the link-mic award listener an empty body, so a subclass can override
 * only the events it needs; the class is open for that reason and does nothing by itself.
 */
package com.dallevex.niko.linkmic_award.manager.listener

import com.duowan.Show.JoinMicProgressNotice
import com.duowan.Show.JoinMicTimeLimitNotice
import com.duowan.Show.NewAudienceProgressNotice
import com.duowan.Show.NoticeRoomMcEvent
import com.dallevex.niko.linkmic_award.manager.bean.LinkMicAwardInfo

open class LinkMicAwardEventImpl : OnLinkMicAwardEventListener {
    override fun onLinkMicAwardInfoChange(info: LinkMicAwardInfo) {
    }

    override fun onNewAudienceProgressNotice(event: NewAudienceProgressNotice) {
    }

    override fun onJoinMicProgressNoticeEvent(event: JoinMicProgressNotice) {
    }

    override fun onJoinMicTimeLimitNotice(event: JoinMicTimeLimitNotice) {
    }

    override fun onNoticeRoomMcEvent(event: NoticeRoomMcEvent) {
    }
}
