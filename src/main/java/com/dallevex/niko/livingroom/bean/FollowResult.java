/*
 * Mutable result of a follow request, recording the anchor it was for and whether it succeeded.
 * The fields are false and 0 until set.
 */
package com.dallevex.niko.livingroom.bean;

public class FollowResult {

	private long anchorId;

	private boolean success;
	
	public FollowResult() {
	}

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
