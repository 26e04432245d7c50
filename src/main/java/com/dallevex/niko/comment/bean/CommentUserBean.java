package com.dallevex.niko.comment.bean;

/**
 * What is saved per user about the rating prompt: whether they rated, with five stars, and in
 * which app version.
 */
public class CommentUserBean {

    private boolean comment;

    private boolean fiveStar;

    private String lastCommentVersion;

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public boolean isFiveStar() {
        return fiveStar;
    }

    public void setFiveStar(boolean fiveStar) {
        this.fiveStar = fiveStar;
    }

    public String getLastCommentVersion() {
        return lastCommentVersion;
    }

    public void setLastCommentVersion(String lastCommentVersion) {
        this.lastCommentVersion = lastCommentVersion;
    }
}
