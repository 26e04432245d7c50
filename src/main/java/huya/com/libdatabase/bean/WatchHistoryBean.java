package huya.com.libdatabase.bean;

import java.util.Date;

/**
 * One watched room: the room id as key, when it was watched and the room as JSON text.
 */
public class WatchHistoryBean {
    private Long id;
    private Date date;
    private String text;

    public WatchHistoryBean(Long id, Date date, String text) {
        this.id = id;
        this.date = date;
        this.text = text;
    }

    public WatchHistoryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
