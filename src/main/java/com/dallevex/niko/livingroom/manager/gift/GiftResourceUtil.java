/*
 * Static helpers that map a resource name or address to its cache path, check, delete and unpack
 * cached gift animations, and decide whether the device counts as low-end. A cache path is the MD5
 * of the whole name, placed in the animation folder with its extension for .zip, .svga, .webp and
 * .mp4, and in the image folder without an extension otherwise. A zip resource counts as present
 * if either the archive or its unpacked folder, which is the archive path minus its extension,
 * exists. The low-end verdict is worked out once and cached, but outside the official environment
 * a stored test switch overrides it on every call.
 */
package com.dallevex.niko.livingroom.manager.gift;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.duowan.ark.util.IOUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.BaseApplication;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.Md5Util;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.livingroom.bean.GiftAnimationEffectPath;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GiftResourceUtil {
    static final String TAG = "GiftResourceUtil";
    /**
     * -1 means not yet decided, 0 means low-end and 1 means not low-end.
     */
    private static int sLowLevel = -1;//低端机措施是否开启,防止重复读取配置

    /**
     * Uses the same name as the bundled default archive, so it resolves to that archive's unpacked
     * folder.
     */
    public static GiftAnimationEffectPath getDefaultGiftAnimationEffectPath() {
        return getGiftAnimationEffectPath("gift_effect_default2.zip");
    }

    public static void copyDefaultAnimationFile() {
        copyAndUnZipAnimFile("gift_effect_default2.zip");
        copyAndUnZipAnimFile("game_dice_1_effect.zip");
        copyAndUnZipAnimFile("game_dice_3_effect.zip");
        copyAndUnZipAnimFile("game_dice_5_effect.zip");
        copyAndUnZipAnimFile("zilch_effect_1.zip");
        copyAndUnZipAnimFile("zilch_effect_3.zip");
        copyAndUnZipAnimFile("zilch_effect_5.zip");
    }

    /**
     * Skipped if the archive or its folder already exists. Otherwise the asset is copied to its
     * cache path, unpacked, and the copied archive deleted; a failed write leaves nothing
     * unpacked, and IO errors are only logged.
     */
    private static void copyAndUnZipAnimFile(String filePath) {
        if (isResourceExist(filePath)) {
            return;
        }
        InputStream in = null;
        try {
            in = NiMoApplication.getContext().getAssets().open(filePath);
            String path = getResourcePath(filePath);
            boolean result = FileUtil.writeFileSdcard(in, path);
            if (result) {
                FileUtil.unZipFile(path);
                FileUtil.deleteFile(path);
            }
        } catch (IOException e) {
            KLog.error(TAG, "copyAndUnZipAnimFile path = " + filePath, e);
        } finally {
            IOUtils.close(in);
        }
    }

    /**
     * For a name x.zip the path is <animation folder>/<MD5 of x.zip>.zip. Cutting at the last dot
     * gives the folder, which holds an images subfolder and data.json.
     */
    public static GiftAnimationEffectPath getGiftAnimationEffectPath(String filePath) {
        GiftAnimationEffectPath giftAnimationEffectPath = new GiftAnimationEffectPath();

        String resourcePath = getResourcePath(filePath);
        String folderPath = resourcePath.substring(0, resourcePath.lastIndexOf("."));
        giftAnimationEffectPath.imagesFolder = folderPath + File.separator + "images";
        giftAnimationEffectPath.json = folderPath + File.separator + "data.json" ;

        return giftAnimationEffectPath;
    }

    public static String getZipResFolderPath(String filePath) {

        String resourcePath = getResourcePath(filePath);
        return resourcePath.substring(0, resourcePath.lastIndexOf("."));

    }

    /**
     * The hash covers the full string, including any scheme and host, so two addresses ending in
     * the same file name still get separate cache files.
     */
    public static String getResourcePath(String filePath) {
        String filePathHandle;
        if (filePath.endsWith(".zip")) {
            filePathHandle = Constant.ANIMATION_FOLDER_PATH + File.separator + Md5Util.MD5(filePath) + ".zip";
        } else if (filePath.endsWith(".svga")) {
            filePathHandle = Constant.ANIMATION_FOLDER_PATH + File.separator + Md5Util.MD5(filePath) + ".svga";
        } else if (filePath.endsWith(".webp")) {
            filePathHandle = Constant.ANIMATION_FOLDER_PATH + File.separator + Md5Util.MD5(filePath) + ".webp";
        } else if (filePath.endsWith(".mp4")) {
            filePathHandle = Constant.ANIMATION_FOLDER_PATH + File.separator + Md5Util.MD5(filePath) + ".mp4";
        } else {
            filePathHandle = Constant.IMAGE_FOLDER_PATH + File.separator + Md5Util.MD5(filePath);
        }
        return filePathHandle;
    }

    public static boolean isZipFile(String path) {
        return path.endsWith(".zip") || path.endsWith(".rar");
    }
    public static boolean isSVGAFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.endsWith(".svga");
    }
    public static boolean isWebPFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.endsWith(".webp");
    }
    public static boolean isMp4File(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.endsWith(".mp4");
    }

    public static boolean isAnimFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return isZipFile(path) || isSVGAFile(path) || isWebPFile(path) || isMp4File(path);
    }

    /**
     * Zip and rar resources also lose their unpacked folder; the file at the cache path is deleted
     * in every case.
     */
    public static void deleteResource(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        String filePathHandle = getResourcePath(filePath);
        if (isZipFile(filePath)) { //ZIP(删除目录)
            String folderPath = filePathHandle.substring(0, filePathHandle.lastIndexOf("."));
            FileUtil.delFolder(folderPath);
        }
        FileUtil.deleteFile(filePathHandle);
    }

    /**
     * 判断动画zip文件本身和解压后的文件是否已经存在
     */
    public static boolean isResourceExist(String filePath) {

        String filePathHandle = getResourcePath(filePath);
        if (isZipFile(filePath)) { //ZIP
            String folderPath = filePathHandle.substring(0, filePathHandle.lastIndexOf("."));
            boolean exit = FileUtil.isFileExists(filePathHandle) || FileUtil.isDirExists(folderPath);
            return exit;
        } else {
            return FileUtil.isFileExists(filePathHandle);
        }
    }

    /**
     * Left-pads with zeros to 32 characters; the loop bound reads the unchanged input length, so a
     * 4-character input gets 28 zeros. Inputs of 32 characters or more are returned unchanged.
     */
    public static String getHandleMd5(String md5) {
        if(md5.length() < 32){
            StringBuilder md5Builder = new StringBuilder(md5);
            for(int i=0;i<32-md5.length();i++){
                md5Builder.insert(0, "0");
            }
            return md5Builder.toString();
        }
        return md5;
    }

    /**
     * Decision order: the test switch, then API level below M counts as low-end, then the system
     * low-RAM flag, then totalMem divided by 1024 twice being at most 1. If none of these decides
     * and no exception stops it, the core count does: more than 2 cores gives not low-end, so 4
     * cores is false and 2 cores is true.
     */
    public static boolean isLowLevelDevice() {
        if (!NikoEnv.isOfficial() && GiftResourceUtil.isTestLowLevel()) {
            return true;
        }

        if (sLowLevel == -1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                sLowLevel = 0;
            } else {
                try {
                    ActivityManager mActivityManager = (ActivityManager)
                            BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                    if (null != mActivityManager) {
                        if (mActivityManager.isLowRamDevice()) {
                            sLowLevel = 0;
                        } else {
                            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                            mActivityManager.getMemoryInfo(outInfo);
                            float totalMemory = outInfo.totalMem / 1024.0f / 1024.0f;
                            if (totalMemory <= 1) {
                                sLowLevel = 0;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // not decided by memory: fall back to the CPU core count
                if (sLowLevel == -1) {
                    sLowLevel = Runtime.getRuntime().availableProcessors() > 2 ? 1 : 0;
                }
            }
        }

        return sLowLevel == 0;
    }

    /**
     * Written synchronously with commit. Because the switch is read on every call and not cached,
     * it takes effect at once, but only outside the official environment.
     */
    public static void changeTestLowLevel(boolean enable) {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences("niko_env", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isTestLowLevel", enable);
        editor.commit();
    }

    /**
     * Defaults to false when the key was never written.
     */
    public static boolean isTestLowLevel() {
        return SharedPreferenceManager.ReadBooleanPreferences("niko_env",
                "isTestLowLevel", false);
    }
}
