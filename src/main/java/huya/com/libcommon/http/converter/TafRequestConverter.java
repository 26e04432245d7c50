/*
 * Encodes a request object into a Retrofit request body. It reads the server and function names
 * from a UdbParam annotation and fills the object's "user" and "tId" fields by reflection when
 * they are null. It then wraps the object in a UniPacket under the key "tReq" and returns the
 * encoded bytes. The object is changed in place, so the caller sees the filled fields after
 * conversion.
 */
package huya.com.libcommon.http.converter;

import com.apkfuns.logutils.LogUtils;
import com.duowan.jce.wup.UniPacket;
import com.dallevex.niko.base.utils.ReflectUtil;

import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.udb.util.UdbUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TafRequestConverter<T> implements retrofit2.Converter<T, RequestBody> {

    private static final String TAG = "TafRequestConverter";

    private static final MediaType MEDIA_TYPE
            = MediaType.parse("application/multipart-formdata; charset=UTF-8");

    private Type type;

    private Annotation[] annotations;

    public TafRequestConverter(Type type, Annotation[] annotations){
        this.type=type;
        this.annotations=annotations;
    }

    /**
     * Returns the first UdbParam among the annotations given at construction, or null when the
     * array is null or holds none.
     */
    private UdbParam getUdbParam() {
        if (annotations != null) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof UdbParam) {
                    return (UdbParam) annotation;
                }
            }
        }
        return null;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // Without a UdbParam both names stay empty strings, and the packet is still built from
        // them.
        String funcName = "", serverName = "";
        UdbParam udbParam = getUdbParam();
        if (udbParam != null) {
            funcName = udbParam.functionName();
            serverName = udbParam.serverName();
        }
        // Fill in the user id and tId fields when the request leaves them unset
        Field user = ReflectUtil.getField(value.getClass(), "user");
        // A field is filled only when the class has it and its value is null; a value the caller
        // already set is kept.
        if (user != null) {
            if (ReflectUtil.getFiledValue(value, user) == null) {
                ReflectUtil.setFieldValue(value, "user", UdbUtil.createRequestUserId());
            }
        }
        Field tId = ReflectUtil.getField(value.getClass(), "tId");
        // Same rule as for "user": the field must exist and be null before it is filled.
        if (tId != null) {
            if (ReflectUtil.getFiledValue(value, tId) == null) {
                ReflectUtil.setFieldValue(value, "tId", UdbUtil.createRequestUserId());
            }
        }
        LogUtils.d("TafRequestConverter functionName="+funcName);
        UniPacket uniPacket = UdbUtil.createUniPacket(serverName, funcName);
        uniPacket.put("tReq", value);
        // The encoded packet bytes become the body, sent with the multipart content type declared
        // above.
        return RequestBody.create(MEDIA_TYPE, uniPacket.encode());
    }

}
