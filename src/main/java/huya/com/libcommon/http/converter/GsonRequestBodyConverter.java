/*
 * Turns a String request parameter that holds JSON into an ApiRequestModel and sends that model as
 * the JSON body. The string must parse as a JSON object with a baseRequest key. Its requireEncode
 * flag decides whether the text is sent as it is or encrypted, with the key chosen by keyType
 * through HttpCommon.getKey. A parameter that is not a String throws before any body is built.
 */
package huya.com.libcommon.http.converter;

import com.google.gson.Gson;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.base64.Base64DecodeUtil;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.base.response.ApiRequestModel;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final String TAG = "GsonRequestBodyConverter";

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private static final String UTF_8 = "UTF-8";

    private final Gson gson = GsonUtil.getInstance();

    private final Type     type;
    private Annotation[]   annotations;
    private static final String EXCEPTION_INFO = "RequestParam must implement BaseRequest and convert into String";

    public GsonRequestBodyConverter(Type type, Annotation[] annotations) {
        this.type = type;
        this.annotations = annotations;
    }

    @Override
    public RequestBody convert(T originValue) throws IOException {
        ApiRequestModel value = null;
        // Only String parameters get past this check; anything else throws EXCEPTION_INFO outside
        // the try, so it reaches the caller.
        if (originValue instanceof String) {
            try {
                if (CommonUtil.isGoodJson(originValue.toString())) {
                    JSONObject json = new JSONObject(originValue.toString());
                    if (json.has("baseRequest")) {
                        // A missing requireEncode throws JSONException inside the try and is
                        // caught below, which leaves value null.
                        boolean requireEncode = Boolean.parseBoolean(json.getString("requireEncode"));
                        if (requireEncode) {
                            // keyType 1 and 2 use their own key, any other type uses the default key
                            if (json.has("keyType")) {
                                // When requireEncode is true but keyType is absent, nothing is
                                // assigned and value stays null.
                                int keyType = json.getInt("keyType");
                                if (keyType == 1 || keyType == 2) {
                                    String key = HttpCommon.getKey(keyType);
                                    value = new ApiRequestModel();
                                    value.setKeyType(keyType);
                                    value.setBody(Base64DecodeUtil.encrypt(originValue.toString(), key));
                                } else {
                                    // Example: keyType 3 is encrypted with getKey(-1), yet the
                                    // model still records keyType 3.
                                    String key = HttpCommon.getKey(-1);
                                    value = new ApiRequestModel();
                                    value.setKeyType(keyType);
                                    value.setBody(Base64DecodeUtil.encrypt(originValue.toString(), key));
                                }
                            }
                        } else {
                            // Plain requests keep keyType at its default 0 and send the JSON text
                            // as body unchanged.
                            value = new ApiRequestModel();
                            value.setBody(originValue.toString());
                        }
                    } else {
                        throw new RuntimeException(EXCEPTION_INFO);
                    }
                }else{
                    throw new RuntimeException(EXCEPTION_INFO);
                }
            } catch (Exception e) {
                // The RuntimeExceptions thrown above for bad JSON or a missing baseRequest are
                // caught here too, so value stays null.
                e.printStackTrace();
            }
        } else {
            throw new RuntimeException(EXCEPTION_INFO);
        }
        // With value null, Gson writes the text null, and that is sent as the body.
        String json = gson.toJson(value);
        return RequestBody.create(MEDIA_TYPE, json);
    }
}
