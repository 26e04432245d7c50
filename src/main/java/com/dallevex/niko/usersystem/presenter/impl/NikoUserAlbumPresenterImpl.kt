/*
 * Loads a user's photo album page by page, deletes photos and reports a photo, passing the results
 * to a NikoIUserAlbumView. Each loaded page is grouped by the month of each photo's creation time
 * and cut into rows of up to three photos, wrapped as DataWrapper items. Because a month can span
 * two pages, lastDateStr and remainder carry the last month key and the size of its last row from
 * one page to the next. A refresh or a delete resets that state and rebuilds it, while listData
 * keeps every photo loaded so far for local filtering after a delete. Every Rx subscription is
 * registered with addDisposable.
 */
package com.dallevex.niko.usersystem.presenter.impl

import android.text.TextUtils
import com.duowan.Show.PhotoDeleteReq
import com.duowan.Show.PhotoObj
import com.duowan.Show.PhotoQueryReq
import com.duowan.Show.PhotoQueryRsp
import com.duowan.Show.PhotoReportReq
import com.duowan.Show.ReportPhotoId
import com.duowan.Show.UserReportReq
import com.duowan.Show.UserReportRsp
import com.duowan.ark.util.KLog
import com.dallevex.niko.R
import com.dallevex.niko.base.utils.ResourceUtils
import com.dallevex.niko.base.utils.ToastUtil
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper
import com.dallevex.niko.dynamic.api.DynamicApi
import com.dallevex.niko.livingroom.bean.ReportReasonBean
import com.dallevex.niko.livingroom.model.impl.LivingRoomReportModelImpl
import com.dallevex.niko.livingroom.serviceapi.request.ReportReasonRequest
import com.dallevex.niko.usersystem.UserRegionLanguageMgr
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserAlbumApi
import com.dallevex.niko.usersystem.view.NikoIUserAlbumView
import huya.com.libcommon.CommonApplication
import huya.com.libcommon.datastats.EventEnum
import huya.com.libcommon.datastats.NikoTrackerManager
import huya.com.libcommon.http.base.response.TafNoReturnRsp
import huya.com.libcommon.http.manager.RetrofitManager
import huya.com.libcommon.http.udb.util.UdbUtil
import huya.com.libcommon.network.NetworkManager
import huya.com.libcommon.presenter.AbsBasePresenter
import huya.com.libcommon.utils.RxThreadComposeUtil
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Presenter for the album owned by mUdbId, which is sent as the owner id in every photo query.
 */
class NikoUserAlbumPresenterImpl(private val mUdbId : Long) :AbsBasePresenter<NikoIUserAlbumView>() {

    private val mNikoUserAlbumApi = RetrofitManager.getInstance().get(NikoUserAlbumApi::class.java)
    /**
     * The month key of a photo is its creation time formatted as year/month, so photos of the same
     * calendar month share one key.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy/MM", Locale.ENGLISH)
    /**
     * Raw photos in the order they were loaded across all pages; it is cleared on refresh and
     * after a delete.
     */
    val listData = ArrayList<PhotoObj>()

    /**
     * Month key of the last photo in the previous batch, or null before the first batch and after
     * a reset.
     */
    private var lastDateStr: String? = null
    private var pageNum = 0
    /**
     * Always stays in 0..2 because it is taken modulo 3.
     */
    private var remainder = 0 //  缓存每次请求得到的分组总数余数, 传递给下一次请求

    init {
        // Months are computed in the device's time zone, so a photo near a month boundary can fall
        // into a different group on another device.
        simpleDateFormat.timeZone = TimeZone.getDefault()
    }

    /**
     * The first load is a refresh, so it resets the paging state.
     */
    override fun subscribe() {
        view.showLoading(null)
        loadAlbumList(false)
    }

    private fun queryPhoto(page: Int): Observable<PhotoQueryRsp> {
        val req = PhotoQueryReq()
        req.tId = UdbUtil.createRequestUserId()
        req.lUdbUserId = mUdbId
        req.iPage = page
        return mNikoUserAlbumApi.queryPhoto(req)
    }

    private fun deletePhoto(vIdList: ArrayList<Long>): Observable<TafNoReturnRsp> {
        val req = PhotoDeleteReq()
        req.tId = UdbUtil.createRequestUserId()
        req.vIdList = vIdList
        return mNikoUserAlbumApi.deletePhoto(req)
    }

    @Deprecated("Use New Method", level = DeprecationLevel.ERROR)
    private fun reportPhoto(photoId: Long): Observable<TafNoReturnRsp> {
        val req = PhotoReportReq()
        req.tId = UdbUtil.createRequestUserId()
        req.lId = photoId
        return mNikoUserAlbumApi.reportPhoto(req)
    }

    private val mLivingRoomReportModel by lazy { LivingRoomReportModelImpl() }

    /**
     * Aborts with a toast if there is no network; otherwise it sends a UserReportReq that names
     * the uploader and the photo id, and toasts and tracks the server's result code.
     */
    fun reportPhoto(photoUid: Long, obj: PhotoObj, reason: Int, detail: String) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.network_error)
            return
        }
        val req = UserReportReq()
        req.tReporter = UdbUtil.createRequestUserId()
        req.lUploaderUid = photoUid
        req.iReportType = 3
        req.tReportPhotoId = ReportPhotoId(obj.lId)
        req.iReportReason = reason
        req.sReportDetail = detail
        val disposable = DynamicApi.getInstance().dynamicReport(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(Consumer<UserReportRsp> {
                    KLog.info("reportPhoto:" + it.iCode)
                    // Only code 0 counts as success; codes 3 and 4 get their own messages, and any
                    // other code falls back to a generic error, each tracked with the code in the
                    // result.
                    when (it.iCode) {
                        0 -> {
                            ToastUtil.showShort(R.string.living_report_success)
                            // An iType of 1 is tracked as a picture, and every other value is
                            // tracked as a video.
                            NikoTrackerManager.getInstance().onEvent(EventEnum.ALBUM_REPORT, "type"
                                    , if (obj.iType == 1) "picture" else "video", "result", "success")
                        }
                        3 -> {
                            ToastUtil.showShort(R.string.image_not_exist)
                            NikoTrackerManager.getInstance().onEvent(EventEnum.ALBUM_REPORT, "type"
                                    , if (obj.iType == 1) "picture" else "video", "result", "fail【${it.iCode}】")
                        }
                        4 -> {
                            ToastUtil.showShort(R.string.data_return_wrong)
                            NikoTrackerManager.getInstance().onEvent(EventEnum.ALBUM_REPORT, "type"
                                    , if (obj.iType == 1) "picture" else "video", "result", "fail【${it.iCode}】")
                        }
                        else -> {
                            ToastUtil.showShort(R.string.unknown_error_tips_text)
                            NikoTrackerManager.getInstance().onEvent(EventEnum.ALBUM_REPORT, "type"
                                    , if (obj.iType == 1) "picture" else "video", "result", "fail【${it.iCode}】")
                        }
                    }
                }, NikoUserAlbumPresenterImplReportPhotoErrorConsumer(obj))
        addDisposable(disposable)
    }

    /**
     * Fetches report reasons in the app language and, only when the list is non-null and
     * non-empty, shows the report dialog for photoObj.
     */
    fun queryReportItems(photoObj: PhotoObj) {
        var request = ReportReasonRequest()
        request.lang = UserRegionLanguageMgr.getAppLanguageId()
        addDisposable(mLivingRoomReportModel.queryReportReason(request)
                .subscribe({ rsp ->
                    if (rsp.data != null && rsp.data.reportReason != null) {
                        if (rsp.data.reportReason.isEmpty()) {
                            KLog.error("data size is 0;   code:${rsp.code}")
                            ToastUtil.showLong(ResourceUtils.getString(R.string.network_error))
                            return@subscribe
                        }
                        KLog.info(rsp.toString())
                        // An extra "other" reason is appended to the server list before it is
                        // shown, so the dialog always ends with that choice.
                        rsp.data.reportReason.add(ReportReasonBean(-900006,
                                ResourceUtils.getString(R.string.report_reason_other)))
                        view.showPhotoReport(photoObj, rsp.data.reportReason)
                    } else {
                        KLog.error(rsp.message + rsp.code)
                        ToastUtil.showLong(ResourceUtils.getString(R.string.network_error))
                    }
                }, {
                    KLog.error("NikoUserAlbumPresenterImpl", it)
                    ToastUtil.showLong(ResourceUtils.getString(R.string.network_error))
                }))
    }

    /**
     * A refresh restarts at page 1 with empty grouping state; a load-more requests the next page
     * and continues the grouping from the previous page.
     */
    fun loadAlbumList(isLoadMore: Boolean) {
        KLog.info("loadAlbumList $isLoadMore")
        if (!isLoadMore) {
            lastDateStr = null
            pageNum = 1
            remainder = 0
            listData.clear()
        } else {
            // pageNum is advanced before the request and is rolled back when the request
            // fails.
            pageNum++
        }
        KLog.info("pageNum $pageNum")

        // Set inside flatMap and read in the success callback, which for the same emission always
        // runs afterwards.
        var isLoadMoreEnable = true
        val disposable = queryPhoto(pageNum)
                .compose(RxThreadComposeUtil.applySchedulers())
                .flatMap {
                    // For example, with iTotalPage 3, loading page 3 gives 3 > 3, which is false,
                    // so further loading is turned off.
                    isLoadMoreEnable = it.iTotalPage > pageNum
                    Observable.just(buildRespond(it.vPhotoObjList))
                }
                .subscribe({
                    KLog.info("list ${it.size}")
                    // A refresh replaces the view's list, while a load-more appends the new rows.
                    if (!isLoadMore) {
                        view.showRefreshData(it)
                    } else {
                        view.showMoreData(it)
                    }
                    KLog.info("isLoadMoreEnable $isLoadMoreEnable")
                    view.setLoadMoreEnabled(isLoadMoreEnable)
                    view.hideLoading()
                }, {
                    KLog.error(it.message)
                    if (isLoadMore) {
                        pageNum--
                        view.showLoadMoreError()
                    } else view.showNetError()
                })
        addDisposable(disposable)
    }

    /**
     * 构造下拉刷新或上拉加载更多时需要的数据
     */
    private fun buildRespond(respondList: ArrayList<PhotoObj>?): MutableList<DataWrapper> {
        // A null or empty page yields no rows and leaves listData and the grouping state
        // untouched.
        val result = ArrayList<DataWrapper>()
        if (respondList != null && ! respondList.isEmpty()) {
            buildDataWrapper(respondList, result)
            // Photos are appended in server order, which is the order deletePhotoLocal later
            // filters.
            listData.addAll(respondList)
        }
        return result
    }

    /**
     * 将原始数据按月分组, 再以三个为组合并包装为 [DataWrapper], 便于类型识别和拆分数据
     */
    private fun buildDataWrapper(listPhoto: ArrayList<PhotoObj>, listResult: MutableList<DataWrapper>) {
        // listPhoto must be non-empty, because listTemp.last() below throws on an empty list.
        var firstDateStr: String? = null  // 第一个对象的日期字符串
        var dataTemp: DataWrapper? = null   // 当前分组对象
        val listTemp = ArrayList<DataWrapper>()
        var currentDateStr: String? = firstDateStr  // 用于临时保存上一个对象的日期字符串, 最后一个会记录为 lastDateStr
        // Only consecutive photos with the same month key form one group, so if months come as A,
        // A, B, A, this gives three groups.
        for (obj in listPhoto) {
            val dateStr = simpleDateFormat.format(Date(obj.lCreateTime))
            if (firstDateStr == null) {   // 记录第一个分组的日期
                firstDateStr = dateStr
            }
            // The first photo of a batch always opens a new group, even when its month matches
            // lastDateStr; continuation across pages is handled by the remainder logic below.
            if (!TextUtils.isEmpty(currentDateStr) && TextUtils.equals(currentDateStr, dateStr)) {
                // 相同 TAG 的数据进行分组, 分组一定要连续
                (dataTemp!!.data as ArrayList<PhotoObj>).add(obj)
            } else {
                // 创建一个新组, 同时把新组对象加入 listTemp, 以便于下一次判断
                dataTemp = DataWrapper(1, ArrayList<PhotoObj>())
                dataTemp.extData = dateStr
                listTemp.add(dataTemp)
                (dataTemp.data as ArrayList<PhotoObj>).add(obj)
            }
            currentDateStr = dateStr
        }
        KLog.info("listTemp ${listTemp.size}")

        // 把首页和首页以外的分页统一处理
        // 如果是首组, 把上次请求剩余量扣除
        for (i in listTemp.indices) { // 循环多个 [listTemp]
            val wrapper = listTemp[i]
            val listWrapper = wrapper.data as ArrayList<PhotoObj>
            val sizeWrapper = listWrapper.size
            var start = 0
            var end = start
            // Cuts the group into chunks of three until the last chunk ends exactly at the group
            // size, which end is clamped to.
            while (end != sizeWrapper) { // 遍历 [listTemp] 的所有 Item
                end = start + 3
                // Example: with remainder 1 and a first group of 5 photos in the same month as
                // lastDateStr, the chunks are [0,2) and [2,5), because the first chunk takes 3 - 1
                // photos to fill out the earlier row of 1.
                if (i == 0 && start == 0 && TextUtils.equals(wrapper.extData as String, lastDateStr)) {    // [listTemp] 中的首组
                    end -= remainder  // 需要把上次残留的删除
                }
                if (end >= sizeWrapper) {
                    end = sizeWrapper
                }
                val data = DataWrapper(1, ArrayList<PhotoObj>())
                if (start == 0) {
                    val tag = wrapper.extData as String
                    // Only the first chunk of a month that differs from the previous batch's last
                    // month carries the month key as its header.
                    if (!TextUtils.equals(tag, lastDateStr)) {    // TAG 变化时, 将标记赋给当前的 Item
                        data.extData =wrapper.extData
                    }
                }
                // The chunk is copied out of the subList view, so later changes to the group list
                // do not affect the row.
                data.data = listWrapper.subList(start, end).toMutableList()
                listResult.add(data)
                start = end
            }
        }
        KLog.info("listResult ${listResult.size}")

        // remainder 主要用于下一次请求时做扣除, 当上次余量为 1, 本次余量为 2 则最后的 2 个记录如上所述都会显示, 但他们实际上应该只是一条记录
        // 所以最后需要保存剩余余量, 下次请求时要减去
        val listWrapper = listTemp.last().data as ArrayList<PhotoObj>
        // Example: a previous remainder of 1 and a batch with only 4 photos of that same month
        // gives chunks of 2 and 2, and (4 % 3 + 1) % 3 = 2, which is the size of the last row. If
        // the batch has more than one month, or starts a new month, only the last group's size
        // modulo 3 counts.
        remainder = if (TextUtils.equals(firstDateStr, lastDateStr) && listTemp.size == 1) {
            (listWrapper.size % 3 + remainder) % 3 // 假设前两次获取都不足一页, 分别为3 和 2, 则 remainder = (3 + 2) % 3 = 2
        } else {
            listWrapper.size % 3
        }
        KLog.info("remainder $remainder")

        lastDateStr = currentDateStr // 调用此方法之后需要把尾月 TAG 记下, 下次调用时以此作为当前请求之前的参数
        KLog.info("lastDateStr $lastDateStr")
    }

    fun deleteAlbumList(photoObj: PhotoObj) {
        // A single photo is passed in a set, so both overloads share one path.
        val hashSet = HashSet<PhotoObj>()
        hashSet.add(photoObj)
        deleteAlbumList(hashSet)
    }

    fun deleteAlbumList(deleteCollection : Set<PhotoObj>) {

        // Duplicate photos are already merged by the Set, so each id is sent once unless two
        // distinct objects share an id.
        val idList = ArrayList<Long>()
        for(photoObj in deleteCollection) {
            idList.add(photoObj.lId)
        }

        KLog.info("deleteAlbumList ${idList.size}")

        val disposable = deletePhoto(idList)
                .compose(RxThreadComposeUtil.applySchedulers())
                .flatMap {
                    // Runs only after the server call succeeds; a failed delete leaves listData
                    // unchanged.
                    Observable.just(deletePhotoLocal(idList))
                }
                .subscribe({
                    // listData is cleared and then refilled by buildRespond with the remaining
                    // photos, which are regrouped from scratch with no carry-over.
                    listData.clear()
                    lastDateStr = null
                    remainder = 0
                    // If listData was empty, the null from deletePhotoLocal makes buildRespond
                    // return an empty list, so the view is refreshed with no rows.
                    view.showRefreshData(buildRespond(it))
                    view.onPhotoDeleteSucceed()
                }, {
                    view.onPhotoDeleteFailed()
                    KLog.error(it.message)
                })
        addDisposable(disposable)
    }

    /**
     * 返回本地数据中除去已删除项之后剩余的部分, 本地数据为空时返回 null
     */
    private fun deletePhotoLocal(list: ArrayList<Long>): ArrayList<PhotoObj>? {
        // Returns null instead of an empty list, which buildRespond treats the same as an empty
        // page.
        if (listData.isEmpty()) {
            return null
        }

        val result = ArrayList<PhotoObj>()
        for (i in listData.indices) {
            val photo = listData[i]
            // The id list is searched linearly for each photo, so the cost grows with the number
            // of loaded photos times the number of deleted ids.
            if (!list.contains(photo.lId)) {
                result.add(photo)
            }
        }

        return result
    }

}
