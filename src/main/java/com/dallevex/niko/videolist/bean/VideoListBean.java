/*
 * Flattens a MomentInfo and its optional MomentInfoMore into one flat record of user, video, text
 * and counter fields. updateData does the copying and can be called again to refresh an existing
 * bean; the two-argument constructor simply delegates to it. Setters change single fields without
 * touching the stored momentInfo, and toString prints the flattened fields.
 */
package com.dallevex.niko.videolist.bean;

import androidx.annotation.NonNull;

import com.duowan.Show.MomentInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.ark.util.KLog;
import com.duowan.taf.jce.JceDisplayer;

public class VideoListBean {
    /**
     * 用户 udbId
     */
    private long udbId;
    /**
     * roomId
     */
    private long userId;
    /**
     * momId
     */
    private long momId;
    /**
     * 原始的 momentInfo 对象
     */
    private MomentInfo momentInfo;



    /**
     * 视频地址
     */
    private String videoUrl;
    /**
     * 照片地址
     */
    private String imageUrl;
    /**
     * 头像
     */
    private String avatar;

    /**
     * 用户名
     */
    private String nickName;

    /**
     * 是否直播中
     */
    private boolean isLive;

    /**
     * 视频动态标题（文本）
     */
    private String content;
    /**
     * 是否关注这个人
     */
    private boolean isFollow;
    /**
     * 是否点赞
     */
    private boolean isPraise;
    /**
     * 点赞数
     */
    private int favorCount;
    /**
     * 评论数
     */
    private int commentCount;
    /**
     * 分享数
     */
    private int shareCount;

    public VideoListBean() {
    }

    public VideoListBean(MomentInfo momentInfo,MomentInfoMore momentInfoMore) {
        updateData(momentInfo,momentInfoMore);
    }

    /**
     * A null momentInfo returns before anything is assigned, so the bean keeps its previous
     * values. A null momentInfoMore is only logged and the copy goes on; isFollow then keeps its
     * old value, which is false on a new bean.
     */
    public void updateData(MomentInfo momentInfo,MomentInfoMore momentInfoMore) {
        if (momentInfo == null) {
            KLog.error("momentInfo is null");
            return;
        }

        if (momentInfoMore == null) {
            KLog.error("momentInfoMore is null");
        }
        this.momentInfo = momentInfo;
        // When userInfo is null, every user field, including isFollow, keeps its old value, even
        // if momentInfoMore is present.
        if (momentInfo.getUserInfo() != null) {
            udbId = momentInfo.getUserInfo().getLUserId();
            userId = momentInfo.getUserInfo().getLRoomId();
            avatar = momentInfo.getUserInfo().getSAvatarUrl();
            nickName = momentInfo.getUserInfo().getSNickName();
            // Only iLiveStatus 1 gives true; any other value, such as 0 or 2, gives false.
            // getIsAttent and getIOpt below follow the same rule with 1.
            isLive = momentInfo.getUserInfo().getILiveStatus() == 1 ? true : false;
            if (momentInfoMore != null) {
                isFollow = momentInfoMore.getIsAttent() == 1 ? true : false;
            }
        } else {
            KLog.error("userInfo is null");
        }
        // A null video info leaves both URLs at their previous values rather than clearing them.
        if (momentInfo.getTVideoInfo() != null) {
            videoUrl = momentInfo.getTVideoInfo().getSVideoUrl();
            imageUrl = momentInfo.getTVideoInfo().getSImageUrl();
        } else {
            KLog.error("video info is null");
        }
        // Once momentInfo is non-null, the moment id, text, praise flag and all three counters are
        // copied regardless of whether userInfo or video info was present.
        momId = momentInfo.lMomId;
        content = momentInfo.sContent;

        content = momentInfo.sContent;
        isPraise = momentInfo.getIOpt() == 1 ? true : false;
        favorCount = momentInfo.getIFavorCount();
        commentCount = momentInfo.getICommentCount();
        shareCount = momentInfo.getIShareCount();
    }


    @NonNull
    @Override
    public String toString() {
        // Writes each flattened field with its label into the builder. The stored momentInfo
        // itself is not printed.
        StringBuilder sb = new StringBuilder();
        JceDisplayer jD = new JceDisplayer(sb, 0);
        jD.display(this.udbId, "udbId");
        jD.display(this.userId, "userId");
        jD.display(this.momId, "momId");
        jD.display(this.videoUrl, "videoUrl");
        jD.display(this.imageUrl, "imageUrl");
        jD.display(this.avatar, "avatar");
        jD.display(this.nickName, "nickName");
        jD.display(this.isLive, "isLive");
        jD.display(this.content, "content");
        jD.display(this.isFollow, "isFollow");
        jD.display(this.isPraise, "isPraise");
        jD.display(this.favorCount, "favorCount");
        jD.display(this.commentCount, "commentCount");
        jD.display(this.shareCount, "shareCount");

        return sb.toString();
    }

    /**
     * Returns the reference last stored by updateData, which is null for a bean made with the
     * no-argument constructor. Setters never write back into it, so after a setter call it can
     * disagree with the flat fields.
     */
    public MomentInfo getMomentInfo() {
        return momentInfo;
    }

    public long getUdbId() {
        return udbId;
    }

    public void setUdbId(long udbId) {
        this.udbId = udbId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getMomId() {
        return momId;
    }

    public void setMomId(long momId) {
        this.momId = momId;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    /**
     * setSVideoUrl and setVideoUrl, like getSVideoUrl and getVideoUrl, work on the same videoUrl
     * field; the image URL accessors pair up the same way.
     */
    public void setSVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSImageUrl() {
        return imageUrl;
    }

    public String getSVideoUrl() {
        return videoUrl;
    }

    public void setSImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
