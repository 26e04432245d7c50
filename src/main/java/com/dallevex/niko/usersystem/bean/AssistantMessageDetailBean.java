/*
 * Holds one assistant message: its time, title and body as strings, plus a read flag.
 */
package com.dallevex.niko.usersystem.bean;

public class AssistantMessageDetailBean {
    /**
     * The time is kept as a string, so any sorting by this value compares text, not time.
     */
    private String message_assistant_time;
    private String message_assistant_title;
    private String message_assistant_body;
    private boolean bIsread;

    public String getMessage_assistant_time() {
        return message_assistant_time;
    }

    public void setMessage_assistant_time(String message_assistant_time) {
        this.message_assistant_time = message_assistant_time;
    }

    public String getMessage_assistant_title() {
        return message_assistant_title;
    }

    public void setMessage_assistant_title(String message_assistant_title) {
        this.message_assistant_title = message_assistant_title;
    }

    public String getMessage_assistant_body() {
        return message_assistant_body;
    }

    public void setMessage_assistant_body(String message_assistant_body) {
        this.message_assistant_body = message_assistant_body;
    }

    /**
     * The accessor names keep the field's b prefix, giving isbIsread and setbIsread.
     */
    public boolean isbIsread() {
        return bIsread;
    }

    public void setbIsread(boolean bIsread) {
        this.bIsread = bIsread;
    }
}
