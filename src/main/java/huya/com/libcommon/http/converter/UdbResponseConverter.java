/*
 * Decodes a response body into a fresh instance of the declared type through UdbDataUtil. If that
 * type has a header field, it then checks the ResponseHeader's returnCode. A nonzero code becomes
 * a UdbException with the description, or the message when the description is empty, plus the
 * IndexParam index name. Every exception from the try, that one included, is rethrown as a
 * UdbException: a UdbException keeps its code and anything else gets -1.
 */
package huya.com.libcommon.http.converter;

import android.text.TextUtils;

import com.duowan.wup.ResponseHeader;
import com.dallevex.niko.base.utils.ReflectUtil;

import huya.com.libcommon.http.base.annotation.IndexParam;
import huya.com.libcommon.http.exception.UdbException;
import huya.com.libcommon.http.udb.util.UdbDataUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class UdbResponseConverter<T> implements Converter<ResponseBody, T> {

    private static final String TAG = "UdbResponseConverter";

    private Type type;

    private Annotation[] annotations;

    public UdbResponseConverter(Type type, Annotation[] annotations) {
        this.type = type;
        this.annotations = annotations;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            Class<?> classType = ReflectUtil.getRawType(type);
            UdbDataUtil dataUtil = new UdbDataUtil(classType.newInstance());
            Object res = dataUtil.getData(value.bytes());
            // The field is looked up on the declared class, not on the class of the decoded
            // object.
            Field header = ReflectUtil.getField(classType, "header");
            if (header != null) {
                ResponseHeader headers = (ResponseHeader) ReflectUtil.getFiledValue(res, header);
                // Only 0 counts as success: a returnCode of 0 returns the object, while 5 throws
                // with code 5.
                if (headers.returnCode != 0) {
                    IndexParam indexParam = getIndexParam(annotations);
                    String indexName = "";
                    if (indexParam != null) {
                        indexName = indexParam.indexName();
                    }
                    if (TextUtils.isEmpty(headers.description)) {
                        throw new UdbException(headers.returnCode, headers.message, indexName);
                    } else {
                        throw new UdbException(headers.returnCode, headers.description, indexName);
                    }
                }
            }
            return (T) res;
        } catch (Exception e) {
            // -1 marks failures that are not a UdbException, such as a decode error or a missing
            // no-argument constructor.
            int code = -1;
            if (e instanceof UdbException) {
                code = ((UdbException) e).code;
            }
            IndexParam indexParam = getIndexParam(annotations);
            if (indexParam != null) {
                // The rethrow takes the caught exception's message and looks up the index name
                // again from IndexParam.
                throw new UdbException(code, e.getMessage(), indexParam.indexName());
            } else {
                throw new UdbException(code, e.getMessage());
            }
        }
    }


    /**
     * Returns the first IndexParam in the array, or null when the array is null or holds none.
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


}
