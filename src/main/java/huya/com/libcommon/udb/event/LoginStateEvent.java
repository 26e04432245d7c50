package huya.com.libcommon.udb.event;

import com.dallevex.niko.basebiz.common.EventCenter;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

/**
 * Posted when the user signs in (with the user) or out (with no user and the udb id that was
 * signed in).
 */
public class LoginStateEvent extends EventCenter<UserInfoBean> {

    private long lastUdbId;

    public LoginStateEvent(int eventCode, UserInfoBean userInfo) {
        super(eventCode, userInfo);
    }

    public LoginStateEvent(int eventCode, UserInfoBean userInfo, long lastUdbId) {
        super(eventCode, userInfo);
        this.lastUdbId = lastUdbId;
    }

    /** The udb id of the user who signed out; 0 for a sign-in. */
    public long getLastUdbId() {
        return lastUdbId;
    }
}
