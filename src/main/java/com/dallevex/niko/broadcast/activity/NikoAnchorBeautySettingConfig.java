/*
 * Holds the anchor's beauty settings as a process-wide singleton: four integer factors, a chosen
 * filter name and a filter strength. init reads the factors and the filter name from the
 * "prefs_beauty_settings" preferences, falling back to the defaults. If the beauty SDK license
 * check passes, init also copies the filter and beauty-face asset folders to app-specific external
 * storage and records where they were copied. The synchronized setters write each new value to
 * preferences straight away, except the filter strength, which is kept only in memory.
 */
package com.dallevex.niko.broadcast.activity;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.ark.util.IOUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SharedPreferenceManager;

import huya.com.libcommon.beautysdk.utils.STLicenseUtils;
import huya.com.libcommon.log.LogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class NikoAnchorBeautySettingConfig {
    private String mBeautyFacePath;
    private int mSkinFactor;
    private int mWhiteFactor;
    private int mFaceFactor;
    private int mEyeFactor;
    private String mFilterName;
    private float mFilterStrength;
    /**
     * The filter list is fixed. The "nature" entry has an empty assetPath, so nothing is ever
     * copied for it and its path stays null.
     */
    private Filter[] mFilters = new Filter[]{
            new Filter("nature", "", R.drawable.ic_nature),
            new Filter("ol", "resources/filter/yome_ol", R.drawable.ic_ol),
            new Filter("babypink", "resources/filter/yome_babypink", R.drawable.ic_babypink),
            new Filter("bright", "resources/filter/yome_bright", R.drawable.ic_bright),
            new Filter("modern", "resources/filter/yome_modern", R.drawable.ic_modern),
            new Filter("ruby", "resources/filter/yome_ruby", R.drawable.ic_ruby),
            new Filter("pretty", "resources/filter/yome_pretty", R.drawable.ic_pretty),
    };

    public static class Filter {
        public String name;
        public String assetPath;
        public int resId;
        public String path; // 拷贝到 sdcard 的路径

        Filter(String name, String assetPath, int resId) {
            this.name = name;
            this.assetPath = assetPath;
            this.resId = resId;
        }

        void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * volatile lets the unlocked null check in getInstance see a fully constructed instance
     * published by another thread.
     */
    private static volatile NikoAnchorBeautySettingConfig sInstance;
    public static final String FILTER_DEFAULT = "nature";
    public static final int SKIN_FACTOR_DEFAULT = 20;
    public static final int WHITE_FACTOR_DEFAULT = 5;
    public static final int FACE_FACTOR_DEFAULT = 15;
    public static final int EYE_FACTOR_DEFAULT = 10;

    /**
     * The instance is created lazily with double-checked locking. The context argument is not used
     * here; init(context) must be called separately to load the settings.
     */
    public static NikoAnchorBeautySettingConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NikoAnchorBeautySettingConfig.class) {
                if (sInstance == null) {
                    sInstance = new NikoAnchorBeautySettingConfig();
                }
            }
        }
        return sInstance;
    }

    public void init(final Context context) {
        mSkinFactor = SharedPreferenceManager.ReadIntPreferences("prefs_beauty_settings", "prefs_skin_factor", SKIN_FACTOR_DEFAULT);
        mWhiteFactor = SharedPreferenceManager.ReadIntPreferences("prefs_beauty_settings", "prefs_white_factor", WHITE_FACTOR_DEFAULT);
        mFaceFactor = SharedPreferenceManager.ReadIntPreferences("prefs_beauty_settings", "prefs_face_factor", FACE_FACTOR_DEFAULT);
        mEyeFactor = SharedPreferenceManager.ReadIntPreferences("prefs_beauty_settings", "prefs_eye_factor", EYE_FACTOR_DEFAULT);
        mFilterName = SharedPreferenceManager.ReadStringPreferences("prefs_beauty_settings", "prefs_filter_name", FILTER_DEFAULT);
        // A stored empty string would otherwise match no filter, and getFilter would return null.
        if (TextUtils.isEmpty(mFilterName)) {
            mFilterName = FILTER_DEFAULT;
        }
        // The strength is reset to 0.6 on every init because setFilterStrength does not persist
        // it.
        mFilterStrength = 0.6f;
        //检查商汤证书是否过期
        if (!STLicenseUtils.checkLicense(context)) {
            LogManager.e("BeautySettings", "商汤授权已经过期");
            return;
        }
        copyFiltersToSdcard(context);
        copyBeautyFaceToSdcard(context);
    }

    /**
     * getExternalFilesDir can return null or throw; in either case no filter is copied and no
     * paths are set.
     */
    private void copyFiltersToSdcard(final Context context) {
        File files = null;
        try {
            files = context.getExternalFilesDir("filters");     //自定义    /storage/emulated/0/Android/data/xxxx/files/filters
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (files != null) {
            for (Filter filter : mFilters) {
                if (!TextUtils.isEmpty(filter.assetPath)) {
                    // For example, assetPath "resources/filter/yome_ol" is copied into the
                    // directory ".../files/filters/ol", and that directory path is stored in
                    // filter.path.
                    String desPath = files.getAbsolutePath() + "/" + filter.name;   // /storage/emulated/0/Android/data/xxxx/files/filters/ol
                    copyAssets(context, filter.assetPath, desPath);
                    filter.path = desPath;
                }
            }
        }
    }

    /**
     * Copies the whole "resources/beautyface_nimo_yome" asset tree into files/beautyface. The path
     * is recorded even if individual file copies failed, because copyAssets only logs its errors.
     */
    private void copyBeautyFaceToSdcard(final Context context) {
        File files = null;
        try {
            files = context.getExternalFilesDir("beautyface");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (files != null) {
            String beautyfacePath = files.getAbsolutePath();
            copyAssets(context, "resources/beautyface_nimo_yome", beautyfacePath);
            mBeautyFacePath = beautyfacePath;
        }
    }

    /**
     * Copies recursively. An asset path that lists one or more entries is treated as a directory:
     * it is created and each child is copied into the matching child path. Any other path is
     * treated as a single file and overwritten at desPath.
     */
    private static void copyAssets(Context context, String srcPath, String desPath) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            String fileNames[] = context.getAssets().list(srcPath);//获取assets目录下的所有文件及目录名
            // An empty asset directory also lists zero entries, so it falls through to the file
            // branch.
            if (fileNames != null && fileNames.length > 0) {//如果是目录
                File file = new File(desPath);
                file.mkdirs();    //如果文件夹不存在，则递归
                for (String fileName : fileNames) {
                    copyAssets(context, srcPath + "/" + fileName, desPath + "/" + fileName);
                }
            } else {//如果是文件
                is = context.getAssets().open(srcPath);
                fos = new FileOutputStream(new File(desPath));
                // Copies in 1024-byte chunks until read returns -1.
                byte[] buffer = new byte[1024];
                int byteCount;
                while (-1 != (byteCount = is.read(buffer))) {    //循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount);    //将读取的输入流写入到输出流
                }
                fos.flush();    //刷新缓冲区
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes both streams whether the copy succeeded or threw. Each recursive call owns
            // and closes only its own pair of streams.
            IOUtils.close(is, fos);
        }
    }

    /**
     * Each factor setter updates the field and writes the value to preferences immediately, so the
     * next init restores it.
     */
    public synchronized void setSkinFactor(int skinFactor) {
        mSkinFactor = skinFactor;
        SharedPreferenceManager.WriteIntPreferences("prefs_beauty_settings", "prefs_skin_factor", mSkinFactor);
    }

    public synchronized void setWhiteFactor(int whiteFactor) {
        mWhiteFactor = whiteFactor;
        SharedPreferenceManager.WriteIntPreferences("prefs_beauty_settings", "prefs_white_factor", mWhiteFactor);
    }

    public synchronized void setEyeFactor(int eyeFactor) {
        mEyeFactor = eyeFactor;
        SharedPreferenceManager.WriteIntPreferences("prefs_beauty_settings", "prefs_eye_factor", mEyeFactor);
    }

    public synchronized void setFaceFactor(int faceFactor) {
        mFaceFactor = faceFactor;
        SharedPreferenceManager.WriteIntPreferences("prefs_beauty_settings", "prefs_face_factor", mFaceFactor);
    }

    public synchronized int getEyeFactor() {
        return mEyeFactor;
    }

    public synchronized int getFaceFactor() {
        return mFaceFactor;
    }

    public synchronized int getSkinFactor() {

        return mSkinFactor;
    }

    public synchronized int getWhiteFactor() {
        return mWhiteFactor;
    }

    public synchronized Filter[] getFilters() {
        return mFilters;
    }

    public synchronized float getFilterStrength() {
        return mFilterStrength;
    }

    public synchronized String getFilterName() {
        return mFilterName;
    }

    /**
     * Searches the list linearly by name and returns null when the stored name matches none of the
     * fixed filter names.
     */
    public synchronized Filter getFilter() {
        for (Filter filter : mFilters) {
            if (filter.name.equals(mFilterName)) {
                return filter;
            }
        }
        return null;
    }

    public synchronized void setFilterName(String filterName) {
        mFilterName = filterName;
        SharedPreferenceManager.WriteStringPreferences("prefs_beauty_settings", "prefs_filter_name", mFilterName);
    }

    /**
     * Unlike the other setters this does not write to preferences, so the value is lost on the
     * next init.
     */
    public synchronized void setFilterStrength(float filterStrength) {
        mFilterStrength = filterStrength;
    }

    /**
     * Returns null until a successful init has copied the beauty-face assets.
     */
    public String getBeautyFacePath() {
        return mBeautyFacePath;
    }
}
