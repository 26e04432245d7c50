package com.dallevex.niko.im_base;

import com.duowan.ark.framework.service.ServiceCenter;
import com.dallevex.niko.im_base.db.table.DBCallback;
import com.dallevex.niko.im_base.db.table.MsgSessionDao;
import com.dallevex.niko.login.api.ILoginComponent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 未读消息数，从会话表算出后发给订阅者
 */
public class NikoImMsgNumManager {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final NikoImMsgNumManager INSTANCE = new NikoImMsgNumManager();

        private Companion() {
        }

        public NikoImMsgNumManager getInstance() {
            return INSTANCE;
        }
    }

    private final BehaviorSubject<NikoImMsgNumInfo> mNumInfoSubject = BehaviorSubject.createDefault(new NikoImMsgNumInfo());

    private NikoImMsgNumManager() {
    }

    public Observable<NikoImMsgNumInfo> getNumInfoSubject() {
        return mNumInfoSubject;
    }

    public void refreshMsgNum() {
        long uid = ServiceCenter.getService(ILoginComponent.class).getLoginModule().getUid();
        MsgSessionDao.getsInstance().obtainNewMsgNumInfo(uid, new DBCallback<NikoImMsgNumInfo>() {
            @Override
            public void callBack(int code, NikoImMsgNumInfo result) {
                if (code == DBCallback.RESPONSE_OK && result != null) {
                    mNumInfoSubject.onNext(result);
                }
            }
        });
    }

    public void clearMsgNum() {
        mNumInfoSubject.onNext(new NikoImMsgNumInfo());
    }
}
