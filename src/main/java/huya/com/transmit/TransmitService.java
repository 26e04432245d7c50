/*
 * Service that builds one PushService in its constructor and returns that same instance from every
 * pushService call. disableSubscribe stores nothing, so isDisableSubscribe reports false whatever
 * was passed to it.
 */
package huya.com.transmit;

import com.duowan.ark.framework.service.AbsXService;

import huya.com.transmit.api.IPushService;
import huya.com.transmit.api.ITransmitService;
import huya.com.transmit.push.PushService;

public class TransmitService extends AbsXService implements ITransmitService {
    private IPushService mPush;

    public TransmitService() {
        mPush = new PushService();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean isDisableSubscribe() {
        return false;
    }

    @Override
    public void disableSubscribe(boolean disable) {

    }

    @Override
    public IPushService pushService() {
        return mPush;
    }

}
