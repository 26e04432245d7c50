package com.dallevex.niko.livingroom.event

/**
 * 预约开播
 */
class OrderAnchorNoticeEvent(var isOrder: Boolean, var anchorUdbId: Long)
