/*
 * Parses a response body straight into the target type with its Gson TypeAdapter, with no envelope
 * unwrapping or code checks.
 */
package huya.com.libcommon.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonOriginResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final String TAG = "GsonOriginResponseBodyConverter";

    private final Gson               gson;
    private final TypeAdapter<T>     adapter;
    private final Type               type;
    private final Annotation[] annotations;

    GsonOriginResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type, Annotation[] annotations) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
        this.annotations = annotations;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // charStream decodes using the charset from the response content type, with UTF-8 when
        // none is given.
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        T result = null;
        try {
            // If reading throws for any reason, result stays null and null is returned instead of
            // an exception.
            result = adapter.read(jsonReader);
        } catch (Exception e) {
        }
        return result;
    }
}
