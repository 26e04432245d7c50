/*
 * Share event whose payload is a ShareEventData bean, a plain holder of private fields with
 * getters and setters for full-screen state, image as Uri or URL, text, link, action type, award
 * info and anchor name. Nothing is required or validated, so every field stays at its Java default
 * until its setter is called. The event constructors forward an int code and optional data to
 * EventCenter, and the no-argument one relies on the base's own no-argument constructor.
 */
package com.dallevex.niko.livingroom.event;

import android.net.Uri;

import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.widget.share.ShareDialogFragment;

/**
 * 通知有分享按钮点击
 */

public class LivingShareEvent extends EventCenter<LivingShareEvent.ShareEventData> {

    public LivingShareEvent() {

    }

    public LivingShareEvent(int eventCode, LivingShareEvent.ShareEventData data) {
        super(eventCode, data);
    }

    public LivingShareEvent(int eventCode) {
        super(eventCode);
    }

    /**
     * Mutable and unsynchronized; any field not set reads back as null, false or 0.
     */
    public static class ShareEventData {
        private boolean isFullScreen;

        public boolean isFullScreen() {
            return isFullScreen;
        }

        public void setFullScreen(boolean fullScreen) {
            isFullScreen = fullScreen;
        }

        /**
         * An image Uri and an image URL can both be held at once; the bean does not make them
         * exclusive or prefer one.
         */
        private Uri shareImageUri;     //分享图片的uri
        private String shareImageUrl;  //分享图片的url
        private String shareContent;   //分享内容
        private String shareLink;      //分享的链接
        /**
         * Stored as any int; no check limits it to particular action codes.
         */
        private int shareActionType;   //点击分享的类型
        private ShareDialogFragment.AwardInfo awardInfo;    //分享有礼的各个信息
        private String anchorName;// 主播的名字

        public Uri getShareImageUri() {
            return shareImageUri;
        }

        public void setShareImageUri(Uri shareImageUri) {
            this.shareImageUri = shareImageUri;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;

        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public int getShareActionType() {
            return shareActionType;
        }

        public void setShareActionType(int shareActionType) {
            this.shareActionType = shareActionType;
        }

        public ShareDialogFragment.AwardInfo getAwardInfo() {
            return awardInfo;
        }

        public void setAwardInfo(ShareDialogFragment.AwardInfo awardInfo) {
            this.awardInfo = awardInfo;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }
    }
}
