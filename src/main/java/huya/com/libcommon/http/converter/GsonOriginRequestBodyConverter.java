/*
 * A Retrofit request converter that writes the body with a Gson type adapter into an in-memory
 * buffer and sends those bytes as UTF-8 JSON.
 */
package huya.com.libcommon.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

/**
 * Sends the request object as plain JSON, without the envelope or encryption of the other
 * converters.
 */
public class GsonOriginRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Type type;
    private final Annotation[] annotations;

    /**
     * Package-private, so instances come only from code in the converter package.
     */
    GsonOriginRequestBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type, Annotation[] annotations) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
        this.annotations = annotations;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer encodes to UTF-8, so the bytes match the charset named in MEDIA_TYPE.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; without it,
        // buffered characters would be lost and the body cut short.
        jsonWriter.close();
        // The whole buffer is drained into one immutable byte string, so the body can be written
        // again on a retry.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
