/*
 * Adds conditional revalidation and a two-level body cache to OkHttp, but only for the exact URLs
 * given to setCacheUrl. For such a URL, intercept looks up a stored Last-Modified or ETag under
 * the Md5Util.MD5 key of the URL and sends it as If-Modified-Since or If-None-Match. A successful
 * response carrying a validator has its body read once and stored in SharedPreferences, a memory
 * LruCache and a DiskLruCache, then returned on a rebuilt body. A 304 becomes a 200 served from
 * memory or else disk, and the plain request is resent when neither holds the bytes. The URL list
 * and both caches are static and shared by every instance.
 */
package huya.com.libcommon.http.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.duowan.ark.util.IOUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.Md5Util;
import com.dallevex.niko.base.utils.SharedPreferenceManager;

import huya.com.libcommon.manager.file.FileUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CacheInterceptor implements Interceptor {
    private static final String TAG = "CacheInterceptor";
    private final String SP_FILE_NAME = "url_cache";
    private final String RSP_HEADER_LAST_MODIFIED = "Last-Modified";
    private final String REQ_HEADER_IF_MODIFIED_SINCE = "If-Modified-Since";
    private final String RSP_HEADER_ETAG = "ETag";
    private final String REQ_HEADER_IF_NONE_MATCH = "If-None-Match";
    /**
     * Null until setCacheUrl runs, and while null no request is cached.
     */
    private static List<String> sCacheUrl;

    private static LruCache<String,byte[]> sMemoryCache;
    /**
     * Counted in bytes through sizeOf: 1 * 1024 * 1024 = 1048576 bytes of bodies before least
     * recently used entries are evicted.
     */
    private static final int CACHE_MEMORY_SIZE = 1 * 1024 * 1024;

    private static DiskLruCache sDiskCache;
    private static final int CACHE_DISK_SIZE = 10 * 1024 * 1024;

    /**
     * Created lazily; synchronized on the class so concurrent first calls build a single cache.
     */
    private synchronized static LruCache<String,byte[]> getMemoryCache() {
        if(sMemoryCache == null) {
            sMemoryCache = new LruCache<String,byte[]>(CACHE_MEMORY_SIZE){
                @Override
                protected int sizeOf(@NonNull String key, @NonNull byte[] value) {
                    return value.length;
                }
            };
        }
        return sMemoryCache;
    }

    private synchronized static DiskLruCache getDiskCache() {
        if(sDiskCache == null) {
            try {
                // App version 1 and one value per entry, so each entry is a single file, read and
                // written at index 0.
                sDiskCache = DiskLruCache.open(FileUtil.getCacheDir(), 1, 1, CACHE_DISK_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
                // On failure the field stays null, so the next call tries to open again and every
                // caller must handle a null disk cache.
                KLog.error(TAG,"Disk Cache create error!");
            }

        }
        return sDiskCache;
    }

    /**
     * Stores the passed list itself, so later changes to it are seen by hitCacheUrl.
     */
    public static void setCacheUrl(List<String> urlList) {
        sCacheUrl = urlList;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        if(!hitCacheUrl(url)) {
            return chain.proceed(request);
        }
        LogUtils.i("hit cache url:"+url);

        // This one key is used for the preferences, the memory cache and the disk cache alike.
        String keyMd5 = Md5Util.MD5(url);
        LogUtils.i("md5:"+keyMd5);

        String lastModified = getLastModified(keyMd5);
        String etag;
        Request conditionalRequest = request;

        // Last-Modified wins when both were stored; ETag is only looked up and sent when no
        // Last-Modified is stored, e.g. stored values of both give only If-Modified-Since.
        if(!TextUtils.isEmpty(lastModified)) {
            LogUtils.i("add request If-Modified-Since:"+lastModified+" url:"+url);
            conditionalRequest = request.newBuilder().addHeader(REQ_HEADER_IF_MODIFIED_SINCE,lastModified).build();
        }else {
            etag = getETag(keyMd5);
            LogUtils.i("add request If-None-Match:"+etag+" url:"+url);
            if(!TextUtils.isEmpty(etag)) {
                conditionalRequest = request.newBuilder().addHeader(REQ_HEADER_IF_NONE_MATCH, etag).build();
            }
        }
        Response response = chain.proceed(conditionalRequest);
        ResponseBody body = response.body();
        if(response.isSuccessful() && body != null){
            LogUtils.i("response success! url:"+url);
            lastModified = response.header(RSP_HEADER_LAST_MODIFIED);
            etag = response.header(RSP_HEADER_ETAG);
            LogUtils.i("response lastModified:"+lastModified+" url:"+url);
            LogUtils.i("response etag:"+etag+" url:"+url);

            // Only responses with at least one validator are stored, since without one a later
            // request could not be made conditional and no 304 could follow.
            if(!TextUtils.isEmpty(lastModified) || !TextUtils.isEmpty(etag)) {
                // The class lock serializes reading the body and writing all four stores across
                // concurrent calls.
                synchronized (CacheInterceptor.class){
                    //读取body中内容
                    byte[] data = null;
                    try{
                        // bytes() consumes the body stream, so on success the response is rebuilt
                        // from data below; on failure nothing is stored and the response is
                        // returned as received.
                        data = body.bytes();
                    }catch (Exception e) {
                        e.printStackTrace();
                        KLog.error(TAG,"get body data error , clear cache! url:"+url);
                    }
                    if(data != null) {
                        LogUtils.i("body size: "+ data.length/1024f/1024f +"m url:"+url);
                        // The save methods skip empty values, so a header missing now leaves any
                        // earlier stored value for that key in place.
                        saveLastModified(keyMd5,lastModified);
                        saveETag(keyMd5,etag);
                        saveMemoryCache(keyMd5,data);
                        saveDiskCache(keyMd5,data);

                        MediaType contentType = body.contentType();
                        // A fresh body over the same bytes replaces the consumed one and keeps the
                        // original content type.
                        body = ResponseBody.create(contentType, data);
                        response = response.newBuilder().body(body).build();
                    }
                }

            }
        } else if(response.code() == 304) { //缓存生效
            // The server reported no change, so the body must come from a local copy.
            LogUtils.i("return code 304 means have cache! url:"+url);
            // Memory first, then disk; a disk hit is copied back into memory so the next 304 is
            // served without file reads.
            byte[] cacheBytes = getMemoryCache(keyMd5);
            if(cacheBytes == null) {
                LogUtils.i("memory cache is null! url:"+url);
                cacheBytes = getDiskCache(keyMd5);
                //同时添加至内存
                if(cacheBytes != null) {
                    saveMemoryCache(keyMd5,cacheBytes);
                }
            }else {
                LogUtils.i("memory cache body size: "+ cacheBytes.length/1024f/1024f +"m url:"+url);
            }
            if(cacheBytes == null) {
                LogUtils.i("cache is null , retry request url:"+url);
                // Resends the request without conditional headers so the server returns a full
                // body; that response goes back as received and is not stored by this call.
                response = chain.proceed(request);
            }else {
                LogUtils.i("get cache , return new response! url:"+url);
                MediaType mediaType = null;
                if(body != null) {
                    mediaType = body.contentType();
                }

                // Rewritten as 200 so callers treat the cached bytes as a normal success; the
                // media type comes from the 304 body and is null when there was none.
                response = response.newBuilder().body(ResponseBody.create(mediaType, cacheBytes)).code(200).build();

                if(body != null) {
                    body.close();
                }
            }
        }
        return response;
    }

    private boolean hitCacheUrl(String url) {
        // Exact string match on the full URL, so a different query string or parameter order
        // misses.
        return sCacheUrl != null && sCacheUrl.contains(url);
    }

    @Nullable
    private String getLastModified(String url) {
        // The key is the header name, a colon and the value passed in as url, e.g.
        // Last-Modified:<key> in the url_cache preferences file; null when never stored.
        return SharedPreferenceManager.ReadStringPreferences(SP_FILE_NAME, RSP_HEADER_LAST_MODIFIED+":"+url,null);
    }

    private void saveLastModified(String url,@Nullable String lastModified) {
        if(TextUtils.isEmpty(lastModified)) {
            return;
        }
        SharedPreferenceManager.WriteStringPreferences(SP_FILE_NAME, RSP_HEADER_LAST_MODIFIED+":"+url,lastModified);
    }

    @Nullable
    private String getETag(String url) {
        return SharedPreferenceManager.ReadStringPreferences(SP_FILE_NAME, RSP_HEADER_ETAG+":"+url,null);
    }

    private void saveETag(String url,@Nullable String etag) {
        if(TextUtils.isEmpty(etag)) {
            return;
        }
        SharedPreferenceManager.WriteStringPreferences(SP_FILE_NAME, RSP_HEADER_ETAG+":"+url,etag);
    }

    private void saveMemoryCache(String url, byte[] data) {
        getMemoryCache().put(url,data);
    }

    /**
     * A failed write removes the entry. abortUnlessCommitted in finally drops an edit that was
     * never committed. bos is closed before commit.
     */
    private void saveDiskCache(String url,byte[] data) {
        // With no disk cache the bytes live only in memory.
        if(getDiskCache() == null) {
            return;
        }

        DiskLruCache.Editor editor = null;
        BufferedOutputStream bos = null;
        try {
            editor = getDiskCache().edit(url);
            // A null editor skips the write and leaves the disk entry as it was.
            if(editor != null) {
                File file = editor.getFile(0);
                bos = new BufferedOutputStream(new FileOutputStream(file));
                bos.write(data);
                bos.close();
                editor.commit();
                LogUtils.i("save disk cache success!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
            try {
                //写缓存失败 清空缓存
                getDiskCache().remove(url);
            }catch (Exception clear) {
                clear.printStackTrace();
            }
            KLog.error(TAG,"Write Cache into Disk error!");
        }finally {
            if(editor != null) {
                editor.abortUnlessCommitted();
            }
            IOUtils.closeSilent(bos);
        }
    }

    /**
     * Lookup by cache key, which intercept forms with Md5Util.MD5 of the URL; null on a miss.
     */
    public byte[] getMemoryCache(String key) {
        return getMemoryCache().get(key);
    }

    public byte[] getDiskCache(String key) {
        if(getDiskCache() == null) {
            return null;
        }

        ByteArrayOutputStream bos = null;
        FileInputStream fis = null;
        try {
            LogUtils.i("try get cache in disk cache!");
            DiskLruCache.Value value = getDiskCache().get(key);
            if(value != null) {
                LogUtils.i("cache value not null!");
                //获取数据
                File file = value.getFile(0);
                if(file != null) {
                    LogUtils.i("cache file not null!");
                    //读缓存
                    bos = new ByteArrayOutputStream();
                    fis = new FileInputStream(file);
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = fis.read(buffer)) != -1) {
                        bos.write(buffer,0,length);
                    }
                    byte[] data = bos.toByteArray();
                    LogUtils.i("disk cache body size: "+ data.length/1024f/1024f +"m");
                    return data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
            KLog.error(TAG,"get disk cache error!");
        }finally {
            IOUtils.closeSilent(bos);
            IOUtils.closeSilent(fis);
        }
        // Reached on a miss, a missing file or any read error, all reported as null.
        return null;
    }

    /**
     * Drops both stored validators and both cached bodies for one key, so the next request goes
     * out unconditional.
     */
    private void clearCache(String url) {
        SharedPreferenceManager.removePreferences(SP_FILE_NAME, RSP_HEADER_LAST_MODIFIED+":"+url);
        SharedPreferenceManager.removePreferences(SP_FILE_NAME, RSP_HEADER_ETAG+":"+url);
        getMemoryCache().remove(url);
        if(getDiskCache() != null) {
            try {
                getDiskCache().remove(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
