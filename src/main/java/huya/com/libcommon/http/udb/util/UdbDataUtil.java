package huya.com.libcommon.http.udb.util;

import com.duowan.jce.wup.UniPacket;

/**
 * Reads a WUP reply: its return code, kept under "", and its body, kept under "tRsp" (or
 * "_wup_data" for the account service), as the type of the given empty response.
 */
public class UdbDataUtil {

    private final Object mEmptyData;
    private int mRspStatus = -1;

    /** emptyData is a new instance of the expected response type. */
    public UdbDataUtil(Object emptyData) {
        mEmptyData = emptyData;
    }

    /** The reply body, or null when the reply has none. */
    public Object getData(byte[] body) {
        UniPacket packet = new UniPacket();
        packet.decode(body);
        mRspStatus = packet.get("", 0);
        Object data = packet.getByClass("tRsp", mEmptyData);
        if (data == null) {
            data = packet.getByClass("_wup_data", mEmptyData);
        }
        return data;
    }

    /** The reply's return code; -1 before getData. */
    public int getRspStatus() {
        return mRspStatus;
    }

    /** The empty response given to the constructor. */
    public Object getEmptyData() {
        return mEmptyData;
    }
}
