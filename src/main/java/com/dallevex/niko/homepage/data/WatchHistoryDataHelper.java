/*
 * Keeps the watch history in a local database table through a DAO and pages through it for
 * display. Recording stores each room as JSON keyed by its id with the current time. Paged loading
 * reads rows newest first, asks the server for fresh info on those rooms in one batch call, and
 * merges live status and room type into the stored JSON. It then inserts a date header before the
 * first entry of each new day. Paging uses fields shared across calls (row count at page 0, last
 * read index, current page rows, last header date), so page 0 must be loaded first.
 */
package com.dallevex.niko.homepage.data;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.homepage.data.bean.HistoryListBean;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.homepage.data.bean.RoomListBean;
import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.livingroom.model.ILivingRoomModel;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.dallevex.niko.livingroom.serviceapi.request.BatchLiveRoomInfoRequest;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.model.BaseModel;
import huya.com.libdatabase.bean.WatchHistoryBean;
import huya.com.libdatabase.manager.DataBaseManager;
import huya.com.libdatabase.manager.WatchHistoryBeanDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WatchHistoryDataHelper extends BaseModel implements WatchHistoryData {
    /**
     * Message of the exception raised when the full load gets null or a paged query gets no rows.
     */
    public static final String NULLDATA = "watch history data is data null";

    /**
     * Row count captured when page 0 loads; later offsets are shifted by rows added since then,
     * and isLastPage compares against it.
     */
    private int mInitLength;
    private WatchHistoryBeanDao mDao;
    /**
     * Rows of the page being loaded, set in getIds and read back in the map step to pair with the
     * server response.
     */
    private List<WatchHistoryBean> mCurrentList;
    /**
     * Date (yyyy-MM-dd) of the last entry that was given a header; kept across pages so a day
     * split over two pages gets one header, and cleared on page 0.
     */
    private String lastDate = "";
    private ILivingRoomModel livingRoomModel = new LivingRoomModelImpl();
    /**
     * Index just past the last row read: offset plus rows returned.
     */
    private int mLastIndex = 0;


    public WatchHistoryDataHelper() {
        mDao = DataBaseManager.getInstance().getDaoSession().getWatchHistoryBeanDao();
    }

    @Override
    public void recordWatchHistory(RoomBean record) {
        // Runs on an io thread; insertOrReplace keyed by room id means watching a room again
        // updates its date and text instead of adding a row. Errors are only logged, and the
        // finally block always completes the stream.
        Observable.create(new ObservableOnSubscribe<RoomBean>() {
            @Override
            public void subscribe(ObservableEmitter<RoomBean> e) {
                try {
                    WatchHistoryBean entity = new WatchHistoryBean();
                    entity.setId(record.getId());
                    entity.setDate(new Date());
                    entity.setText(record.toJsonString());
                    mDao.insertOrReplace(entity);
                    e.onNext(record);
                } catch (Exception ex) {
                    LogManager.e("recordWatchHistory", ex.getMessage());
                } finally {
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public DisposableObserver loadWatchHistory(DisposableObserver<List<WatchHistoryBean>> callback) {
        return Observable.create(new ObservableOnSubscribe<List<WatchHistoryBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WatchHistoryBean>> e) throws Exception {
                // All rows, newest first; an empty list is still emitted, only null raises
                // NULLDATA.
                List<WatchHistoryBean> data = mDao.queryBuilder().orderDesc(WatchHistoryBeanDao.Properties.Date).list();
                if (data != null) e.onNext(data);
                else throw new Exception(NULLDATA);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    @Override
    public void removeAllHistory() {
        // Deletes on the calling thread, unlike the other operations here.
        mDao.deleteAll();
    }

    public DisposableObserver loadWatchHistory(int pageIndex, int pageCount, DisposableObserver<HistoryListBean> callback) {
        return Observable.create(new ObservableOnSubscribe<List<WatchHistoryBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WatchHistoryBean>> e) throws Exception {
                // Example: page 0 counted 50 rows and 2 were recorded since, so page 1 with
                // pageCount 20 gets offset 52 - 50 + 20 = 22; the 2 newer rows sort first and are
                // skipped along with the first page.
                int offset = indexOffset(pageIndex, pageCount);
                List<WatchHistoryBean> data = mDao.queryBuilder().orderDesc(WatchHistoryBeanDao.Properties.Date).limit(pageCount).offset(offset).list();
                // An empty page raises NULLDATA, so reading past the end reaches the callback's
                // onError, not an empty list.
                if (data != null && data.size() != 0)
                    mLastIndex = data.size() + offset;
                else throw new Exception(NULLDATA);
                // Clearing here makes the first entry of page 0 always get a header.
                if (pageIndex == 0) lastDate = "";
                e.onNext(data);
            }
        })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<WatchHistoryBean>, ObservableSource<BaseBean<RoomListBean>>>() {
                    @Override
                    public ObservableSource<BaseBean<RoomListBean>> apply(List<WatchHistoryBean> watchHistoryBeans) throws Exception {
                        // getIds also stores this page in mCurrentList, which the map step below
                        // relies on.
                        BatchLiveRoomInfoRequest batchRequest = genBatchRequest(getIds(watchHistoryBeans));
                        return livingRoomModel.batchRoomInfo(batchRequest);
                    }
                })
                .map(new Function<BaseBean<RoomListBean>, HistoryListBean>() {
                    @Override
                    public HistoryListBean apply(BaseBean<RoomListBean> baseBean) throws Exception {
                        List<RoomBean> liveRoomViewList = baseBean.getData().getLiveRoomViewList();
                        // Rows and returned rooms are paired by position; addCateItemData checks
                        // that both lists have the same size.
                        return genHistoryListBean(mCurrentList, liveRoomViewList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    @NonNull
    private HistoryListBean genHistoryListBean(List<WatchHistoryBean> watchHistoryBeans, List<RoomBean> liveRoomViewList) {
        HistoryListBean historyListBean = new HistoryListBean();
        historyListBean.setHistoryList(addCateItemData(watchHistoryBeans, liveRoomViewList));
        // Reads mLastIndex, which the query step set for this page.
        historyListBean.setLastPage(isLastPage());
        return historyListBean;
    }

    @NonNull
    private BatchLiveRoomInfoRequest genBatchRequest(String ids) {
        BatchLiveRoomInfoRequest request = new BatchLiveRoomInfoRequest();
        request.setIds(ids);
        request.setLanguage(UserRegionLanguageMgr.getAppLanguageId());
        request.setKeyType(request.getKeyType());
        // The body is the request's string form encrypted with the key for its key type.
        request.setBody(AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString()));
        return request;
    }

    @NonNull
    private String getIds(List<WatchHistoryBean> watchHistoryBean) {
        mCurrentList = watchHistoryBean;
        StringBuilder ids = new StringBuilder();
        // Ids are joined with commas and no trailing comma, e.g. 7, 9, 12 gives "7,9,12"; an empty
        // list gives an empty string.
        for (int i = 0; i < mCurrentList.size(); i++) {
            long id = mCurrentList.get(i).getId();
            if (i != mCurrentList.size() - 1) {
                ids.append(id + ",");
            } else {
                ids.append(id);
            }
        }
        return ids.toString();
    }

    public List<WatchHistoryBean> addCateItemData(List<WatchHistoryBean> data, List<RoomBean> neeRequestData) {
        List<WatchHistoryBean> watchHistoryBeans = new ArrayList<>();
        // If either list is null or their sizes differ, the whole stored history is deleted and an
        // empty list returned, since rows could not be paired with rooms.
        if (data == null || neeRequestData == null || (data != null && neeRequestData != null && data.size() != neeRequestData.size())) {
            removeAllHistory();
            return watchHistoryBeans;
        }

        int insertIndex = 0;
        // Formats with the default time zone, so days are split by the device's local calendar.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < data.size(); i++) {
            WatchHistoryBean watchHistoryBean = data.get(i);
            // The merged JSON replaces the row's text before the row is added.
            String json = getNewStatusAndGameTypeFromServer(watchHistoryBean.getText(), neeRequestData.get(i).toJsonString());
            data.get(i).setText(json);
            watchHistoryBeans.add(data.get(i));
            Date date = watchHistoryBean.getDate();
            String currentDate = simpleDateFormat.format(date);
            // Header rows have id -1, the date and no text. Example: A and B on day 1, C on day 2,
            // lastDate empty: A gives [H1, A], B is appended, C gives [H1, A, B, H2, C].
            // insertIndex counts headers so far, so i + insertIndex is where the row just went,
            // and the header lands in front of it.
            if (!lastDate.equals(currentDate)) {
                // date header entry
                WatchHistoryBean bean = new WatchHistoryBean();
                bean.setId(-1L);
                bean.setDate(date);
                watchHistoryBeans.add(i + insertIndex, bean);
                insertIndex++;
            }
            lastDate = currentDate;
        }
        return watchHistoryBeans;
    }

    /**
     * Keeps the stored room fields but takes live status, room type, type name and the lottery
     * flag (as 1 or 0) from the server copy. Screenshots are replaced only when the status is
     * above 0, so an offline room keeps its stored screenshots.
     */
    private String getNewStatusAndGameTypeFromServer(String localData, String event) {
        Gson gson = GsonUtil.getInstance();
        RoomBean localRoom = gson.fromJson(localData, RoomBean.class);
        RoomBean eventRoom = gson.fromJson(event, RoomBean.class);
        if (eventRoom.getLiveStreamStatus() > 0)
            localRoom.setRoomScreenshots(eventRoom.getRoomScreenshots());
        localRoom.setLiveStreamStatus(eventRoom.getLiveStreamStatus());
        localRoom.setRoomType(eventRoom.getRoomType());
        localRoom.setLottery(eventRoom.isLottery() ? 1 : 0);
        localRoom.setRoomTypeName(eventRoom.getRoomTypeName());
        return localRoom.toJsonString();
    }

    private int indexOffset(int pageIndex, int pageCount) {
        // count(*) yields one row; the loop keeps the last value read, and 0 stays if the cursor
        // is empty.
        Cursor cursor1 = mDao.getDatabase().rawQuery("SELECT count(*) FROM WATCH_HISTORY_BEAN;", null);
        int totalCount = 0;
        if (cursor1.moveToFirst()) {
            do {
                totalCount = cursor1.getInt(0);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        // Page 0 snapshots the count; later pages add the growth since then to their offset.
        if (pageIndex == 0) mInitLength = totalCount;
        return totalCount - mInitLength + pageIndex * pageCount;
    }

    public int getInitLength() {
        return mInitLength;
    }

    /**
     * Example with no new rows: mInitLength 50, page at offset 40 returning 10 rows sets
     * mLastIndex 50, so this is true.
     */
    public boolean isLastPage() {
        return mLastIndex >= mInitLength;
    }
}
