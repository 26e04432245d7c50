/*
 * Converts a JSON response envelope into the target type. preProcessResponse and
 * OriginResponseModel unwrap data.keyType/data.result, AES keys from HttpCommon decrypt types 1
 * and 2, and combineJson rebuilds a code, message and data object. Bodies that are not JSON, or
 * whose unwrapping fails, are decrypted with the default key from getKey(-1). The numeric code
 * then either throws a typed exception or lets Gson parse into type. Empty code and message are
 * written as empty strings, so such a body skips the code check entirely.
 */
package huya.com.libcommon.http.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.base64.Base64DecodeUtil;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.base.response.OriginResponseModel;
import huya.com.libcommon.http.exception.CommentFrequencyException;
import huya.com.libcommon.http.exception.ServerException;
import huya.com.libcommon.http.exception.TokenException;
import huya.com.libcommon.http.exception.TokenNotExistException;
import huya.com.libcommon.http.exception.UserExpiredException;
import huya.com.libcommon.http.exception.UserNoPermissionException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final String TAG = "GsonResponseBodyConverter";

    private final Type               type;
    private Annotation[]             annotations;
    private Gson                     mGson;

    public GsonResponseBodyConverter(Type type, Annotation[] annotations) {
        this.type = type;
        this.annotations = annotations;
        mGson = GsonUtil.getInstance();
    }

    /**
     * For keyType 0, replaces the data.result object with its JSON text, e.g. result {"a":1}
     * becomes "{\"a\":1}". Any parse error returns the input unchanged.
     */
    private String preProcessResponse(String str) {
        try {
            JSONObject object = new JSONObject(str);
            JSONObject data = object.getJSONObject("data");
            int keyType = data.getInt("keyType");
            if (keyType == 0) {
                data.put("result", data.getJSONObject("result").toString());
            }
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body, decoding with the content-type charset or UTF-8.
        String body = value.string();
        try {
            if (CommonUtil.isGoodJson(body)) {
                try {
                    body = preProcessResponse(body);
                    OriginResponseModel responseModel = mGson.fromJson(body, OriginResponseModel.class);
                    // A missing data section leaves body as the whole envelope for the code check
                    // below.
                    if (responseModel.getData() != null) {
                        int keyType = responseModel.getData().getKeyType();
                        if (keyType == 0) { //keyType 用来做加密算法, 如果是 0, 表示不用加密, 直接是 json 格式
                            Map<String, String> map = new HashMap<>();
                            map.put("code", responseModel.code);
                            map.put("message", responseModel.message);
                            map.put("data", responseModel.data.getResult());
                            // Example: code "200", message "ok", result "[1,2]" gives
                            // {"code":"200","message":"ok","data":[1,2]}, with keys in HashMap
                            // order.
                            body = combineJson(map);
                        } else if (keyType == 1 || keyType == 2) { //加密方式是对称加密, 需要秘钥解密.
                            String key = HttpCommon.getKey(keyType);
                            // An empty result becomes the literal null, so data is written as JSON
                            // null.
                            String decryptResult = CommonUtil.isEmpty(responseModel.getData().getResult()) ? "null" : AESUtil.decode(key, responseModel.getData().getResult());
                            responseModel.getData().setResult(decryptResult);

                            Map<String, String> dataMap = new HashMap<>();
                            dataMap.put("code", responseModel.code);
                            dataMap.put("message", responseModel.message);
                            dataMap.put("data", responseModel.data.getResult());
                            body = combineJson(dataMap);
                        }
                    }
                } catch (Exception e) {
                    // Any error in the envelope path decrypts the whole body with the default key.
                    // Good JSON is parsed at once without code checks; otherwise the decrypted
                    // text goes on to the checks below.
                    body = Base64DecodeUtil.decrypt(body, HttpCommon.getKey(-1));
                    if (CommonUtil.isGoodJson(body)) {
                        return mGson.fromJson(body, type);
                    }
                }
            } else {
                // Bodies that are not good JSON are treated as fully encrypted with the default
                // key.
                body = Base64DecodeUtil.decrypt(body, HttpCommon.getKey(-1));
            }

            // An empty body ends with null.
            if (!TextUtils.isEmpty(body)) {

                String code = null;
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.has("code")) {
                        code = json.getString("code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Example: a null or empty code is written by combineJson as "code":"", which is
                // empty here, so the body is parsed into type without any code check.
                if (TextUtils.isEmpty(code)) {
                    return mGson.fromJson(body, type);
                }

                // A non-numeric code makes parseInt throw NumberFormatException out of convert.
                int number = Integer.parseInt(code);
                // Codes 304, 305, 405, 401, 409 and 500 each throw their own exception type.
                if (number == 304) {
                    throw new TokenNotExistException(304);
                } else if (number == 305) {
                    throw new TokenException(305);
                } else if (number == 405) {
                    throw new UserNoPermissionException(405);
                } else if (number == 401) {
                    throw new UserExpiredException(number);
                } else if (number == 409) {
                    throw new CommentFrequencyException(number);
                } else if (number == 500) {
                    throw new ServerException(number);
                } else if (number == 200 || number == 201 || number == 300 ||
                        number == 417 || number == 604 || number == 601 || number >= 10000 && number <= 20000) {
                    // Accepted: 200, 201, 300, 417, 604, 601 and 10000 to 20000 inclusive; code 1
                    // is not accepted here.
                    return mGson.fromJson(body, type);
                } else {
                    // Every other code, for example 1 or 404, becomes a ServerException that
                    // carries it.
                    throw new ServerException(number);
                }
            }

            return null;
        } finally {
            // Closes the response body on every exit, including thrown code exceptions.
            value.close();
        }
    }

    // "data" is written as raw JSON, the other values are quoted
    public String combineJson(Map<String, String> mapData) {
        // Null or empty code and message are written as "", and null or empty data as null.
        String result;
        StringBuilder sb = new StringBuilder();
        String key;
        String value;
        Set entrySet = mapData.entrySet();
        sb.append("{");

        if (entrySet != null) {
            Iterator iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                key = entry.getKey().toString();

                if (entry.getValue() == null) {
                    if (key.equals("code")) {
                        value = "";
                    } else if (key.equals("message")) {
                        value = "";
                    } else {
                        value = null;
                    }
                } else {
                    if (!CommonUtil.isEmpty(entry.getValue().toString())) {
                        value = entry.getValue().toString();
                    } else if (key.equals("code")) {
                        value = "";
                    } else if (key.equals("message")) {
                        value = "";
                    } else {
                        value = null;
                    }
                }

                if (key.equals("data")) {
                    sb.append("\"" + key + "\"");
                    sb.append(":");
                    sb.append(value);
                    sb.append(",");
                } else {
                    sb.append("\"" + key + "\"");
                    sb.append(":");
                    sb.append("\"" + value + "\"");
                    sb.append(",");
                }
            }
        }
        // Cuts the trailing comma; each caller here passes exactly three entries.
        result =  sb.toString().substring(0, sb.toString().length() - 1) + "}";
        return result;
    }
}
