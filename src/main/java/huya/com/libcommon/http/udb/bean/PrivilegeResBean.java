package huya.com.libcommon.http.udb.bean;

/**
 * One resource of a user privilege, read from the privilege's JSON: its type (1 the entrance
 * animation, 2 the background) and its URL.
 */
public class PrivilegeResBean {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
