/*
 * Turns a request into an AES-encrypted payload: encodeRequest picks a key by the request's key
 * type through getKey, serializes the request with its toString, and hands both to AESUtil.encode.
 * Key type -1 gets its key by Base64-decoding a stored string and XOR-ing each char.
 */
package huya.com.libcommon.http;

import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.base64.Base64;

import huya.com.libcommon.http.base.request.BaseRequest;

public class HttpCommon {
    private static final String publicKey = "wovCisOZwrTDlsKuwofCrMKZwqfCmsOQwoXCiMKTw5Y=";
    private static final String screenKey = "c2NyZWVuIG1hcIPC";
    private static final String screenPublic = "cuFxxDSU9MCv8qdH";
    private static final int KEY = 224;

    /**
     * Description : 根据不同key type取出不同的key
     */
    public static String getKey(int keyType) {

        // Types 1 and 2 return stored strings. If decoding for -1 throws, the catch falls through
        // to default, so the result is null.
        switch (keyType) {
            case 1:
                return screenKey;
            case 2:
                return screenPublic;
            case -1:
                try {
                    return encode(Base64.decode(publicKey));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            default:
                return null;
        }
    }

    /**
     * A null request yields null before any key lookup.
     */
    public static <T extends BaseRequest> String encodeRequest(T request) {

        if (request == null) {
            return null;
        }
        String key = getKey(request.getKeyType());
        String requestJson = request.toString();
        return AESUtil.encode(key, requestJson);
    }

    /**
     * XORs every char with KEY, so applying it twice restores the input. For example, 'A' (65)
     * becomes 161, and 161 becomes 65 again.
     */
    private static String encode(String src) {

        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            c[i] = (char) (c[i] ^ KEY);
        }

        return new String(c);
    }

}
