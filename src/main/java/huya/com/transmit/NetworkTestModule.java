package huya.com.transmit;

/** SKELETON */
public class NetworkTestModule {
    private static final NetworkTestModule sInstance = new NetworkTestModule();
    public static NetworkTestModule getInstance() { return sInstance; }
}
