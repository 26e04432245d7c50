package com.dallevex.niko.im_base.api;

import com.duowan.Show.RelationListRsp;
import com.duowan.ark.bind.ViewBinder;

/**
 * 与其他用户的关系：关注、粉丝、黑名单、开播提醒
 */
public interface IRelation {

    void addBlack(long uid, IImModel.MsgCallBack<Integer> callBack);

    void deleteBlack(long uid, IImModel.MsgCallBack<Integer> callBack);

    void modRelation(long uid, IImModel.MsgCallBack<Integer> callBack);

    void getRelation(long uid, IImModel.MsgCallBack<Integer> callBack);

    void getSubscribeToList(long uid, int page, IImModel.MsgCallBack<RelationListRsp> callback);

    void getSubscribeFromList(long uid, int page, IImModel.MsgCallBack<RelationListRsp> callback);

    void getSubscribeBothList(long uid, int page, IImModel.MsgCallBack<RelationListRsp> callback);

    void getBlackList(long uid, int page, IImModel.MsgCallBack<RelationListRsp> callback);

    void openLivePush(long uid);

    void closeLivePush(long uid);

    void openLivePush(long uid, IImModel.MsgCallBack<String> callback);

    void closeLivePush(long uid, IImModel.MsgCallBack<String> callback);

    /**
     * 未查询过时为 null
     */
    Boolean isOpenLivePush();

    <V> void bindLivePushStatus(V owner, ViewBinder<V, Boolean> binder);

    void unBindLivePushStatus(Object owner);

    /**
     * 关系按位存放：我关注对方、对方关注我、我拉黑对方、我关闭了对方的开播提醒
     */
    final class RelationType {
        public static final int SUBSCRIBE_TO = 1;
        public static final int SUBSCRIBE_FROM = 1 << 1;
        public static final int BLACK = 1 << 2;
        public static final int CLOSE_LIVE_PUSH = 1 << 3;

        private RelationType() {
        }

        public static boolean isSubscribeTo(int relation) {
            return (relation & SUBSCRIBE_TO) != 0;
        }

        public static boolean isSubscribeFrom(int relation) {
            return (relation & SUBSCRIBE_FROM) != 0;
        }

        public static boolean isBlack(int relation) {
            return (relation & BLACK) != 0;
        }

        public static boolean isCloseLivePush(int relation) {
            return (relation & CLOSE_LIVE_PUSH) != 0;
        }
    }
}
