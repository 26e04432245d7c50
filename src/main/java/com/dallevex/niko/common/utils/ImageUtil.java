package com.dallevex.niko.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.Target;
import com.duowan.Show.ContentMomentRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.BaseApplication;
import com.dallevex.niko.base.utils.BitmapUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.Md5Util;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomCardBean;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.homepage.data.bean.HomeRoomScreenShotBean;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomTarsBean;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Loading, measuring and reshaping of pictures: room covers, medals, shared images and photos
 * taken by the user.
 */
public class ImageUtil {

    private static final String TAG = "ImageUtil";

    private static final String FILE_PROVIDER_AUTHORITY = "com.dallevex.yome.fileProvider";

    /** The longest fans medal name, in characters. */
    private static final int FANS_MEDAL_NAME_MAX = 6;

    private static final LruCache<String, Bitmap> sFansMedalCache = new LruCache<>(50);

    private static Transformation<Bitmap> sRoundCornerTrans;

    private static CenterCrop sCenterCrop;

    public interface OnUriReadyListener {
        /**
         * @param cacheUri the picture's file
         * @param shareUri the same file as a content Uri other apps may read
         */
        void onUriReady(Uri cacheUri, Uri shareUri);
    }

    private static Context context() {
        return BaseApplication.sContext;
    }

    /** Rounds the corners of room items by 4dp. */
    public static synchronized Transformation<Bitmap> getLiveRoomItemRoundCornerTrans() {
        if (sRoundCornerTrans == null) {
            sRoundCornerTrans = new RoundedCornersTransformation(context(), CommonUtil.dp2px(4f), 0);
        }
        return sRoundCornerTrans;
    }

    public static synchronized CenterCrop getCenterCrop() {
        if (sCenterCrop == null) {
            sCenterCrop = new CenterCrop(Glide.get(context()).getBitmapPool());
        }
        return sCenterCrop;
    }

    // ---- room covers ----

    private static void loadCover(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.drawable.place_holder_live_room)
                .error(R.drawable.place_holder_live_room)
                .bitmapTransform(getCenterCrop(), getLiveRoomItemRoundCornerTrans())
                .into(imageView);
    }

    private static String firstScreenshot(String screenshots, String fallback) {
        if (!CommonUtil.isEmpty(screenshots)) {
            String[] urls = screenshots.split(",");
            if (urls.length > 0 && !urls[0].isEmpty()) {
                return urls[0];
            }
        }
        return fallback;
    }

    private static String coverOf(LiveRoomRsp rsp) {
        return rsp == null ? null : firstScreenshot(rsp.sRoomScreenshots, rsp.sOpenScreenshot);
    }

    private static String coverOf(NikoLiveRoomBean bean) {
        if (bean == null) {
            return null;
        }
        List<HomeRoomScreenShotBean> shots = bean.getRoomScreenshots();
        return shots == null || shots.isEmpty() ? null : shots.get(0).getUrl();
    }

    /** The room's first screenshot; the list type is kept by callers for their own use. */
    public static void loadLiveRoomCover(NikoLiveRoomBean bean, ImageView imageView, int type) {
        loadCover(coverOf(bean), imageView);
    }

    public static void loadLiveRoomCoverCorner(NikoLiveRoomBean bean, ImageView imageView, int type) {
        loadCover(coverOf(bean), imageView);
    }

    public static void loadLiveRoomCoverCorner(LiveRoomRsp rsp, ImageView imageView) {
        loadCover(coverOf(rsp), imageView);
    }

    public static void loadLiveRoomCoverCorner(NikoRoomCardBean bean, ImageView imageView) {
        loadCover(bean == null ? null : bean.mOpenScreenshot, imageView);
    }

    public static void loadLiveRoomCoverCornerTars(NikoLiveRoomTarsBean bean, ImageView imageView) {
        loadCover(bean == null ? null : coverOf(bean.mLiveRoomRsp), imageView);
    }

    public static void loadLiveRoomCoverCornerTars(LiveRoomRsp rsp, ImageView imageView, Context context) {
        loadCover(coverOf(rsp), imageView);
    }

    public static void loadLiveRoomCoverCornerTars(NikoLiveRoomBinderBean bean, ImageView imageView, Context context) {
        loadCover(bean == null ? null : firstScreenshot(bean.getSRoomScreenshots(), bean.getSOpenScreenshot()), imageView);
    }

    public static void loadLiveRoomCoverCornerTars(ContentMomentRsp rsp, ImageView imageView, Context context) {
        loadCover(rsp == null ? null : rsp.sLogoUrl, imageView);
    }

    public static void loadImageUrl(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    // ---- medals ----

    /** Plays an SVGA medal, or shows a picture medal, in the view. */
    public static void loadPrivilegeMedalSVGA(String url, NikoSVGAAnimView view) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (GiftResourceUtil.isSVGAFile(url)) {
            view.setLoop(true);
            view.setFilePath(url);
            view.play();
        } else {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }

    /** The medal picture; fails when it can't be loaded. */
    public static Single<Bitmap> loadPrivilegeMedal(final Context context, final String url) {
        return Single.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return Glide.with(context.getApplicationContext()).load(url).asBitmap()
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * A fans medal: the background picture with the grade and the name drawn on it, heightDp
     * high; grey when inactive. Made ones are kept for reuse.
     */
    public static Single<Bitmap> loadFansMedal(final String bgUrl, final String name, final boolean inactive,
                                               final int grade, final float heightDp) {
        return Single.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                String key = bgUrl + "|" + name + "|" + inactive + "|" + grade + "|" + heightDp;
                Bitmap cached = sFansMedalCache.get(key);
                if (cached != null && !cached.isRecycled()) {
                    return cached;
                }
                Bitmap medal = drawFansMedal(bgUrl, name, inactive, grade, heightDp);
                sFansMedalCache.put(key, medal);
                return medal;
            }
        });
    }

    /**
     * Like {@link #loadFansMedal}, not kept for reuse; also gives the name shortened to the
     * longest a medal takes ("" when it needed no shortening).
     */
    public static Single<Pair<String, Bitmap>> loadFansMedalNoCache(final String bgUrl, final String name, final boolean inactive,
                                                                    final int grade, final float heightDp) {
        return Single.fromCallable(new Callable<Pair<String, Bitmap>>() {
            @Override
            public Pair<String, Bitmap> call() throws Exception {
                String shortName = name != null && name.length() > FANS_MEDAL_NAME_MAX ? name.substring(0, FANS_MEDAL_NAME_MAX) : "";
                Bitmap medal = drawFansMedal(bgUrl, TextUtils.isEmpty(shortName) ? name : shortName, inactive, grade, heightDp);
                return Pair.create(shortName, medal);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static Bitmap drawFansMedal(String bgUrl, String name, boolean inactive, int grade, float heightDp) throws Exception {
        int height = CommonUtil.dp2px(heightDp);
        String text = name == null ? "" : name;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(height * 0.55f);
        String gradeText = String.valueOf(grade);
        float gradeWidth = height;
        float textWidth = textPaint.measureText(text);
        int width = (int) Math.ceil(gradeWidth + textWidth + height * 0.5f);

        Bitmap medal = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(medal);
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (inactive) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            bgPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        Bitmap bg = TextUtils.isEmpty(bgUrl) ? null
                : Glide.with(context()).load(bgUrl).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        RectF bounds = new RectF(0, 0, width, height);
        if (bg != null) {
            canvas.drawBitmap(bg, null, bounds, bgPaint);
        } else {
            bgPaint.setColor(inactive ? Color.GRAY : 0xFFFF5364);
            canvas.drawRoundRect(bounds, height / 2f, height / 2f, bgPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = (height - fm.bottom - fm.top) / 2f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(gradeText, gradeWidth / 2f, baseline, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, gradeWidth, baseline, textPaint);
        return medal;
    }

    // ---- sharing ----

    /** Downloads the picture into the cache and gives its file and content Uris. */
    public static void getImageUriByDownload(final String url, final OnUriReadyListener listener) {
        getImageUriByDownload(url, listener, null);
    }

    /** Like {@link #getImageUriByDownload(String, OnUriReadyListener)}; a failure is told to onFail as false. */
    public static void getImageUriByDownload(final String url, final OnUriReadyListener listener, final Consumer<Boolean> onFail) {
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                File downloaded = Glide.with(context()).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                File target = new File(shareDir(), Md5Util.MD5(url) + ".jpg");
                if (FileUtil.copyFile(downloaded, target) != 0) {
                    throw new IOException("copy failed: " + url);
                }
                return target;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> notifyUri(file, listener), throwable -> notifyFail(throwable, onFail));
    }

    /** Saves the drawable picture into the cache and gives its file and content Uris. */
    public static void getImageUriByDownload(final int imageRes, final OnUriReadyListener listener) {
        getImageUriByDownload(imageRes, listener, null);
    }

    /** Like {@link #getImageUriByDownload(int, OnUriReadyListener)}; a failure is told to onFail as false. */
    public static void getImageUriByDownload(final int imageRes, final OnUriReadyListener listener, final Consumer<Boolean> onFail) {
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                Bitmap bitmap = BitmapFactory.decodeResource(context().getResources(), imageRes);
                File target = new File(shareDir(), "res_" + imageRes + ".jpg");
                if (bitmap == null || !BitmapUtil.saveBitmap(target.getAbsolutePath(), bitmap, false)) {
                    throw new IOException("save failed: " + imageRes);
                }
                return target;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> notifyUri(file, listener), throwable -> notifyFail(throwable, onFail));
    }

    private static void notifyFail(Throwable throwable, Consumer<Boolean> onFail) throws Exception {
        KLog.error(TAG, throwable);
        if (onFail != null) {
            onFail.accept(false);
        }
    }

    private static void notifyUri(File file, OnUriReadyListener listener) {
        if (listener != null) {
            listener.onUriReady(Uri.fromFile(file), FileProvider.getUriForFile(context(), FILE_PROVIDER_AUTHORITY, file));
        }
    }

    private static File shareDir() {
        File dir = new File(FileUtil.getCacheDir(), "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Saves the bitmap into the cache; gives its content Uri, then its file Uri. */
    public static Observable<Uri[]> getImageUri(final Bitmap bitmap) {
        return Observable.fromCallable(new Callable<Uri[]>() {
            @Override
            public Uri[] call() throws Exception {
                File target = new File(shareDir(), "share_" + System.currentTimeMillis() + ".jpg");
                if (!BitmapUtil.saveBitmap(target.getAbsolutePath(), bitmap, false)) {
                    throw new IOException("save failed");
                }
                return new Uri[]{FileProvider.getUriForFile(context(), FILE_PROVIDER_AUTHORITY, target), Uri.fromFile(target)};
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Loads the picture at the address (on the calling thread) and hands it on; null on failure. */
    public static void returnBitMap(String url, Consumer<Bitmap> consumer) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context()).load(url).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            KLog.error(TAG, e);
        }
        try {
            consumer.accept(bitmap);
        } catch (Exception e) {
            KLog.error(TAG, e);
        }
    }

    // ---- measuring ----

    /** Whether the file has a picture extension. */
    public static boolean isImage(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    /** The picture's width and height as the decoder reports them (not positive when the file is not a picture). */
    public static Pair<Integer, Integer> decodeBitmapBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return Pair.create(options.outWidth, options.outHeight);
    }

    /**
     * The size a single feed picture is shown at: its longer side two thirds of the screen
     * width, the other side by its shape but no less than half of that.
     */
    public static Pair<Integer, Integer> calculateSize(int width, int height) {
        int base = CommonUtil.getScreenWidth(context()) * 2 / 3;
        if (width <= 0 || height <= 0) {
            return Pair.create(base, base);
        }
        if (width >= height) {
            return Pair.create(base, Math.max(base * height / width, base / 2));
        }
        return Pair.create(Math.max(base * width / height, base / 2), base);
    }

    /**
     * The size of a cover in the two-column nearby list: half the screen less margins wide, its
     * height by the picture's shape between 3:4 and 4:3.
     */
    public static Pair<Integer, Integer> calculateNearbySize(int width, int height) {
        int itemWidth = CommonUtil.getScreenWidth(context()) / 2 - CommonUtil.dp2px(12);
        float ratio = width <= 0 || height <= 0 ? 1f : height / (float) width;
        ratio = Math.max(0.75f, Math.min(4f / 3f, ratio));
        return Pair.create(itemWidth, (int) (itemWidth * ratio));
    }

    /** The bitmap cut to the shape {@link #calculateSize(int, int)} shows it in. */
    public static Bitmap calculateBitmap(Bitmap bitmap) {
        Pair<Integer, Integer> size = calculateSize(bitmap.getWidth(), bitmap.getHeight());
        return centerCropBitmap(bitmap, size.first, size.second);
    }

    /** The bitmap scaled and cut to a square of the side. */
    public static Bitmap calcSquareBitmap(Bitmap bitmap, int side) {
        return centerCropBitmap(bitmap, side, side);
    }

    /** The middle of the bitmap, scaled to fill the size. */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** The bitmap scaled by the factor. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** The bitmap scaled to the size. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap cut to a circle (of its shorter side). */
    public static Bitmap cropCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    /** Decodes the file sampled down to about the size; null when it can't be decoded. */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        return BitmapUtil.getBitmapFromFile(new File(path), width, height);
    }

    // ---- photos from the camera and gallery ----

    public static int getBitmapDegree(String path) {
        return BitmapUtil.getOrientation(path);
    }

    /** Rotates the picture file by the degrees, in place. */
    public static void rotateBitmapByDegree(String path, int degree) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        BitmapUtil.saveBitmap(path, rotated, false);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        rotated.recycle();
    }

    /** Turns a photo upright by its EXIF rotation, in place. */
    public static void correctImage(Context context, String path) {
        int degree = getBitmapDegree(path);
        if (degree != 0) {
            rotateBitmapByDegree(path, degree);
        }
    }

    /**
     * Writes the picture back scaled to fit the size, in the format, lowering the quality from
     * the one given until it is at most maxKb kilobytes.
     */
    public static void compress(String path, Bitmap.CompressFormat format, int maxKb, int quality, int width, int height) {
        writeScaled(path, path, format, maxKb, quality, width, height);
    }

    /** Writes the picture to dest as JPEG of the quality, scaled to fit the size. */
    public static void dealImageBitmap(String srcPath, String destPath, int quality, int maxWidth, int maxHeight) {
        writeScaled(srcPath, destPath, Bitmap.CompressFormat.JPEG, 0, quality, maxWidth, maxHeight);
    }

    private static void writeScaled(String srcPath, String destPath, Bitmap.CompressFormat format, int maxKb,
                                    int quality, int width, int height) {
        Bitmap bitmap = BitmapUtil.getBitmapFromFile(new File(srcPath), width, height);
        if (bitmap == null) {
            return;
        }
        if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
            float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            Bitmap scaled = scaleBitmap(bitmap, scale);
            bitmap.recycle();
            bitmap = scaled;
        }
        int q = quality;
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        bitmap.compress(format, q, bytes);
        while (maxKb > 0 && bytes.size() > maxKb * 1024 && q > 10) {
            q -= 10;
            bytes.reset();
            bitmap.compress(format, q, bytes);
        }
        bitmap.recycle();
        try (OutputStream out = new FileOutputStream(destPath)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            KLog.error(TAG, e);
        }
    }
}
