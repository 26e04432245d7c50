/*
 * Encodes a JceStruct request for a Udb call. Before encoding, it sets by reflection any header,
 * protoInfo, deviceInfo and bizAppids fields the object declares, overwriting earlier values. It
 * also replaces password and newPassword with their SHA1 hashes. The object is put into a
 * UniPacket under both "_wup_data" and "tReq" and encoded. A finally block then puts the plain
 * values back, so the caller's object keeps them even when encoding throws.
 */
package huya.com.libcommon.http.converter;

import android.text.TextUtils;

import com.duowan.jce.wup.UniPacket;
import com.dallevex.niko.base.utils.ReflectUtil;
import com.dallevex.niko.base.utils.SHA1Util;

import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.udb.util.UdbUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class UdbRequestConverter<T> implements Converter<T, RequestBody> {

    private static final String TAG = "UdbRequestConverter";

    private Type type;

    private Annotation[] annotations;

    public UdbRequestConverter(Type type, Annotation[] annotations) {
        this.type = type;
        this.annotations = annotations;
    }

    /**
     * Returns the first UdbParam among the parameter annotations, or null if there is none.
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
        // Empty names are kept when no UdbParam is present.
        String funcName = "", serverName = "";
        UdbParam udbParam = getUdbParam();
        if (udbParam != null) {
            serverName = udbParam.serverName();
            funcName = udbParam.functionName();
        }
        Field header = ReflectUtil.getField(value.getClass(), "header");
        if (header != null) {
            // These fields are set whenever they exist, even if the caller already filled them.
            ReflectUtil.setFieldValue(value, header, UdbUtil.createRequestHeader());
        }
        Field protoInfo = ReflectUtil.getField(value.getClass(), "protoInfo");
        if (protoInfo != null) {
            ReflectUtil.setFieldValue(value, protoInfo, UdbUtil.createProtoInfo());
        }
        Field deviceInfo = ReflectUtil.getField(value.getClass(), "deviceInfo");
        if (deviceInfo != null) {
            ReflectUtil.setFieldValue(value, deviceInfo, UdbUtil.createDeviceInfo());
        }
        Field bizAppids = ReflectUtil.getField(value.getClass(), "bizAppids");
        if (bizAppids != null) {
            // Each call stores a new one-element list, built as an anonymous ArrayList subclass.
            ReflectUtil.setFieldValue(value, "bizAppids", new ArrayList<String>() {
                {
                    add("<BIZ_APP_ID>");
                }
            });
        }
        // Passwords are sent as SHA1 hashes
        Field password = ReflectUtil.getField(value.getClass(), "password");
        // The originals are saved so the finally block can restore them after encoding.
        String passwordStr = null;
        if (password != null) {
            passwordStr = (String) ReflectUtil.getFiledValue(value, password);
            // password is hashed whenever it is not null, so an empty string is hashed too;
            // newPassword below is hashed only when non-empty.
            if (passwordStr != null) {
                ReflectUtil.setFieldValue(value, password, SHA1Util.SHA1(passwordStr));
            }
        }
        Field newPassword = ReflectUtil.getField(value.getClass(), "newPassword");
        String newPasswordStr = null;
        if (newPassword != null) {
            newPasswordStr = (String) ReflectUtil.getFiledValue(value, newPassword);
            if (!TextUtils.isEmpty(newPasswordStr)) {
                ReflectUtil.setFieldValue(value, newPassword, SHA1Util.SHA1(newPasswordStr));
            }
        }
        UniPacket uniPacket = UdbUtil.createUniPacket(serverName, funcName);
        // The same object is stored under both keys of the packet.
        uniPacket.put("_wup_data", value);
        uniPacket.put("tReq", value);
        byte[] body;
        try {
            body = uniPacket.encode();
        } finally {
            // The restore conditions match the hashing conditions, so only fields that were
            // replaced are written back.
            if (passwordStr != null) {
                ReflectUtil.setFieldValue(value, password, passwordStr);
            }
            if (!TextUtils.isEmpty(newPasswordStr)) {
                ReflectUtil.setFieldValue(value, newPassword, newPasswordStr);
            }
        }
        return RequestBody.create(MediaType.parse("application/x-wup"), body);
    }
}
