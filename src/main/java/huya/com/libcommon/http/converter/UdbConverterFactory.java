/*
 * Lets Retrofit use the Udb converters only for types assignable to JceStruct. Both factory
 * methods return null for any other type, so Retrofit moves on to the next registered factory.
 */
package huya.com.libcommon.http.converter;

import com.duowan.taf.jce.JceStruct;
import com.dallevex.niko.base.utils.ReflectUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class UdbConverterFactory extends Converter.Factory {

  public static UdbConverterFactory create() {
    return new UdbConverterFactory();
  }

  @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    if (!isAssignableFromJceStruct(type)) return null;
    // Response converters receive the method annotations, where UdbParam and IndexParam are looked
    // up.
    return new UdbResponseConverter(type,annotations);
  }

  private boolean isAssignableFromJceStruct(Type type) {
    return ReflectUtil.isAssignableFrom(type, JceStruct.class);
  }

  @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] methodAnnotations, Annotation[] parameterAnnotations,
      Retrofit retrofit) {
    if (!isAssignableFromJceStruct(type)) return null;
    // The request converter receives the parameter annotations, not the method ones, so UdbParam
    // is found only on the body parameter.
    return new UdbRequestConverter(type,parameterAnnotations);
  }

}
