/*
 * Hosts one animation player at a time as a full-size child and forwards control calls to it
 * through IAnimView. A source path plus a type, given or inferred from the file extension, picks
 * the player: the setFilePath and setAssetsPath overloads cancel a running animation, reuse the
 * current child if it is already the right class or replace it, then push the stored loop flag and
 * listener before handing over the path. Control calls do nothing before a player exists or after
 * release(). A default asset animation and a default image can be stored and played as fallbacks.
 */
package com.dallevex.niko.common.widget.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TextDelegate;
import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.anim.impl.NikoAlphaVideoAnimView;
import com.dallevex.niko.common.widget.anim.impl.NikoImageAnimView;
import com.dallevex.niko.common.widget.anim.impl.NikoKitKatAlphaVideoAnimView;
import com.dallevex.niko.common.widget.anim.impl.NikoLottieAnimView;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.common.widget.anim.impl.NikoWebPAnimView;
import com.dallevex.niko.livingroom.manager.gift.GiftEffectResourceMgr;

public class NikoAnimView extends FrameLayout {
    private final String TAG = "NikoAnimView";

    /**
     * Type codes read by createAnimView; setFilePath(String) maps .zip and .json to LOTTIE, .svga
     * to SVGA, .webp to WEBP, .mp4 to MP4, and other image files to IMAGE.
     */
    public static final int TYPE_LOTTIE = 1;
    public static final int TYPE_SVGA = 2;
    public static final int TYPE_WEBP = 3;
    public static final int TYPE_MP4 = 4;
    public static final int TYPE_IMAGE = 5;

    @IntDef({TYPE_LOTTIE, TYPE_SVGA, TYPE_WEBP, TYPE_MP4, TYPE_IMAGE})
    public @interface Type {
    }

    private NikoAnimViewListener mListener;


    /**
     * Current player, which is also the child view; null before the first source, after release(),
     * or when an unknown type was requested.
     */
    private IAnimView mChildAnimView;
    /**
     * Kept here so each player created by setFilePath or setAssetsPath gets the same loop setting.
     */
    private boolean isLoop;
    /**
     * Type of the last requested source; setAlpha and the Lottie setters check this rather than
     * the child's class.
     */
    @Type
    private int mType;
    private boolean isTest = false;// 显示debug文字


    public NikoAnimView(@NonNull Context context) {
        this(context, null);
    }

    public NikoAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoop(boolean loop) {
        LogUtils.i(loop);
        isLoop = loop;
        if (mChildAnimView != null) {
            mChildAnimView.setLoop(loop);
        }
    }

    /**
     * Order matters: a running animation is cancelled first, then the player is chosen or reused,
     * and loop and listener are applied before the path is handed over. addTestView runs even when
     * the type is unknown and no player exists.
     */
    public void setFilePath(String filePath, @Type int type) {
        LogUtils.i("filePath:" + filePath + " , type:" + type);
        if (isRunning()) {
            cancel();
        }
        mType = type;
        mChildAnimView = createAnimView(type);
        if (mChildAnimView != null) {
            mChildAnimView.setLoop(isLoop);
            mChildAnimView.setListener(mListener);
            mChildAnimView.setFilePath(filePath);
        }
        addTestView(filePath);
    }

    /**
     * filePath must not be null, since it is lowercased for matching. A non-empty low-quality path
     * from the resource manager replaces the input before the check, so its extension decides the
     * type; for example "a/Gift.SVGA" lowercases to end in ".svga" and goes to TYPE_SVGA.
     */
    public void setFilePath(String filePath) {
        KLog.info("filePath:" + filePath);
        String tryLowQualityFilePath = GiftEffectResourceMgr.getInstance().tryGetLowQualityDataPath(filePath);
        KLog.info("tryLowQualityFilePath:" + tryLowQualityFilePath);
        if (!TextUtils.isEmpty(tryLowQualityFilePath)) {
            filePath = tryLowQualityFilePath;
        }
        if (filePath.toLowerCase().endsWith(".zip")) {
            setFilePath(filePath, TYPE_LOTTIE);
        } else if (filePath.toLowerCase().endsWith(".svga")) {
            setFilePath(filePath, TYPE_SVGA);
        } else if (filePath.toLowerCase().endsWith(".json")) {
            setFilePath(filePath, TYPE_LOTTIE);
        } else if (filePath.toLowerCase().endsWith(".webp")) {
            setFilePath(filePath, TYPE_WEBP);
        } else if (filePath.toLowerCase().endsWith(".mp4")) {
            setFilePath(filePath, TYPE_MP4);
        } else  if (ImageUtil.isImage(filePath)) {
            setFilePath(filePath, TYPE_IMAGE);

        } else {
            // No player is created here; onAnimEnd is reported at once so a caller waiting for the
            // end still proceeds.
            KLog.error(TAG, filePath + " unsupported!! call onAnimEnd()!");
            if (mListener != null) {
                mListener.onAnimEnd();
            }

        }
    }

    /**
     * Same extension matching as setFilePath(String), without the low-quality lookup.
     */
    public void setAssetsPath(String filePath) {
        LogUtils.i("filePath:" + filePath);
        if (filePath.toLowerCase().endsWith(".zip")) {
            setAssetsPath(filePath, TYPE_LOTTIE);
        } else if (filePath.toLowerCase().endsWith(".svga")) {
            setAssetsPath(filePath, TYPE_SVGA);
        } else if (filePath.toLowerCase().endsWith(".json")) {
            setAssetsPath(filePath, TYPE_LOTTIE);
        } else if (filePath.toLowerCase().endsWith(".webp")) {
            setAssetsPath(filePath, TYPE_WEBP);
        } else if (filePath.toLowerCase().endsWith(".mp4")) {
            setAssetsPath(filePath, TYPE_MP4);
        } else  if (ImageUtil.isImage(filePath)) {
            setFilePath(filePath, TYPE_IMAGE);
        } else {
            KLog.error(TAG, filePath + " unsupported!! call onAnimEnd()!");
            if (mListener != null) {
                mListener.onAnimEnd();
            }
        }
    }

    public void setAssetsPath(String filePath, @Type int type) {
        LogUtils.i("filePath:" + filePath + " , type:" + type);
        if (isRunning()) {
            cancel();
        }
        mType = type;
        mChildAnimView = createAnimView(type);
        if (mChildAnimView != null) {
            mChildAnimView.setLoop(isLoop);
            mChildAnimView.setListener(mListener);
            mChildAnimView.setAssetsPath(filePath);
        }
        addTestView(filePath);
    }

    /**
     * Stored as well as forwarded, so a player created later by setFilePath or setAssetsPath
     * receives it too.
     */
    public void setListener(NikoAnimViewListener listener) {
        mListener = listener;
        if (mChildAnimView != null) {
            mChildAnimView.setListener(mListener);
        }
    }

    public void play() {
        if (mChildAnimView != null) {
            mChildAnimView.play();
        }
    }

    public void pause() {
        if (mChildAnimView != null) {
            mChildAnimView.pause();
        }
    }

    public void cancel() {
        if (mChildAnimView != null) {
            mChildAnimView.cancel();
        }
    }

    /**
     * The player reference becomes null, so play, pause and the other forwards do nothing until a
     * new source is set; every child, including any debug label, is removed.
     */
    public void release() {
        if (mChildAnimView != null) {
            mChildAnimView.release();
            mChildAnimView = null;
        }
        removeAllViews();
    }

    public boolean isRunning() {
        if (mChildAnimView != null) {
            return mChildAnimView.isRunning();
        } else {
            return false;
        }
    }

    public void setUpdateBitmap(String key, Bitmap bitmap) {
        if (mChildAnimView != null) {
            mChildAnimView.setUpdateBitmap(key, bitmap);
        }
    }

    public void setProgress(float progress) {
        if (mChildAnimView != null) {
            mChildAnimView.setProgress(progress);
        }
    }

    /**
     * Only child 0 is checked: if it already is the requested player class it is reused as is,
     * otherwise all children are removed and a new full-size player with a fixed id is added.
     * Example: two SVGA sources in a row share one NikoSVGAAnimView, while SVGA then MP4 replaces
     * it.
     */
    private IAnimView createAnimView(@Type int type) {
        View childView;
        if (getChildCount() > 0) {
            childView = getChildAt(0);
        } else {
            childView = null;
        }
        switch (type) {
            case TYPE_LOTTIE:
                if (!(childView instanceof NikoLottieAnimView)) {
                    removeAllViews();
                    childView = new NikoLottieAnimView(getContext());
                    childView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    childView.setId(R.id.niko_anim_view_lottie);
                    addView(childView);
                }
                return (IAnimView) childView;
            case TYPE_SVGA:
                if (!(childView instanceof NikoSVGAAnimView)) {
                    removeAllViews();
                    childView = new NikoSVGAAnimView(getContext());
                    childView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    childView.setId(R.id.niko_anim_view_svga);
                    addView(childView);
                }
                return (IAnimView) childView;
            case TYPE_WEBP:
                if (!(childView instanceof NikoWebPAnimView)) {
                    removeAllViews();
                    childView = new NikoWebPAnimView(getContext());
                    childView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    childView.setId(R.id.niko_anim_view_webp);
                    addView(childView);
                }
                return (IAnimView) childView;
            case TYPE_MP4:
                // Either video class counts as a match, so an existing video player is reused; a
                // new one is the KitKat variant below Lollipop (API 21).
                if (!(childView instanceof NikoAlphaVideoAnimView) && !(childView instanceof NikoKitKatAlphaVideoAnimView)) {
                    removeAllViews();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        childView = new NikoKitKatAlphaVideoAnimView(getContext());
                    } else {
                        childView = new NikoAlphaVideoAnimView(getContext());
                    }
                    childView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    childView.setId(R.id.niko_anim_view_alpha_video);
                    addView(childView);
                }
                return (IAnimView) childView;
            case TYPE_IMAGE:
                if (!(childView instanceof NikoImageAnimView)) {
                    removeAllViews();
                    childView = new NikoImageAnimView(getContext());
                    childView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    childView.setId(R.id.niko_anim_view_image);
                    addView(childView);
                }
                return (IAnimView) childView;
            default:
                // An unrecognised type leaves the existing children in place and yields no player.
                return null;
        }
    }

    /**
     * Runs only when isTest is set; it replaces any earlier label and adds a red text view with
     * the path, drawn over the player since it is added last.
     */
    private void addTestView(String filePath) {
        if (!isTest) {
            return;
        }
        View findView = findViewWithTag(R.id.niko_anim_view_test);
        if (findView != null) {
            removeView(findView);
        }
        TextView testTv = new TextView(getContext());
        testTv.setText(filePath);
        testTv.setTextColor(Color.RED);
        testTv.setTextSize(20);
        testTv.setLayoutParams(generateDefaultLayoutParams());
        testTv.setId(R.id.niko_anim_view_test);
        addView(testTv);
    }

    /**
     * The container's own alpha is never changed here; for other types the call has no effect at
     * all.
     */
    @Override
    public void setAlpha(float alpha) {
        //只对 SVGA 和 Lottie 生效
        if ((mType == TYPE_SVGA || mType == TYPE_LOTTIE) && mChildAnimView != null) {
            mChildAnimView.setAlpha(alpha);
        }
    }

    /**
     * Both Lottie setters log and return when the last type was not LOTTIE or no player exists, so
     * they must be called after a Lottie source has been set.
     */
    public void setLottieTextDelegate(TextDelegate textDelegate) {
        if (mType != TYPE_LOTTIE || mChildAnimView == null) {
            KLog.error(TAG, "setLottieTextDelegate but type is " + mType);
            return;
        }
        ((LottieAnimationView) mChildAnimView).setTextDelegate(textDelegate);
    }

    public void setLottieCustomPath(NikoLottieCustonPath nikoLottieCustonPath) {
        if (mType != TYPE_LOTTIE || mChildAnimView == null) {
            KLog.error(TAG, "setLottieCustomPath but type is " + mType);
            return;
        }
        ((NikoLottieAnimView) mChildAnimView).setCustomPath(nikoLottieCustonPath);
    }

    /**
     * Changes only the recorded type, not the player; this affects setAlpha and the Lottie checks.
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * Not stored, unlike loop and listener, so a newly created player does not get it; call it
     * after setting the source.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (mChildAnimView != null) {
            mChildAnimView.setScaleType(scaleType);
        }
    }

    /**
     * Likewise only forwarded to the current player, so it must follow setFilePath or
     * setAssetsPath.
     */
    public void setDownloadTimeout(boolean isSetTimeout, long timeout) {
        if (mChildAnimView != null) {
            mChildAnimView.setDownloadTimeout(isSetTimeout, timeout);
        }
    }

    /**
     * Fallback asset animation stored by setAssetsDefaultAnim and played by playDefaultAnim.
     */
    private String mDefaultFilePath;
    @Type
    private int mDefaultType;

    public void setAssetsDefaultAnim(String defaultFilePath, @Type int type) {
        mDefaultFilePath = defaultFilePath;
        mDefaultType = type;
    }

    /**
     * With no default path it reports onAnimEnd instead of playing; otherwise it loads the default
     * through setAssetsPath(String, int) and starts it.
     */
    public void playDefaultAnim() {
        if (TextUtils.isEmpty(mDefaultFilePath)) {
            if (mListener != null) {
                mListener.onAnimEnd();
            }
        } else {
            setAssetsPath(mDefaultFilePath, mDefaultType);
            play();
        }
    }

    /**
     * Optional fallback image file; playDefaultImageAnim tries it before the default asset
     * animation.
     */
    private String mDefaultImagePath;

    public void setDefaultImage(String path) {
        mDefaultImagePath = path;
    }

    /**
     * Goes through setFilePath(String), so the image path also passes the low-quality lookup and
     * extension matching.
     */
    public void playDefaultImageAnim() {
        if (TextUtils.isEmpty(mDefaultImagePath)) {
            playDefaultAnim();
        } else {
            setFilePath(mDefaultImagePath);
            play();
        }
    }

    /**
     * Copies this view's layout width and height onto the player when they differ from the
     * player's measured size, posting the change to the player's queue; this view must already
     * have layout params. Example: layout width 300 with measured 200 triggers the copy, and
     * MATCH_PARENT (-1) never equals a measured size, so it always posts.
     */
    public void forceChangeChildSize() {
        if(mChildAnimView != null){
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            View childView = (View) mChildAnimView;
            int width = childView.getMeasuredWidth();
            int height = childView.getMeasuredHeight();
            if (width != layoutParams.width || height != layoutParams.height) {
                childView.post(()->{
                    try{
                        LayoutParams params = (FrameLayout.LayoutParams) childView.getLayoutParams();
                        params.width = layoutParams.width;
                        params.height = layoutParams.height;
                        childView.setLayoutParams(params);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
            }
        }
    }

}
