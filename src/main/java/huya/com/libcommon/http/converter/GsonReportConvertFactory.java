/*
 * Retrofit converter factory that hands NIKO_REPORT methods the report response converter and the
 * shared JSON request converter, and returns null for every other method so later factories are
 * tried.
 */
package huya.com.libcommon.http.converter;

import huya.com.libcommon.http.base.annotation.ModuleParam;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Provides the converters for methods whose ModuleParam is NIKO_REPORT.
 */
public class GsonReportConvertFactory extends Converter.Factory {

    public static GsonReportConvertFactory create() {
        return new GsonReportConvertFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        ModuleParam moduleParam = getModuleParam(annotations);
        Converter<ResponseBody, ?> converter = null;
        // Exact, case-sensitive match; unlike GsonOriginConvertFactory, an empty moduleName is not
        // taken here.
        if (null != moduleParam && "NIKO_REPORT".equals(moduleParam.moduleName())) {
            return new GsonReportResponseBodyConverter<>(type, annotations);
        }

        return converter;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        ModuleParam moduleParam = getModuleParam(methodAnnotations);
        Converter<?, RequestBody> converter = null;
        if (null != moduleParam && "NIKO_REPORT".equals(moduleParam.moduleName())) {
            // Requests go through GsonRequestBodyConverter, so the parameter must be a JSON String
            // that has a baseRequest key.
            return new GsonRequestBodyConverter<>(type, methodAnnotations);
        }

        return converter;
    }

    /**
     * The first ModuleParam wins; a null array or one without ModuleParam gives null.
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
