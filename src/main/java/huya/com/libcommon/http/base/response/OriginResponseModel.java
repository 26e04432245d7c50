package huya.com.libcommon.http.base.response;

/**
 * The raw envelope of a JSON reply: a code, a message and data whose result may be encrypted with
 * the key of its keyType (0 for none).
 */
public class OriginResponseModel {

    public String code;
    public String message;
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int keyType;
        private String result;

        public int getKeyType() {
            return keyType;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
