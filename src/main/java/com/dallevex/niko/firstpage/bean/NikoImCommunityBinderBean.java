/*
 * Holds four message counters that start at 0 and a button flag; all are public and are written
 * directly.
 */
package com.dallevex.niko.firstpage.bean;

public class NikoImCommunityBinderBean {

    public int NewMsgCountFollowMe = 0;
    public int NewMsgCountSeenMe = 0;
    public int NewMsgCountPraiseMe = 0;
    public int NewMsgCountCommentMe = 0;

    public boolean mIsBtnEnabled;

}
