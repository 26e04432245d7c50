package huya.com.libcommon.monitor.event;

import com.duowan.wup.AppLoginData;

/**
 * Posted when the anonymous sign-in has given the device its identity.
 */
public class AnonymityLoginEvent {

    private AppLoginData data;

    public AppLoginData getData() {
        return data;
    }

    public void setData(AppLoginData data) {
        this.data = data;
    }
}
