/*
 * Singleton that holds the gift catalogue and the gift picker's selection state. requestData
 * concatenates a locally serialized response, seeded from a bundled asset, with a network
 * response. Each response not already applied goes through the same steps: it is stripped of items
 * without effect info, its new-gift flags are recorded in shared preferences, and it is split into
 * category beans of 8-item pages, after which the request subject fires. A second map holds page
 * sets per anchor country code, fetched on demand, and getGiftBean prefers it over the main array.
 * Logout clears that map, while login and language changes rerun requestData.
 */
package com.dallevex.niko.livingroom.manager.gift;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseArray;

import com.amazonaws.util.IOUtils;
import com.apkfuns.logutils.LogUtils;
import com.duowan.Nimo.GetPropsListRsp;
import com.duowan.Show.PropsItem;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.livingroom.event.LivingSelectedGiftCountChanged;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.event.OnLanguageChangedEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class GiftDataMgr {

    private static final String TAG = GiftDataMgr.class.getName();
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile GiftDataMgr mInstance;
    /**
     * Md5 of the last applied response, empty until the first one is applied; used to skip
     * identical responses and to avoid rewriting the cache file.
     */
    private String mMd5 = "";
    /**
     * Replaced wholesale rather than edited in place, so readers keep whichever complete list they
     * last saw.
     */
    private volatile List<PropsItem> mOriginalGiftList = new ArrayList<>();//礼物信息
    private volatile SparseArray<GiftBean> mGiftArray = new SparseArray<>();
    private DependencyProperty<PropsItem> mSelectedGift;//礼物选中信息
    /**
     * Kept at 1 or more by setSelectedGiftCount and clearSelectedGift.
     */
    private int mSelectedGiftCount = 1;
    private boolean isFirstLoadGift = true;

    public static final String FILE_IS_NEW_GIFT_DATA = "gift_is_new_data.dat";
    public static final String KEY_HASNEWGIFT = "hasNewGift";
    public static final String KEY_ISFIRSTLOADGIFT = "isFirstLoadGift";
    public static final String KEY_GIFT_DATE_SAVE_TIME = "KEY_GIFT_DATE_SAVE_TIME";
    /**
     * Handle to the running requestData chain, disposed before a new chain starts.
     */
    private Disposable mGetGiftConfigListDisposable;
    private Disposable mGetEntryEffectConfigListDisposable;
    /**
     * 请求数据完成
     */
    private final Subject<Boolean> mRequestDataReceiveSubject = PublishSubject.create();
    /**
     * Country code to category beans, filled from an io-thread callback in
     * requestDataByAnchorCountryCode and cleared on logout or language change.
     */
    private Map<String, SparseArray<GiftBean>> mCountryCodeGiftMap = new HashMap<>();


    private LivingRoomModelImpl mModelImpl = new LivingRoomModelImpl();

    /**
     * One category's gifts: pages keyed 0 to pageCount - 1, each holding up to 8 items in the
     * original list order.
     */
    public static class GiftBean {
        public int category;
        public SparseArray<List<PropsItem>> giftSparseArray = new SparseArray<>();//礼物分页列表信息
        public int pageCount;//礼物总页数
    }


    public static GiftDataMgr getInstance() {
        if (mInstance == null) {
            synchronized (GiftDataMgr.class) {
                if (mInstance == null) {
                    mInstance = new GiftDataMgr();
                }
            }
        }
        return mInstance;
    }

    private String mLastLanguageID;

    /**
     * Registers on the event bus so onLanguageChanged is delivered, then reacts to each
     * login-state emission: false clears the country cache, true reloads the main list.
     */
    private GiftDataMgr() {
        EventBusManager.register(this);
        mLastLanguageID = UserRegionLanguageMgr.getAppLanguageId();
        UserMgr.getInstance().getLoginStateSubjectNoDefault().
                subscribe(isLogin -> {
                    if (!isLogin) {
                        LogUtils.i("logout , clear map");
                        //清除缓存
                        clearCountryCodeGiftMap();

                    } else {
                        //登录
                        requestData();
                    }
                }, Throwable::printStackTrace);
    }


    /**
     * 按礼物分类拆分，每个分类再按每页 8 个分页
     */
    private void splitData(List<PropsItem> data, SparseArray<GiftBean> giftArray) {
        // Only the number of distinct iClass values is used: buckets are indexed 0 to count - 1
        // and filled with items whose iClass equals that index, so an item is placed only when its
        // iClass is below the count. For example, classes {0, 1, 3} give buckets 0, 1 and 2;
        // class-3 items are not placed and bucket 2 gets pageCount 0.
        Set<Integer> categorySet = new HashSet<>();
        for (PropsItem propsItem : data) {
            categorySet.add(propsItem.iClass);
        }

        int categoryCount = categorySet.size();

        // Beans are created first so giftArray.get(i) in the filling loop below is never null.
        for (int i = 0; i < categoryCount; i++) {
            GiftBean giftBean = new GiftBean();
            giftBean.category = i;
            giftArray.put(i, giftBean);
        }


        // Rescans the whole list for each category, which keeps each category's items in their
        // original relative order.
        for (int i = 0; i < categoryCount; i++) {
            List<PropsItem> categoryList = new ArrayList<>();
            for (PropsItem propsItem : data) {
                if (propsItem.iClass == i) {
                    categoryList.add(propsItem);
                }
            }
            splitGift(8, categoryList, giftArray.get(i));
        }
    }

    /**
     * Page count is a ceiling division: 17 items with 8 per page gives 17 / 8 = 2 with remainder
     * 1, so 3 pages holding indexes 0-7, 8-15 and 16. An empty list gives pageCount 0 and no
     * pages.
     */
    private void splitGift(int numberInPage, List<PropsItem> srcList, GiftBean giftBean) {
        SparseArray<List<PropsItem>> pageList = giftBean.giftSparseArray;
        final int srcSize = srcList.size();
        final int pageCount = srcSize % numberInPage == 0 ? srcSize / numberInPage : srcSize / numberInPage + 1;
        giftBean.pageCount = pageCount;

        for (int i = 0; i < pageCount; i++) {
            List<PropsItem> newPage = new ArrayList<>();
            int pageStart = i * numberInPage;
            int pageEnd = pageStart + numberInPage;
            // Clamps the last, partial page to the end of the source list.
            if (pageEnd >= srcSize) {
                pageEnd = srcSize;
            }
            while (pageStart < pageEnd) {
                newPage.add(srcList.get(pageStart));
                pageStart++;
            }
            pageList.put(i, newPage);
        }

    }

    /**
     * Reads the main, non-country array; returns null for an unknown category or before the first
     * load.
     */
    public GiftBean getPortraitGiftBean(int category) {
        return mGiftArray.get(category);
    }

    public int getCategoryCount() {
        return mGiftArray.size();
    }

    /**
     * Linear search of the main list; returns null when the id is absent or nothing has loaded
     * yet.
     */
    public PropsItem getGiftInfo(int giftId) {
        for (PropsItem gift : mOriginalGiftList) {
            if (gift.iPropsId == giftId) {
                return gift;
            }
        }
        return null;
    }

    public Subject<Boolean> getRequestDataReceiveSubject() {
        return mRequestDataReceiveSubject;
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void requestDataByAnchorCountryCode() {
        String countryCode = LivingRoomManager.getInstance().getCurrentAnchorCountryCode();
        if (countryCode == null || mCountryCodeGiftMap.containsKey(countryCode)) {
            KLog.info("GiftDataMgr-->requestDataByAnchorCountryCode returned,countryCode:" + countryCode);
            return;
        }

        KLog.info("GiftDataMgr-->requestDataByAnchorCountryCode countryCode:" + countryCode);
        mModelImpl.getPropsListByAnchorCountryCode(countryCode).subscribeOn(Schedulers.io()).subscribe(giftRsp -> {
            LogUtils.i(giftRsp);
            SparseArray<GiftBean> giftBeanSparseArray = new SparseArray<>();
            splitData(giftRsp.vPropsItemList, giftBeanSparseArray);
            mCountryCodeGiftMap.put(countryCode, giftBeanSparseArray);
            KLog.info("GiftDataMgr-->requestDataByAnchorCountryCode success:" + giftBeanSparseArray.size());
        }, e -> {
            KLog.error("GiftDataMgr-->requestDataByAnchorCountryCode error:" + e.getMessage());
        });
    }

    public void clearCountryCodeGiftMap() {
        mCountryCodeGiftMap.clear();
    }

    /**
     * Uses the current anchor's country-specific beans when loaded and falls back to the main
     * array otherwise; the result can still be null if neither has the category.
     */
    public GiftBean getGiftBean(int category) {
        String countryCode = LivingRoomManager.getInstance().getCurrentAnchorCountryCode();
        KLog.info("GiftDataMgr-->getGiftBean,countryCode:" + countryCode);
        GiftBean giftBean = null;
        if (countryCode != null) {
            giftBean = GiftDataMgr.getInstance().getGiftBeanByAnchorCountryCode(countryCode, category);
        }
        if (giftBean == null) {
            KLog.info("GiftDataMgr-->getGiftBeanByAnchorCountryCode is null");
            giftBean = GiftDataMgr.getInstance().getPortraitGiftBean(category);
        }
        return giftBean;
    }


    /**
     * Returns null when the country has not been loaded or has no bean for that category.
     */
    public GiftBean getGiftBeanByAnchorCountryCode(String countryCode, int category) {
        KLog.info("GiftDataMgr-->getGiftBeanByAnchorCountryCode,countryCode:" + countryCode + "  category:" + category);
        GiftBean giftBean = null;
        if (mCountryCodeGiftMap.containsKey(countryCode)) {
            giftBean = mCountryCodeGiftMap.get(countryCode).get(category);
        }
        return giftBean;
    }

    @SuppressLint("CheckResult")
    public synchronized void requestData() {
        if (mGetGiftConfigListDisposable != null && !mGetGiftConfigListDisposable.isDisposed()) {
            mGetGiftConfigListDisposable.dispose();
        }
        mLastLanguageID = UserRegionLanguageMgr.getAppLanguageId();

        // The cache emits at most one response and completes, possibly empty on failure, before
        // concat subscribes to the network source; both responses go through the same consumer.
        mGetGiftConfigListDisposable = Observable.concat(getLocalCache(), getNetworkData())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(getPropsListRsp -> {
                    // Typically the cache response sets mMd5 first, so a network response with the
                    // same md5 is dropped without rebuilding pages or firing the subject.
                    if (!TextUtils.isEmpty(mMd5) && mMd5.equals(getPropsListRsp.sMd5)) {
                        return;
                    }

                    // Mutates the response's own list, removing every item whose vEffectInfo is
                    // null or empty before anything else sees it.
                    Iterator<PropsItem> propsItemIterator = getPropsListRsp.vPropsItemList.iterator();
                    while (propsItemIterator.hasNext()) {
                        PropsItem propsItem = propsItemIterator.next();
                        if (propsItem.vEffectInfo != null && !propsItem.vEffectInfo.isEmpty()) {
                            continue;
                        }
                        // 如果特效列表为空，从列表移除
                        KLog.warn("PropsItem id:" + propsItem.iPropsId + " effectInfo is null!");
                        propsItemIterator.remove();
                    }

                    //处理新礼物标记
                    handleNewGift(getPropsListRsp.vPropsItemList);

                    LogUtils.d("getPropsListRsp = %s", getPropsListRsp);

                    mMd5 = getPropsListRsp.sMd5;
                    // The new list and array are built completely before being assigned, so
                    // readers never see a partly split array.
                    List<PropsItem> giftList = new ArrayList<>(getPropsListRsp.vPropsItemList);
                    SparseArray<GiftBean> giftArray = new SparseArray<>();
                    splitData(giftList, giftArray);
                    mOriginalGiftList = giftList;
                    mGiftArray = giftArray;

                    mRequestDataReceiveSubject.onNext(true);
                }, e -> {
                    KLog.error(TAG, e);
                    // Any error restarts the whole request, both cache and network, after a delay,
                    // with no limit on attempts.
                    Observable.timer(3 * 1000, TimeUnit.MILLISECONDS)
                            .subscribe(aLong -> requestData(), Throwable::printStackTrace);
                });
    }

    private static final String GIFT_CACHE_NAME = "giftListCache";

    /**
     * Ensures a cache file exists by copying the bundled asset's raw bytes into it, then reads a
     * GetPropsListRsp back with Java serialization. Any error is logged and turned into an empty
     * completion so concat moves on to the network. An InvalidClassException, where the stored
     * serialized form no longer matches the class, also deletes the file so the next run reseeds
     * it from the asset.
     */
    private Observable<GetPropsListRsp> getLocalCache() {
        return Observable.<File>create(emitter -> {
            File giftCache = new File(CommonApplication.getContext().getFilesDir(), GIFT_CACHE_NAME);
            if (!giftCache.exists()) {
                FileOutputStream out = null;
                try {
                    giftCache.createNewFile();
                    out = new FileOutputStream(giftCache);
                    IOUtils.copy(CommonApplication.getContext().getAssets().open("default_giftlist"), out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed seed deletes the partial file, so the read step below falls back to
                    // the asset stream.
                    try {
                        if (giftCache.exists()) {
                            giftCache.delete();

                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } finally {
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            emitter.onNext(giftCache);
            emitter.onComplete();
        }).map(giftCache -> {
            ObjectInputStream in = null;
            GetPropsListRsp getPropsListRsp;
            try {
                // When the file is missing, the bundled asset is deserialized directly.
                if (giftCache.exists()) {
                    in = new ObjectInputStream(new FileInputStream(giftCache));
                } else {
                    in = new ObjectInputStream(CommonApplication.getContext().getAssets().open("default_giftlist"));
                }
                // A wrong type here throws ClassCastException, which ends in the same empty
                // fallback as any other read error.
                getPropsListRsp = (GetPropsListRsp) in.readObject();
                KLog.info(TAG, "getLocalCache success!");
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return getPropsListRsp;
        }).onErrorResumeNext((Throwable throwable) -> {
            KLog.warn(TAG, throwable);
            if (throwable instanceof InvalidClassException) {
                final File file = new File(CommonApplication.getContext().getFilesDir(), GIFT_CACHE_NAME);
                if (file.exists()) {
                    boolean result = file.delete();
                    KLog.warn(TAG, "delete old file:" + result);
                }
            }
            // Empty rather than an error, so concat still subscribes to the network source.
            return Observable.empty();
        });
    }

    private Observable<GetPropsListRsp> getNetworkData() {
        // Writes each response whose md5 differs from the last applied one, compared ignoring
        // case, to the cache file before passing it on; a failed write is logged and the response
        // is still returned.
        return mModelImpl.getPropsList(null).map(new Function<GetPropsListRsp, GetPropsListRsp>() {
            @Override
            public GetPropsListRsp apply(GetPropsListRsp rsp) throws Exception {
                if (TextUtils.isEmpty(mMd5) || !mMd5.equalsIgnoreCase(rsp.sMd5)) {
                    LogUtils.i(rsp);
                    ObjectOutputStream out = null;
                    try {
                        File giftCache = new File(CommonApplication.getContext().getFilesDir(), GIFT_CACHE_NAME);
                        if (!giftCache.exists()) {
                            giftCache.createNewFile();
                        }
                        out = new ObjectOutputStream(new FileOutputStream(giftCache));
                        out.writeObject(rsp);
                        out.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        KLog.warn(TAG, e);
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                KLog.warn(TAG, e);
                            }
                        }
                    }
                }
                return rsp;
            }
        }).retryWhen(RxUtil.retryWithDelay(Integer.MAX_VALUE, 3 * 1000, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.warn(TAG, throwable);
            }
        }));
    }

    /**
     * Rebuilds the whole preference file on every applied load. On the first load, when
     * KEY_ISFIRSTLOADGIFT is not yet stored, every id is marked not new; storing that key makes
     * later loads non-first. On later loads, known ids keep their stored flag and unknown ids are
     * marked new, which also sets hasNewGift. Ids missing from the new list are dropped because
     * the file is cleared first. For example, stored {1:false, 2:true} with incoming ids 2 and 3
     * becomes {2:true, 3:true, hasNewGift:true}.
     */
    private void handleNewGift(ArrayList<PropsItem> data) {
        //先获取本地缓存的礼物信息
        Map<String, ?> localGiftMap = SharedPreferenceManager.getAll(FILE_IS_NEW_GIFT_DATA);
        //判断是否存在 isFirstLoadGift
        if (localGiftMap.containsKey(KEY_ISFIRSTLOADGIFT)) {
            isFirstLoadGift = false;
        } else {
            isFirstLoadGift = true;
        }
        HashMap<String, Boolean> newGiftMap = new HashMap<>();
        newGiftMap.put(KEY_ISFIRSTLOADGIFT, isFirstLoadGift);
        boolean hasNewGift = false;

        // With a null or empty list the hasNewGift key is not written, so hasNewGift() reads its
        // default false.
        if (data != null && data.size() > 0) {
            if (localGiftMap.containsKey(KEY_HASNEWGIFT)) {
                // A stored true carries over, so the flag stays set until notHasNewGiftAnymore
                // clears it.
                hasNewGift = (boolean) localGiftMap.get(KEY_HASNEWGIFT);
            }

            for (int i = 0; i < data.size(); i++) {
                final String id = data.get(i).iPropsId + "";
                if (isFirstLoadGift) {
                    newGiftMap.put(id, false);
                } else {

                    if (localGiftMap.containsKey(id)) {
                        newGiftMap.put(id, (boolean) localGiftMap.get(id));
                    } else {
                        newGiftMap.put(id, true);
                        hasNewGift = true;
                    }

                }

            }

            newGiftMap.put(KEY_HASNEWGIFT, hasNewGift);

        }

        SharedPreferenceManager.removePreferences(FILE_IS_NEW_GIFT_DATA);
        SharedPreferenceManager.WriteBatchBoolean(FILE_IS_NEW_GIFT_DATA, newGiftMap);
        // The save time is reset on every load, so the 24-hour window in isNewGift counts from the
        // latest applied list.
        SharedPreferenceManager.WriteLongPreferences(FILE_IS_NEW_GIFT_DATA, KEY_GIFT_DATE_SAVE_TIME, System.currentTimeMillis());
    }

    /**
     * True only when the id's stored flag is true and no more than 24 hours have passed since the
     * last save; saved at T and checked at T + 25h gives false.
     */
    public boolean isNewGift(int iPropsId) {
        final String id = iPropsId + "";
        boolean isNewGift = SharedPreferenceManager.ReadBooleanPreferences(FILE_IS_NEW_GIFT_DATA, id, false);
        boolean isTimeIn24H = false;
        if (isNewGift) {
            long saveTime = SharedPreferenceManager.ReadLongPreferences(FILE_IS_NEW_GIFT_DATA, KEY_GIFT_DATE_SAVE_TIME, 0);
            // 24 * 60 * 60 * 1000 = 86,400,000 ms.
            if (System.currentTimeMillis() - saveTime > 24 * 60 * 60 * 1000) {
                isTimeIn24H = true;
            }
        }

        return isNewGift && !isTimeIn24H;
    }

    /**
     * Type code 1 in vGiftTypes marks a treasure box gift; 2 marks a fans gift.
     */
    public boolean isTreasureBoxGift(PropsItem propItem) {
        return checkGiftEqualType(propItem, 1);
    }

    public boolean isFansGift(PropsItem propItem) {
        return checkGiftEqualType(propItem, 2);
    }

    /**
     * Returns the first fans gift in the main list, or null.
     */
    public PropsItem findFansGift() {
        for (PropsItem giftItem : mOriginalGiftList) {
            if (isFansGift(giftItem)) {
                return giftItem;
            }
        }
        return null;
    }

    private boolean checkGiftEqualType(PropsItem propItem, int type) {
        // A null item or empty type list is never a match.
        if (propItem != null && !FP.empty(propItem.vGiftTypes)) {
            List<Integer> giftTypes = propItem.vGiftTypes;
            for (Integer giftType : giftTypes) {
                if (giftType == type) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 是否有新礼物
     */
    public boolean hasNewGift() {
        return SharedPreferenceManager.ReadBooleanPreferences(FILE_IS_NEW_GIFT_DATA, KEY_HASNEWGIFT, false);
    }

    /**
     * 不是新礼物了 打钩
     */
    public void notNewGiftAnymore(String id) {
        SharedPreferenceManager.WriteBooleanPreferences(FILE_IS_NEW_GIFT_DATA, id, false);
    }

    /**
     * 将hasnewGift 设为 false
     */
    public void notHasNewGiftAnymore() {
        SharedPreferenceManager.WriteBooleanPreferences(FILE_IS_NEW_GIFT_DATA, KEY_HASNEWGIFT, false);
    }

    /**
     * Created lazily; after clearSelectedGift a new instance is created here, and observers of the
     * old one are not moved to it.
     */
    public DependencyProperty<PropsItem> getSelectedGift() {
        if (mSelectedGift == null) {
            mSelectedGift = DependencyProperty.create();
        }
        return mSelectedGift;
    }

    public int getSelectedGiftCount() {
        return mSelectedGiftCount;
    }

    /**
     * 设置选中的礼物
     */
    public void setSelectedGift(PropsItem selectGift) {
        // Does nothing until getSelectedGift has created the property.
        if (mSelectedGift != null) {
            mSelectedGift.setPropertiesValue(selectGift);
        }
    }

    /**
     * Zero or negative counts become 1; the change event is posted on every call, even when the
     * value is unchanged.
     */
    public void setSelectedGiftCount(int giftCount) {
        if (giftCount > 0) {
            mSelectedGiftCount = giftCount;
        } else {
            mSelectedGiftCount = 1;
        }
        EventBusManager.post(new LivingSelectedGiftCountChanged(mSelectedGiftCount));
    }

    public void clearSelectedGift() {
        // Resets the count without posting LivingSelectedGiftCountChanged.
        mSelectedGiftCount = 1;
        NikoGiftViewMgr.clear();
        mSelectedGift = null;
    }

    @Subscribe
    public void onLanguageChanged(OnLanguageChangedEvent event) {
        // 语言切换，需要重新获取列表
        mCountryCodeGiftMap.clear();
        requestData();
    }
}
