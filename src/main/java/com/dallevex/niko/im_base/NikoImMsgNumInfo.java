package com.dallevex.niko.im_base;

/**
 * 消息未读数：私信，以及谁看过我、关注我、赞我、评论我
 */
public class NikoImMsgNumInfo {
    public int mNumNormal;
    public int mNumSeenMe;
    public int mNumFollowMe;
    public int mNumPraiseMe;
    public int mNumCommentMe;

    public int getAllNum() {
        return mNumNormal + mNumSeenMe + mNumFollowMe + mNumPraiseMe + mNumCommentMe;
    }

    @Override
    public String toString() {
        return "NikoImMsgNumInfo{" +
                "mNumNormal=" + mNumNormal +
                ", mNumSeenMe=" + mNumSeenMe +
                ", mNumFollowMe=" + mNumFollowMe +
                ", mNumPraiseMe=" + mNumPraiseMe +
                ", mNumCommentMe=" + mNumCommentMe +
                '}';
    }
}
