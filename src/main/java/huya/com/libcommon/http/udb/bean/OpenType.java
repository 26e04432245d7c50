package huya.com.libcommon.http.udb.bean;

/**
 * The third-party account a sign-in comes from, with the value the account service uses for it.
 */
public enum OpenType {
    GOOGLE(0),
    FACEBOOK(1),
    TWITTER(2);

    private final int value;

    OpenType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
