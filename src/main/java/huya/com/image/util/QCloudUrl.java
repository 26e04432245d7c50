/*
 * A Glide URL that can swap in a Tencent Cloud imageMogr2 thumbnail URL for its request URL,
 * string form and cache key. This way each thumbnail variant is cached apart from the full image.
 * Rule mode takes the original width and height plus a rule that picks the bound. Fixed mode takes
 * an explicit width, height and quality. When neither mode's values are complete, each override
 * defers to GlideUrl. The thumbnail string is built lazily and stored in mThumbUrl, which
 * toStringUrl and getCacheKey share.
 */
package huya.com.image.util;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * @description : 腾讯云的URL地址封装
 */
public class QCloudUrl extends GlideUrl {

    /**
     * Process-wide rule with a 300x300 bound and quality 80, created on first request under the
     * class lock.
     */
    public static class DefaultThumbRule extends AbsQCloudThumbRule {

        private static DefaultThumbRule sInstance;

        public static synchronized DefaultThumbRule getInstance() {
            if (sInstance == null) {
                sInstance = new DefaultThumbRule(300, 300, 80);
            }
            return sInstance;
        }

        private DefaultThumbRule(int thumbWidth, int thumbHeight, int thumbQuality) {
            super(thumbWidth, thumbHeight, thumbQuality);
        }

        @Override
        public String getThumbUrl(String originUrl, int originWidth, int originHeight) {
            // 后缀参数，imageMogr2/quality/{quality}/thumbnail/
            String thumbParam = "?imageMogr2/quality/" + mThumbQuality;
            // Only the shorter side is bounded, and only when it exceeds the limit. 600x1000 gives
            // "?imageMogr2/quality/80/thumbnail/300x" and 1000x600 gives ".../thumbnail/x300".
            // 200x1000 or an unknown (-1) side gets the quality parameter alone. Equal sides take
            // the width branch.
            if (originWidth != -1 && originHeight != -1) {
                if (originWidth <= originHeight && originWidth > mThumbWidth) {
                    thumbParam += "/thumbnail/" + mThumbWidth + "x";
                } else if (originWidth > originHeight && originHeight > mThumbHeight) {
                    thumbParam += "/thumbnail/x" + mThumbHeight;
                }
            }
            return originUrl + thumbParam;
        }
    }

    /**
     * Holds a thumbnail bound and quality, with -1 meaning unset. Subclasses turn these into a
     * full URL from the original URL and size.
     */
    public abstract static class AbsQCloudThumbRule {
        protected int mThumbWidth = -1;
        protected int mThumbHeight = -1;
        @IntRange(from = -1, to = 100)
        protected int mThumbQuality = -1;

        public AbsQCloudThumbRule(int thumbWidth, int thumbHeight, int thumbQuality) {
            this.mThumbWidth = thumbWidth;
            this.mThumbHeight = thumbHeight;
            this.mThumbQuality = thumbQuality;
        }

        public int getThumbWidth() {
            return mThumbWidth;
        }

        public int getThumbHeight() {
            return mThumbHeight;
        }

        public int getThumbQuality() {
            return mThumbQuality;
        }

        public abstract String getThumbUrl(String originUrl, int originWidth, int originHeight);

        @Override
        public String toString() {
            return "AbsQCloudThumbRule{" +
                    "mThumbWidth=" + mThumbWidth +
                    ", mThumbHeight=" + mThumbHeight +
                    ", mThumbQuality=" + mThumbQuality +
                    '}';
        }
    }

    private static final int DEFAULT = -1;
    private String mOriginUrl;
    private String mThumbUrl;
    private URL mUrl;

    private int mOriginWidth = DEFAULT;
    private int mOriginHeight = DEFAULT;

    // 以下成员用于限制图片宽高
    private int mThumbnailWidth = DEFAULT;
    private int mThumbnailHeight = DEFAULT;

    // 针对腾讯云，需要使用此限制,并且mThumbnailWidth与mThumbnailHeight需要都存在才生效
    private int mThumbnailQuality = DEFAULT;

    /**
     * Non-null only through the rule constructor. When set, it takes precedence over the fixed
     * thumbnail fields in getThumbUrl.
     */
    private AbsQCloudThumbRule mRule;

    public QCloudUrl(@NonNull String url, int originWidth, int originHeight, AbsQCloudThumbRule rule) {
        super(url);
        mOriginUrl = url;
        mOriginWidth = originWidth;
        mOriginHeight = originHeight;
        mRule = rule;
    }

    public QCloudUrl(@NonNull String url, int thumbnailWidth, int thumbnailHeight, int thumbnailQuality) {
        super(url);
        mOriginUrl = url;
        mThumbnailWidth = thumbnailWidth;
        mThumbnailHeight = thumbnailHeight;
        mThumbnailQuality = thumbnailQuality;
    }

    @Override
    public URL toURL() throws MalformedURLException {

        // 没有限制宽高，走老路子
        if (!isNeedThumb()) {
            return super.toURL();
        }
        // 有限制图片宽高，走新的判断
        if (mUrl == null) {
            mUrl = new URL(getThumbUrl());
        }
        return mUrl;
    }

    @Override
    public String toStringUrl() {

        // 没有限制宽高，走老路子
        if (!isNeedThumb()) {
            return super.toStringUrl();

        }
        // 有限制图片宽高，走新的判断
        if (TextUtils.isEmpty(mThumbUrl)) {
            mThumbUrl = getThumbUrl();
        }

        return mThumbUrl;
    }

    @Override
    public String getCacheKey() {

        // 没有限制宽高，走老路子
        if (!isNeedThumb()) {
            return super.getCacheKey();

        }
        // 有限制图片宽高，走新的判断
        if (TextUtils.isEmpty(mThumbUrl)) {
            mThumbUrl = getThumbUrl();
        }
        return mThumbUrl;
    }


    /**
     * Rule mode needs both original sides known and a rule. Fixed mode needs width, height and
     * quality all set.
     */
    private boolean isNeedThumb() {
        return (mOriginWidth != DEFAULT && mOriginHeight != DEFAULT && mRule != null) ||
                (mThumbnailWidth != DEFAULT && mThumbnailHeight != DEFAULT && mThumbnailQuality != DEFAULT);
    }


    private String getThumbUrl() {
        if (mRule != null)
            return mRule.getThumbUrl(mOriginUrl, mOriginWidth, mOriginHeight);
        // 后缀参数，imageMogr2/quality/{quality}/thumbnail/{width}x{height}
        return mOriginUrl + "?imageMogr2/quality/" + mThumbnailQuality + "/thumbnail/" +
                mThumbnailWidth + "x" + mThumbnailHeight;

    }
}
