/*
 * Gives a subscribe-disable flag and the shared push service instance.
 */
package huya.com.transmit.api;

public interface ITransmitService {

    boolean isDisableSubscribe();

    void disableSubscribe(boolean disable);

    IPushService pushService();
}
