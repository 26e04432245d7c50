/*
 * Retrofit converter factory for methods tagged NIMO_TAF whose body type passes the JceStruct or
 * TafNoReturnRsp check. Those get TafResponseConverter or TafRequestConverter, together with the
 * annotations; everything else gets null, so Retrofit tries later factories. Both directions read
 * ModuleParam from the method annotations.
 */
package huya.com.libcommon.http.converter;

import com.duowan.taf.jce.JceStruct;
import com.dallevex.niko.base.utils.ReflectUtil;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class TafConverterFactory extends Converter.Factory{

    public static TafConverterFactory create() {
        return new TafConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        ModuleParam moduleParam = getModuleParam(annotations);
        // Both the module name and the type must match, so a NIMO_TAF method whose body type fails
        // the check falls through to other factories.
        if(moduleParam != null && "NIMO_TAF".equals(moduleParam.moduleName()) && isAssignableFromJceStruct(type)) {
            return new TafResponseConverter<>(type, annotations);
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        ModuleParam moduleParam = getModuleParam(methodAnnotations);
        // methodAnnotations is used here because the parameter annotations would not carry the
        // method's ModuleParam.
        if(moduleParam != null && "NIMO_TAF".equals(moduleParam.moduleName()) && isAssignableFromJceStruct(type)) {
            return new TafRequestConverter<>(type, methodAnnotations);
        }
        return null;
    }

    /**
     * Passes when ReflectUtil.isAssignableFrom accepts the type against either JceStruct or
     * TafNoReturnRsp.
     */
    private boolean isAssignableFromJceStruct(Type type) {
        return ReflectUtil.isAssignableFrom(type, JceStruct.class) || ReflectUtil.isAssignableFrom(type, TafNoReturnRsp.class);
    }

    /**
     * Returns the first ModuleParam found, or null for a null array or none.
     */
    private ModuleParam getModuleParam(Annotation[] annotations) {
        ModuleParam param = null;
        if (annotations != null) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof ModuleParam) {
                    param = (ModuleParam) annotation;
                    break;
                }
            }
        }
        return param;
    }

}
