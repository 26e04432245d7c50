/*
 * A mutable record for one note: an id, two strings, a Date and a NoteType. The full constructor
 * and the setters store each argument as given, with no checks. The no-argument constructor leaves
 * every field null, to be filled through the setters.
 */
package huya.com.libdatabase.bean;

import java.util.Date;

/**
 * A note entity; its type is stored by name through NoteTypeConverter.
 */
public class Note {
    /**
     * Boxed Long rather than long, so a note can exist without an id; the no-argument constructor
     * leaves it null.
     */
    private Long id;
    private String text;
    private String comment;
    private Date date;
    private NoteType type;

    public Note(Long id, String text, String comment, Date date, NoteType type) {
        this.id = id;
        this.text = text;
        this.comment = comment;
        this.date = date;
        this.type = type;
    }

    public Note() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public NoteType getType() {
        return this.type;
    }

    public void setType(NoteType type) {
        this.type = type;
    }
}
