package huya.com.transmit;

/**
 * Runs the network tests the server hands out (see NetworkTest); the device's guid identifies
 * their results.
 */
public class NetworkTestModule {

    private static final NetworkTestModule sInstance = new NetworkTestModule();

    private volatile String mGuid = "";

    public static NetworkTestModule getInstance() {
        return sInstance;
    }

    public void setGuid(String guid) {
        mGuid = guid == null ? "" : guid;
    }
}
