/*
 * Holds one page of message sessions and a flag for whether another page follows.
 */
package com.dallevex.niko.im_base.db.table

import com.dallevex.niko.im_base.api.IImModel

data class SessionResult(val hasNext: Boolean, val sessionList: List<IImModel.MsgSession>)
