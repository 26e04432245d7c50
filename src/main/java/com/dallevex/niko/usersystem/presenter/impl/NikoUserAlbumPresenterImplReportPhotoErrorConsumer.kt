/*
 * Handles a failed report of an album photo or video: it logs the throwable, shows a generic error
 * toast, and records a failed ALBUM_REPORT tracking event for the reported item.
 */
package com.dallevex.niko.usersystem.presenter.impl

import com.duowan.Show.PhotoObj
import com.duowan.ark.util.KLog
import com.dallevex.niko.R
import com.dallevex.niko.base.utils.ToastUtil

import huya.com.libcommon.datastats.EventEnum
import huya.com.libcommon.datastats.NikoTrackerManager

import io.reactivex.functions.Consumer

internal class NikoUserAlbumPresenterImplReportPhotoErrorConsumer constructor(val obj: PhotoObj ) : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        KLog.error("NikoUserAlbumPresenterImpl", throwable)
        ToastUtil.showShort(R.string.unknown_error_tips_text)
        // An iType of 1 is tracked as picture, and every other value is tracked as video.
        NikoTrackerManager.getInstance().onEvent(EventEnum.ALBUM_REPORT, "type",
                if (obj.iType == 1) "picture" else "video", "result", "fail【未知异常】")
    }
}
