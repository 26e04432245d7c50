/*
 * Holds the settings for one network test: an id, connect and read timeouts, a cap on received
 * bytes, a list of test entries as string-keyed maps, repeat settings and an expiry string.
 * Getters and setters only read and assign fields. isExpire is the only logic: it turns the expiry
 * string into an instant and compares it with the current time.
 */
package huya.com.transmit;

import com.duowan.ark.NoProguard;
import com.duowan.ark.util.KLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class NetworkTest implements NoProguard {
    String id;
    int connectTimeout;
    int readTimeout;
    int maxReceivedBytesLength;
    ArrayList<Map<String, Object>> tests;
    boolean isRepeat;
    int repeatInterval;
    /**
     * Text in the form yyyy-MM-dd HH:mm:ss, read as Asia/Shanghai wall-clock time; only isExpire
     * reads it.
     */
    String expire;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getMaxReceivedBytesLength() {
        return maxReceivedBytesLength;
    }

    public void setMaxReceivedBytesLength(int maxReceivedBytesLength) {
        this.maxReceivedBytesLength = maxReceivedBytesLength;
    }

    public ArrayList<Map<String, Object>> getTests() {
        return tests;
    }

    public void setTests(ArrayList<Map<String, Object>> tests) {
        this.tests = tests;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }

    public int getRepeatInterval() {
        return repeatInterval;
    }

    public void setRepeatInterval(int repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    /**
     * {@link #expire}格式 Asia/Shanghai yyyy-MM-dd HH:mm:ss
     *
     * @return true is Expire
     */
    public boolean isExpire() {
        // A new formatter on each call, because SimpleDateFormat keeps parse state and is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Pinning the zone makes the same text mean the same instant on every device. For example,
        // 08:00:00 on a given day is 00:00 UTC that day, whatever the phone's own zone is.
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Date expireDate = null;
        try {
            expireDate = format.parse(expire);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The current time is formatted in the same zone, so the log shows two strings that can be
        // compared by eye.
        KLog.debug("NetworkTestModule", "currentDate = %s ,expire = %s", format.format(new Date()), expire);
        // An expiry exactly equal to now counts as expired, because the test uses <=.
        return expireDate.getTime() <= System.currentTimeMillis();
    }

}
