/*
 * Points at one gift effect on disk, made of a Lottie JSON file and a folder of its images, and
 * plays it in a LottieAnimationView. The instance method installs an image loader that reads each
 * asset from imagesFolder. It then opens the JSON file and hands the stream to the static method,
 * which parses it on a LottieTask and plays the result. An optional Consumer receives true once a
 * composition is set, and false when the file is missing, parsing fails or no composition comes
 * back. Both paths survive a trip through a Parcel as two strings.
 */
package com.dallevex.niko.livingroom.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.common.utils.ImageUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 礼物的动画效果文件路径
 */
public class GiftAnimationEffectPath implements Parcelable {
    /**
     * json
     */
    public String json;
    /**
     * bitmap folder
     */
    public String imagesFolder;
    /**
     * 判断礼物特效的文件是否存在
     *
     * @return 如果不存在 或者下载不成功 则 返回false
     */
    public boolean isFileExist() {
        // Only the JSON file is checked here. A missing or broken image is found later, when the
        // image loader tries to decode it.
        return FileUtil.isFileExists(json);
    }

    /**
     * 根据对应的路径为礼物的动画效果 进行赋值
     *
     * @param view
     */
    public void bindToLottieView(LottieAnimationView view) {
        // Gives no callback, so the caller gets no success or failure signal.
        bindToLottieView(view, null);
    }

    public void bindToLottieView(LottieAnimationView view, Consumer<Boolean> consumer) {
        if (view == null) {
            return;
        }
        KLog.info("GiftAnimationEffectPath", "json:" + json + "\n" +
                "imagesFolder:" + imagesFolder);
        // Lottie calls this delegate for each image asset, and it resolves the asset's file name
        // inside imagesFolder.
        view.setImageAssetDelegate(asset -> {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = true;
                options.inDensity = view.getContext().getResources().getDisplayMetrics().densityDpi;
                Bitmap bitmap = BitmapFactory.decodeFile(imagesFolder + File.separator + asset.getFileName(), options);
                // A null bitmap means the image is absent or unreadable. The parent directory of
                // imagesFolder is deleted and the view is hidden, but null is still returned to
                // Lottie.
                if (bitmap == null) {
                    KLog.error("bitmap is unavailable , please download again. " + imagesFolder + "/" + asset.getFileName());
                    //如果有缺损 则直接删除整个文件夹 下次重新下载
                    view.cancelAnimation();
                    FileUtil.deleteFile(new File(imagesFolder).getParentFile());
                    view.setVisibility(View.INVISIBLE);
                }
                return bitmap;
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                KLog.error("PathLottieView:" + error.getMessage());
                // After an OutOfMemoryError the same file is decoded again through ImageUtil, with
                // the view's current width and height as the size arguments.
                return ImageUtil.decodeBitmap(imagesFolder + File.separator + asset.getFileName(), view.getWidth(), view.getHeight());
            }

        });
        try {
            // The stream opened here is handed on. A FileNotFoundException lands in the branch
            // below instead of reaching the caller.
            bindToLottieView(view, new FileInputStream(json), consumer);
        } catch (FileNotFoundException e) {
            KLog.error("PathLottieView:" + e.getMessage());
            // A missing json file stops the animation and tells the consumer it failed.
            view.cancelAnimation();
            try {
                if (consumer != null) {
                    consumer.accept(false);
                }
            } catch (Exception ex) {
                KLog.error(ex.getMessage());
            }
        }
    }


    /**
     * Parsing runs asynchronously. The consumer hears false from the failure listener, or
     * composition != null from the success listener. Any exception thrown by the consumer is
     * logged and not rethrown.
     */
    public static void bindToLottieView(LottieAnimationView view, InputStream in, Consumer<Boolean> consumer) {
        // A null cache key keeps this parse out of Lottie's composition cache.
        LottieTask<LottieComposition> task = LottieCompositionFactory.fromJsonInputStream(in, null);
        task.addFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                KLog.error(result.getMessage());
                try {
                    if (consumer != null) {
                        consumer.accept(false);
                    }
                } catch (Exception e) {
                    KLog.error(e.getMessage());
                }
            }
        });
        task.addListener((LottieListener<LottieComposition>) composition -> {
            if (composition != null) {
                view.clearAnimation();
                view.setComposition(composition);
                view.playAnimation();
            }
            KLog.info("composition is " + (composition != null));
            try {
                if (consumer != null) {
                    consumer.accept(composition != null);
                }
            } catch (Exception e) {
                KLog.error(e.getMessage());
            }

        });
    }

    /**
     * Reads json and then imagesFolder, the same order writeToParcel writes them. Changing only
     * one side would swap the two paths.
     */
    public static final Creator<GiftAnimationEffectPath> CREATOR = new Creator<GiftAnimationEffectPath>() {
        @Override
        public GiftAnimationEffectPath createFromParcel(Parcel in) {
            GiftAnimationEffectPath path = new GiftAnimationEffectPath();
            path.json = in.readString();
            path.imagesFolder = in.readString();
            return path;
        }

        @Override
        public GiftAnimationEffectPath[] newArray(int size) {
            return new GiftAnimationEffectPath[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(json);
        out.writeString(imagesFolder);
    }
}
