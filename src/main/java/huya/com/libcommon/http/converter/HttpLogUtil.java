/*
 * Formats annotations for logging, one toString per line, in reverse array order.
 */
package huya.com.libcommon.http.converter;

import java.lang.annotation.Annotation;

public class HttpLogUtil {

    public static String getReverseAnnotationString(Annotation[] annotations){
        // Null or empty input gives an empty string.
        if (annotations == null){
            return "";
        }
        if (annotations.length <= 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Example: [A, B] gives "B\nA\n", and every line ends with a newline.
        for (int i = annotations.length - 1; i >= 0; --i) {
            stringBuilder.append(annotations[i].toString());
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }

}
