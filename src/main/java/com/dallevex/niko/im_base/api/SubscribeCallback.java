package com.dallevex.niko.im_base.api;

/**
 * 关注、取消关注成功后发出的事件，带有对方 uid 与最新的关系
 */
public interface SubscribeCallback {

    class SubscribeAnchorSuccess {
        public final long mUid;
        public final int mRelation;

        public SubscribeAnchorSuccess(long uid, int relation) {
            mUid = uid;
            mRelation = relation;
        }
    }

    class UnSubscribeAnchorSuccess {
        public final long mUid;
        public final int mRelation;

        public UnSubscribeAnchorSuccess(long uid, int relation) {
            mUid = uid;
            mRelation = relation;
        }
    }
}
