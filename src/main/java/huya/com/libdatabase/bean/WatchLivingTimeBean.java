package huya.com.libdatabase.bean;

/**
 * Time spent watching live rooms on one day: the day's start in milliseconds as key and the
 * watched duration in milliseconds.
 */
public class WatchLivingTimeBean {
    private Long id;
    private long time;

    public WatchLivingTimeBean(Long id, long time) {
        this.id = id;
        this.time = time;
    }

    public WatchLivingTimeBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
