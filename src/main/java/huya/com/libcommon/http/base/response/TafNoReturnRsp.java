/*
 * Holds only an int code; TafConverterFactory also accepts this type.
 */
package huya.com.libcommon.http.base.response;

public class TafNoReturnRsp {

    public int code;

    public TafNoReturnRsp(int code) {
        this.code = code;
    }

    public TafNoReturnRsp() {
    }
}
