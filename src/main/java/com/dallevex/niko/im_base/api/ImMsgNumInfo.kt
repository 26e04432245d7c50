/*
 * Merges the contact and stranger counters into one badge: a counter flagged redDot is left out of
 * the number, and a plain red dot shows only when the number is zero or less.
 */
package com.dallevex.niko.im_base.api

data class ImMsgNumInfo @JvmOverloads constructor(var contactNum: MsgNumDes = MsgNumDes(), var strangerNum:MsgNumDes = MsgNumDes()){
    fun shouldShowRedDot() :Boolean{
        return getShowNum() <= 0 && (contactNum.redDot || strangerNum.redDot)
    }

    /**
     * For example, contact {5, redDot true} and stranger {2, false} give 2.
     */
    fun getShowNum() : Int{
        var num = 0
        if(!contactNum.redDot){
            num += contactNum.count
        }

        if(!strangerNum.redDot){
            num += strangerNum.count
        }

        return num
    }
}
