/*
 * Holds the request envelope that GsonRequestBodyConverter serializes: body carries the request
 * text, and keyType stays 0 unless set.
 */
package huya.com.libcommon.http.base.response;

public class ApiRequestModel {
    public int    keyType;
    public String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }
}
