/*
 * Decodes a response body into the declared return type. It hands a fresh instance of the raw type
 * to UdbDataUtil, which decodes the bytes and reports a status code. Decoding failures, and any
 * status outside the accepted set, are logged, with the function name from UdbParam when present.
 * They are then turned into a TafException that carries the IndexParam index name if the method
 * has one. On success, a null result is replaced by an empty object whose "code" field holds the
 * status.
 */
package huya.com.libcommon.http.converter;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.ReflectUtil;

import huya.com.libcommon.http.base.annotation.IndexParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.udb.util.UdbDataUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class TafResponseConverter<T> implements Converter<ResponseBody, T> {

    private static final String TAG = "TafResponseConverter";

    private Type type;

    private Annotation[] annotations;

    public TafResponseConverter(Type type, Annotation[] annotations){
        this.type=type;
        this.annotations=annotations;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Declared outside the try so the status check after it can use the decoder, the result
        // and the code.
        UdbDataUtil dataUtil=null;
        Object res=null;
        // -1 survives only if decoding throws, and that path throws before the status check.
        int responseCode=-1;
        try {
            // The raw class needs a no-argument constructor; a newInstance failure lands in the
            // catch just like a decoding error.
            Class<?> classType = ReflectUtil.getRawType(type);
            dataUtil = new UdbDataUtil(classType.newInstance());
            res = dataUtil.getData(value.bytes());
            responseCode = dataUtil.getRspStatus();
        } catch (Exception e) {
            LogUtils.e(e);
            LogUtils.e(annotations);
            KLog.error(TAG,e);
            UdbParam udbParam = getUdbParam(annotations);
            if (udbParam != null) {
                KLog.error(TAG,udbParam.functionName());
                LogUtils.e(TAG + "  functionName:" + udbParam.functionName());
            }
            IndexParam indexParam = getIndexParam(annotations);
            if (indexParam != null) {
                // Decoding failures always carry code 0 and the caught exception's message.
                throw new TafException(0, e.getMessage(), indexParam.indexName());
            } else {
                throw new TafException(0, e.getMessage());
            }
        }
        // These status codes are treated as success
        if (responseCode == 0
                || responseCode == 302
                || responseCode == 601
                || responseCode == 604
                ) {
            // A success status with no decoded data still returns an object: status 302 with null
            // data yields the empty object with code set to 302.
            if (res == null) {
                res = dataUtil.getEmptyData();
                ReflectUtil.setFieldValue(res, "code", responseCode);
            }
        } else {
            if(res==null){
                KLog.error(TAG,"res is null");
            }else {
                KLog.error(TAG,res.getClass().getName());
            }
            UdbParam udbParam = getUdbParam(annotations);
            if (udbParam != null) {
                KLog.error(TAG,udbParam.functionName()+"  responseCode: "+responseCode);
                LogUtils.e(TAG + "  functionName:" + udbParam.functionName()+"  responseCode: "+responseCode);
            }
            IndexParam indexParam = getIndexParam(annotations);
            if (indexParam != null) {
                // Any other status, for example 500, is thrown as that code with an empty message.
                throw new TafException(responseCode, "", indexParam.indexName());
            } else {
                throw new TafException(responseCode);
            }
        }
        // The cast is unchecked; the result is whatever getData or getEmptyData returned.
        return (T) res;
    }


    /**
     * Returns the first IndexParam in the array, or null when the array is null or has none.
     */
    private IndexParam getIndexParam(Annotation[] annotations) {
        if (annotations != null) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof IndexParam) {
                    return (IndexParam) annotation;
                }
            }
        }
        return null;
    }

    private UdbParam getUdbParam(Annotation[] annotations) {
        if (annotations != null) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof UdbParam) {
                    return (UdbParam) annotation;
                }
            }
        }
        return null;
    }


}
