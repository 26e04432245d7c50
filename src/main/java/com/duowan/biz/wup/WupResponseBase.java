/*
 * Base for response wrappers carrying a SUCCESS, ERROR or EMPTY status that the subclass
 * constructor sets.
 */
package com.duowan.biz.wup;

public abstract class WupResponseBase {

    public static enum Status {
        SUCCESS,
        ERROR,
        EMPTY,
    }

    protected Status mStatus = Status.SUCCESS;

    public WupResponseBase(Status status) {
        mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }
}
