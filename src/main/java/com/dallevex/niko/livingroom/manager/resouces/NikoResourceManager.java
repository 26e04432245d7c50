/*
 * Singleton entry point for the common resource store. It looks up animation paths and bitmaps,
 * resolves multi-language strings from JSON files, fills ${...} placeholders, and owns the
 * NikoDownloader that NikoResource.download hands entries to. The nested CommonResource and
 * GiftResource classes extend NikoResource, each with its own folder under the app's files
 * directory and its own preference key for the saved MD5 list. CommonResource is created lazily by
 * commonResource() and also keeps an LRU cache of parsed language JSON. That cache is filled from
 * disk on a miss and, off the main thread, from a download when the file is absent. Language
 * lookups match the app language id against each entry's langId.
 */
package com.dallevex.niko.livingroom.manager.resouces;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Html;
import android.util.LruCache;
import android.widget.TextView;

import com.duowan.ark.helper.FileStorage;
import com.duowan.ark.util.IOUtils;
import com.duowan.ark.util.KLog;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.livingroom.bean.GiftAnimationEffectPath;
import com.dallevex.niko.livingroom.bean.GiftEffectResourceMd5List;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.bean.NikoCountryValueEntity;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.download.DownloadService;
import huya.com.libcommon.http.manager.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public class NikoResourceManager {
    private NikoDownloader mNikoDownloader = new NikoDownloader();
    /**
     * Matches a whole placeholder such as ${name}. The full match, braces included, is the key
     * looked up in setValue's map.
     */
    private static Pattern VPattern = Pattern.compile("[$]\\{\\w+\\}");

    /**
     * The Singleton helper obtains the instance through newInstance, and the Void argument is
     * unused.
     */
    private static Singleton<NikoResourceManager, Void> sResourceManager = new Singleton<NikoResourceManager, Void>() {
        @Override
        protected NikoResourceManager newInstance(Void x) {
            return new NikoResourceManager();
        }
    };

    public static NikoResourceManager getInstance() {
        return sResourceManager.getInstance();
    }

    private GiftResource mGiftResources;
    private CommonResource mCommonResource;

    private NikoResourceManager() {
    }

    public void initResource(){
        // Deletes the resources and gift folders under a package-named directory beside the
        // SD-card storage root. These are separate from the files-dir folders used by
        // CommonResource and GiftResource. Any failure is printed and ignored.
        try {//清空旧资源 和旧版本的gift动画资源
            String pathRes = FileStorage.getRootDir(FileStorage.Location.SDCard).getParentFile().getAbsolutePath() +
                    String.format("/%s/resources", NiMoApplication.getContext().getPackageName());
            String pathGift = FileStorage.getRootDir(FileStorage.Location.SDCard).getParentFile().getAbsolutePath() +
                    String.format("/%s/gift", NiMoApplication.getContext().getPackageName());
            FileUtil.delFolder(pathRes);
            FileUtil.delFolder(pathGift);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void download(GiftEffectResourceMd5List.Data data, String resourcePath) {
        // Called from NikoResource.download once the old copy is deleted. resourcePath is the
        // destination given by GiftResourceUtil.getResourcePath.
        mNikoDownloader.startDownload(data, resourcePath);
    }

    public GiftAnimationEffectPath getCommonAnimationPath(String resourceName) {
        // Empty names return null without creating the common resource.
        return CommonUtil.isEmpty(resourceName) ? null : commonResource().getGiftAnimationEffectPath(resourceName);
    }

    // url 未使用，只取本地公共资源
    public GiftAnimationEffectPath getAnimationPathWithDownload(String animationName, String url){
        return getCommonAnimationPath(animationName);
    }

    public Bitmap getResourceBitmap(String resourceName) {
        return commonResource().getResourceBitmap(resourceName);
    }

    // 支持异步多语言
    public Disposable setTextAsyncByLanguage(TextView target, String fileName, String url, String languageKey, Map<String, String> map) {
        // Packs the three arguments into one array so the lookup can run on the IO thread, while
        // the text is set on the main thread. An empty result leaves the view unchanged. The
        // returned Disposable lets the caller cancel a pending update.
        return Observable.just(new String[]{fileName, url, languageKey})
                .map(s -> getResourceLanguage(s[0], s[1], s[2]))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (!CommonUtil.isEmpty(s)) {
                        // Placeholders are filled before HTML parsing, so replacement values are
                        // parsed as markup too. A null map leaves the text as it is.
                        target.setText(Html.fromHtml(setValue(s, map)));
                    }
                }, e -> {
                    KLog.error(e.getMessage());
                });
    }

    public String getResourceLanguage(String filePath, String fileUrl, String languageKey) {
        // filePath is first resolved to a local path, and an empty resolution ends the lookup with
        // an empty string.
        String resourcePath = GiftResourceUtil.getResourcePath(filePath);
        if (CommonUtil.isEmpty(resourcePath)) return "";
        // The original name is passed as the URL argument and the resolved path as the cache key,
        // so a download happens only when that name is itself a URL.
        JsonObject json = commonResource().ensureLanguageSync(filePath, resourcePath);
        if (json != null) {
            if (json.has(languageKey)) {
                Type type = new TypeToken<List<NikoCountryValueEntity>>() {
                }.getType();
                // The value under languageKey must be a JSON array of entries, each with a
                // language id and a text value.
                List<NikoCountryValueEntity> countryList = GsonUtil.getInstance().fromJson(json.get(languageKey), type);
                String language = UserRegionLanguageMgr.getAppLanguageId();
                for (NikoCountryValueEntity entity : countryList) {
                    // Ids are compared as strings, and the first entry whose langId matches the
                    // app language wins.
                    if (language.equals(String.valueOf(entity.getLangId())))
                        return entity.getValue();
                }
            }
        }
        // A missing file, key or language all give an empty string, which setTextAsyncByLanguage
        // treats as nothing to show.
        return "";
    }


    /**
     * Uses the same language match as getResourceLanguage, but over a JSON array string given
     * directly. Malformed JSON is logged and yields an empty string.
     */
    public static String getLanguage(String jsonStr) {
        try {
            Type type = new TypeToken<List<NikoCountryValueEntity>>() {
            }.getType();
            List<NikoCountryValueEntity> countryList = GsonUtil.getInstance().fromJson(jsonStr, type);
            String language = UserRegionLanguageMgr.getAppLanguageId();
            if (null != countryList) {
                for (NikoCountryValueEntity entity : countryList) {
                    if (language.equals(String.valueOf(entity.getLangId())))
                        return entity.getValue();
                }
            }
        } catch (JsonSyntaxException e) {
            KLog.error(e.getMessage());
        }
        return "";
    }


    /**
     * Replaces placeholders in order and stops at the first one missing from params; appendTail
     * copies that placeholder and everything after it unchanged. Example: "Hi ${name}, ${gift}"
     * with {"${name}":"Ann"} gives "Hi Ann, ${gift}". If the first placeholder is unknown, none is
     * replaced.
     */
    public static String setValue(String actValue, Map<String, String> params) {
        if (CommonUtil.isEmpty(actValue) || params == null) {
            return actValue;
        }
        Matcher m = VPattern.matcher(actValue);
        StringBuffer sb = new StringBuffer(actValue.length());
        while (m.find()) {
            String content = m.group();
            if (params.containsKey(content)) {
                // quoteReplacement keeps dollar signs and backslashes in values literal instead of
                // reading them as group references.
                m.appendReplacement(sb, Matcher.quoteReplacement(params.get(content)));
            } else {
                break;
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private CommonResource commonResource(){
        // Created on first use, and its constructor also sizes the language cache.
        if (mCommonResource == null) {
            mCommonResource = new CommonResource();
        }
        return mCommonResource;
    }

    static class CommonResource extends NikoResource {
        private static final String COMMON_MD5_JSON = "common_md5_json";
        /**
         * Evaluated when the class loads, so the application context must already be available.
         */
        private static final String FOLDER_RES = NiMoApplication.getContext().getFilesDir().getAbsolutePath() + File.separator + "activity" + File.separator + "resources";
        /**
         * In-memory copy of the saved list. Once it is set, loadLocalResourceList no longer reads
         * preferences.
         */
        private GiftEffectResourceMd5List mLocalList;

        private LruCache<String, JsonObject> mLanguageCache;

        private CommonResource() {
            super(FOLDER_RES);
            initLanguageCache();
        }

        @Override
        GiftEffectResourceMd5List loadLocalResourceList() {
            if (mLocalList != null)
                return mLocalList;

            // The preference store is named after NikoResourceManager. GiftResource uses the same
            // store under a different key.
            String lsPath = SharedPreferenceManager.ReadStringPreferences(NikoResourceManager.class.getName(), COMMON_MD5_JSON, null);
            if (lsPath != null) {
                mLocalList = GsonUtil.fromJson(lsPath, GiftEffectResourceMd5List.class);
            }

            return mLocalList;
        }

        private void setLocalList(GiftEffectResourceMd5List asJson) {
            if (mLocalList == null) {
                mLocalList = new GiftEffectResourceMd5List();
            }

            // The list is changed in place, so anyone holding the object loadLocalResourceList
            // returned, including a running checkResource, sees the server entries afterwards.
            if (mLocalList.data == null) {
                mLocalList.data = new ArrayList<>(asJson.data);
            } else {
                mLocalList.data.clear();
                mLocalList.data.addAll(asJson.data);
            }
        }

        @Override
        GiftEffectResourceMd5List requestResourceList() {
            InputStream inputStream = null;
            try {
                // The timestamp query makes each request URL unique. execute() blocks the calling
                // thread, and the shown caller is checkResource's IO stream.
                ResponseBody body = RetrofitManager.getInstance()
                        .get(DownloadService.class)
                        .downloadAsync("bytes=0-", NikoEnv.resourceUrl() + "?" + System.currentTimeMillis())
                        .execute().body();

                inputStream = body == null ? null : body.byteStream();
                if (inputStream != null) {
                    String json = FileUtil.readFile(inputStream);
                    GiftEffectResourceMd5List lCommonMd5List = GsonUtil.fromJson(json, GiftEffectResourceMd5List.class);
                    if (lCommonMd5List != null && lCommonMd5List.data != null) {
                        // The raw response text is saved, and the in-memory list updated, only
                        // when it parses with a data array. Otherwise null is returned and the
                        // local list keeps its entries.
                        SharedPreferenceManager.WriteStringPreferences(NikoResourceManager.class.getName(), COMMON_MD5_JSON, json);
                        setLocalList(lCommonMd5List);
                        return lCommonMd5List;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtils.close(inputStream);
            }
            return null;
        }

        /**
         * Linear scan of the local list. Each stored entry must have a non-null md5, and the first
         * match is returned.
         */
        GiftEffectResourceMd5List.Data getResourceByMd5(String md5) {
            if (CommonUtil.isEmpty(md5))
                return null;

            List<GiftEffectResourceMd5List.Data> giftEffectResourceList = null;
            if (loadLocalResourceList() != null) {
                giftEffectResourceList = loadLocalResourceList().data;
            }
            if (giftEffectResourceList != null) {
                for (GiftEffectResourceMd5List.Data lData : giftEffectResourceList) {
                    if (lData.md5.equals(md5))
                        return lData;
                }
            }

            return null;
        }

        String getResourceNameByMd5(String md5) {
            if (CommonUtil.isEmpty(md5))
                return null;

            List<GiftEffectResourceMd5List.Data> giftEffectResourceList = null;
            if (loadLocalResourceList() != null) {
                giftEffectResourceList = loadLocalResourceList().data;
            }
            if (giftEffectResourceList != null) {
                for (GiftEffectResourceMd5List.Data lData : giftEffectResourceList) {
                    if (lData.md5.equals(md5))
                        return lData.filename;
                }
            }

            GiftEffectResourceMd5List.Data lData = getResourceByMd5(md5);
            if (lData != null)
                return lData.filename;

            // On a miss it starts a background checkResource to refresh the lists and files, then
            // returns null at once, so a later call may find the name.
            KLog.debug("本地resource 未命中，尝试重新加载..");
            checkResource();

            return null;
        }

        /**
         * Checks the cache first; on a miss, LruCache calls create, which reads filePath from
         * disk. Only if that also fails, the call is off the main thread, and fileUrl is a URL
         * does it download the file synchronously.
         */
        JsonObject ensureLanguageSync(String fileUrl, String filePath) {
            JsonObject obj = mLanguageCache.get(filePath);
            if (obj == null && Looper.myLooper() != Looper.getMainLooper() && CommonUtil.isUrl(fileUrl)) {
                InputStream stream = null;
                try {
                    stream = RetrofitManager.getInstance()
                            .get(DownloadService.class)
                            .downloadAsync("bytes=0-", fileUrl)
                            .execute().body().byteStream();
                    if (stream != null) {
                        // The stream is read once here, and the same text is parsed and then
                        // written to disk asynchronously.
                        String json = FileUtil.readFile(stream);
                        obj = GsonUtil.fromJson(json, JsonObject.class);
                        // The downloaded object is returned but not put in the cache. A later get
                        // loads it through create from the file this write produces.
                        Observable.just(json).subscribeOn(Schedulers.io())
                                .subscribe(content -> FileUtil.writeFileSdcard(new ByteArrayInputStream(content.getBytes()), filePath),
                                        error -> KLog.error(error.getMessage()));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    IOUtils.close(stream);
                }
            }

            return obj;
        }

        void initLanguageCache() {
            ActivityManager activityManager =
                    (ActivityManager) CommonApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            // The memory class is in megabytes. For example, 256 becomes 268,435,456 bytes, and
            // the cache limit becomes 8,388,608 bytes, one thirty-second of that.
            long memClass = activityManager.getMemoryClass() * 1024L * 1024L;
            long maxSize = memClass / 32L;

            mLanguageCache = new LruCache<String, JsonObject>((int) maxSize) {
                @Override
                protected int sizeOf(String key, JsonObject value) {
                    // The weight is the byte length of the serialized JSON, in the same byte unit
                    // as maxSize.
                    return value == null ? 0 : value.toString().getBytes().length;
                }

                @Override
                protected JsonObject create(String key) {
                    // The key is read as a file path. A missing or malformed file is logged and
                    // gives null, and LruCache stores nothing for a null result.
                    FileReader fileReader = null;
                    try {
                        fileReader = new FileReader(key);
                        JsonReader reader = new JsonReader(fileReader);
                        return GsonUtil.getInstance().fromJson(reader, JsonObject.class);
                    } catch (Exception e) {
                        KLog.error("fail to load language json from " + key + "\n" + "info:" + e.getMessage());
                    }
                    return null;
                }
            };
        }
    }

    static class GiftResource extends NikoResource {
        private static final String LOCAL_MD5_JSON = "local_md5_json";
        /**
         * Gift files sit beside the common resources under the same activity folder.
         */
        private static final String GIFT_RES = NiMoApplication.getContext().getFilesDir().getAbsolutePath()+ File.separator + "activity" + File.separator + "gift";


        private GiftResource() {
            super(GIFT_RES);
        }

        @Override
        protected void onFolderReady() {
            super.onFolderReady();
            // Seeds the bundled default animation from assets only when its extracted folder is
            // absent. The archive is written to its resource path, and only if that write succeeds
            // is it unzipped and then deleted.
            if (!resourceExists("gift_effect_default2.zip")) {
                InputStream inputStream = null;
                String animationPath;
                try {
                    inputStream = NiMoApplication.getContext().getAssets().open("gift_effect_default2.zip");
                    animationPath = getResourcePath("gift_effect_default2.zip");
                    boolean isSuccess = FileUtil.writeFileSdcard(inputStream, animationPath);
                    if (isSuccess) {
                        FileUtil.unZipFile(animationPath);
                        FileUtil.deleteFile(animationPath);
                    }
                    // Logged even when the write failed.
                    KLog.debug("copy default animation to " + animationPath);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    IOUtils.close(inputStream);
                }
            }
        }

        @Override
        GiftEffectResourceMd5List loadLocalResourceList() {
            String lsPath = SharedPreferenceManager.ReadStringPreferences(NikoResourceManager.class.getName(), LOCAL_MD5_JSON, null);
            // Parsed afresh on every call, because unlike CommonResource it keeps no in-memory
            // copy.
            return lsPath == null ? null : GsonUtil.fromJson(lsPath, GiftEffectResourceMd5List.class);
        }


        @Override
        GiftEffectResourceMd5List requestResourceList() {
            InputStream inputStream = null;
            try {
                ResponseBody body = RetrofitManager.getInstance()
                        .get(DownloadService.class)
                        .downloadAsync("bytes=0-", Constant.URL_GIFT_EFFECT_RESOURCE_MD5_LIST + "?" + System.currentTimeMillis())
                        .execute().body();
                inputStream = body == null ? null : body.byteStream();
                if (inputStream != null) {
                    GiftEffectResourceMd5List lGiftEffectList = GsonUtil.fromJson(FileUtil.readFile(inputStream), GiftEffectResourceMd5List.class);
                    if (lGiftEffectList != null && lGiftEffectList.data != null) {
                        Iterator<GiftEffectResourceMd5List.Data> literator = lGiftEffectList.data.iterator();
                        while (literator.hasNext()) {
                            GiftEffectResourceMd5List.Data next = literator.next();
                            next.convert2ClientObject();

                            // Keeps an entry only if its converted client object exists and its
                            // Android flag equals 1. Other entries are removed before the list is
                            // saved and returned.
                            if (next.clientObject == null || next.clientObject.Android != 1) {
                                literator.remove();
                            }
                        }
                        // The filtered list is serialized again and saved under LOCAL_MD5_JSON,
                        // the key loadLocalResourceList reads, so it serves as the local list on
                        // the next check. This happens before any entry is downloaded.
                        SharedPreferenceManager.WriteStringPreferences(NikoResourceManager.class.getName(), LOCAL_MD5_JSON, GsonUtil.toJson(lGiftEffectList));
                        return lGiftEffectList;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtils.close(inputStream);
            }
            return null;
        }

    }
}
