package huya.com.libcommon.network;

/**
 * Told by NetStateReceiver when the device gains or loses its network connection.
 */
public interface NetChangeListener {

    /** networkType is one of the NetworkManager.NETWORK_TYPE_* values. */
    void onNetConnected(int networkType);

    void onNetDisConnect();
}
