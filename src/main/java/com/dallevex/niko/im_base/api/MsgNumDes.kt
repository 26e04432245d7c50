/*
 * Holds one counter and its red-dot flag, defaulting to zero and false.
 */
package com.dallevex.niko.im_base.api

data class MsgNumDes @JvmOverloads constructor(var count: Int = 0, var redDot: Boolean = false)
