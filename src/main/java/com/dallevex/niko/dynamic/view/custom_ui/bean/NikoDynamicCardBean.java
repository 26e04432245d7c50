/*
 * Builds the data for one feed card, either from a moment or from a nearby user plus that user's
 * photo list, and keeps the values a card view reads through its getters. Each constructor picks
 * one cover image with its width and height, and sets an icon type that tells a single image,
 * several images and video apart. Both constructors also keep a stat count and an extra string,
 * which resourceStatistic later turns into a click or exposure event for the tracker.
 */
package com.dallevex.niko.dynamic.view.custom_ui.bean;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.MomentInfo;
import com.duowan.Show.NearbyUser;
import com.duowan.Show.PhotoObj;
import com.dallevex.niko.common.utils.Util;

import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.ArrayList;

/**
 * 瀑布流 - 动态卡片的数据
 */
public class NikoDynamicCardBean {

    /**
     * Values of mImageIconType; a card whose media could not be read keeps the default 0, which
     * matches none of them.
     */
    public static final int IMAGE_ICON_TYPE_SINGLE = 1;
    public static final int IMAGE_ICON_TYPE_MULTIPLE = 2;
    public static final int IMAGE_ICON_TYPE_VIDEO = 3;

    private String mUserAvatarUrl;
    private long mUserId;
    private long mUserUdbId;
    private String mCardTag;
    private String mCardContent;
    private String mCardImageUrl;
    private int mImageIconType;
    private int mCardImageWidth;
    private int mCardImageHeight;
    private long mDynamicId;

    public int mStatCount;
    public String mExtra;

    /**
     * When momentInfo or its userInfo is null every field stays at its default, including mExtra,
     * so resourceStatistic then reports nothing. mUserUdbId takes userInfo.lUserId while mUserId
     * takes userInfo.lRoomId.
     */
    public NikoDynamicCardBean(MomentInfo momentInfo, String tag) {
        if (momentInfo != null && momentInfo.userInfo != null) {
            mUserAvatarUrl = momentInfo.userInfo.sAvatarUrl;
            mUserUdbId = momentInfo.userInfo.lUserId;
            mUserId = momentInfo.userInfo.lRoomId;
            mCardContent = momentInfo.sContent;
            mDynamicId = momentInfo.lMomId;
            mCardTag = tag;
            // types 4 and 5 carry a video, types 2 and 3 carry images
            if (momentInfo.iType == 4 ||
                    momentInfo.iType == 5) {
                mImageIconType = IMAGE_ICON_TYPE_VIDEO;
                // The icon type is already set to video at this point, so a moment without
                // tVideoInfo still shows as video, with a null image URL and a size of 0 by 0.
                if (momentInfo.tVideoInfo != null) {
                    mCardImageUrl = momentInfo.tVideoInfo.sImageUrl;
                    mCardImageHeight = momentInfo.tVideoInfo.iVideoHeight;
                    mCardImageWidth = momentInfo.tVideoInfo.iVideoWidth;
                }

            } else if (momentInfo.iType == 2 ||
                    momentInfo.iType == 3) {
                // Only the first image supplies the URL and size, and the count alone chooses the
                // icon: three images give IMAGE_ICON_TYPE_MULTIPLE and one gives
                // IMAGE_ICON_TYPE_SINGLE. A null or empty list leaves icon type 0.
                if (momentInfo.vImageUrl != null && momentInfo.vImageUrl.size() > 0) {
                    mImageIconType = momentInfo.vImageUrl.size() > 1 ? IMAGE_ICON_TYPE_MULTIPLE : IMAGE_ICON_TYPE_SINGLE;
                    mCardImageUrl = momentInfo.vImageUrl.get(0).sImageUrl;
                    mCardImageHeight = momentInfo.vImageUrl.get(0).iHeight;
                    mCardImageWidth = momentInfo.vImageUrl.get(0).iWidth;
                }
            } else {
                // Any other type is only logged, and the card keeps no image and icon type 0.
                LogUtils.e("该动态没有图片或视频");
            }
            // Copied whichever media branch ran, so tracking still works for cards without an
            // image.
            mStatCount = momentInfo.mStatCount;
            mExtra = momentInfo.sServerInfo;
        }
    }

    /**
     * Fills nothing unless the user, its tUserInfo, the photo list and its first element are all
     * present; otherwise even mStatCount and mExtra stay at their defaults. This path never sets
     * mCardContent or mDynamicId, so they stay null and 0.
     */
    public NikoDynamicCardBean(int statCount, String extra, NearbyUser nearbyUser, ArrayList<PhotoObj> photoList, String tag) {
        if (nearbyUser != null && nearbyUser.tUserInfo != null &&
                photoList != null && photoList.size() != 0 && photoList.get(0) != null) {
            mUserAvatarUrl = nearbyUser.tUserInfo.sAvatarUrl;
            mUserUdbId = nearbyUser.tUserInfo.lUserId;
            mUserId = nearbyUser.tUserInfo.lUidLocal;
            // A space and the distance formatted by Util.getDistanceFormat are appended to the
            // tag.
            mCardTag = tag + " " + Util.getDistanceFormat(nearbyUser.iDistance);
            // type 1 is a photo, anything else a video
            if (photoList.get(0).iType == 1) {
                if (photoList.get(0).imageInfo != null) {
                    mCardImageUrl = photoList.get(0).imageInfo.sImageUrl;
                    mCardImageHeight = photoList.get(0).imageInfo.iHeight;
                    mCardImageWidth = photoList.get(0).imageInfo.iWidth;
                    // The icon counts every entry of photoList whatever its type, so a photo
                    // followed by one video still gives IMAGE_ICON_TYPE_MULTIPLE.
                    mImageIconType = photoList.size() > 1 ? IMAGE_ICON_TYPE_MULTIPLE : IMAGE_ICON_TYPE_SINGLE;
                }
            } else {
                // Unlike the moment constructor, this branch sets the video icon only inside the
                // check, so a missing viderInfo leaves icon type 0.
                if (photoList.get(0).viderInfo != null) {
                    mCardImageUrl = photoList.get(0).viderInfo.sImageUrl;
                    mCardImageHeight = photoList.get(0).viderInfo.iVideoHeight;
                    mCardImageWidth = photoList.get(0).viderInfo.iVideoWidth;
                    mImageIconType = IMAGE_ICON_TYPE_VIDEO;
                }
            }
            mStatCount = statCount;
            mExtra = extra;
        }
    }

    public long getDynamicId() {
        return mDynamicId;
    }

    public void setDynamicId(long dynamicId) {
        mDynamicId = dynamicId;
    }

    public String getUserAvatarUrl() {
        return mUserAvatarUrl;
    }

    public void setUserAvatarUrl(String avatarUrl) {
        this.mUserAvatarUrl = avatarUrl;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long userId) {
        this.mUserId = userId;
    }

    public long getUserUdbId() {
        return mUserUdbId;
    }

    public void setUserUdbId(long userUdbId) {
        this.mUserUdbId = userUdbId;
    }

    public String getCardTag() {
        return mCardTag;
    }

    public void setCardTag(String cardTag) {
        this.mCardTag = cardTag;
    }

    public String getCardContent() {
        return mCardContent;
    }

    public void setCardContent(String mCardContent) {
        this.mCardContent = mCardContent;
    }

    public String getCardImageUrl() {
        return mCardImageUrl;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.mCardImageUrl = cardImageUrl;
    }

    public int getImageIconType() {
        return mImageIconType;
    }

    public void setImageIconType(int imageIconType) {
        this.mImageIconType = imageIconType;
    }

    public int getCardImageWidth() {
        return mCardImageWidth;
    }

    public void setCardImageWidth(int mCardImageWidth) {
        this.mCardImageWidth = mCardImageWidth;
    }

    public int getCardImageHeight() {
        return mCardImageHeight;
    }

    public void setCardImageHeight(int mCardImageHeight) {
        this.mCardImageHeight = mCardImageHeight;
    }

    /**
     * Sends nothing when cref or mExtra is empty. Otherwise the server part of the event is parsed
     * from the mExtra JSON, and the client part gets cref with the stat count appended: cref
     * "feed_" with mStatCount 3 gives "feed_3". isClick then chooses a click event over an
     * exposure event.
     */
    public void resourceStatistic(String cref, boolean isClick) {
        if (!TextUtils.isEmpty(cref) && !TextUtils.isEmpty(mExtra)) {
            NikoResourceEvent.SinfoBean sinfoBean = NikoResourceEvent.convertFromJson(mExtra);
            NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
            cinfoBean.setCref(cref + mStatCount);
            NikoResourceEvent nikoResourceEvent = new NikoResourceEvent();
            nikoResourceEvent.setCinfo(cinfoBean);
            nikoResourceEvent.setSinfo(sinfoBean);
            LogUtils.i(nikoResourceEvent);
            if (isClick) {
                NikoTrackerManager.getInstance().onResourceClickEvent(nikoResourceEvent);
            } else {
                NikoTrackerManager.getInstance().onResourceExposureEvent(nikoResourceEvent);
            }
        }
    }
}
