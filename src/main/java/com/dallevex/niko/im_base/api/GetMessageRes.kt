/*
 * Carries one page of message items and a flag for whether more remain.
 */
package com.dallevex.niko.im_base.api

data class GetMessageRes(val hasMore: Boolean, val msgList: List<IImModel.MsgItem>)
