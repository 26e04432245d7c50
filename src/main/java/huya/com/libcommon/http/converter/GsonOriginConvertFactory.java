/*
 * Retrofit converter factory that takes only methods whose ModuleParam moduleName is empty or
 * NIMO_COMMISSION, and reads or writes their bodies with the plain Gson adapter for the declared
 * type. For every other method, both factory methods return null, so Retrofit goes on to the next
 * registered factory. Both directions look for ModuleParam in the method annotations: the response
 * side gets them as annotations and the request side as methodAnnotations.
 */
package huya.com.libcommon.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.base.utils.GsonUtil;

import huya.com.libcommon.http.base.annotation.ModuleParam;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonOriginConvertFactory extends Converter.Factory {

    /**
     * The no-argument form shares the Gson instance from GsonUtil, so adapters come from that
     * instance.
     */
    public static GsonOriginConvertFactory create() {
        return create(GsonUtil.getInstance());
    }

    public static GsonOriginConvertFactory create(Gson gson) {
        // Rejects a null Gson when the factory is built, not later on the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonOriginConvertFactory(gson);
    }

    private final Gson gson;

    private GsonOriginConvertFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        ModuleParam moduleParam = getModuleParam(annotations);
        Converter<ResponseBody, ?> converter = null;
        // A moduleName of "" is handled here just like NIMO_COMMISSION; a method that carries no
        // ModuleParam at all is not handled.
        if (null != moduleParam && ("".equals(moduleParam.moduleName()) || "NIMO_COMMISSION".equals(moduleParam.moduleName()))) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new GsonOriginResponseBodyConverter<>(gson, adapter, type, annotations);
        }

        // converter is still null here, which tells Retrofit this factory declines the type.
        return converter;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        // ModuleParam is read from methodAnnotations, not from the parameter's own annotations, so
        // the tag must sit on the method.
        ModuleParam moduleParam = getModuleParam(methodAnnotations);
        Converter<?, RequestBody> converter = null;
        if (null != moduleParam && ("".equals(moduleParam.moduleName()) || "NIMO_COMMISSION".equals(moduleParam.moduleName()))) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new GsonOriginRequestBodyConverter<>(gson, adapter, type, methodAnnotations);
        }

        return converter;
    }

    /**
     * Returns the first ModuleParam in the array, or null when the array is null or holds none.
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
