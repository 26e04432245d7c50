/*
 * Carries one network-time value in milliseconds, which NtpTimeManger posts on the event bus after
 * a successful query.
 */
package huya.com.libcommon.manager.ntp.event;

public class NtpTimeUpdateEvent {
    private long ntpTimeLong;

    public long getNtpTimeLong() {
        return ntpTimeLong;
    }

    public void setNtpTimeLong(long ntpTimeLong) {
        this.ntpTimeLong = ntpTimeLong;
    }

    public NtpTimeUpdateEvent(long ntpTimeLong) {
        this.ntpTimeLong = ntpTimeLong;
    }
}
