/*
 * Maps a requested width and height onto a fixed snapshot size and builds a sized URL and cache
 * key from it. The constructor runs calcSize before handleUrl because handleUrl reads the adjusted
 * sizes. Only URLs containing "master.live" are rewritten. Any other URL leaves mSizeUrl null, so
 * getCacheKey falls back to the unchanged origin URL.
 */
package huya.com.image.util;

import android.text.TextUtils;

/**
 * Description: 快照宽高计算
 */

public class CustomSizeUrl {
    private String mOriginUrl;
    private String mSizeUrl;

    private int mWidth = -1;
    private int mHeight = -1;

    public static final int DEFAULT_SIZE = -1;

    public CustomSizeUrl(String origin, int width, int height) {
        mOriginUrl = origin;
        mWidth = width;
        mHeight = height;
        calcSize();
        handleUrl();
    }

    /**
     * If either side reaches 720, both become 720; otherwise if either reaches 300, both become
     * 300; below 300 on both sides means no size tag. For example, 800x100 gives 720x720, 400x200
     * gives 300x300, and 200x150 gives -1x-1.
     */
    private void calcSize(){
        if (mWidth < 720 && mHeight < 720) {
            if(mWidth < 300 && mHeight < 300) {
                mHeight = DEFAULT_SIZE;
                mWidth = DEFAULT_SIZE;
                return;
            } else {
                mHeight = 300;
                mWidth = 300;
            }
        } else {
            mHeight = 720;
            mWidth = 720;
        }
    }

    private void handleUrl(){
        if(!TextUtils.isEmpty(mOriginUrl)) {
            if(mOriginUrl.contains("master.live")) {
                // The query is cut only when "?" is past position 0, so the size tag lands on the
                // path and not inside the query.
                int index = mOriginUrl.indexOf("?");
                if(index > 0) {
                    mOriginUrl = mOriginUrl.substring(0,index);
                }
                mSizeUrl = mOriginUrl;
                if(mWidth == DEFAULT_SIZE) {

                } else {
                    int scrop = mSizeUrl.lastIndexOf(".");
                    String suffixName = mSizeUrl.substring(scrop);
                    if (suffixName.equalsIgnoreCase(".png") || suffixName.equalsIgnoreCase(".jpg") || suffixName.equalsIgnoreCase(".jpeg")) {
                        mSizeUrl = mSizeUrl.substring(0,scrop);
                        mSizeUrl += "_"+mWidth+"x"+mHeight+suffixName;
                    } else {
                        mSizeUrl += "_"+mWidth+"x"+mHeight;
                    }
                }
            }
        }
    }

    public String getSizeUrl(){
        return mSizeUrl;
    }

    public String getOriginUrl(){
        return mOriginUrl;
    }

    public String getCacheKey(){
        return TextUtils.isEmpty(mSizeUrl)?mOriginUrl:mSizeUrl;
    }
}
