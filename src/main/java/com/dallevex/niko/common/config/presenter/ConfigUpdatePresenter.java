/*
 * Keeps a local cache of splash ad images in step with the server. checkAdUpdate fetches the ad
 * list and matches each entry's image URL against the list serialized in splash_update.json. It
 * downloads images that are new or whose saved file is gone, then rewrites the JSON with the kept
 * entries. clearPicture then prunes the folder by size. Network calls run synchronously on the
 * caller's thread.
 */
package com.dallevex.niko.common.config.presenter;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.common.config.model.IConfigUpdateModel;
import com.dallevex.niko.common.config.model.impl.ConfigUpdateModelImpl;
import com.dallevex.niko.common.config.serviceapi.request.ConfigUpdateRequest;
import com.dallevex.niko.common.config.serviceapi.response.AdFileBean;
import com.dallevex.niko.common.config.serviceapi.response.SplashAdBean;
import com.dallevex.niko.common.config.serviceapi.response.SplashAdDataBean;

import huya.com.libcommon.manager.file.NiMoFileManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Call;
import retrofit2.Response;

public class ConfigUpdatePresenter {
    /**
     * Bit flags OR-ed into mCurrentStatus: URL marks a cached entry with the same image URL, and
     * FILE_DELETE marks that its saved file is missing.
     */
    private int URL = 0x0004;
    private int FILE_DELETE = 0x0008;
    /**
     * Whole-megabyte limits: pruning starts above MEMORY_HEAD and stops at or below MEMORY_LOW.
     */
    private static final int MEMORY_HEAD = 30;
    private static final int MEMORY_LOW = 10;
    private int mCurrentStatus;
    private String serializationFilePath;
    private String mResourceSavePath;
    private IConfigUpdateModel mSplashUpdateModel;
    private Gson mGson;


    public ConfigUpdatePresenter(){
        mCurrentStatus = 0;
        mSplashUpdateModel = new ConfigUpdateModelImpl();
        mGson = GsonUtil.getInstance();
        // The trailing separator lets file names be appended directly. The JSON lives in the same
        // folder that clearPicture prunes, so that method skips it by name.
        mResourceSavePath = NiMoApplication.getContext().getExternalCacheDir().getAbsolutePath() + File.separator;
        serializationFilePath = NiMoApplication.getContext().getExternalCacheDir().getAbsolutePath() + File.separator + "splash_update.json";
    }

    /**
     * Needs request.getUrl() already filled in, which ConfigUpdateRequest.toMap does. Any
     * exception, such as a null response body, is printed and ends the sync before the JSON is
     * rewritten.
     */
    public void checkAdUpdate(ConfigUpdateRequest request) {
     try {
         Call<SplashAdBean> call = mSplashUpdateModel.checkAdUpdate(request);
         SplashAdBean curResponse = call.execute().body();

         //sd卡中序列化的数据
         String cachedJson = CommonUtil.readStringFromFile(serializationFilePath);
         // When the cached JSON parses to null, every server entry is downloaded.
         SplashAdBean cacheResponse = mGson.fromJson(cachedJson, SplashAdBean.class);


         List<SplashAdDataBean> curSplashAdData = curResponse.getData();
         List<SplashAdDataBean> cacheSplashAdData = null;
         if (cacheResponse != null) {
             cacheSplashAdData = cacheResponse.getData();
         }

         SplashAdBean splashAdBean = new SplashAdBean();
         splashAdBean.setCode(curResponse.getCode());
         List<SplashAdDataBean> responseSplashAdData = new ArrayList<>();
         // Each server entry is downloaded, reused from its existing file, or dropped when the
         // download fails or is refused.
         for (SplashAdDataBean bean : curSplashAdData) {
             boolean isNeedDownload = false;
             mCurrentStatus = 0x0000;
             //本地有广告数据
             if (cacheSplashAdData != null && cacheSplashAdData.size() > 0) {
                 for (SplashAdDataBean bean1 : cacheSplashAdData) {
                     // The URL match ignores case; the first match sets the URL bit, and the check
                     // below then breaks out of the loop.
                     if (bean1.getImgUrl().equalsIgnoreCase(bean.getImgUrl())) {
                         mCurrentStatus |= URL;
                     }

                     if ((mCurrentStatus & URL) == URL) {
                         isNeedDownload = true;

                         File resource = new File(bean1.getImgSavePath());
                         if (!resource.exists()) {
                             mCurrentStatus |= FILE_DELETE;
                         }
                         break;
                     }
                 }
                 String savePath = getDownloadResourceName(bean);
                 if (!isNeedDownload) {
                     downloadResource(responseSplashAdData, bean, savePath);
                 } else {
                     //sd卡中的缓存文件已被删除
                     if ((mCurrentStatus & FILE_DELETE) == FILE_DELETE) {
                         downloadResource(responseSplashAdData, bean, savePath);
                     } else {
                         // Reuses the file without a request, with the path rebuilt from the
                         // server URL's last segment.
                         bean.setImgSavePath(mResourceSavePath + savePath);
                         responseSplashAdData.add(bean);
                     }
                 }
             }
             else {
                 downloadResource(responseSplashAdData, bean, getDownloadResourceName(bean));
             }
         }

         // With no entries kept, the old JSON stays as it was.
         if (responseSplashAdData.size() > 0) {
             Collections.sort(responseSplashAdData);
             splashAdBean.setData(responseSplashAdData);
             CommonUtil.writeStringToFile(mGson.toJson(splashAdBean, SplashAdBean.class), serializationFilePath);
         }

         clearPicture();
     }catch (Exception e){
         e.printStackTrace();
     }
    }

    private void downloadResource(List<SplashAdDataBean> target,SplashAdDataBean bean,String savePath) throws IOException {
        boolean result = downloadAdResource(bean.getImgUrl(), savePath);
        if (result) {
            bean.setImgSavePath(mResourceSavePath + savePath);
            target.add(bean);
        }
    }

    @NonNull
    private String getDownloadResourceName(SplashAdDataBean bean) {
        String savePath;
        int lastIndex = bean.getImgUrl().lastIndexOf("/");
        savePath = bean.getImgUrl().substring(lastIndex + 1);
        return savePath;
    }

    /**
     * Returns false without a request when the name would fall outside the cache folder or hit the
     * JSON file. It also returns false on a non-success status or a copy error. An exception from
     * execute() itself reaches checkAdUpdate's catch and ends the whole sync.
     */
    private boolean downloadAdResource(final String url, final String savePath) throws IOException {
        if (!isResourceFileInSaveDir(new File(mResourceSavePath + savePath))) {
            return false;
        }
        Call<ResponseBody> call = mSplashUpdateModel.downloadAdResource(url);
        Response<ResponseBody> response = call.execute();
        boolean result = false;

        if (response.isSuccessful()) {
            BufferedSource body = response.body().source();
            RandomAccessFile file = null;
            try {
                // Mode rws writes content and metadata to storage on each write, and writing
                // starts at offset 0.
                file = new RandomAccessFile(mResourceSavePath + savePath, "rws");
                file.seek(0);

                // Reads 32 KB chunks until read returns -1, so the image is never held in memory
                // whole.
                byte[] buffer = new byte[32 * 1024];
                int bytesRead;
                while ((bytesRead = body.read(buffer)) != -1) {
                    file.write(buffer, 0, bytesRead);
                }
                file.close();
                // result turns true only after the copy and the close finish without error.
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                try {
                    if (body != null) {
                        body.close();
                    }

                    if(file != null){
                        file.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else {
            result = false;
        }
        return result;
    }

    /**
     * Canonical paths resolve .. and links, so a name such as .. fails the parent check. An empty
     * name resolves to the folder itself, whose parent is the folder above, so it fails too.
     */
    private boolean isResourceFileInSaveDir(File target) throws IOException {
        File baseDir = new File(mResourceSavePath).getCanonicalFile();
        File canonicalTarget = target.getCanonicalFile();
        return baseDir.equals(canonicalTarget.getParentFile())
                && !canonicalTarget.equals(new File(serializationFilePath).getCanonicalFile());
    }

    private void clearPicture() {
        try {
            if(CommonUtil.isEmpty(mResourceSavePath)){
                return;
            }
            File DirFile = new File(mResourceSavePath);
            long sizeOfDir = NiMoFileManager.getFolderSize(DirFile);
            // Truncates to whole megabytes: 31.9 MB gives 31 and triggers pruning, while 30.9 MB
            // gives 30 and does not.
            long MB = sizeOfDir / 1024 / 1024;
            List<AdFileBean> files = new ArrayList<>();
            if (MB > MEMORY_HEAD) {
                if (DirFile.isDirectory()) {
                    File[] fs = DirFile.listFiles();
                    for (int i = 0; i < fs.length; i++) {
                        long lastFileModifiedTime = CommonViewUtil.getFileLastModifiedTime(fs[i].getAbsolutePath());
                        String savePath = fs[i].getAbsolutePath();
                        if (!"splash_update.json".equalsIgnoreCase(fs[i].getName())) {
                            AdFileBean file = new AdFileBean();
                            file.setLastModifiedTime(lastFileModifiedTime);
                            file.setSavePath(savePath);
                            files.add(file);
                        }
                    }
                    // Deletion order is AdFileBean's natural ordering.
                    Collections.sort(files);
                }

                syncAdCacheInfo(files, DirFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes files in list order, re-measuring the folder before each one, until it is at or
     * below MEMORY_LOW. Matching entries are dropped from the JSON, which is rewritten after the
     * loop.
     */
    private void syncAdCacheInfo(List<AdFileBean> files, File DirFile) {
        try{
            SplashAdBean adBean = null;
            String lastCacheAdInfo = CommonUtil.readStringFromFile(NiMoApplication.getContext().getExternalCacheDir().getAbsolutePath() + File.separator + "splash_update.json");
            adBean = GsonUtil.getInstance().fromJson(lastCacheAdInfo, SplashAdBean.class);
            long sizeOfDir;
            alfile:for (AdFileBean file : files) {
                if (adBean != null) {
                    sizeOfDir = NiMoFileManager.getFolderSize(DirFile);
                    long MB = sizeOfDir / 1024 / 1024;
                    if (MB > MEMORY_LOW) {
                        for (Iterator<SplashAdDataBean> it =
                             adBean.getData().iterator(); it.hasNext(); ) {

                            // Paths match because both are built from the same absolute
                            // cache-directory path plus the file name.
                            if (it.next().getImgSavePath().equalsIgnoreCase(file.getSavePath())) {
                                it.remove();
                            }

                        }

                        CommonViewUtil.deleteFile(file.getSavePath());
                    }else {
                        break alfile;
                    }
                }
            }

            CommonUtil.writeStringToFile(mGson.toJson(adBean, SplashAdBean.class), serializationFilePath);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
