/*
 * Base for request bodies: a subclass supplies its own fields through toMap and its key type, and
 * toString merges those with device and app fields into a Gson JSON string. The static device
 * fields are read once, when the class is initialized, and shared by every request.
 */
package huya.com.libcommon.http.base.request;

import android.os.Build;

import com.google.gson.Gson;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest {

    public static final int KEY_TYPE = 2;
    private static final Integer deviceType = 1;
    protected static final String deviceInfo = Build.MODEL;
    protected static final String mac = CommonUtil.getMacFromWifi();
    protected static final String ip = CommonUtil.getWIFILocalIpAdress();
    protected static final String appVersion = CommonViewUtil.getScreenMasterVersionName();
    protected static final int appVersionCode = CommonViewUtil.getScreenMasterVersionCode();
    protected static final String channelName = ApkChannelUtil.getAppChannel();
    private int keyType = KEY_TYPE;
    private Map<String, Object> requestParams;
    private Gson gson;
    private boolean requireEncode;

    /**
     * getKeyType is abstract and is called here, before the subclass's own field initializers run,
     * so an override must not depend on subclass instance fields.
     */
    public BaseRequest() {
        gson = GsonUtil.getInstance();
        setRequireEncode(true);
        keyType = getKeyType();
    }

    /**
     * Returns the key type cached at construction, whereas toString calls getKeyType again each
     * time.
     */
    public int getType() {
        return keyType;
    }

    @Override
    public String toString() {

        try {
            // The map from toMap is written into directly, so it must be mutable. The common keys
            // overwrite any same-named subclass entries, except deviceType, which is added only
            // when the subclass left it out.
            requestParams = toMap();
            requestParams.put("deviceInfo", deviceInfo);
            requestParams.put("versionCode", appVersionCode);
            if (!requestParams.containsKey("deviceType"))
                requestParams.put("deviceType", deviceType.toString());
            requestParams.put("ip", ip);
            requestParams.put("mac", mac);
            requestParams.put("appVersion", appVersion);
            // keyType and requireEncode are sent as strings, for example "2" and "true".
            requestParams.put("keyType", getKeyType() + "");
            requestParams.put("baseRequest", "1");
            requestParams.put("channel", channelName);
            requestParams.put("requestSource", "Android");
            requestParams.put("requireEncode",requireEncode+"");
            return gson.toJson(requestParams);

        } catch (Exception e) {
            // If toMap throws, returns null or gives a read-only map, the put calls fail and land
            // here. The fallback sends only the common fields, with none of the subclass's
            // parameters.
            e.printStackTrace();
            Map<String, Object> params = new HashMap<>();
            params.put("deviceInfo", deviceInfo);
            params.put("versionCode", appVersionCode);
            params.put("deviceType", deviceType.toString());
            params.put("ip", ip);
            params.put("mac", mac);
            params.put("channel", channelName);
            params.put("appVersion", appVersion);
            params.put("keyType", getKeyType() + "");
            params.put("baseRequest", "1");
            params.put("requestSource", "Android");
            params.put("requireEncode",requireEncode+"");
            return gson.toJson(params);
        }

    }

    public void setRequireEncode(boolean requireEncode) {
        this.requireEncode = requireEncode;
    }



    public abstract Map<String, Object> toMap();

    public abstract int getKeyType();
}
